/*
 * Builds three kinds of dialog from layouts: a two-button confirm dialog, a single-button alert
 * and an update prompt. Every dialog is 90% of the display width, and its buttons are wired to
 * small listener classes that hold this helper and the dialog. The confirm dialog's positive
 * button, the alert's button and the update dialog's again_text_update button dismiss and then
 * call the one Callback stored here, so setCallback must come before those clicks; the other
 * buttons only dismiss.
 */
package com.selrerix.yqxq.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.selrerix.yqxq.R;

public class DialogHelper {
	/**
	 * Replaces any earlier callback; every dialog from this helper uses the latest one, even
	 * dialogs already open, because listeners read it at click time.
	 */
	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public void showConfirmDialog(Activity activity, String alertContent, String confirmText, String cancelText) {

		Dialog titleDialog = new Dialog(activity, R.style.alertDialog);
		LayoutInflater inflater = activity.getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.alert_dialog, null);
		titleDialog.setContentView(dialogView);// 将布局设置给Dialog
		// Outside taps dismiss this dialog without calling the callback.
		titleDialog.setCanceledOnTouchOutside(true);// 点击外围可以dismiss
		int displayWidth = activity.getWindow().getWindowManager().getDefaultDisplay().getWidth();
		LayoutParams Params = dialogView.getLayoutParams();
		// e.g. a 720 px wide display gives a 648 px wide dialog.
		Params.width = (int) (displayWidth * 0.9);
		TextView title = (TextView) dialogView.findViewById(R.id.title);
		title.setText(alertContent);
		TextView confirm = (TextView) dialogView.findViewById(R.id.positive);
		confirm.setText(confirmText);
		confirm.setOnClickListener(new ConfirmClickListener(this, titleDialog));
		TextView cancel = (TextView) dialogView.findViewById(R.id.negative);
		cancel.setText(cancelText);
		cancel.setOnClickListener(new CancelClickListener(this, titleDialog));
		titleDialog.show();// 显示对话框
	}

	public void showAlertDialog(Activity activity, String alertContent, String confirmText) {

		Dialog titleDialog = new Dialog(activity, R.style.dialog_simple);
		LayoutInflater inflater = activity.getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.alert_dialog1, null);
		titleDialog.setContentView(dialogView);// 将布局设置给Dialog
		// Back presses and outside taps are ignored, so the alert closes only through its button,
		// which always calls the callback.
		titleDialog.setCancelable(false);
		int displayWidth = activity.getWindow().getWindowManager().getDefaultDisplay().getWidth();
		LayoutParams Params = dialogView.getLayoutParams();
		Params.width = (int) (displayWidth * 0.9);
		TextView title = (TextView) dialogView.findViewById(R.id.content);
		title.setText(alertContent);
		TextView positive = (TextView) dialogView.findViewById(R.id.know);
		positive.setText(confirmText);
		positive.setOnClickListener(new KnowClickListener(this, titleDialog));
		titleDialog.show();// 显示对话框
	}

	public void showUpdateDialog(Context context, String alertContent, String messageText, String updateText, String exitText) {

		Dialog titl1eDialog = new Dialog(context, R.style.alertDialog);
		// Unlike the other two methods this takes a Context, and the cast throws unless it is an
		// Activity.
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.home_update, null);
		titl1eDialog.setContentView(dialogView);// 将布局设置给Dialog
		titl1eDialog.setCanceledOnTouchOutside(true);// 点击外围可以dismiss
		int displayWidth = ((Activity) context).getWindow().getWindowManager().getDefaultDisplay().getWidth();
		LayoutParams Params = dialogView.getLayoutParams();
		Params.width = (int) (displayWidth * 0.9);
		TextView title = (TextView) dialogView.findViewById(R.id.dialog_text_title);
		title.setText(alertContent);
		TextView message = (TextView) dialogView.findViewById(R.id.dialog_text_message);
		message.setText(messageText);
		TextView exit = (TextView) dialogView.findViewById(R.id.again_text_update);
		// updateText labels again_text_update, whose click dismisses and then calls the callback.
		exit.setText(updateText);
		exit.setOnClickListener(new UpdateConfirmClickListener(this, titl1eDialog));
		TextView update = (TextView) dialogView.findViewById(R.id.dialog_text_positive);
		// exitText labels dialog_text_positive, whose click only dismisses.
		update.setText(exitText);
		update.setOnClickListener(new UpdateCancelClickListener(this, titl1eDialog));
		titl1eDialog.show();// 显示对话框
	}

	public interface Callback {
		void onConfirm();
	}

	/**
	 * Package-private so the click listeners can read it; null until setCallback is called.
	 */
	Callback callback;
}
