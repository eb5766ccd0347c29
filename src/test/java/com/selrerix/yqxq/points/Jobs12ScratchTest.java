package com.selrerix.yqxq.points;

import android.content.Intent;
import com.selrerix.yqxq.AppTestCase;
import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.FragmentMainActivity;
import org.junit.Test;

public class Jobs12ScratchTest extends AppTestCase {
	@Test
	public void explore() {
		login();
		Intent i;
		while ((i = nextStarted()) != null) System.out.println("STARTED " + i);
		FragmentMainActivity main = open(FragmentMainActivity.class);
		while ((i = nextStarted()) != null) System.out.println("STARTED2 " + i);
		main.findViewById(R.id.user).performClick();
		settle();
		while ((i = nextStarted()) != null) System.out.println("STARTED3 " + i);
		main.findViewById(R.id.signInLayout).performClick();
		settle();
		System.out.println("TOAST " + lastToast());
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		System.out.println("DIALOG " + d);
		if (d != null) dump(d.getWindow().getDecorView());
		System.out.println("BACKEND points " + server.state.user("13800138000").points);
	}

	static void dump(android.view.View v) {
		if (v instanceof android.widget.TextView) System.out.println("  [" + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-") + "] " + ((android.widget.TextView) v).getText() + (v.getVisibility() != 0 ? " (hidden)" : ""));
		if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i));
	}
}
