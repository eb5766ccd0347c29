/*
 * Applies home-page replies from the server to HomeFragment on the UI thread. Each branch hides
 * the loading layout, then shows plans, builds the banner, passes on a server message or shows a
 * toast.
 */
package com.selrerix.yqxq.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.api.ServerApi;

import java.util.List;

/**
 * what 1 carries a plan list, 2 means ServerApi.banners has been set, -1 carries a server message,
 * and 101 shows a toast.
 */
class HomeHandler extends Handler {
    final HomeFragment fragment;

    HomeHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // The base Handler call comes first and does nothing further, so the branches below decide
        // everything.
        super.handleMessage(msg);
        if (msg.what == 1) {
            fragment.loadingLayout.setVisibility(View.GONE);
            // An unchecked cast; plans.size() below throws a NullPointerException if the message
            // carries no list.
            List plans = (List) msg.obj;
            fragment.showPlans(plans);
            // An empty plan list shows the maintenance notice in the "nodata" state, and a
            // non-empty one clears the state with empty strings.
            if (plans.size() == 0) {
                fragment.showState(
                        "nodata",
                        "抱歉，正在维护中，请于8：00－22：00访问平台，或者您可以点击刷新，再次访问试试。或关注示例公司微信公众号（example_wx）获得最新信息。");
            } else {
                fragment.showState("", "");
            }
        } else if (msg.what == 2) {
            fragment.loadingLayout.setVisibility(View.GONE);
            // With zero banners the banner view is left as it was, and only the loading layout is
            // hidden.
            if (ServerApi.banners.size() > 0) {
                // collectBanners runs before bannerImageUrls is read and passed to setupBanner.
                fragment.collectBanners();
                fragment.setupBanner(fragment.bannerImageUrls);
            }
        } else if (msg.what == -1) {
            fragment.loadingLayout.setVisibility(View.GONE);
            String message = (String) msg.obj;
            fragment.handleServerMessage(message);
        } else if (msg.what == 101) {
            fragment.loadingLayout.setVisibility(View.GONE);
            // Uses the context's resources, so the toast text is the shaohou string.
            fragment.text = fragment.context.getResources().getString(R.string.shaohou);
            fragment.showToast(fragment.text);
        }
    }
}
