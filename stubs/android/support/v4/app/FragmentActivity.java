// Stands in for android.support.v4.app.FragmentActivity of the obfuscated support-v4 library.
// It is a plain Activity whose fragment manager wraps the platform's getFragmentManager().
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
	private i fragments;

	/** getSupportFragmentManager under its obfuscated name. */
	public i f() {
		if (fragments == null) {
			fragments = new i(getFragmentManager());
		}
		return fragments;
	}

	public FragmentManager getSupportFragmentManager() {
		return f();
	}
}
