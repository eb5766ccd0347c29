/*
 * Drives the account tab: it shows the logged-in customer's mobile, asset totals, unread-message
 * icon and check-in state from the shared ServerApi.loginCustInfo record, and routes taps to
 * LoginActivity or to the account screens. Loading goes through objects that are handed this
 * fragment and started: refreshUserData starts three of them, signIn starts a coupon fetch, and
 * onShareResult starts a reward request. A handler, a broadcast receiver and the dialog listeners
 * are built around the same instance. updateAssetInfo, updateMessageIcon, updateSignState and
 * showSignDialog are not called within this class. Views are found once in onCreateView, and the
 * receiver is registered in onResume and released in onDestroy.
 */
package com.selrerix.yqxq.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.AboutActivity;
import com.selrerix.yqxq.activity.AssetsDetailActivity;
import com.selrerix.yqxq.activity.FragmentConponActivity;
import com.selrerix.yqxq.activity.FragmentInvestActivity;
import com.selrerix.yqxq.activity.FragmentInviteActivity;
import com.selrerix.yqxq.activity.FragmentMainActivity;
import com.selrerix.yqxq.activity.FundRechargeActivity;
import com.selrerix.yqxq.activity.FundRecordActivity;
import com.selrerix.yqxq.activity.FundWithDrawActivity;
import com.selrerix.yqxq.activity.LoginActivity;
import com.selrerix.yqxq.activity.MessageActivity;
import com.selrerix.yqxq.activity.MyPersonalActivity;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.model.CheckInRules;
import com.selrerix.yqxq.util.NumberUtils;
import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.widget.ShareHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * User account tab.
 */
@SuppressLint("NewApi")
public class UserFragment extends BaseFragment implements View.OnClickListener, ShareHelper.ShareListener {
	private LinearLayout signInLayout;
	private LinearLayout messageLayout;
	private LinearLayout topLayout;
	private LinearLayout custTradeInfoLayout;
	private LinearLayout investLayout;
	private LinearLayout inviteLayout;
	private LinearLayout couponLayout;
	private LinearLayout aboutLayout;
	private ImageView userImg;
	private TextView usermobileTextView;
	private Button rechargeButton;
	private Button withdrawButton;
	/**
	 * This value serves both as the request code for fund screens and as the result code that
	 * onActivityResult(int, int, Intent) expects back.
	 */
	private static final int REQUEST_CODE_FUND = 1;
	private TextView amountTextView;
	private TextView usableAmountTextView;
	private TextView dueInTextView;

	/**
	 * refreshUserData hides this when it starts loading; nothing in this class makes it visible
	 * again.
	 */
	RelativeLayout loadingLayout;

	/**
	 * Holds the host activity, cast in onAttach.
	 */
	HomeFragment.TabSwitchListener listener;
	private ImageView messageImageView;

	private TextView signTextView;

    /**
     * Inflates the layout and wires the click listeners.
     *
     * @param inflater inflater
     * @param container container
     * @param savedInstanceState savedInstanceState
     * @return View
     */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.lay3, container, false);
		initViews(view);
		// Runs before any refresh so a logged-in user sees the stored mobile at once; while logged
		// out, the text keeps its layout value.
		updateMobile();
        investLayout.setOnClickListener(UserFragment.this);
        rechargeButton.setOnClickListener(UserFragment.this);
        withdrawButton.setOnClickListener(UserFragment.this);
        inviteLayout.setOnClickListener(UserFragment.this);
        couponLayout.setOnClickListener(UserFragment.this);
        aboutLayout.setOnClickListener(UserFragment.this);
        custTradeInfoLayout.setOnClickListener(UserFragment.this);
        topLayout.setOnClickListener(UserFragment.this);
        messageLayout.setOnClickListener(UserFragment.this);
        signInLayout.setOnClickListener(UserFragment.this);
        userImg.setOnClickListener(UserFragment.this);
		return view;
	}

	private void initViews(View view) {
	    loadingLayout = (RelativeLayout)view.findViewById(R.id.loading);
	    signInLayout = (LinearLayout)view.findViewById(R.id.signInLayout);
		messageLayout = (LinearLayout)view.findViewById(R.id.messageLayout);
		userImg = (ImageView)view.findViewById(R.id.userImg);
		topLayout = (LinearLayout)view.findViewById(R.id.topLayout);
		usermobileTextView = (TextView)view.findViewById(R.id.usermobileTextView);
		custTradeInfoLayout = (LinearLayout)view.findViewById(R.id.custTradeInfoLayout);
		investLayout = (LinearLayout)view.findViewById(R.id.user_invest_layout);
		inviteLayout = (LinearLayout)view.findViewById(R.id.user_invite_layout);
		couponLayout = (LinearLayout)view.findViewById(R.id.user_coupon_layout);
		aboutLayout = (LinearLayout)view.findViewById(R.id.aboutLayout);
		amountTextView = (TextView)view.findViewById(R.id.amountTextView);
		usableAmountTextView = (TextView)view.findViewById(R.id.usableAmountTextView);
		dueInTextView = (TextView)view.findViewById(R.id.dueInTextView);
		rechargeButton = (Button)view.findViewById(R.id.rechargeButton);
		withdrawButton = (Button)view.findViewById(R.id.withdrawButton);
		messageImageView = (ImageView)view.findViewById(R.id.messageImageView);
		signTextView = (TextView) view.findViewById(R.id.signTextView);
	}

	private void updateMobile() {
		if (AppContext.getInstance().isActive()) {
		    usermobileTextView.setText(ServerApi.loginCustInfo.userMobile);
		}
	}

	@Override
	public void onClick(View v) {
		// This check guards every button, so no case below runs while logged out, and a tap
		// anywhere opens LoginActivity instead.
		if (!AppContext.getInstance().isActive()) {
			Intent intent = new Intent();
			intent.setClass(activity, LoginActivity.class);
			UserFragment.this.startActivity(intent);
		} else {
	        int id = v.getId();
            switch(id) {
            case R.id.withdrawButton:{
                // Withdrawal and recharge both require a non-empty idCardNo; without one,
                // certificationState is set to 0 and a confirm dialog built from the R.string.renz
                // text is shown.
                String idCardNo = ServerApi.loginCustInfo.idCardNo;
                Intent intent = new Intent();
                if (idCardNo != null && !"".equals(idCardNo)) {
                    intent.setClass(activity, FundWithDrawActivity.class);
                    UserFragment.this.startActivity(intent);
                } else {
                    String message = context.getResources().getString(R.string.renz);
                    certificationState = 0;
                    presenter.showConfirmDialog(activity, message, "\u53bb\u8ba4\u8bc1", "\u53d6\u6d88");
                }
                break;
            }
            case R.id.custTradeInfoLayout:{
                Intent intent = new Intent();
                intent.setClass(activity, FundRecordActivity.class);
                // Started for a result so that a return with REQUEST_CODE_FUND can switch tabs in
                // onActivityResult; withdrawal uses plain startActivity and never reaches that
                // path.
                UserFragment.this.startActivityForResult(intent, REQUEST_CODE_FUND);
                break;
            }
            case R.id.rechargeButton: {
                Intent intent = new Intent();
                String idCardNo = ServerApi.loginCustInfo.idCardNo;
                if (idCardNo != null && !"".equals(idCardNo)) {
                    intent.setClass(activity, FundRechargeActivity.class);
                    UserFragment.this.startActivityForResult(intent, REQUEST_CODE_FUND);
                } else {
                    String message = context.getResources().getString(R.string.renz);
                    certificationState = 0;
                    presenter.showConfirmDialog(activity, message, "\u53bb\u8ba4\u8bc1", "\u53d6\u6d88");
                }
                break;
            }
            case R.id.user_invest_layout: {
                Intent intent = new Intent();
                intent.setClass(activity, FragmentInvestActivity.class);
                UserFragment.this.startActivity(intent);
                break;
            }
            case R.id.topLayout: {
                Intent intent = new Intent(activity, AssetsDetailActivity.class);
                UserFragment.this.startActivity(intent);
                break;
            }
            case R.id.user_invite_layout: {
                Intent intent = new Intent();
                intent.setClass(activity, FragmentInviteActivity.class);
                UserFragment.this.startActivity(intent);
                break;
            }
            case R.id.user_coupon_layout: {
                Intent intent = new Intent();
                intent.setClass(activity, FragmentConponActivity.class);
                UserFragment.this.startActivity(intent);
                break;
            }
            case R.id.signInLayout: {
                if (!AppContext.getInstance().isActive()) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    UserFragment.this.startActivity(intent);
                } else {
                    // signIn repeats the login check and adds a network check before it starts the
                    // coupon fetch.
                    signIn();
                }
                break;
            }
            case R.id.aboutLayout: {
                Intent intent = new Intent(activity, AboutActivity.class);
                UserFragment.this.startActivity(intent);
                break;
            }
            case R.id.messageLayout: {
                Intent intent = new Intent();
                intent.setClass(activity, MessageActivity.class);
                UserFragment.this.startActivity(intent);
                break;
            }
            case R.id.userImg: {
                Intent intent = new Intent(activity, MyPersonalActivity.class);
                UserFragment.this.startActivity(intent);
                break;
            }
            default:
                break;
            }
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshUserData();
		// Each registration here is paired with the unregister in onDestroy(). Keep the two together,
		// because unregistering a receiver that is not registered throws IllegalArgumentException.
		IntentFilter filter = new IntentFilter("com.selrerix.yqxq");
        // The receiver only hears broadcasts whose action is exactly the string in this filter.
        activity.registerReceiver(refreshReceiver, filter);
	}

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Showing the tab again through hide and show reloads data the same way a resume does.
            refreshUserData();
        }
    }

	private void refreshUserData() {
		if (AppContext.getInstance().isActive()) {
		    String idCardNo = ServerApi.loginCustInfo.idCardNo;
		    // A logged-in user without an idCardNo gets no reload, and the views keep their
		    // current values.
		    if (idCardNo != null && !"".equals(idCardNo)) {
                if (!NetworkUtil.isNetworkAvailable(activity)) {
                    UserFragment.this.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc");
                } else {
                    // Three separate loads start here; the mobile text is taken from the cached
                    // record between them, so it does not wait for any load to finish.
                    loadingLayout.setVisibility(View.GONE);
                    new FetchUserInfoThread(this).start();
                    usermobileTextView.setText(ServerApi.loginCustInfo.userMobile);
                    new FetchAccountThread(this).start();
                    new FetchBalanceThread(this).start();
                }
            }
		} else {
			((FragmentMainActivity)getActivity()).showTab(0, 0);
			// Logged out, the host, which must be a FragmentMainActivity or the cast above throws,
			// is first switched to tab 0; then the mobile is cleared and all three amounts read
			// 0.00.
			usermobileTextView.setText("");

			amountTextView.setText("0.00");
			usableAmountTextView.setText("0.00");
			dueInTextView.setText("0.00");
		}
	}

    /**
     * Handles results of started activities and of the share helper.
     *
     * @param requestCode requestCode
     * @param resultCode resultCode
     * @param data data
     */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes must equal REQUEST_CODE_FUND, e.g. request 1 with result 1; RESULT_OK (-1) or
		// RESULT_CANCELED (0) leave the tab alone. Otherwise stayOnTab is set before the host
		// switches to tab 1.
		if (requestCode == REQUEST_CODE_FUND && resultCode == REQUEST_CODE_FUND) {
			AppContext.getInstance().stayOnTab = true;
			((FragmentMainActivity)getActivity()).showTab(1, 0);
		}
		// -1 means no share is pending; otherwise this result goes to ShareHelper once, whatever
		// its codes, and the marker is reset so later results skip it.
		if (pendingRequestCode != -1) {
			ShareHelper.onActivityResult(requestCode, resultCode, data);
			pendingRequestCode = -1;
		}
	}

	final void updateMessageIcon() {
		// Any count above zero picks the badged icon; zero or a negative count shows the plain
		// one.
		if (ServerApi.loginCustInfo.unreadAmount > 0) {
			messageImageView.setImageDrawable(getResources().getDrawable(R.drawable.user_message_1));
		} else {
			messageImageView.setImageDrawable(getResources().getDrawable(R.drawable.user_message));
		}
    }

	final void updateAssetInfo() {
		if (AppContext.getInstance().active) {
			amountTextView.setText(ServerApi.loginCustInfo.amount);
			usableAmountTextView.setText(ServerApi.loginCustInfo.usableAmount);

			// parseDouble throws on a null or non-numeric expectedIncome. String.valueOf then
			// rewrites the number, e.g. "012.50" becomes "12.5" before padding, and values of
			// 10,000,000 or more come out in exponent form such as "1.0E7".
			double expectedIncomeValue = Double.parseDouble(ServerApi.loginCustInfo.expectedIncome);
		    dueInTextView.setText(NumberUtils.padTwoDecimals(String.valueOf(expectedIncomeValue)));
		}
	}

    /**
     * Unregisters the refresh receiver.
     */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Must pass the same refreshReceiver instance that onResume registered.
		activity.unregisterReceiver(refreshReceiver);
	}

	Handler handler = new UserHandler(this);

	/**
	 * While this holds -1, onActivityResult does not forward results to ShareHelper; any other
	 * value makes the next result go there, after which it returns to -1.
	 */
	int pendingRequestCode = -1;

	/**
	 * Called by the share helper after a share.
	 * @param textId textId
	 */
    @Override
    public void onShareResult(String textId) {
        // Each completed share starts its own reward request carrying that share's textId.
        requestShareReward(textId);
    }

    private void requestShareReward(String textId) {
		new LoadUserInfoThread(this, textId).start();
	}

    /**
     * A single instance for the fragment's life, so registration and unregistration refer to the
     * same receiver.
     */
    BroadcastReceiver refreshReceiver = new LoginStateReceiver(this);

    /**
     * Read by bindSignDialog, which uses only the first three entries; while empty, the dialog
     * keeps its layout texts.
     */
    List<CheckInRules> checkInRules = new ArrayList<CheckInRules>();

	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement HomeFragment.TabSwitchListener fails here, and the
            // rethrown exception puts the activity's toString at the start of its message.
            listener = (HomeFragment.TabSwitchListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implement OnArticleSelectedListener");
        }
    }

	public void signIn() {
		if (!AppContext.getInstance().isActive()) {
			Intent intent = new Intent();
			intent.setClass(activity, LoginActivity.class);
			UserFragment.this.startActivity(intent);
		} else {
            // Network is checked only after login, so logged-out users go straight to
            // LoginActivity without a toast.
            if (!NetworkUtil.isNetworkAvailable(activity)) {
                UserFragment.this.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc");
            } else {
                new FetchCouponThread(this).start();
            }
        }
	}

	public void showSignDialog() {
		Dialog dialog = new Dialog(getActivity(), R.style.alertDialog);
		// Inflated with no parent, the view has no layout params until setContentView supplies
		// them, so the width override below must come after that call.
		View view = activity.getLayoutInflater().inflate(R.layout.sign, null);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);
		Display display = activity.getWindow().getWindowManager().getDefaultDisplay();
		int w = display.getWidth();
		dialog.getWindow().setGravity(Gravity.CENTER);
		// 85% of the display width, truncated to an int, e.g. 1080 pixels gives 918.
		view.getLayoutParams().width = (int) (w * .85);

		SignViewHolder holder = new SignViewHolder();
		bindSignDialog(holder, view);
		// The close image and the sign button get separate listeners, each holding this dialog and
		// the fragment.
		holder.signImageView.setOnClickListener(new CancelDialogListener(this, dialog));
		holder.signButton.setOnClickListener(new ConfirmDialogListener(this, dialog));
		dialog.show();
    }

    /**
     * Collects the sign dialog's views for bindSignDialog; showSignDialog builds a new holder for
     * each dialog.
     */
    class SignViewHolder {
    	TextView todayPointsTextView;
		TextView signDaysTextView;
		TextView totalPointsTextView;
		TextView coupon1TextView;
		TextView coupon2TextView;
		TextView coupon3TextView;

		TextView continuous1TextView;
		TextView continuous2TextView;
		TextView continuous3TextView;

		TextView signButton;
		ImageView signImageView;
	}

	/**
	 * Looks up the views and writes the current values in the same pass, so each dialog reflects
	 * loginCustInfo and checkInRules as they are at that moment.
	 */
	public void bindSignDialog(SignViewHolder holder, View view) {
		holder.todayPointsTextView = (TextView)view.findViewById(R.id.todayCheckInObtainPoints);
		holder.signDaysTextView = (TextView)view.findViewById(R.id.signDays);
		holder.totalPointsTextView = (TextView)view.findViewById(R.id.totalPoints);

		holder.coupon1TextView = (TextView)view.findViewById(R.id.textView1);
		holder.coupon2TextView = (TextView)view.findViewById(R.id.textView2);
		holder.coupon3TextView = (TextView)view.findViewById(R.id.textView3);
		holder.continuous1TextView = (TextView)view.findViewById(R.id.continuousTextView1);
		holder.continuous2TextView = (TextView)view.findViewById(R.id.continuousTextView2);
		holder.continuous3TextView = (TextView)view.findViewById(R.id.continuousTextView3);

		holder.signButton = (TextView)view.findViewById(R.id.button);
		holder.signImageView = (ImageView)view.findViewById(R.id.signImageView);

		// Values are concatenated as they are, so a null field appears as the text "null", e.g.
		// "+null".
		holder.todayPointsTextView.setText("+" + ServerApi.loginCustInfo.todayCheckInObtainPoints);
		holder.totalPointsTextView.setText("\u603b\u5206" + ServerApi.loginCustInfo.totalPoints + "\u5206");
		holder.signDaysTextView.setText("\u672c\u6708\u5df2\u8fde\u7eed\u7b7e\u5230" + ServerApi.loginCustInfo.days + "\u6b21");

		// Rule i fills slot i+1 for the first three rules, and later rules are ignored. Missing or
		// null rules leave their slot's layout text. A rule whose award is already claimed gets
		// the blue background; otherwise the slot is grey.
		if (checkInRules.size() != 0) {
			if (checkInRules.get(0) != null) {
				holder.coupon1TextView.setText("\uffe5" + checkInRules.get(0).couponsAmount + "\u5238");
                holder.continuous1TextView.setText("\u5f53\u6708\n\u8fde\u7eed\u7b7e\u5230" + checkInRules.get(0).signIn + "\u5929");
				if (checkInRules.get(0).awardAlready) {
				    holder.coupon1TextView.setBackgroundResource(R.drawable.background_blue);
				} else {
				    holder.coupon1TextView.setBackgroundResource(R.drawable.btn_round_bg_grey);
				}
			}
			// The size checks keep get from throwing IndexOutOfBoundsException when fewer than
			// three rules are loaded.
			if (checkInRules.size() > 1 && checkInRules.get(1) != null) {
				holder.coupon2TextView.setText("\uffe5" + checkInRules.get(1).couponsAmount + "\u5238");
                holder.continuous2TextView.setText("\u5f53\u6708\n\u8fde\u7eed\u7b7e\u5230" + checkInRules.get(1).signIn + "\u5929");
				if (checkInRules.get(1).awardAlready) {
				    holder.coupon2TextView.setBackgroundResource(R.drawable.background_blue);
				} else {
				    holder.coupon2TextView.setBackgroundResource(R.drawable.btn_round_bg_grey);
				}
			}
			if (checkInRules.size() > 2 && checkInRules.get(2) != null) {
				holder.coupon3TextView.setText("\uffe5" + checkInRules.get(2).couponsAmount + "\u5238");
                holder.continuous3TextView.setText("\u5f53\u6708\n\u8fde\u7eed\u7b7e\u5230" + checkInRules.get(2).signIn + "\u5929");
				if (checkInRules.get(2).awardAlready) {
				    holder.coupon3TextView.setBackgroundResource(R.drawable.background_blue);
				} else {
				    holder.coupon3TextView.setBackgroundResource(R.drawable.btn_round_bg_grey);
				}
			}
		}
	}

	protected void updateSignState(String isTodayCheckIn) {
		// Only the exact string "true" counts as signed in; "TRUE" or any other text shows the
		// other label, and a null argument throws NullPointerException.
		if (isTodayCheckIn.equals("true")) {
			signTextView.setText("\u5df2\u7b7e\u5230");
		} else {
		    signTextView.setText("\u7b7e\u5230");
		}
	}

	/**
	 * Created on the first showShareDialog call and reused on every later one.
	 */
	ShareHelper shareDialog;

	/** 分享弹窗。*/
	public void showShareDialog() {
		Dialog dialog = new Dialog(getActivity(), R.style.LoadingDialog);
		View view = activity.getLayoutInflater().inflate(R.layout.alert_share, null);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);
		Display display = activity.getWindow().getWindowManager().getDefaultDisplay();
		int w = display.getWidth();
		// Anchored to the bottom of the screen and stretched to the full display width.
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		view.getLayoutParams().width = w;

		// Built on every call but used only when shareDialog is first created, so later changes to
		// statusText or inviteCode do not reach an existing helper.
		String url = AppContext.getInstance().statusText + "/registerCtrl/invite?inviteCode=" + ServerApi.loginCustInfo.inviteCode;

		if (shareDialog == null) {
			shareDialog = new ShareHelper(activity, activity.getResources().getString(R.string.inviteTitle),
					activity.getResources().getString(R.string.inviteTxt), url);
		}
		// Set on each call, including when the helper is reused.
		shareDialog.setShareListener(this);

		ShareViewHolder shareHolder = new ShareViewHolder();
		bindShareDialog(shareHolder, view);
        shareHolder.weixinLayout.setOnClickListener(new WeixinShareListener(this, dialog));
        shareHolder.sinaLayout.setOnClickListener(new UserShareSinaClickListener(this, dialog));
        shareHolder.weixinCircleLayout.setOnClickListener(new UserShareWeixinCircleClickListener(this, dialog));
        shareHolder.qqLayout.setOnClickListener(new UserShareQQClickListener(this, dialog));
        shareHolder.qzoneLayout.setOnClickListener(new UserShareQzoneClickListener(this, dialog));
        // The cancel text gets its own listener holding the dialog, separate from the five share
        // targets.
        shareHolder.cancelTextView.setOnClickListener(new DismissDialogListener(this, dialog));
		dialog.show();
    }

	public void bindShareDialog(ShareViewHolder holder, View view) {
		holder.sinaLayout = (LinearLayout)view.findViewById(R.id.sinaLayout);
		holder.weixinLayout = (LinearLayout)view.findViewById(R.id.weixinLayout);
		holder.weixinCircleLayout = (LinearLayout)view.findViewById(R.id.weixinCircelLayout);
		holder.qqLayout = (LinearLayout)view.findViewById(R.id.qqLayout);
		holder.qzoneLayout = (LinearLayout)view.findViewById(R.id.qzoneLayout);
		holder.cancelTextView = (TextView)view.findViewById(R.id.negativeTextView);
	}

	/**
	 * Filled by bindShareDialog for one share dialog; its private fields are still readable from
	 * UserFragment, the enclosing class.
	 */
	class ShareViewHolder {
		private LinearLayout sinaLayout;
		private LinearLayout weixinLayout;
		private LinearLayout weixinCircleLayout;
		private LinearLayout qqLayout;
        private LinearLayout qzoneLayout;
        TextView cancelTextView;
	}
}
