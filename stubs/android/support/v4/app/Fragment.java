// Stands in for android.support.v4.app.Fragment of the support-v4 library, on the platform's
// android.app.Fragment: the app overrides the platform's lifecycle methods and calls its
// accessors (getActivity, getArguments, getResources, setArguments, startActivity) directly.
// The one member added is t(), the fragment's child manager as a support FragmentManager: the
// real name, getChildFragmentManager(), is the platform's final method returning the platform's
// manager, which the app's TabFragmentPagerAdapter(FragmentManager, List) can't take.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
	private FragmentManager childManager;

	public Fragment() {
	}

	/** getChildFragmentManager(), as a support FragmentManager. */
	public FragmentManager t() {
		if (childManager == null) {
			childManager = new FragmentManager(getChildFragmentManager());
		}
		return childManager;
	}
}
