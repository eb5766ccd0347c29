// Stands in for android.support.v4.view.ViewPager of the support-v4 library: a small pager that
// lays its pages side by side and scrolls to the current one. Pages within the offscreen limit
// of the current page are kept; the rest are handed back to the adapter. The page changes on
// setCurrentItem and on a horizontal swipe. One OnPageChangeListener at a time, as in the library.
// Like the library, it fills its pages at its first measure, not when the adapter is set.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Unlike the library, the pager saves no instance state, so neither the current page nor the
 * adapter's saveState survives a restart of the activity.
 */
public class ViewPager extends ViewGroup {

	public interface OnPageChangeListener {
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}

	public static final int SCROLL_STATE_IDLE = 0;
	public static final int SCROLL_STATE_DRAGGING = 1;
	public static final int SCROLL_STATE_SETTLING = 2;

	private static class ItemInfo {
		Object object;
		int position;
	}

	private final ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
	private PagerAdapter adapter;
	private int curItem;
	private int offscreenPageLimit = 1;
	private OnPageChangeListener listener;
	private boolean firstLayout = true;

	private final int touchSlop;
	private final int minimumVelocity;
	private VelocityTracker velocityTracker;
	private boolean dragging;
	private float downX;
	private float downY;
	private float lastX;

	public ViewPager(Context context) {
		this(context, null);
	}

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minimumVelocity = configuration.getScaledMinimumFlingVelocity();
	}

	public void setAdapter(PagerAdapter newAdapter) {
		if (adapter != null) {
			adapter.startUpdate(this);
			for (int k = 0; k < items.size(); k++) {
				ItemInfo ii = items.get(k);
				adapter.destroyItem(this, ii.position, ii.object);
			}
			adapter.finishUpdate(this);
			items.clear();
			removeAllViews();
			curItem = 0;
			scrollTo(0, 0);
		}
		adapter = newAdapter;
		if (adapter != null) {
			if (!firstLayout) {
				populate();
			}
			requestLayout();
		}
	}

	public PagerAdapter getAdapter() {
		return adapter;
	}

	public void setCurrentItem(int item) {
		if (adapter == null || adapter.getCount() <= 0) {
			return;
		}
		if (item < 0) {
			item = 0;
		} else if (item >= adapter.getCount()) {
			item = adapter.getCount() - 1;
		}
		if (item == curItem && !items.isEmpty()) {
			return;
		}
		boolean changed = curItem != item;
		curItem = item;
		if (!firstLayout) {
			populate();
			// The jump here is instant, whereas the library smooth-scrolls once the pager has been
			// laid out and reports SETTLING and then IDLE.
			scrollTo(item * getWidth(), 0);
			dispatchScrolled(item, 0f, 0);
		}
		requestLayout();
		if (changed && listener != null) {
			listener.onPageSelected(item);
		}
	}

	public void setOffscreenPageLimit(int limit) {
		if (limit < 1) {
			limit = 1;
		}
		if (limit != offscreenPageLimit) {
			offscreenPageLimit = limit;
			if (!firstLayout) {
				populate();
			}
		}
	}

	public void setOnPageChangeListener(OnPageChangeListener l) {
		listener = l;
	}

	/**
	 * Asks the adapter for the pages within the offscreen limit of the current page, hands back
	 * those outside it, and then marks the current one as the primary page.
	 */
	void populate() {
		if (adapter == null) {
			return;
		}
		adapter.startUpdate(this);
		int count = adapter.getCount();
		int start = Math.max(0, curItem - offscreenPageLimit);
		int end = Math.min(count - 1, curItem + offscreenPageLimit);
		for (int k = items.size() - 1; k >= 0; k--) {
			ItemInfo ii = items.get(k);
			if (ii.position < start || ii.position > end) {
				items.remove(k);
				adapter.destroyItem(this, ii.position, ii.object);
			}
		}
		for (int pos = start; pos <= end; pos++) {
			if (infoForPosition(pos) == null) {
				ItemInfo ii = new ItemInfo();
				ii.position = pos;
				ii.object = adapter.instantiateItem(this, pos);
				items.add(ii);
			}
		}
		adapter.finishUpdate(this);
		// The primary page is named after finishUpdate, so a fragment page already has its view
		// when it is told it is visible.
		ItemInfo cur = infoForPosition(curItem);
		// The library calls setPrimaryItem before finishUpdate, the reverse of the order used
		// here.
		adapter.setPrimaryItem(this, curItem, cur != null ? cur.object : null);
	}

	private ItemInfo infoForPosition(int position) {
		for (int k = 0; k < items.size(); k++) {
			if (items.get(k).position == position) {
				return items.get(k);
			}
		}
		return null;
	}

	private ItemInfo infoForChild(View child) {
		for (int k = 0; k < items.size(); k++) {
			if (adapter.isViewFromObject(child, items.get(k).object)) {
				return items.get(k);
			}
		}
		return null;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		firstLayout = true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		populate();
		int childWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		int childHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
		int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
		for (int k = 0; k < getChildCount(); k++) {
			View child = getChildAt(k);
			if (child.getVisibility() != GONE) {
				child.measure(childWidthSpec, childHeightSpec);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop();
		for (int k = 0; k < getChildCount(); k++) {
			View child = getChildAt(k);
			if (child.getVisibility() == GONE) {
				continue;
			}
			ItemInfo ii = adapter == null ? null : infoForChild(child);
			if (ii != null) {
				// Pages here step by the full width, padding included, whereas the library steps
				// by the width less the padding.
				int left = paddingLeft + width * ii.position;
				child.layout(left, paddingTop, left + child.getMeasuredWidth(),
						paddingTop + child.getMeasuredHeight());
			}
		}
		if (!dragging) {
			scrollTo(curItem * width, 0);
		}
		firstLayout = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (adapter == null || adapter.getCount() == 0) {
			return false;
		}
		follow(ev);
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			dragging = false;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (adapter == null || adapter.getCount() == 0) {
			return false;
		}
		follow(ev);
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				if (dragging) {
					dragTo(ev.getX());
				}
				break;
			case MotionEvent.ACTION_UP:
				trackVelocity(ev, false);
				if (dragging) {
					dragTo(ev.getX());
					dragging = false;
					settle(targetPage(ev.getX()));
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				if (dragging) {
					dragging = false;
					settle(curItem);
				}
				break;
		}
		return true;
	}

	/** What a down or a move does whether the pager intercepts or handles it: track and start a drag. */
	private void follow(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			trackVelocity(ev, true);
			downX = lastX = ev.getX();
			downY = ev.getY();
			dragging = false;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			trackVelocity(ev, false);
			if (!dragging && isHorizontalDrag(ev)) {
				startDrag(ev.getX());
			}
		}
	}

	private void trackVelocity(MotionEvent ev, boolean reset) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		if (reset) {
			velocityTracker.clear();
		}
		velocityTracker.addMovement(ev);
	}

	private boolean isHorizontalDrag(MotionEvent ev) {
		float dx = Math.abs(ev.getX() - downX);
		float dy = Math.abs(ev.getY() - downY);
		// The library starts a drag only when dx is past the slop and also more than twice dy.
		return dx > touchSlop && dx > dy;
	}

	private void startDrag(float x) {
		dragging = true;
		lastX = x;
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		if (listener != null) {
			listener.onPageScrollStateChanged(SCROLL_STATE_DRAGGING);
		}
	}

	private void dragTo(float x) {
		int width = getWidth();
		float scrollX = getScrollX() + lastX - x;
		lastX = x;
		float maxScroll = Math.max(0, adapter.getCount() - 1) * width;
		scrollX = Math.max(0, Math.min(maxScroll, scrollX));
		scrollTo((int) scrollX, 0);
		if (width > 0) {
			int position = getScrollX() / width;
			int offsetPixels = getScrollX() - position * width;
			dispatchScrolled(position, offsetPixels / (float) width, offsetPixels);
		}
	}

	/** A fling turns the page in its direction; otherwise a drag past half a page does. */
	private int targetPage(float x) {
		float moved = downX - x;
		velocityTracker.computeCurrentVelocity(1000);
		float velocity = velocityTracker.getXVelocity();
		int target = curItem;
		// The library's fling test uses its own fixed dp thresholds rather than the platform's
		// minimum fling velocity and touch slop.
		if (Math.abs(velocity) > minimumVelocity && Math.abs(moved) > touchSlop) {
			target = moved > 0 ? curItem + 1 : curItem - 1;
		} else if (moved > getWidth() / 2f) {
			target = curItem + 1;
		} else if (moved < -getWidth() / 2f) {
			target = curItem - 1;
		}
		return Math.max(0, Math.min(adapter.getCount() - 1, target));
	}

	private void settle(int target) {
		if (listener != null) {
			listener.onPageScrollStateChanged(SCROLL_STATE_SETTLING);
		}
		boolean changed = target != curItem;
		curItem = target;
		populate();
		// The library animates the settle and reports IDLE when the scroll ends, whereas here the
		// jump and both state changes happen at once.
		scrollTo(target * getWidth(), 0);
		requestLayout();
		if (changed && listener != null) {
			listener.onPageSelected(target);
		}
		dispatchScrolled(target, 0f, 0);
		if (listener != null) {
			listener.onPageScrollStateChanged(SCROLL_STATE_IDLE);
		}
	}

	private void dispatchScrolled(int position, float offset, int offsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, offset, offsetPixels);
		}
	}
}
