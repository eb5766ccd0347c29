// Stands in for android.support.v4.app.FragmentActivity of the support-v4 library, on the
// platform's android.app fragments: a plain Activity whose support fragment manager wraps the
// platform's getFragmentManager().
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
	private FragmentManager fragments;

	public FragmentManager getSupportFragmentManager() {
		if (fragments == null) {
			fragments = new FragmentManager(getFragmentManager());
		}
		return fragments;
	}
}
