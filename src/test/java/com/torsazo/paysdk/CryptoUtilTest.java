/*
 * Checks the pay SDK's CryptoUtil helpers. randomNumber stays within inclusive bounds over 100
 * draws, and randomString gives the requested length of ASCII letters and digits.
 * aesEncrypt/aesDecrypt and rsaEncrypt/rsaDecrypt must round-trip text, with the RSA keys taken
 * from a fresh 1024-bit pair.
 */
package com.torsazo.paysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The values the pay page asks the SDK for (randNum, randomStr, aes/rsa En/Decrypt). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CryptoUtilTest {

	@Test
	public void randomValuesKeepTheirBounds() {
		for (int i = 0; i < 100; i++) {
			int n = CryptoUtil.randomNumber(3, 5);
			assertTrue(n >= 3 && n <= 5);
		}
		String s = CryptoUtil.randomString(12);
		assertEquals(12, s.length());
		assertTrue(s.matches("[A-Za-z0-9]+"));
	}

	@Test
	public void aesAndRsaRoundTrip() throws Exception {
		String key = "0123456789abcdef";
		String secret = CryptoUtil.aesEncrypt("支付密码 123", key);
		assertEquals("支付密码 123", CryptoUtil.aesDecrypt(secret, key));

		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair pair = generator.generateKeyPair();
		// getEncoded gives the X.509 public and PKCS#8 private encodings, passed here as Base64
		// without line breaks.
		String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
		String privateKey = Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP);
		String cipher = CryptoUtil.rsaEncrypt("6222020200112233445", publicKey);
		// The cipher text must come back as one line, with no wrapped Base64.
		assertTrue(!cipher.contains("\n"));
		assertEquals("6222020200112233445", CryptoUtil.rsaDecrypt(cipher, privateKey));
	}
}
