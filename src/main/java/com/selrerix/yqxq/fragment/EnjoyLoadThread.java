/*
 * Runs on a worker thread for QiEnjoyFragment. Mode 0 resets to page 1, sets currentPage 11 and
 * calls loadPlans. Mode 1 sets currentPage 10 and posts empty message 0 to the handler. Any other
 * mode does nothing.
 */
package com.selrerix.yqxq.fragment;

class EnjoyLoadThread extends Thread {
	private final QiEnjoyFragment fragment;
	private final int mode;

	EnjoyLoadThread(QiEnjoyFragment fragment, int mode) {
		this.fragment = fragment;
		this.mode = mode;
	}

	@Override
	public void run() {
		switch (mode) {
			case 0:
				fragment.page.currentPageNo = 1;
				fragment.currentPage = 11;
				fragment.loadPlans(fragment.page);
				break;
			case 1:
				fragment.currentPage = 10;
				fragment.handler.sendEmptyMessage(0);
				break;
			default:
				break;
		}
	}
}
