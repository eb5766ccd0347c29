/*
 * Two random generators share one SecureRandom, and AES and RSA encrypt/decrypt pairs emit Base64
 * with NO_WRAP but accept any Base64 on input. Each cipher call builds its own Cipher.
 */
package com.torsazo.paysdk;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Random values and ciphers the pay page asks the SDK for. Cipher texts and keys are Base64;
 * plain texts and AES keys are UTF-8 (an AES key of 16, 24 or 32 bytes).
 */
public final class CryptoUtil {
	private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
	private static final SecureRandom RANDOM = new SecureRandom();

	/** A number from min to max, both included. */
	public static int randomNumber(Integer min, Integer max) {
		// nextInt(max - min + 1) gives 0 to max - min; with min 3 and max 5 that is 0 to 2, so the
		// result is 3 to 5. A max below min makes the bound zero or negative, and nextInt throws
		// IllegalArgumentException; a null argument fails on unboxing.
		return min + RANDOM.nextInt(max - min + 1);
	}

	/** len letters and digits. */
	public static String randomString(Integer len) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < len; i++) {
			// Each character is one of the 62 letters and digits, picked uniformly; len 0 gives an
			// empty string.
			sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
		}
		return sb.toString();
	}

	public static String aesEncrypt(String data, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
		return Base64Util.encode(cipher.doFinal(data.getBytes("UTF-8")));
	}

	public static String aesDecrypt(String data, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
		return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
	}

	/** Encrypts with an X.509 public key. */
	public static String rsaEncrypt(String data, String publicKey) throws Exception {
		PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
				new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		// PKCS#1 padding limits the input to the key size in bytes minus 11, which is 245 UTF-8
		// bytes for a 2048-bit key; longer data makes doFinal throw.
		return Base64Util.encode(cipher.doFinal(data.getBytes("UTF-8")));
	}

	/** Decrypts with a PKCS#8 private key. */
	public static String rsaDecrypt(String data, String privateKey) throws Exception {
		PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
				new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, key);
		return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
	}
}
