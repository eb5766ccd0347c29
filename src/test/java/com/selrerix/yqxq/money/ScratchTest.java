package com.selrerix.yqxq.money;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrerix.yqxq.AppTestCase;
import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.*;

import org.junit.Test;

public class ScratchTest extends AppTestCase {
	static void dump(String title, View v) {
		System.out.println("== " + title);
		texts(v);
	}
	static void texts(View view) {
		if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.isShown())
			System.out.println("  [" + (view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "-") + "] " + ((TextView) view).getText());
		if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i));
	}

	@Test
	public void explore() throws Exception {
		login();
		Intent i;
		while ((i = nextStarted()) != null) System.out.println("started " + i);
		FragmentMainActivity main = open(FragmentMainActivity.class);
		while ((i = nextStarted()) != null) System.out.println("started " + i);
		main.findViewById(R.id.user).performClick();
		settle();
		dump("user tab", main.getWindow().getDecorView());
		System.out.println("toast " + lastToast());
		String[] ids = {"topLayout", "custTradeInfoLayout", "withdrawButton", "rechargeButton"};
		for (String id : ids) {
			main.findViewById(main.getResources().getIdentifier(id, "id", main.getPackageName())).performClick();
			settle();
			i = nextStarted();
			System.out.println(id + " -> " + i);
			if (i == null) continue;
			try {
				Activity a = open((Class<Activity>) Class.forName(i.getComponent().getClassName()), i);
				dump(a.getClass().getSimpleName(), a.getWindow().getDecorView());
				System.out.println("toast " + lastToast());
			} catch (Throwable t) { t.printStackTrace(System.out); }
		}
		for (Class c : new Class[] {FundRechargeHistoryActivity.class, FundWithdrawHistoryActivity.class, FundRechargeActivity_fuyou.class, FuyouRechargeActivity.class}) {
			try {
				Activity a = open((Class<Activity>) c);
				dump(a.getClass().getSimpleName(), a.getWindow().getDecorView());
				System.out.println("toast " + lastToast());
			} catch (Throwable t) { t.printStackTrace(System.out); }
		}
	}
}
