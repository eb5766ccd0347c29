/*
 * Drives CustomListView inside a bare Robolectric Activity with a two-row ArrayAdapter and
 * listeners that only count their calls. layout() runs a full 480×800 measure and layout pass;
 * with two rows, the last row is on screen, which is when load-more fires. pull() feeds a down,
 * two moves and an up to simulate a drag. The tests check that each listener fires once until its
 * matching complete call, and not at all when load-more is off or the drag is short.
 */
package com.selrerix.yqxq.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Drives the list the way the paged list screens do (setCanLoadMore, listeners, complete calls). */
@RunWith(RobolectricTestRunner.class)
public class CustomListViewTest {

	private CustomListView list;
	private int refreshes;
	private int loads;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new CustomListView(activity);
		List<String> rows = new ArrayList<String>();
		rows.add("a");
		rows.add("b");
		list.setCanLoadMore(true);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
		list.setOnRefreshListener(new CustomListView.OnRefreshListener() {
			public void onRefresh() {
				refreshes++;
			}
		});
		list.setOnLoadMoreListener(new CustomListView.OnLoadMoreListener() {
			public void onLoadMore() {
				loads++;
			}
		});
	}

	private void layout() {
		// requestLayout first so the repeated measure and layout in one test are not skipped as
		// already done.
		list.requestLayout();
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
	}

	private void pull(float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	@Test
	public void lastRowLoadsMoreOnceUntilComplete() {
		layout();
		assertEquals(1, loads);
		layout();
		assertEquals(1, loads);
		list.onLoadMoreComplete();
		layout();
		assertEquals(2, loads);
	}

	@Test
	public void noLoadMoreWhenSwitchedOff() {
		list.setCanLoadMore(false);
		layout();
		assertEquals(0, loads);
	}

	@Test
	public void longPullRefreshesOnceUntilComplete() {
		list.setCanLoadMore(false);
		layout();
		// A 50-pixel drag refreshes nothing; a 390-pixel drag does.
		pull(10, 60);
		assertEquals(0, refreshes);
		pull(10, 400);
		assertEquals(1, refreshes);
		// A second long pull before onRefreshComplete does not refresh again.
		pull(10, 400);
		assertEquals(1, refreshes);
		list.onRefreshComplete();
		pull(10, 400);
		assertEquals(2, refreshes);
	}
}
