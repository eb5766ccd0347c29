// Stands in for android.support.v4.app.s, the obfuscated support-v4 FragmentTransaction.
// It wraps a platform android.app.FragmentTransaction.
package android.support.v4.app;

public class s {
	private final android.app.FragmentTransaction transaction;

	s(android.app.FragmentTransaction transaction) {
		this.transaction = transaction;
	}

	/** add(containerViewId, fragment). */
	public s a(int containerViewId, Fragment fragment) {
		transaction.add(containerViewId, fragment);
		return this;
	}

	/** replace(containerViewId, fragment). */
	public s b(int containerViewId, Fragment fragment) {
		transaction.replace(containerViewId, fragment);
		return this;
	}

	/** hide(fragment). */
	public s b(Fragment fragment) {
		transaction.hide(fragment);
		return this;
	}

	/** show(fragment). */
	public s c(Fragment fragment) {
		transaction.show(fragment);
		return this;
	}

	/** commit. */
	public int h() {
		return transaction.commit();
	}

	/** commitAllowingStateLoss. */
	public int i() {
		return transaction.commitAllowingStateLoss();
	}
}
