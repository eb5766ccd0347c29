/*
 * Handles messages for a PasswordFragment. Code 101 shows the R.string.shaohou text as a toast
 * through the fragment, and every other code is ignored.
 */
package com.selrerix.yqxq.locus;

import android.os.Handler;
import android.os.Message;

import com.selrerix.yqxq.R;

class PasswordMessageHandler extends Handler {
    final PasswordFragment fragment;

    PasswordMessageHandler(PasswordFragment passwordFragment) {
        fragment = passwordFragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 101:
                // getActivity() is dereferenced here, so this relies on the fragment still being
                // attached when the message arrives.
                String str = fragment.getActivity().getResources().getString(R.string.shaohou);
                fragment.showToast(str);
                return;
            default:
                return;
        }
    }
}
