/*
 * Shows one installment plan received in the intent under "mIceCreamPlan". onCreate sets the title
 * and product image from that plan, each onResume starts a request thread, and refreshPlanInfo
 * then fills the names, amounts, remaining count and button. The color dialog writes the chosen
 * color into the same plan object. The main button forwards that object under the key
 * "iceCreamPlan" to QiNewPlanActivity.
 */
package com.selrerix.yqxq.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.IceCreamPlan;
import com.selrerix.yqxq.util.MappingUtils;
import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.util.NumberUtils;

public class QiEnjoyPlanActivity extends BaseActivity implements OnClickListener
{
	private LinearLayout backButton;
	private TextView titleTextView;
	private TextView planNameTextView;
	private TextView meetAmountTextView;
	private TextView remainingAmountTextView;
	private TextView residueAmountTextView;
	TextView selectColorTextView;
	private RelativeLayout detailLayout;
	private RelativeLayout selectColorLayout;
	private ImageView planImageView;
	/**
	 * The color listener mutates this object in place, so the chosen color travels with it to the
	 * next screen.
	 */
	IceCreamPlan iceCreamPlan;
	private Button button;
	Handler handler = new QiEnjoyPlanHandler(this);

	/**
	 * what >= 1 redraws from iceCreamPlan without reading msg.obj, what == 0 shows obj as a toast,
	 * and other codes or any exception show the network toast and close the screen.
	 */
	class MyHandler extends Handler 
	{
		@Override
		public void handleMessage(Message msg) 
		{
			try 
			{
				if (msg.what >= 1) 
				{
					refreshPlanInfo();
				} 
				else if (msg.what == 0) 
				{
					showToast((String) msg.obj);
					return;
				}
				else 
				{
					showToast("网络连接失败，请检查您的网络");
					finish();
				}
			} 
			catch (Exception e) 
			{
				showToast("网络连接失败，请检查您的网络");
				finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qi_enjoy_detail);
		initViews();

		backButton = (LinearLayout) findViewById(R.id.btnBack);
		backButton.setOnClickListener(new QiEnjoyPlanCloseListener(this));
		// A missing extra leaves this null, and showPlanInfo then throws.
		iceCreamPlan = (IceCreamPlan) this.getIntent().getSerializableExtra("mIceCreamPlan");
		showPlanInfo();
		button.setOnClickListener(this);
		selectColorLayout.setOnClickListener(this);
	}

	private void initViews()
	{
		titleTextView = (TextView) findViewById(R.id.titleTextView);
		planNameTextView = (TextView) findViewById(R.id.PLAN_NAME);
		meetAmountTextView = (TextView) findViewById(R.id.MEET_AMOUNT);
		remainingAmountTextView = (TextView) findViewById(R.id.remainingAmount);
		residueAmountTextView = (TextView) findViewById(R.id.RESIDUE_AMOUNT);
		selectColorTextView = (TextView) findViewById(R.id.selectColorTextView);
		selectColorLayout = (RelativeLayout) findViewById(R.id.selectColorLayout);
		planImageView = (ImageView) findViewById(R.id.imageView);
		button = (Button) findViewById(R.id.button);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The detail request runs on every resume, not just once.
		loadPlanDetail();
	}

	private void showPlanInfo() 
	{
		titleTextView.setText(iceCreamPlan.planName);
		// For example, "iPhone 6s Plus" becomes "iphone6splus" and gets the plus image. Any name
		// containing "watch" gets the watch image; other products keep the layout's default image.
		// PRODUCT_NAME must not be null.
		String product_name = iceCreamPlan.PRODUCT_NAME.toLowerCase().replace(" ", "").trim();
		if (product_name.equals("iphone6s"))
		{
			planImageView.setImageResource(R.drawable.qi_enjoy_iphone6s);
		}
		else if (product_name.equals("iphone6splus"))
		{
			planImageView.setImageResource(R.drawable.qi_enjoy_iphone6pluss);
		}
		else if (product_name.contains("watch"))
		{
			planImageView.setImageResource(R.drawable.qi_enjoy_ihonewatch);
		}
	}

	private void loadPlanDetail()
	{
		if (!NetworkUtil.isNetworkAvailable(this))
		{
			showToast("网络连接失败，请检查您的网络");
		}
		else
		{
			new QiEnjoyPlanRequestThread(this).start();
		}
	}

	final void refreshPlanInfo()
	{
		planNameTextView.setText(iceCreamPlan.PRODUCT_NAME + "   " + iceCreamPlan.capacity);
		// Amounts are parsed only when non-empty. Non-numeric text throws NumberFormatException.
		if (iceCreamPlan.MEET_AMOUNT != null && !"".equals(iceCreamPlan.MEET_AMOUNT))
		{
		meetAmountTextView.setText("￥" + NumberUtils.formatTwoDecimals(Double.parseDouble(iceCreamPlan.MEET_AMOUNT))	);
		}
		// For example, remainingAmount "3" and PERCOUNT "10" show "3/10".
		remainingAmountTextView.setText(iceCreamPlan.remainingAmount + "/" + iceCreamPlan.PERCOUNT);
		if (iceCreamPlan.RESIDUE_AMOUNT != null && !iceCreamPlan.RESIDUE_AMOUNT.equals(""))
		{
			String temp = NumberUtils.formatTwoDecimals(Double.parseDouble(iceCreamPlan.RESIDUE_AMOUNT));
			residueAmountTextView.setText(temp);
		}
		
		// Zero only greys the background; the button stays clickable. remainingAmount must not be
		// null.
		if (iceCreamPlan.remainingAmount.equals("0"))
		{
			button.setBackgroundResource(R.drawable.btn_round_bg_grey);
		}
		
		// The same threshold as onClick: a state above 1 shows the mapped status text instead of
		// "立即享有".
		if (iceCreamPlan.STATE > 1)
		{
			button.setText(MappingUtils.toLoanStatusText(iceCreamPlan.STATE));
		}
		else
		{
			button.setText("立即享有");
		}
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.button:
			//立即享有
			if (iceCreamPlan.STATE < 2)
			{
				if (iceCreamPlan.colorStr == null || "".equals(iceCreamPlan.colorStr))
				{
					showToast("请选择颜色");
				}
				else
				{
					goToNewPlan();
				}
			}
			else
			{
				goToNewPlan();
			}
			break;
		// Taps on other ids fall through with no effect.
		case R.id.selectColorLayout:
			showColorDialog();
			break;
		}
		
	}

	private void goToNewPlan() 
	{
		Intent itt = new Intent(QiEnjoyPlanActivity.this,QiNewPlanActivity.class);
		Bundle bundle = new Bundle();
		// The outgoing key differs from the incoming "mIceCreamPlan", so the receiving screen must
		// read "iceCreamPlan".
		bundle.putSerializable("iceCreamPlan", iceCreamPlan);
		itt.putExtras(bundle);
		startActivity(itt);

	}
	
	/**
	 * Each row has its own listener holding its color, so a tap closes the dialog, shows that
	 * color and stores it on the plan.
	 */
	class ColorSelectListener implements OnClickListener 
	{
		String color;
		Dialog dialog;

		ColorSelectListener(String color, Dialog dialog) 
		{
			this.color = color;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v)
		{
			dialog.dismiss();
			selectColorTextView.setText(color);
			iceCreamPlan.colorStr = color;
		}
	}

	private void showColorDialog() 
	{
		// Inflates the color rows from activityContext, while the dialog body below uses the
		// activity's own inflater.
		LayoutInflater myInflater = LayoutInflater
				.from(QiEnjoyPlanActivity.this.activityContext);
		final Dialog dialog = new Dialog(this, R.style.alertDialog);
		LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
		View wareAddress = inflater.inflate(R.layout.bankcard_select, null);
		dialog.setContentView(wareAddress);
		dialog.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog

		int width = (int) (getWindow().getWindowManager().getDefaultDisplay()
				.getWidth());
		int height = (int) (getWindow().getWindowManager().getDefaultDisplay()
				.getHeight());
		wareAddress.getLayoutParams().width = (int) ((width) * 0.8);
		// With more than nine colors, the height is capped at 80% of the screen, for example 1536
		// of 1920 pixels; fewer colors wrap their content.
		if (iceCreamPlan.colors.length > 9) 
		{
			wareAddress.getLayoutParams().height = (int) ((height) * 0.8);
		}

		LinearLayout layoutList = (LinearLayout) wareAddress.findViewById(R.id.layoutList);
		for (int i = 0; i < iceCreamPlan.colors.length; i++)
		{
			String item = iceCreamPlan.colors[i];
			LinearLayout layout = (LinearLayout) myInflater.inflate(R.layout.text, null);
			TextView textView = (TextView) layout.findViewById(R.id.tv_text);
			textView.setText(item);
			View buttom_line = layout.findViewById(R.id.buttom_line);
			// The last row hides its bottom divider.
			if (i + 1 == iceCreamPlan.colors.length) 
			{
				buttom_line.setVisibility(View.GONE);
			}
			layoutList.addView(layout);
			layout.setOnClickListener(new ColorSelectListener(item, dialog));
		}
		dialog.show();
	}
}
