/*
 * Checks CryptoUtil's encrypt and decrypt on sample account, password, gesture and Chinese values,
 * plus the empty string and text that CryptoUtil did not produce.
 */
package com.selrerix.yqxq.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoUtilTest {

	@Test
	public void roundTripsAccountPasswordAndGesture() throws Exception {
		String[] values = { "13800138000", "abc123", "0124678", "中文密码" };
		for (String value : values) {
			String stored = CryptoUtil.encrypt(value);
			// Encrypt must change every value, and decrypt must give back exactly the input,
			// multibyte text included.
			assertNotEquals(value, stored);
			assertEquals(value, CryptoUtil.decrypt(stored));
		}
	}

	@Test
	public void nothingStoredDecryptsToEmpty() throws Exception {
		// Callers decrypt the SharedPreferences default "" and test the result for emptiness.
		assertEquals("", CryptoUtil.decrypt(""));
	}

	@Test(expected = Exception.class)
	public void foreignTextThrows() throws Exception {
		CryptoUtil.decrypt("bm90IGVuY3J5cHRlZA==");
	}
}
