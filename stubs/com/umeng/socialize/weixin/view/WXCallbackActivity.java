// Stands in for com.umeng.socialize.weixin.view.WXCallbackActivity of the Umeng share SDK, the
// activity WeChat returns to after a share. No WeChat exists here, so it only closes itself.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
