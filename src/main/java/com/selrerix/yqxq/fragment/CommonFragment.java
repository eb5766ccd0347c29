/*
 * Shows a help-center page in a web view. The page name from the arguments is resolved through
 * AppConstants and appended to the string from AppContext.getStatusText() plus a fixed path. The
 * page then loads with single-column layout and JavaScript on.
 */
package com.selrerix.yqxq.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.util.AppConstants;
import com.selrerix.yqxq.widget.ProgressWebView;

public class CommonFragment extends Fragment {
	public static final String KEY_PAGE_NAME = "TV";
	private ProgressWebView webView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.common_frag, container, false);
		// The fragment must be created with arguments holding KEY_PAGE_NAME; with no arguments,
		// args is null and the next call fails.
		Bundle args = getArguments();
		String pageName = args.getString(KEY_PAGE_NAME);
		webView = (ProgressWebView) rootView.findViewById(R.id.baseweb_webview);
		String resolveKey = AppConstants.resolveKey(pageName);
		loadPage(AppContext.getInstance().getStatusText() + "/serviceAgreementCtrl/queryHelpCenterPage?pageName="
				+ resolveKey);
		return rootView;
	}

	private void loadPage(String url) {
		webView.loadUrl(url);
		webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		WebSettings webSettings = webView.getSettings();
		// Overview mode opens wide pages zoomed out to fit the screen width.
		webView.getSettings().setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true);
	}
}
