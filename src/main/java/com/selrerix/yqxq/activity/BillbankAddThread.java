/*
 * Asks ServerApi for the bank names on a background thread. The result is delivered to the
 * activity's loadHandler.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

class BillbankAddThread extends Thread{
	final BillbankAddActivity activity;
	BillbankAddThread(BillbankAddActivity mybankaddatility){
		activity =mybankaddatility;
	}
	@Override
	public void run(){
		ServerApi.queryBankNames(activity.loadHandler);
	 }
}
