package com.selrerix.yqxq.locus;

import android.view.View;

/**
 * Finishes getActivity() of the fragment at once, with no prompt. A half-confirmed pattern is never saved.
 */
class BackClickListener implements View.OnClickListener {
    final SettingPasswordFragment fragment;

    BackClickListener(SettingPasswordFragment settingPasswordFragment) {
        fragment = settingPasswordFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
