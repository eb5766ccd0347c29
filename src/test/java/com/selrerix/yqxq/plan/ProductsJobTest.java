/*
 * Browses the four product pages against the server's seeded plans. Rows open QiNewPlanActivity,
 * or QiEnjoyPlanActivity on the 奇享 page. Paging is checked by adding eleven plans copied from plan
 * 6, scrolling to the end so the next page loads, then scrolling back to the top and pulling down
 * to reload the first page.
 */
package com.selrerix.yqxq.plan;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.FragmentMainActivity;
import com.selrerix.yqxq.activity.QiEnjoyPlanActivity;
import com.selrerix.yqxq.activity.QiNewPlanActivity;
import com.selrerix.yqxq.widget.CustomListView;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

/** Browse the plans on the four product pages. */
public class ProductsJobTest extends PlanTestCase {

	@Test
	public void fourPagesListTheirPlansAndRowsOpenTheirDetail() {
		FragmentMainActivity main = openProducts();
		// names() leaves out rows without planName, so the pull header and footer don't count.
		assertEquals(Arrays.asList("新手专享计划2期", "新手专享计划1期"), names(page(main, 0)));
		assertEquals(Arrays.asList("惊喜竞猜1期", "惊喜竞猜0期"), names(page(main, 1)));
		assertEquals(Arrays.asList("冰淇淋计划12月期", "冰淇淋计划6月期"), names(page(main, 2)));
		assertEquals(View.VISIBLE, main.findViewById(R.id.right).getVisibility());

		ListView happy = page(main, 2);
		// Position 1 is the first plan after the pull header.
		happy.getAdapter().getView(1, null, happy).performClick();
		assertEquals("冰淇淋计划12月期", follow(QiNewPlanActivity.class).plan.planName);

		tap(main, "奇享");
		ListView enjoy = page(main, 3);
		assertEquals(4, enjoy.getAdapter().getCount()); // two plans between the pull header and the footer
		enjoy.getAdapter().getView(2, null, enjoy).performClick();
		QiEnjoyPlanActivity detail = follow(QiEnjoyPlanActivity.class);
		assertEquals("惊喜享 iPhone6s", text(detail, R.id.titleTextView));
	}

	@Test
	public void theRecommendedPlanOfASinglePageOpensItsDetail() {
		CustomListView fresh = page(openProducts(), 0);
		fresh.getAdapter().getView(1, null, fresh).performClick(); // the header below the pull header
		assertEquals("新手专享计划2期", follow(QiNewPlanActivity.class).plan.planName);
	}

	@Test
	public void reachingTheEndLoadsTheNextPageAndPullingReloadsTheFirst() throws Exception {
		JSONObject template = server.state.plan("6");
		// Eleven copies of plan 6 get IDs 101 to 111 and their own names and publish dates, making
		// 13 plans on this page, more than the first load of 10 shows.
		for (int i = 1; i <= 11; i++) {
			// Copying through toString gives an independent JSONObject, so these puts leave plan 6
			// itself unchanged.
			server.state.plans.add(new JSONObject(template.toString()).put("ID", String.valueOf(100 + i))
					.put("PLAN_NAME", "冰淇淋计划第" + i + "期").put("PUBLIC_DATE", "2026-11-" + (10 + i) + " 10:00:00"));
		}
		FragmentMainActivity main = openProducts();
		tap(main, "奇乐");
		CustomListView happy = page(main, 2);
		assertEquals(10, names(happy).size());

		// Selecting the second-to-last adapter row and then scrolling one list height reaches the
		// end, which starts the next page's load; drawn() lets layout and the load run.
		happy.setSelection(happy.getAdapter().getCount() - 2);
		drawn();
		happy.scrollListBy(happy.getHeight());
		drawn();
		List<String> all = names(happy);
		assertEquals(13, all.size());
		// Index 12 is the last of the 13 names, taken from the page that was just loaded.
		assertEquals("冰淇淋计划第1期", all.get(12));

		// Renaming plan 6 on the server shows whether the pull really reloaded the first page.
		server.state.plan("6").put("PLAN_NAME", "冰淇淋计划12月期(加开)");
		// Scrolls up one height at a time until the list cannot go higher, at most 50 times,
		// because a pull only works from the top.
		for (int i = 0; i < 50 && happy.canScrollList(-1); i++) {
			happy.scrollListBy(-happy.getHeight());
			drawn();
		}
		pull(happy);
		drawn();
		assertEquals("冰淇淋计划12月期(加开)", names(happy).get(0));
	}


	/** A finger pulling the list down from its top and letting go. */
	private static void pull(View list) {
		// The three events share one down time: the finger goes down at y 10, moves to 600 and
		// lifts there, a 590-pixel drag sent straight to onTouchEvent.
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 600, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 600, 0));
	}
}
