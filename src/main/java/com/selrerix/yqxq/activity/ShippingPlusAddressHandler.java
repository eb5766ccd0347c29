/*
 * Handler for the add/edit address screen. Code 1 returns the received address list to the caller
 * and closes the screen; -1 and 101 keep the screen open and show an error or a toast.
 */
package com.selrerix.yqxq.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.ShippingAddress;

import java.util.ArrayList;

// 信息
class ShippingPlusAddressHandler extends Handler {

	final ShippingPlusAddressActivity activity;

	ShippingPlusAddressHandler(final ShippingPlusAddressActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {

		// The default handling runs first here, before the codes are checked.
		super.handleMessage(msg);
		// 传递数据
		if (msg.what == 1) {
			activity.loadingLayout.setVisibility(View.GONE);
			ArrayList<ShippingAddress> list = (ArrayList<ShippingAddress>) msg.obj;
			Intent intent = new Intent();
			// The list goes back under the key flag, and -1 is Activity.RESULT_OK, so the caller's
			// onActivityResult receives it as a success.
			intent.putExtra("flag",list);
			activity.setResult(-1, intent);
			activity.finish();
			// 错误信息
		} else if (msg.what == -1) {
			// Error paths make the overlay INVISIBLE rather than GONE, so it keeps its layout
			// space.
			activity.loadingLayout.setVisibility(View.INVISIBLE);
			String data = (String) msg.obj;
			activity.handleError(data);
		} else if (msg.what == 101) {
			activity.loadingLayout.setVisibility(View.INVISIBLE);
			activity.message = activity.getResources().getString(R.string.shaohou);
            activity.showToast(activity.message);
		}

	}
}
