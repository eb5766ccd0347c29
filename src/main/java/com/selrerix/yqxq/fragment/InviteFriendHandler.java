/*
 * Applies server replies to InviteFriendFragment, and every handled case hides the loading layout.
 * A what of 0 carries a Share: a non-empty twoDimensionalCodeUrl causes the invite info to be
 * saved, otherwise the stored copy is restored. The codes -1 and 101 also restore it, -1 after
 * passing the error to handleServerMessage. Each of these three cases ends with initImageLoader.
 */
package com.selrerix.yqxq.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrerix.yqxq.model.Share;

class InviteFriendHandler extends Handler {

    final InviteFriendFragment fragment;

    InviteFriendHandler(InviteFriendFragment inviteFriendFragment) {
        fragment = inviteFriendFragment;
    }

    @Override
    public void handleMessage(Message message) {

        // The base Handler's handleMessage does nothing by default, so calling it first changes
        // nothing.
        super.handleMessage(message);

        switch (message.what) {
            case 0:
                fragment.loadingLayout.setVisibility(View.GONE);
                fragment.share = (Share) message.obj;
                if (fragment.share.twoDimensionalCodeUrl != null && !fragment.share.twoDimensionalCodeUrl.equals("")) {
                    fragment.saveInviteInfo();
                } else {
                    fragment.restoreInviteInfo();
                }
                fragment.initImageLoader();
                break;
            case -1:
                fragment.loadingLayout.setVisibility(View.GONE);
                String error = (String) message.obj;
                fragment.handleServerMessage(error);
                fragment.restoreInviteInfo();
                fragment.initImageLoader();
                break;
            case 101:
                fragment.loadingLayout.setVisibility(View.GONE);
                fragment.restoreInviteInfo();
                fragment.initImageLoader();
                break;
            case 5:
                fragment.loadingLayout.setVisibility(View.GONE);
                String msg = (String) message.obj;
                // Code 5 answers a share: a null, empty or "0" value toasts a plain success, while
                // "15" toasts "+15" followed by the points word.
                if (msg == null || "".equals(msg) || "0".equals(msg)) {
                    fragment.showToast("分享成功");
                } else {
                    fragment.showToast("+" + msg + "积分");
                }
                break;
            default:
                break;
        }
    }
}
