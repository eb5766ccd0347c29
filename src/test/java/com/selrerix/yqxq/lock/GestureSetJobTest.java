/*
 * Drives the gesture-pattern set-up through LockTestCase. After a login with no pattern stored,
 * CreatLocusActivity finishes and starts LocusActivity; in the personal centre, the gesture row
 * starts SettingLocusActivity. draw enters a pattern as a string of point digits, and
 * storedPattern reads back what was saved. A pattern is saved only when it is drawn twice the same
 * way.
 */
package com.selrerix.yqxq.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.MyPersonalActivity;
import com.selrerix.yqxq.locus.CreatLocusActivity;
import com.selrerix.yqxq.locus.LocusActivity;
import com.selrerix.yqxq.locus.SettingLocusActivity;

import org.junit.Test;

/** The gesture pattern is drawn twice after login, or set or changed from the personal centre. */
public class GestureSetJobTest extends LockTestCase {

	/** Logs in; with no pattern stored the lock screen hands over to the pattern set-up. */
	private LocusActivity setUpAfterLogin() {
		login();
		// Login starts the lock screen first; opened with that intent, the lock screen finishes
		// and starts LocusActivity, which nextStarted then returns.
		Intent lock = nextStarted();
		assertEquals(CreatLocusActivity.class.getName(), lock.getComponent().getClassName());
		CreatLocusActivity creat = open(CreatLocusActivity.class, lock);
		assertTrue(creat.isFinishing());
		return open(LocusActivity.class, nextStarted());
	}

	@Test
	public void afterLoginTheUserDrawsTheNewPatternTwice() {
		LocusActivity locus = setUpAfterLogin();
		assertEquals("请绘制图案", text(locus.getWindow().getDecorView(), R.id.password_hint));
		assertEquals("创建手势密码", text(locus.getWindow().getDecorView(), R.id.password_commit));
		draw(locus, "14789");
		assertEquals("请再次绘制密码", text(locus.getWindow().getDecorView(), R.id.password_hint));
		draw(locus, "14789");
		assertEquals("设置成功，下次登录用手势密码就可以了", toast());
		assertTrue(locus.isFinishing());
		assertEquals("14789", storedPattern());
	}

	@Test
	public void aShortOrADifferentSecondDrawingStartsOver() {
		LocusActivity locus = setUpAfterLogin();
		View screen = locus.getWindow().getDecorView();
		// Three points are fewer than the four required, so that drawing does not count as the
		// first of the pair.
		draw(locus, "123");
		assertEquals("至少4个图案", text(screen, R.id.password_hint));
		draw(locus, "1235");
		draw(locus, "1236");
		assertEquals("两次密码不一致，请重新绘制", text(screen, R.id.password_hint));
		// the pair starts again: the next drawing is a first one
		draw(locus, "1236");
		assertEquals("请再次绘制密码", text(screen, R.id.password_hint));
		// An empty stored pattern shows that nothing was saved after the mismatch.
		assertEquals("", storedPattern());
	}

	/** Taps the personal centre's gesture row; its label says whether a pattern is stored. */
	private static MyPersonalActivity tapGestureRow(String label) {
		MyPersonalActivity personal = open(MyPersonalActivity.class);
		assertEquals(label, text(personal.getWindow().getDecorView(), R.id.locusTextView));
		tap(personal, R.id.locusPwdLayout);
		return personal;
	}

	@Test
	public void thePersonalCentreSetsAPatternAndChangesItAfterTheLoginPassword() {
		login();
		// Drops the lock intent login started, so the next intent comes from the gesture row.
		nextStarted();
		tapGestureRow("设置手势密码");
		SettingLocusActivity setting = open(SettingLocusActivity.class, nextStarted());
		assertEquals("设置手势密码", text(setting.getWindow().getDecorView(), R.id.titleTextView));
		draw(setting, "2589");
		draw(setting, "2589");
		assertEquals("设置成功", toast());
		assertEquals("2589", storedPattern());

		// With a pattern stored, the row asks for the login password in a dialog first; a wrong
		// one is refused with a toast.
		tapGestureRow("修改手势密码");
		View verify = dialogView();
		type(verify, R.id.exchange_num, "wrong123");
		tap(verify, R.id.btn_charge);
		assertEquals("密码错误", toast());

		tapGestureRow("修改手势密码");
		verify = dialogView();
		type(verify, R.id.exchange_num, "abc12345");
		tap(verify, R.id.btn_charge);
		// The correct login password opens the set-up screen in change mode, which shows a
		// different title and success toast.
		setting = open(SettingLocusActivity.class, nextStarted());
		assertEquals("修改手势密码", text(setting.getWindow().getDecorView(), R.id.titleTextView));
		draw(setting, "7415");
		draw(setting, "7415");
		assertEquals("修改成功", toast());
		assertEquals("7415", storedPattern());
	}
}
