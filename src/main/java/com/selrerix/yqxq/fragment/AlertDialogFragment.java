/*
 * Shows a dialog with no title bar, whose content comes from the sign layout; the no-title feature
 * is requested before the view is inflated and added.
 */
package com.selrerix.yqxq.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.selrerix.yqxq.R;

public class AlertDialogFragment extends DialogFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		return inflater.inflate(R.layout.sign, container, false);
	}
}
