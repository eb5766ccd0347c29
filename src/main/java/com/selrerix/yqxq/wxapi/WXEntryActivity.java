/*
 * Subclasses the Umeng WXCallbackActivity without adding or overriding any behaviour.
 */
package com.selrerix.yqxq.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
