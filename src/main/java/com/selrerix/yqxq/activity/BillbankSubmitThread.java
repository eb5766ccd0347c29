/*
 * Sends a new bank card to ServerApi.addBankCard on a background thread, using the fields captured
 * when the thread was built. The outcome arrives through the activity's loadHandler.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

class BillbankSubmitThread extends Thread{
	final BillbankAddActivity activity;
	private final String name;
	private final String phone;
	private final String address;
	private final String bankInfo;
	BillbankSubmitThread(BillbankAddActivity mybankaddatility,String name,String phone,String address,String bankInfo){
		activity=mybankaddatility;
		this.name=name;
		this.phone=phone;
		this.address=address;
		this.bankInfo=bankInfo;
	}
	@Override
	public void run(){
		// flag must be non-null or this line throws. isDefault is read here, when the thread runs,
		// not when it was built.
		if(activity.flag.equals("add")){
			try {
				ServerApi.addBankCard(name, phone, address, activity.isDefault, bankInfo, activity.loadHandler);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			ServerApi.addBankCard(name, phone, address,activity.isDefault, bankInfo, activity.loadHandler);
		}
	}
}
