// Stands in for android.support.v4.app.Fragment of the obfuscated support-v4 library the app was
// built with. It rests on the platform's android.app.Fragment. The app overrides lifecycle hooks
// under both the real and the obfuscated names, so each real lifecycle method calls its
// obfuscated hook once, after super; the hooks are empty here.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {
	private i childManager;

	public Fragment() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		a(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		a(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return a(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		d(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		G();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		I();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		d(hidden);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		h(isVisibleToUser);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		a(requestCode, resultCode, data);
	}

	/** onAttach hook. */
	public void a(Activity activity) {
	}

	/** onCreate hook. */
	public void a(Bundle savedInstanceState) {
	}

	/** onCreateView hook; no view unless overridden. */
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	/** onActivityCreated hook. */
	public void d(Bundle savedInstanceState) {
	}

	/** onResume hook. */
	public void G() {
	}

	/** onDestroy hook. */
	public void I() {
	}

	/** onHiddenChanged hook. */
	public void d(boolean hidden) {
	}

	/** setUserVisibleHint hook. */
	public void h(boolean isVisibleToUser) {
	}

	/** onActivityResult hook. */
	public void a(int requestCode, int resultCode, Intent data) {
	}

	/** getArguments. */
	public Bundle n() {
		return getArguments();
	}

	/** getActivity. */
	public FragmentActivity q() {
		return (FragmentActivity) getActivity();
	}

	/** getResources. */
	public Resources r() {
		return getResources();
	}

	/** getChildFragmentManager. */
	public i t() {
		if (childManager == null) {
			childManager = new i(getChildFragmentManager());
		}
		return childManager;
	}

	/** setArguments. */
	public void g(Bundle args) {
		setArguments(args);
	}

	/** startActivity. */
	public void a(Intent intent) {
		startActivity(intent);
	}

	/** startActivityForResult. */
	public void a(Intent intent, int requestCode) {
		startActivityForResult(intent, requestCode);
	}
}
