/*
 * Handles a tap on a row of InvestContentAllFragment's list: only while the fragment's animating
 * flag is set, it stores the row's more_layout on the fragment and runs a 500 ms ExpandAnimation
 * on it, with an ItemToggleListener for that position attached.
 */
package com.selrerix.yqxq.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.widget.ExpandAnimation;

class InvestContentItemClickListener implements AdapterView.OnItemClickListener {

    final InvestContentAllFragment fragment;

    InvestContentItemClickListener(InvestContentAllFragment investContentAllFragment) {
        fragment = investContentAllFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        if (fragment.animating) {
            fragment.contentView = view.findViewById(R.id.more_layout);
            ExpandAnimation ea = new ExpandAnimation(fragment.contentView, 500);
            ea.setAnimationListener(fragment.new ItemToggleListener(position, true));
            fragment.contentView.startAnimation(ea);
        }
    }
}
