/*
 * Background thread that asks the server for the share code, with the reply delivered to the
 * fragment's handler11.
 */
package com.selrerix.yqxq.fragment;

import com.selrerix.yqxq.api.ServerApi;

class InviteFriendRequestThread extends Thread {

    final InviteFriendFragment fragment;

    InviteFriendRequestThread(InviteFriendFragment invitefriendfragment) {
        fragment = invitefriendfragment;
    }

    @Override
    public void run() {
        ServerApi.queryShareCode(fragment.handler11);
    }
}
