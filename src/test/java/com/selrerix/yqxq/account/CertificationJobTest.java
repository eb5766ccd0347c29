/*
 * For the account PHONE, tapping the User tab opens CertificationActivity instead of the user
 * page. One test binds an ID card and checks the server, the session data and the tab; the other
 * checks the form's refusals.
 */
package com.selrerix.yqxq.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.CertificationActivity;
import com.selrerix.yqxq.activity.FragmentMainActivity;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.locus.CreatLocusActivity;

import org.junit.Test;

/** Verify the real name (bind the ID card) from the User tab. */
public class CertificationJobTest extends AccountTestCase {
	static final String PHONE = "13900139000";

	CertificationActivity certification;

	FragmentMainActivity openFromUserTab() {
		FragmentMainActivity main = main();
		login(PHONE, "abc12345");
		assertStarted(CreatLocusActivity.class);
		tap(main, R.id.user);
		certification = follow(CertificationActivity.class);
		return main;
	}

	void submit(String name, String id) {
		type(certification, R.id.idName, name);
		type(certification, R.id.certId, id);
		tap(certification, R.id.btn_renzheng);
	}

	@Test
	public void bindsTheIdCardAndTheUserTabOpens() {
		FragmentMainActivity main = openFromUserTab();
		submit("李四", "11010119900307123X");
		assertEquals(string(R.string.smrzcg), toast());
		assertTrue(certification.isFinishing());
		// The binding is checked on the server's record, both number and real name, and in the
		// logged-in data held by ServerApi.loginCustInfo.
		assertEquals("11010119900307123X", server.state.user(PHONE).idCardNo);
		assertEquals("李四", server.state.user(PHONE).realName);
		assertEquals("11010119900307123X", ServerApi.loginCustInfo.idCardNo);
		tap(main, R.id.user);
		// follow already took the certification start from the queue, so null here means the tab
		// opened no screen this time.
		assertEquals(null, nextStarted());
		assertTrue(main.findViewById(R.id.usermobileTextView).isShown());
	}

	@Test
	public void emptyFieldsAndAMalformedIdAreRefused() {
		openFromUserTab();
		submit("", "11010119900307123X");
		assertEquals(string(R.string.xingmingbukong), toast());
		submit("李四", "");
		assertEquals(string(R.string.shenfenbunegnweikong), toast());
		// Ten digits, too short for an ID number, refused with its own message.
		submit("李四", "1101011990");
		assertEquals("身份证号格式不正确", toast());
		assertFalse(certification.isFinishing());
		// No request is left running, and the server still holds an empty ID for this user.
		assertFalse(shown(certification, R.id.loading));
		assertEquals("", server.state.user(PHONE).idCardNo);
	}
}
