/*
 * Reacts to the purchase broadcast. When the "buysuc" extra equals "buysuc", it opens the
 * follow-up screen chosen by plan.PLAN_TYPE. In every case it then finishes QiNewPlanActivity.
 */
package com.selrerix.yqxq.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selrerix.yqxq.model.PurchaseCust;

/**
 * 购买成功后的广播接收者类
 */
class QiNewPlanReceiver extends BroadcastReceiver {

	final QiNewPlanActivity activity;

	QiNewPlanReceiver(QiNewPlanActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Starts as "", so a null intent skips the success branch and only finishes.
		String buySuc = "";
		if (intent != null) {
			Bundle b = intent.getExtras();
			buySuc = b.getString("buysuc");
			// purchaseCust is overwritten even when the purchase did not succeed. A missing extra
			// leaves it null.
			activity.purchaseCust = (PurchaseCust) intent.getSerializableExtra("mPurchaseCust");
		}

		if (buySuc != null && !"".equals(buySuc) && buySuc.equals("buysuc")) {
			// NEWBIE_PLAN and ICE_CREAM_PLAN both show the success page. A type not listed here
			// opens nothing.
			if (activity.plan.PLAN_TYPE.equals("NEWBIE_PLAN")) {
				// 显示投资计划购买成功页面
				activity.openBuySuccess();
			} else if (activity.plan.PLAN_TYPE.equals("SURPRISE_GUESS")) {
				activity.openGuessAnswer(activity.purchaseCust); // 跳转到答题界面
			} else if (activity.plan.PLAN_TYPE.equals("ICE_CREAM_PLAN")) {
				// 显示投资计划购买成功页面
				activity.openBuySuccess();
			}
			else if(activity.plan.PLAN_TYPE.equals("SURPRISE_ENJOY")){
				// SURPRISE_ENJOY goes to the shipping address screen, tagged "buyQiEnjoySuccess"
				// and carrying both the plan and the purchase record.
				Intent it = new Intent(activity, ShippingAddressActivity.class);
				it.putExtra("key", "buyQiEnjoySuccess");
				Bundle bundle = new Bundle();
				bundle.putSerializable("iceCreamPlan", activity.plan);
				bundle.putSerializable("mPurchaseCust", activity.purchaseCust);
				it.putExtras(bundle);
				activity.startActivity(it);
			}
		}	
		// This runs after every branch, so the screen closes whether or not the purchase
		// succeeded.
		activity.finish();
	}
}
