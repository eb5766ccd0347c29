/*
 * Drives the first-run guide as the splash opens it. The first test swipes across its four pages,
 * checks that exactly one dot, the disabled one, marks the current page, and that the start button
 * on the last page opens the main screen and stores that the guide was done. The second test feeds
 * onPageSelected positions outside 0 to 3.
 */
package com.selrerix.yqxq.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.AppStartActivity;
import com.selrerix.yqxq.activity.FragmentMainActivity;
import com.selrerix.yqxq.activity.GuideActivity;

import org.junit.Test;

/** The first-run guide: four pages, a dot per page, and the start button on the last. */
public class GuideJobTest extends StartTestCase {

	/** A finger swipe from right to left across the pager. */
	private static void swipeLeft(ViewPager pager) {
		long t = SystemClock.uptimeMillis();
		// The finger starts at 90% of the width and ends at 10%, at mid height, so the drag is
		// long enough for the pager to turn a page.
		float y = pager.getHeight() / 2f, from = pager.getWidth() * 0.9f, to = pager.getWidth() * 0.1f;
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
		for (int k = 1; k <= 8; k++) {
			// Eight moves, 10 ms apart, carry the finger in equal steps. On a 100-pixel pager, x
			// goes 80, 70, down to 10.
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * k, MotionEvent.ACTION_MOVE, from + (to - from) * k / 8, y, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, y, 0));
		// Idling the main looper lets the pager settle on its new page and the dots change.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Index of the one disabled dot (the current page's). */
	private static int currentDot(GuideActivity guide) {
		LinearLayout dots = (LinearLayout) guide.findViewById(R.id.ll);
		int current = -1;
		for (int i = 0; i < 4; i++) {
			if (!dots.getChildAt(i).isEnabled()) {
				assertEquals("two current dots", -1, current);
				current = i;
			}
		}
		return current;
	}

	/** The guide as the splash opens it on a first run. */
	private static GuideActivity guide() {
		open(AppStartActivity.class);
		// The guide is opened with the very Intent the splash started.
		return open(GuideActivity.class, nextStarted());
	}

	@Test
	public void swipingToTheLastPageAndStartingOpensTheMainScreenOnce() {
		GuideActivity guide = guide();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(0, currentDot(guide));
		for (int page = 1; page < 4; page++) {
			swipeLeft(pager);
			assertEquals(page, currentDot(guide));
		}
		View start = guide.findViewById(R.id.start);
		assertTrue(start.isShown());
		start.performClick();
		settle();
		assertEquals(FragmentMainActivity.class.getName(), startedClass());
		assertTrue(guide.isFinishing());
		assertFalse(prefs().getBoolean("isFirstInYqxq", true));
		assertEquals(1, prefs().getInt("versionCode", -1));
	}

	@Test
	public void anOutOfRangePageKeepsTheDots() {
		GuideActivity guide = guide();
		swipeLeft((ViewPager) guide.findViewById(R.id.viewpager));
		// Positions 4 and -1 lie outside the four pages, so the dot for page 1 must stay the
		// current one.
		guide.onPageSelected(4);
		guide.onPageSelected(-1);
		assertEquals(1, currentDot(guide));
	}
}
