/*
 * Runnable that CustomToast posts to cancel the shared toast and clear it, so the next showToast
 * creates a new one.
 */
package com.selrerix.yqxq.util;

class DismissToastTask implements Runnable {

	@Override
	public void run() {
		CustomToast.currentToast.cancel();
		CustomToast.currentToast = null;
	}

}
