package com.selrerix.yqxq.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.selrerix.yqxq.AppTestCase;
import com.selrerix.yqxq.activity.AppStartActivity;
import com.selrerix.yqxq.activity.FragmentMainActivity;

import org.junit.Test;

public class Scratch8Test extends AppTestCase {
	@Test
	public void explore() throws Exception {
		System.out.println("now=" + System.currentTimeMillis() + " uptime=" + SystemClock.uptimeMillis());
		AppStartActivity a = open(AppStartActivity.class);
		Intent next = nextStarted();
		System.out.println("next=" + next);
		FragmentMainActivity m = open(FragmentMainActivity.class);
		System.out.println("main next=" + nextStarted() + " toast=" + lastToast());
		try {
			System.setSecurityManager(new SecurityManager() {
				public void checkPermission(java.security.Permission p) {}
				public void checkExit(int status) { throw new SecurityException("exit " + status); }
			});
			System.out.println("SM set");
		} catch (Throwable t) {
			System.out.println("SM fail " + t);
		}
	}
}
