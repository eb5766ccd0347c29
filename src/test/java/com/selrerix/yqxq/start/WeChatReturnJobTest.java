/*
 * Reads the manifest entry for WXEntryActivity to check that it is exported, then starts it with a
 * _wxapi_command_type extra of 2 and expects it to finish itself at once.
 */
package com.selrerix.yqxq.start;

import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.selrerix.yqxq.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** WeChat returns to the app's exported WXEntryActivity, which hands over and closes. */
public class WeChatReturnJobTest extends StartTestCase {

	@Test
	public void weChatReturnsThroughTheExportedEntryWhichClosesItself() throws Exception {
		// The lookup goes by component name through the package manager, so the test checks the
		// manifest declaration rather than the class.
		ActivityInfo entry = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(
				new ComponentName("com.selrerix.yqxq", "com.selrerix.yqxq.wxapi.WXEntryActivity"), 0);
		assertTrue("WeChat can only start an exported activity", entry.exported);
		WXEntryActivity back = open(WXEntryActivity.class, new Intent().putExtra("_wxapi_command_type", 2));
		assertTrue(back.isFinishing());
	}
}
