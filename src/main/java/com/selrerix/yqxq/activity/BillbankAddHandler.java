/*
 * Receives the bank-card screen's background results on the main thread and updates the screen
 * from them. Code 0 stores the list of bank names, code 1 sends back the card list and closes the
 * screen, code -1 passes an error string on, and code 101 shows a "try later" message. Every code
 * handled here first hides the loading overlay.
 */
package com.selrerix.yqxq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrerix.yqxq.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class BillbankAddHandler extends Handler {
    final BillbankAddActivity activity;

    BillbankAddHandler(BillbankAddActivity mybankaddatility) {
        super();
        activity = mybankaddatility;
    }

    @Override
    public void handleMessage(Message handler) {
        super.handleMessage(handler);
        
        if(handler.what==0){
        	activity.loadingLayout.setVisibility(View.GONE);
        	// An empty or null list is kept as it is; the user only sees a toast.
        	activity.bankNames = (List) handler.obj;
        	if(activity.bankNames==null || activity.bankNames.size()<1){
        		activity.showToast("获取银行列表失败");
        	}
        }else if (handler.what == 1) {
        	activity.loadingLayout.setVisibility(View.GONE);
        	List cards = new ArrayList();
        	// The card list from the message replaces the empty list made just above.
        	cards = (ArrayList) handler.obj;
            Intent intent = new Intent();
            // The caller reads the cards from extra "flag", together with RESULT_OK.
            intent.putExtra("flag",(Serializable)cards);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else if(handler.what == -1){
        	// Error codes set the overlay to INVISIBLE, while success codes use GONE.
        	activity.loadingLayout.setVisibility(View.INVISIBLE);
        	String error = (String)handler.obj;
        	activity.handleError(error);
        } else if(handler.what == 101){
        	activity.loadingLayout.setVisibility(View.INVISIBLE);
        	activity.message = activity.getResources().getString(R.string.shaohou);
        	activity.showToast(activity.message);
        }
    }

}
