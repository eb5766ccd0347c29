/*
 * Shared helpers for the money tests: waiting out app threads, flattening list rows to text, and
 * opening the User tab. rows and texts turn each row view into one string so tests can match it
 * with a regex. userTab keeps its controller in mainScreen so a test can pause and resume that
 * screen.
 */
package com.selrerix.yqxq.money;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selrerix.yqxq.AppTestCase;
import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.FragmentMainActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.android.controller.ActivityController;

/** What the money tests share: settling, reading rows, the User tab. */
abstract class MoneyTestCase extends AppTestCase {

	/**
	 * settle() until no thread of the app is left: its last look at the main looper can itself start
	 * one (a list laid out at its end asks for the next page).
	 */
	static void settleAll() {
		settle();
		while (appThreadAlive()) {
			settle();
		}
	}

	static boolean appThreadAlive() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// Only threads whose own class is in the app's package count. A plain java.lang.Thread
			// running an app Runnable has another class name and is not waited for.
			if (thread.isAlive() && thread.getClass().getName().startsWith("com.selrerix.")) {
				return true;
			}
		}
		return false;
	}

	/** The shown texts of each data row of a list, joined with "|". */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		// Header and footer rows are skipped, so index 0 of the result is the first data row.
		for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
			StringBuilder row = new StringBuilder();
			// A null convertView makes the adapter build each row's view anew.
			texts(adapter.getView(i, null, list), row);
			rows.add(row.toString());
		}
		return rows;
	}

	static void texts(View view, StringBuilder out) {
		// A hidden view is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			// Empty texts are left out and "|" goes only between texts, as in "+50.00|date
			// time|充值".
			out.append(out.length() == 0 ? "" : "|").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/** The main screen of the last userTab(), to pause and resume it as other screens cover it. */
	static ActivityController<FragmentMainActivity> mainScreen;

	/** The main screen with the User tab shown, as a logged-in user taps it. */
	static FragmentMainActivity userTab() {
		mainScreen = start(FragmentMainActivity.class, new Intent());
		FragmentMainActivity main = mainScreen.get();
		tap(main, R.id.user);
		// Clears the Intents started so far, so a test's next nextStarted returns what its own tap
		// starts.
		clearStarted();
		return main;
	}
}
