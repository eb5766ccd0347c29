/*
 * Turns a message posted to this handler into a toast on the held fragment: code 101 looks up a
 * string resource through the fragment's activity and passes it to showToast, and every other code
 * is ignored.
 */
package com.selrerix.yqxq.fragment;

import android.os.Handler;
import android.os.Message;

import com.selrerix.yqxq.R;

/**
 * Handler that shows a toast on the given fragment for message 101.
 */
class FragmentHandler extends Handler {

    final BaseFragment fragment;

    FragmentHandler(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 101: {
            String loginOutMsg = fragment.getActivity().getResources().getString(R.string.shaohou);
            fragment.showToast(loginOutMsg);
            break;
        }
        default:
            break;
        }
    }

}
