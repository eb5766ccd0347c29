/*
 * Background thread that submits a gas card exchange through ServerApi. It sends the card number,
 * password, type and mobile along with the selected product's name, and the reply goes to
 * ECardActivity's handler.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

class ECardBuyThread extends Thread {
	final ECardActivity activity;
	private final String cardNo;private final String cardPwd;private final String cardType;private final String mobile;

	ECardBuyThread(ECardActivity eCardActivity, String cardNo, String cardPwd, String cardType, String mobile) {
		this.activity = eCardActivity;
		this.cardNo = cardNo;
		this.cardPwd = cardPwd;
		this.cardType = cardType;
		this.mobile = mobile;
	}

	@Override
	public void run() {
		// selectedProduct must already be chosen; ECardHandler sets it to the first product after
		// the list loads.
		ServerApi.exchangeGasCard(this.cardNo, this.cardPwd, this.cardType, activity.selectedProduct.productName + "", this.mobile, activity.handler);
	}
}
