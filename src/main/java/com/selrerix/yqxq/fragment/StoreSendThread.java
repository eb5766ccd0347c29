/*
 * Queries the total points off the calling thread, passing fragment.handler for the reply.
 */
package com.selrerix.yqxq.fragment;

import com.selrerix.yqxq.api.ServerApi;

class StoreSendThread extends Thread {
	private final StoreFragment fragment;

	StoreSendThread(StoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		ServerApi.queryTotalPoints(fragment.handler);
	}
}
