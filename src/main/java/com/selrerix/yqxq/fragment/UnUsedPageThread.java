/*
 * Worker that sets the unused-coupon paging state and then loads. Type 0 resets to page 1 with
 * selectedIndex 11. Type 1 advances, for example 3 to 4, with selectedIndex 10. Other types do
 * nothing.
 */
package com.selrerix.yqxq.fragment;

class UnUsedPageThread extends Thread {
	private final int type;
	final ConponUnUsedFragment fragment;

	UnUsedPageThread(ConponUnUsedFragment fragment, int type) {
		this.fragment = fragment;
		this.type = type;
	}

	@Override
	public void run() {
		switch (type) {
		case 0: {
			fragment.page.currentPageNo = 1;
			fragment.selectedIndex = 11;
			fragment.loadData(fragment.page);
			break;
		}
		case 1: {
			fragment.selectedIndex = 10;
			fragment.page.currentPageNo += 1;
			fragment.loadData(fragment.page);
			break;
		}
		}
	}
}
