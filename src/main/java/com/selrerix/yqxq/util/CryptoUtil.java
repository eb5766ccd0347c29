package com.selrerix.yqxq.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地保存的账号、登录密码和手势密码的加解密（AES，Base64文本）
 */
public class CryptoUtil {

	private static final String ALGORITHM = "AES/ECB/PKCS5Padding";

	private static final byte[] KEY = "yqxq@selrerix#16".getBytes();

	/**
	 * Gives the Base64 text of the AES-encrypted UTF-8 bytes. The same text always gives the same
	 * result.
	 */
	public static String encrypt(String text) {
		try {
			Cipher cipher = Cipher.getInstance(ALGORITHM);
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
			return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Reverses encrypt. The empty text (nothing stored) gives the empty text; text that encrypt did
	 * not produce throws.
	 */
	public static String decrypt(String text) throws Exception {
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
		return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
	}
}
