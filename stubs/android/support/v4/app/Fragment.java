// Stands in for android.support.v4.app.Fragment of the obfuscated support-v4 library the app was
// built with. It rests on the platform's android.app.Fragment, whose lifecycle methods the app
// overrides under their real names, as it calls its accessors (getActivity, getArguments, ...).
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
	private FragmentManager childManager;

	public Fragment() {
	}

	/** getChildFragmentManager. */
	public FragmentManager t() {
		if (childManager == null) {
			childManager = new FragmentManager(getChildFragmentManager());
		}
		return childManager;
	}
}
