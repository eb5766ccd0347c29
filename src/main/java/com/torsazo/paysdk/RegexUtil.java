/*
 * Cleans header text: with "_", "Wi-Fi, 中文" becomes "Wi-Fi_ __"; inner spaces stay and only outer
 * ones are trimmed.
 */
package com.torsazo.paysdk;

public final class RegexUtil {

	/**
	 * Replaces every character that may not stand in the User-Agent header (outside printable
	 * ASCII) and the comma that separates its fields, then trims.
	 */
	public static String replaceAndTrim(String value, String replacement) {
		return value.replaceAll("[^\\x20-\\x7E]|,", replacement).trim();
	}
}
