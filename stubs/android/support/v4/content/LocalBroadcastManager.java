// Stands in for android.support.v4.content.LocalBroadcastManager of the support-v4 library:
// broadcasts within the app. sendBroadcast finds the receivers whose filters match the intent
// and delivers to them on the main thread.
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Unlike the library, there is no sendBroadcastSync.
 */
public class LocalBroadcastManager {
	private static final Object LOCK = new Object();
	private static LocalBroadcastManager instance;

	private final Context appContext;
	private final Handler mainHandler;
	private final ArrayList<BroadcastReceiver> receivers = new ArrayList<BroadcastReceiver>();
	private final ArrayList<IntentFilter> filters = new ArrayList<IntentFilter>();

	private LocalBroadcastManager(Context appContext) {
		this.appContext = appContext;
		mainHandler = new Handler(Looper.getMainLooper());
	}

	/** One manager per application. */
	public static LocalBroadcastManager getInstance(Context context) {
		synchronized (LOCK) {
			Context appContext = context.getApplicationContext();
			// A different application context replaces the manager and drops every registered
			// receiver, whereas the library keeps its first instance for the life of the process.
			if (instance == null || instance.appContext != appContext) {
				instance = new LocalBroadcastManager(appContext);
			}
			return instance;
		}
	}

	public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		synchronized (receivers) {
			receivers.add(receiver);
			filters.add(filter);
		}
	}

	public void unregisterReceiver(BroadcastReceiver receiver) {
		synchronized (receivers) {
			for (int k = receivers.size() - 1; k >= 0; k--) {
				if (receivers.get(k) == receiver) {
					receivers.remove(k);
					filters.remove(k);
				}
			}
		}
	}

	/** True when at least one receiver matched. */
	public boolean sendBroadcast(final Intent intent) {
		final ArrayList<BroadcastReceiver> matched = new ArrayList<BroadcastReceiver>();
		String type = intent.resolveTypeIfNeeded(appContext.getContentResolver());
		synchronized (receivers) {
			for (int k = 0; k < receivers.size(); k++) {
				if (filters.get(k).match(intent.getAction(), type, intent.getScheme(), intent.getData(),
						intent.getCategories(), "LocalBroadcastManager") >= 0) {
					matched.add(receivers.get(k));
				}
			}
		}
		if (matched.isEmpty()) {
			return false;
		}
		mainHandler.post(new Runnable() {
			public void run() {
				for (int k = 0; k < matched.size(); k++) {
					matched.get(k).onReceive(appContext, intent);
				}
			}
		});
		return true;
	}
}
