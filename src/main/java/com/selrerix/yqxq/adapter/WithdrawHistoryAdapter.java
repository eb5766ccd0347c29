/*
 * Lists withdrawal records and lets the user cancel ones still awaiting approval. A row's cancel
 * button stores its record in selectedHistory, and the confirm dialog then starts
 * CancelWithdrawThread. The reply comes back through the shared handler to updateCancelledItem,
 * which replaces the matching row. Errors go to handleError. The re-login prompt triggers
 * autoLogin, which either opens the login screen or logs in again with stored credentials on
 * AutoLoginThread.
 */
package com.selrerix.yqxq.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.LoginActivity;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.model.LoginCustInfo;
import com.selrerix.yqxq.model.WithDrawHistory;
import com.selrerix.yqxq.util.CryptoUtil;
import com.selrerix.yqxq.util.CustomToast;
import com.selrerix.yqxq.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class WithdrawHistoryAdapter extends BaseAdapter {

    private List<WithDrawHistory> withdrawHistories = new ArrayList<WithDrawHistory>();
    Context context;
    int position;

    /**
     * The record the user chose to cancel, set by WithdrawItemClickListener before the dialog
     * opens and read when the cancel succeeds.
     */
    WithDrawHistory selectedHistory = new WithDrawHistory();

    /**
     * Created with the adapter, so it runs on the thread that builds the adapter;
     * CancelWithdrawThread sends results here.
     */
    Handler handler = new WithdrawHandler(WithdrawHistoryAdapter.this);
    /**
     * Filled by autoLogin and read by AutoLoginThread; the empty defaults count as missing
     * credentials.
     */
    String account ="";
    String password = "";
    String gesturePassword = "";

    public WithdrawHistoryAdapter(Context context) {
        this.context = context;
    }

    public WithdrawHistoryAdapter(Context context,
                                  List<WithDrawHistory> withdrawHistories) {
        this.context = context;
        this.withdrawHistories = withdrawHistories;
    }

    public void setHistories(List<WithDrawHistory> withdrawHistories) {
        this.withdrawHistories = withdrawHistories;
    }

    @Override
    public int getCount() {
        return withdrawHistories.size();
    }

    @Override
    public Object getItem(int position) {
        return withdrawHistories.get(position);
    }

    @Override
    public long getItemId(int position) {
        this.position = position;
        return this.position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WithDrawHistory history = withdrawHistories.get(position);
        WithdrawHolder holder;
        if(convertView == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.fund_withdraw_history_item, null);
            holder = new WithdrawHolder();
            holder.amountView = (TextView) convertView.findViewById(R.id.TRAN_AMT);
            holder.dateView = (TextView) convertView.findViewById(R.id.TRAN_DATE);
            holder.statusView = (TextView) convertView.findViewById(R.id.ITEM_NAME);
            holder.withdrawAmountView = (TextView) convertView.findViewById(R.id.waitapprovedTextView);
            convertView.setTag(holder);
        }else{
            holder = (WithdrawHolder) convertView.getTag();
        }

        holder.dateView.setText(history.CREATE_DATE);
        holder.statusView.setText(history.STATUS);
        // These three statuses show the amount as money leaving the account, with "-" in blue. Any
        // other status shows the plain amount in grey.
        if (history.STATUS.equals("待审核") || history.STATUS.equals("待转账") || history.STATUS.equals("提现成功")) {
            holder.amountView.setTextColor(context.getResources().getColor(
                    R.color.blue_1));
            holder.amountView.setText("-" + history.AMOUNT);
        } else {
            holder.amountView.setText(history.AMOUNT);
            holder.amountView.setTextColor(context.getResources().getColor(
                    R.color.text_grey));
        }

        // Only WAITAPPROVED records show the cancel action. The listener is rebuilt on every bind,
        // so a recycled row always cancels its current record. INVISIBLE keeps the layout space
        // for the button.
        if (history.CASHSTATUS.equals("WAITAPPROVED")) {
            holder.withdrawAmountView.setVisibility(View.VISIBLE);
            holder.withdrawAmountView.setOnClickListener(new WithdrawItemClickListener(WithdrawHistoryAdapter.this,history));
        } else {
            holder.withdrawAmountView.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    class WithdrawHolder{
        TextView dateView;
        TextView statusView;
        TextView amountView;
        TextView withdrawAmountView;
        TextView unusedView;
    }

    /**
     * The context must be an Activity, since it is cast to get the window. The dialog is sized to
     * 90% of the display width; for example, 1080 pixels gives 972. Touching outside does not
     * close it, so the user must pick close, cancel or confirm.
     */
    final void showCancelDialog(final String cashId) {

        LayoutInflater inflater = LayoutInflater.from(context);

        final Dialog dlg = new Dialog(context, R.style.alertDialog);
        View layout = inflater.inflate(R.layout.alert_withdraw_cancel, null);
        dlg.setContentView(layout);
        dlg.setCanceledOnTouchOutside(false);

        int paddingValue = (int) (((Activity) context).getWindow()
                .getWindowManager().getDefaultDisplay().getWidth() * 0.9);
        int height = ((Activity) context).getWindow().getWindowManager()
                .getDefaultDisplay().getHeight();
        layout.getLayoutParams().width = paddingValue;

        ImageView closeIImageView = (ImageView) layout
                .findViewById(R.id.clolseImageView);
        TextView cancelTextView = (TextView) layout
                .findViewById(R.id.cancelTextView);
        TextView confirmTextView = (TextView) layout
                .findViewById(R.id.confirmTextView);

        closeIImageView.setOnClickListener(new CloseDialogClickListener(WithdrawHistoryAdapter.this, dlg));

        cancelTextView.setOnClickListener(new CancelDialogClickListener(WithdrawHistoryAdapter.this, dlg));

        confirmTextView.setOnClickListener(new ConfirmCancelClickListener(WithdrawHistoryAdapter.this, cashId, dlg));

        dlg.show();

    }

    /**
     * Without a network it only shows a toast. Otherwise the request runs on a background thread
     * and the outcome arrives later at the handler.
     */
    final void cancelWithdraw(String id) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            showToast("网络连接失败，请检查您的网络");
            return;
        }
        Thread cancelWithdrawThread = new CancelWithdrawThread(WithdrawHistoryAdapter.this, id);
        cancelWithdrawThread.start();
    }

    /**
     * Marks the selected record cancelled, then puts it back at the index of the entry with the
     * same id, keeping the list order. selectedHistory is reset to a new object only when no id
     * matches, because the method returns as soon as it finds a match.
     */
    final void updateCancelledItem() {
        selectedHistory.CASHSTATUS = "CANCELAPPRLY";
        selectedHistory.STATUS = "用户撤销";
        for(int i = 0; i < withdrawHistories.size(); i++){
            if(withdrawHistories.get(i).id.equals(selectedHistory.id)){
                withdrawHistories.remove(i);
                withdrawHistories.add(i, selectedHistory);
                return;
            }
        }
        selectedHistory = new WithDrawHistory();
    }

    public void showToast(String msg) {
        CustomToast.showToast(context, msg);
    }

    //	异常处理
    public void handleError(String erromsg) {
        // Null or empty text gives the generic error toast, so only the exact re-login text
        // reaches autoLogin. Any other text is shown as is.
        if (erromsg == null || "".equals(erromsg)) {
            showToast("系统错误，请退出重新打开应用");
        } else if (erromsg == null || "".equals(erromsg)
                || "请重新登录".equals(erromsg)) {
            autoLogin();
        } else {
            showToast(erromsg);
        }
    }

    public void autoLogin() {
        // All three stored values are decrypted. If decrypt throws, the fields not yet assigned
        // keep their earlier values, which are "" on first use.
        SharedPreferences sp = context.getSharedPreferences("first_qzxq", Context.MODE_PRIVATE);
        try {
            account = CryptoUtil.decrypt(sp
                    .getString("login_account", ""));
            password = CryptoUtil.decrypt(sp.getString(
                    "login_password", ""));
            gesturePassword = CryptoUtil.decrypt(sp
                    .getString("locus_pattern_password", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If any credential is missing, the app is marked inactive, the cached customer info is
        // replaced with an empty one, and the login screen opens. Otherwise the login runs on a
        // background thread.
        if (account.equals("") || password.equals("") || gesturePassword.equals("")) {

            AppContext.getInstance().active = false;
            ServerApi.loginCustInfo = new LoginCustInfo();
            Intent intent = new Intent();
            intent.setClass(context, LoginActivity.class);
            context.startActivity(intent);
        } else {
            new AutoLoginThread(WithdrawHistoryAdapter.this).start();
        }
    }

}
