package com.selrerix.yqxq.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selrerix.yqxq.AppTestCase;
import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.AppStartActivity;
import com.selrerix.yqxq.activity.FragmentMainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the points, coupon, invite, message and help jobs: start the app, follow its screens. */
abstract class PointsTestCase extends AppTestCase {
	static final String MOBILE = "13800138000";

	/** Starts the launcher (guide already seen) and follows it to the main screen. */
	protected FragmentMainActivity startApp() {
		RuntimeEnvironment.getApplication().getSharedPreferences("first_qzxq", Context.MODE_PRIVATE).edit()
				.putBoolean("isFirstInYqxq", false).putInt("versionCode", Integer.MAX_VALUE).commit();
		open(AppStartActivity.class);
		return follow(FragmentMainActivity.class);
	}

	/** Logs in as the seeded user through the login screen, then starts the app to its main screen. */
	protected FragmentMainActivity startLoggedIn() {
		login();
		while (nextStarted() != null) {
		}
		return startApp();
	}

	/** Opens the screen the app started last, which must be of the given type. */
	protected static <T extends Activity> T follow(Class<T> type) {
		Intent next = nextStarted();
		assertNotNull("no screen started, toast: " + lastToast(), next);
		assertEquals(type.getName(), next.getComponent().getClassName());
		return open(type, next);
	}

	/** Taps the view (tab, row, button) and lets the app run. */
	protected static void tap(View root, int id) {
		View view = root.findViewById(id);
		assertNotNull("no view " + id, view);
		view.performClick();
		settle();
	}

	protected static void tap(Activity activity, int id) {
		tap(activity.getWindow().getDecorView(), id);
	}

	protected static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	protected static void type(Activity activity, int id, String text) {
		type(activity.getWindow().getDecorView(), id, text);
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** The content of the dialog shown last. */
	protected static View dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull("no dialog", dialog);
		return dialog.getWindow().getDecorView();
	}

	/** The row views a list shows, after layout. */
	protected static View row(ViewGroup list, int position) {
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 4000);
		return list.getChildAt(position);
	}

	protected static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** The seeded user's points at the backend. */
	int points() {
		return server.state.user(MOBILE).points;
	}

}
