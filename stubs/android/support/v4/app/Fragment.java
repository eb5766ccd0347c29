// Stands in for android.support.v4.app.Fragment of the obfuscated support-v4 library the app was
// built with. It rests on the platform's android.app.Fragment, whose lifecycle methods the app
// overrides under their real names; the stand-in adds the support library's accessors.
package android.support.v4.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

public class Fragment extends android.app.Fragment {
	private i childManager;

	public Fragment() {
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
