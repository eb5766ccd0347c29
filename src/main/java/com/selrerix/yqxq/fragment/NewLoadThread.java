/*
 * Prepares the shared page and pageIndex on a worker thread, then calls loadPage. Mode 0 restarts
 * at page 1 as a refresh (11). Mode 1 advances one page as a load-more (10).
 */
package com.selrerix.yqxq.fragment;

class NewLoadThread extends Thread {
	private final QiNewFragment fragment;
	private final int mode;

	NewLoadThread(QiNewFragment fragment, int mode) {
		this.fragment = fragment;
		this.mode = mode;
	}

	@Override
	public void run() {
		switch (mode) {
			case 0:
				fragment.page.currentPageNo = 1;
				fragment.pageIndex = 11;
				fragment.loadPage(fragment.page);
				break;
			case 1:
				fragment.pageIndex = 10;
				fragment.page.currentPageNo = fragment.page.currentPageNo + 1;
				fragment.loadPage(fragment.page);
				break;
			default:
				break;
		}
	}
}
