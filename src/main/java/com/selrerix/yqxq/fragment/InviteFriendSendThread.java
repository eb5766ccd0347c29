/*
 * Background thread that passes the given text to the server's sharePoints call, with the reply
 * going to the fragment's handler11.
 */
package com.selrerix.yqxq.fragment;

import com.selrerix.yqxq.api.ServerApi;

class InviteFriendSendThread extends Thread {

    private final String text;
    final InviteFriendFragment fragment;

    InviteFriendSendThread(InviteFriendFragment invitefriendfragment, String text) {
        fragment = invitefriendfragment;
        this.text = text;
    }

    @Override
    public void run() {
        ServerApi.sharePoints(text, fragment.handler11);
    }
}
