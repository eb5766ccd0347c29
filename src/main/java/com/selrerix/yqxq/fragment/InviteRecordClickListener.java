/*
 * Passes any click on its view to the fragment's listener through onInviteRecordClick and does
 * nothing else itself.
 */
package com.selrerix.yqxq.fragment;

import android.view.View;

class InviteRecordClickListener implements View.OnClickListener {
    final InviteRecordFragment fragment;

    InviteRecordClickListener(InviteRecordFragment inviterecordfragment) {
        fragment = inviterecordfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.listener.onInviteRecordClick();
    }
}
