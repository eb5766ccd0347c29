// Stands in for android.support.v4.app.i, the obfuscated support-v4 FragmentManager
// implementation. It wraps a platform android.app.FragmentManager.
package android.support.v4.app;

public class i extends FragmentManager {
	final android.app.FragmentManager manager;

	i(android.app.FragmentManager manager) {
		this.manager = manager;
	}

	@Override
	public s a() {
		return new s(manager.beginTransaction());
	}
}
