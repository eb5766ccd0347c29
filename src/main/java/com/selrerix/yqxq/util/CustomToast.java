/*
 * Shows short text messages through one shared Toast with a custom layout. A Handler cancels the
 * Toast 2000 ms after the latest call. showToast reuses or creates the Toast, and DismissToastTask
 * cancels it and clears the shared reference so the next call starts fresh.
 */
package com.selrerix.yqxq.util;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.selrerix.yqxq.R;

public class CustomToast extends Toast {
	
	static Toast currentToast;

	public CustomToast(Context context) {
		super(context);
	}
	
	public static void showToast(Context context, String toast) {
		// 加载toast对应的布局
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View toastRoot = inflater.inflate(R.layout.newtoast, null);

		TextView text0 = (TextView) toastRoot.findViewById(R.id.text0);
		ViewGroup.LayoutParams param = text0.getLayoutParams();
		// Sizes the text view to 90% of screen width, so a 1080 px wide display gives 972 px.
		param.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
		text0.setText(toast);

		// Removing the pending dismissal before reposting makes repeated calls within 2000 ms
		// extend one toast, so an earlier timer cannot cancel newer text.
		handler.removeCallbacks(dimissTask);

		if (currentToast == null) {
			currentToast = new Toast(context);

			currentToast.setDuration(Toast.LENGTH_SHORT);
			currentToast.setGravity(Gravity.CENTER, 0, 80);
		}
		currentToast.setView(toastRoot);

		handler.postDelayed(dimissTask, 2000);
		currentToast.show();

	}

	/**
	 * A no-arg Handler binds to the Looper of the thread that initializes this class, so the class
	 * must first be used on a thread with a Looper.
	 */
	private static Handler handler = new Handler();

	private static Runnable dimissTask = new DismissToastTask();

}
