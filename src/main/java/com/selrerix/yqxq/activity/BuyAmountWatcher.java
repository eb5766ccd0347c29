/*
 * Recomputes the purchase screen after each edit of the amount field. The raw text is stored on
 * BuyActivity as totalAmount. A selected coupon is dropped when the amount no longer matches that
 * coupon's pay amount, and the expected income text is refreshed. An empty field falls back to
 * bindPlan instead.
 */
package com.selrerix.yqxq.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.selrerix.yqxq.model.ConPon;
import com.selrerix.yqxq.util.NumberUtils;

/*
 *投资
 */
class BuyAmountWatcher implements TextWatcher {

	final BuyActivity activity;
	public EditText amountEdit;


	BuyAmountWatcher(BuyActivity buyActivity) {
		this.activity = buyActivity;
		this.amountEdit = buyActivity.moneyInput;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// totalAmount is written to the activity before any check, so it holds even text that
		// fails to parse.
		String totalAmount = amountEdit.getText().toString();
		activity.totalAmount = totalAmount;
		if(totalAmount != null && !"".equals(totalAmount)) {
			double mTotalAmount;
			try {
				mTotalAmount = Double.parseDouble(totalAmount);
			} catch (NumberFormatException e) {
				// Unparsable text leaves the coupon and income display as they were.
				return;
			}
			// A missing payAmount is treated as "0" so the parse below cannot fail on null or
			// empty.
			activity.payAmount = activity.payAmount == null || "".equals(activity.payAmount) ? "0" : activity.payAmount;
			double mPaymentAmount = Double.parseDouble(activity.payAmount);
			// A coupon with ID -1 adds no activity amount.
			activity.coupon.ACTIVITIES_AMOUNT = activity.coupon.ID == -1 ? "0" : activity.coupon.ACTIVITIES_AMOUNT;
			double mActivitiesAmount = Double.parseDouble(activity.coupon.ACTIVITIES_AMOUNT);
			// With couponsType 1 the amount must equal payAmount plus the activity amount. For
			// example, 950 + 50 keeps the coupon at 1000, but typing 1200 clears it and sets
			// payAmount to "1200"; other types compare with payAmount alone.
			if(activity.coupon.couponsType == 1) {
				if(mTotalAmount != mPaymentAmount + mActivitiesAmount) {
					activity.couponText.setText("");
					activity.couponText.setHint("请选择");
					activity.payAmount = totalAmount;
					activity.coupon = new ConPon();
				}
			} else {
				if(mTotalAmount != mPaymentAmount) {
					activity.couponText.setText("");
					activity.couponText.setHint("请选择");
					activity.payAmount = totalAmount;
					activity.coupon = new ConPon();
				}
			}
			
			// The rate passed to calculateInterest is planRate plus rate, summed as doubles; an
			// empty result leaves the income text unchanged.
			double t = Double.parseDouble(activity.plan.planRate)+Double.parseDouble(activity.rate);
			String in1 = NumberUtils.calculateInterest(totalAmount + "", t + "", activity.plan.periodLock,activity.extraRate+"");
			
			if(in1 != null && !"".equals(in1)) {
				activity.incomeText.setText(NumberUtils.formatAmount(Double.parseDouble(in1))+"元");
			}
			
			
		} else {
			activity.bindPlan();
		}
	}
}
