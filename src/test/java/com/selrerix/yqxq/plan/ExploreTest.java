package com.selrerix.yqxq.plan;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrerix.yqxq.AppTestCase;
import com.selrerix.yqxq.activity.FragmentMainActivity;

import org.junit.Test;

public class ExploreTest extends AppTestCase {
	static void dump(View v, String ind) {
		String id = "";
		try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
		System.out.println(ind + v.getClass().getSimpleName() + " " + id + (v.getVisibility() != View.VISIBLE ? " [hidden]" : "")
				+ (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
	}

	@Test
	public void home() {
		Activity a = open(FragmentMainActivity.class);
		dump(a.getWindow().getDecorView(), "");
		System.out.println("TOAST " + lastToast() + " NEXT " + nextStarted());
	}
}
