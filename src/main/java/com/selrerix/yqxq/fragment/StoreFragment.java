/*
 * Shows the logged-in customer's point total and routes taps on the store's spending options,
 * rules link and points history, sending anyone not logged in to LoginActivity first. The total
 * comes from the shared ServerApi.loginCustInfo record through updatePointsText. onResume and
 * onHiddenChanged both call refreshPoints, which starts a StoreSendThread holding this fragment
 * only when the user is logged in and the network is available. A StoreHandler is built on the
 * same instance. Views are bound in onCreateView, so every refresh path assumes it has already
 * run.
 */
package com.selrerix.yqxq.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.AboutActivity;
import com.selrerix.yqxq.activity.ECardActivity;
import com.selrerix.yqxq.activity.ECouponActivity;
import com.selrerix.yqxq.activity.EFlowActivity;
import com.selrerix.yqxq.activity.ETelephoneChargeActivity;
import com.selrerix.yqxq.activity.FragmentIntegralActivity;
import com.selrerix.yqxq.activity.LoginActivity;
import com.selrerix.yqxq.activity.WebViewShowActivity;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.util.NetworkUtil;

/**
 * Points store tab.
 */
@SuppressLint("NewApi")
public class StoreFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Visible only while logged out, as set by onHiddenChanged; tapping it opens AboutActivity.
	 */
	private RelativeLayout rightLayout;
	private RelativeLayout spendPhoneLayout;
	private RelativeLayout spendFlowLayout;
	private RelativeLayout spendCardLayout;
	private RelativeLayout spendELayout;

	private RelativeLayout userLayout;
	private TextView totalPointsTextView;
	private TextView pointRuleTextView;
	private TextView integralTextView;

    /**
     * Inflates the layout and wires the click listeners.
     * @param inflater inflater
     * @param container container
     * @param savedInstanceState savedInstanceState
     * @return View
     */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.lay4, container, false);
		// Must come before the listener calls below, since every view field stays null until
		// initViews assigns it.
		initViews(view);
        spendPhoneLayout.setOnClickListener(StoreFragment.this);
        spendFlowLayout.setOnClickListener(StoreFragment.this);
        spendCardLayout.setOnClickListener(StoreFragment.this);
        spendELayout.setOnClickListener(StoreFragment.this);
        pointRuleTextView.setOnClickListener(StoreFragment.this);
        integralTextView.setOnClickListener(StoreFragment.this);

		// Fills the total from whatever loginCustInfo already holds, before any refresh has run.
		updatePointsText();
		return view;
	}

	private void initViews(View view) {
        rightLayout = (RelativeLayout) view.findViewById(R.id.right);
        // Only this view gets its listener here; the others are wired in onCreateView after this
        // method returns.
        rightLayout.setOnClickListener(StoreFragment.this);
        spendPhoneLayout = (RelativeLayout) view.findViewById(R.id.spend_phone);
        spendFlowLayout = (RelativeLayout) view.findViewById(R.id.spend_flow);
        spendCardLayout = (RelativeLayout) view.findViewById(R.id.spend_card);
        spendELayout = (RelativeLayout) view.findViewById(R.id.spend_e);
        userLayout = (RelativeLayout) view.findViewById(R.id.user);
        totalPointsTextView = (TextView) view.findViewById(R.id.totalPoints);
        pointRuleTextView = (TextView) view.findViewById(R.id.pointRuleTextView);
        integralTextView = (TextView) view.findViewById(R.id.integralTextView);
	}

	@Override
	public void onClick(View v) {
        // Each spending option and the points history open LoginActivity instead of their own
        // screen while no login is active; the rules link and the right-hand layout open
        // regardless of login.
        int id = v.getId();
        switch(id) {
        case R.id.right: {
            final Intent intent = new Intent(activity, AboutActivity.class);
            StoreFragment.this.startActivity(intent);
            break;
        }
        case R.id.spend_phone:
            if (!AppContext.getInstance().isActive()) {
                final Intent intent = new Intent(activity, LoginActivity.class);
                StoreFragment.this.startActivity(intent);
            } else {
                final Intent intent = new Intent(activity, ETelephoneChargeActivity.class);
                StoreFragment.this.startActivity(intent);
            }
            break;
        case R.id.spend_e: {
            if (!AppContext.getInstance().isActive()) {
                final Intent intent = new Intent(activity, LoginActivity.class);
                StoreFragment.this.startActivity(intent);
            } else {
                final Intent intent = new Intent(activity, ECouponActivity.class);
                StoreFragment.this.startActivity(intent);
            }
            break;
        }
        case R.id.spend_card: {
            if (!AppContext.getInstance().isActive()) {
                final Intent intent = new Intent(activity, LoginActivity.class);
                StoreFragment.this.startActivity(intent);
            } else {
                final Intent intent = new Intent(activity, ECardActivity.class);
                StoreFragment.this.startActivity(intent);
            }
            break;
        }
        case R.id.spend_flow: {
            if (!AppContext.getInstance().isActive()) {
                final Intent intent = new Intent(activity, LoginActivity.class);
                StoreFragment.this.startActivity(intent);
            } else {
                final Intent intent = new Intent(activity, EFlowActivity.class);
                StoreFragment.this.startActivity(intent);
            }
            break;
        }
        case R.id.pointRuleTextView:{
			// The page address is built on the statusText base; openWebPage then removes the
			// "/yqxqrest" segment from it.
			String url = AppContext.getInstance().statusText + "/static/mobile/help_center/help_center4.html";
			openWebPage(url, "\u79ef\u5206/\u4f18\u60e0\u5238");
        	break;
        }
        case R.id.integralTextView:
        	if (!AppContext.getInstance().isActive()) {
				Intent intent = new Intent(activity, LoginActivity.class);
				StoreFragment.this.startActivity(intent);
			} else {
				Intent intent = new Intent();
	            intent.setClass(activity, FragmentIntegralActivity.class);
	            StoreFragment.this.startActivity(intent);
			}
        	break;
        default:
            break;
        }
    }

    private void openWebPage(String url, String title) {
        // String.replace removes every occurrence, e.g. "base/yqxqrest/static/x.html" becomes
        // "base/static/x.html"; a URL without the segment passes through unchanged.
        String webViewUrl = url.replace("/yqxqrest", "");
        Bundle b = new Bundle();
        b.putString("url", webViewUrl);
        b.putString("title", title);
        Intent intent = new Intent(getActivity(), WebViewShowActivity.class);
        intent.putExtras(b);
        StoreFragment.this.startActivity(intent);
    }

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the total is requested again each time the screen returns;
		// while logged out nothing happens.
		refreshPoints();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Fragments switched with hide and show get this call instead of onResume, so showing the
		// tab again repeats the refresh and reapplies the login-dependent state.
		if (!hidden) {
			if (AppContext.getInstance().isActive()) {
				refreshPoints();
				rightLayout.setVisibility(View.GONE);
			} else {
				// Logged out, the total is replaced by the fallback text and the right-hand layout
				// reappears; logged in, that layout is hidden.
				totalPointsTextView.setText("\u6682\u65e0\u79ef\u5206");
				rightLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	private void refreshPoints() {
		if (AppContext.getInstance().isActive()) {
			// The network check comes after the login check, so the offline toast appears only to
			// logged-in users.
			if (!NetworkUtil.isNetworkAvailable(activity)) {
				StoreFragment.this.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc");
			} else {
				new StoreSendThread(this).start();
			}
		}
	}

	/**
	 * Built with this instance when the fragment object is created, before any view exists.
	 */
	Handler handler = new StoreHandler(this);

	final void updatePointsText() {
		// A null total and an empty total both fall back to the fixed text; otherwise a suffix is
		// appended, e.g. "120" is shown as 120 followed by that suffix.
		if (ServerApi.loginCustInfo.totalPoints != null
				&& !"".equals(ServerApi.loginCustInfo.totalPoints)) {
			totalPointsTextView.setText(ServerApi.loginCustInfo.totalPoints
					+ "\u5206");
		} else {
			totalPointsTextView.setText("\u6682\u65e0\u79ef\u5206");
		}
	}
}
