package com.selrerix.yqxq.account;

import static org.junit.Assert.assertEquals;

import com.selrerix.yqxq.AppTestCase;
import com.selrerix.yqxq.api.ServerApi;

import org.junit.Test;

public class LoginJobTest extends AppTestCase {
	@Test
	public void logsInThroughTheLoginScreen() {
		login();
		assertEquals("13800138000", ServerApi.loginCustInfo.loginName);
	}
}
