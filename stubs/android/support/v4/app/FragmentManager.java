// Stands in for android.support.v4.app.FragmentManager of the support-v4 library, on the
// platform's android.app fragments: it wraps a platform android.app.FragmentManager; the app only
// begins transactions on it.
package android.support.v4.app;

/**
 * Unlike the support class, lacks findFragmentByTag and executePendingTransactions.
 */
public class FragmentManager {
	final android.app.FragmentManager manager;

	FragmentManager(android.app.FragmentManager manager) {
		this.manager = manager;
	}

	public FragmentTransaction beginTransaction() {
		return new FragmentTransaction(manager.beginTransaction());
	}
}
