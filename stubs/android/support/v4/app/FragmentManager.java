// Stands in for android.support.v4.app.FragmentManager of the obfuscated support-v4 library:
// the abstract manager type; the app only begins transactions on it (a()).
package android.support.v4.app;

public abstract class FragmentManager {
	/** beginTransaction. */
	public abstract s a();
}
