package com.selrerix.yqxq.banner;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * 轮播控件: shows one adapter item at a time, full size, and after startAutoFlow moves on by
 * itself every time span. With a looping adapter (see BannerAdapter) the position can grow without
 * end; the indicator shows position modulo count.
 */
public class ViewFlow extends AdapterView<Adapter> {

	private static final int MSG_FLOW = 1;

	private Adapter adapter;
	private int position;
	private int count;
	private long timeSpan = 3000;
	private boolean autoFlow;
	private CircleFlowIndicator indicator;
	private View currentView;

	private DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			setSelection(position);
		}
	};

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (autoFlow) {
				setSelection(position + 1);
				sendEmptyMessageDelayed(MSG_FLOW, timeSpan);
			}
		}
	};

	public ViewFlow(Context context) {
		super(context);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public Adapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		currentView = null;
		setSelection(0);
	}

	@Override
	public View getSelectedView() {
		return currentView;
	}

	/** Shows the item at position; a position outside the adapter leaves the flow empty. */
	@Override
	public void setSelection(int position) {
		this.position = position;
		View old = currentView;
		removeAllViewsInLayout();
		currentView = null;
		if (adapter != null && position >= 0 && position < adapter.getCount()) {
			currentView = adapter.getView(position, old, this);
			LayoutParams lp = currentView.getLayoutParams();
			if (lp == null) {
				lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			}
			addViewInLayout(currentView, 0, lp, true);
		}
		if (indicator != null && count > 0) {
			indicator.setCurrent(position % count);
		}
		requestLayout();
		invalidate();
	}

	/** The number of distinct items, which the indicator draws as dots. */
	public void setCount(int count) {
		this.count = count;
		if (indicator != null) {
			indicator.setCount(count);
		}
	}

	public void setFlowIndicator(CircleFlowIndicator indicator) {
		this.indicator = indicator;
		indicator.setCount(count);
		if (count > 0) {
			indicator.setCurrent(position % count);
		}
	}

	/** Milliseconds between two automatic moves. */
	public void setTimeSpan(long timeSpan) {
		this.timeSpan = timeSpan;
	}

	public void startAutoFlow() {
		autoFlow = true;
		handler.removeMessages(MSG_FLOW);
		handler.sendEmptyMessageDelayed(MSG_FLOW, timeSpan);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		autoFlow = false;
		handler.removeMessages(MSG_FLOW);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		if (currentView != null) {
			currentView.measure(widthMeasureSpec, heightMeasureSpec);
			if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
				height = currentView.getMeasuredHeight();
			}
		} else if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			height = 0;
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (currentView != null) {
			currentView.layout(0, 0, right - left, bottom - top);
		}
	}
}
