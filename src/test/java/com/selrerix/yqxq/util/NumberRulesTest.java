/*
 * Pins the rounding, percent, money-format and next-second date rules of NumberUtils, MoneyUtil
 * and DateUtils with hand-worked values.
 */
package com.selrerix.yqxq.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The amount, rate and date rules that the buy form, plan progress and collection schedule show. */
public class NumberRulesTest {

	@Test
	public void expectedIncomeRoundsHalfUpToCents() {
		// 10000 × 0.12 × 30 / 365 = 98.630…, shown as 98.63.
		assertEquals("98.63", NumberUtils.calculateInterest("10000", "0.12", "30", "365"));
		assertEquals("0.01", NumberUtils.calculateInterest("100", "0.0365", "1", "365")); // 0.01 exactly
	}

	@Test
	public void progressNeverReadsEmptyOrFullUnlessItIs() {
		// 0.001 × 100 = 0.1 reads 1 and 99.99 reads 99, so any non-zero value shows at least 1 and
		// anything short of full at most 99; 25.75 is cut to 25, not rounded.
		assertEquals(0, NumberUtils.toBoundedPercent("0", 100));
		assertEquals(1, NumberUtils.toBoundedPercent("0.001", 100));
		assertEquals(99, NumberUtils.toBoundedPercent("0.9999", 100));
		assertEquals(100, NumberUtils.toBoundedPercent("1", 100));
		assertEquals(25, NumberUtils.toBoundedPercent("0.2575", 100));
	}

	@Test
	public void amountsShowTwoDecimals() {
		assertEquals("1.50", MoneyUtil.formatAmount("1.5"));
		assertEquals("3.00", MoneyUtil.formatAmount("3"));
		// Thousands are grouped with commas and the third decimal is dropped: .891 becomes .89.
		assertEquals("1,234,567.89", NumberUtils.formatMoney("1234567.891"));
		assertEquals("0.00", NumberUtils.formatAmount(0));
	}

	@Test
	public void aPaymentAtTheLastSecondFallsOnTheNextDay() {
		// The last second of a day plus one second lands on the next day; one second earlier, the
		// result stays on the same day.
		assertEquals("2026-12-16", DateUtils.formatNextSecondDate("2026-12-15 23:59:59"));
		assertEquals("2026-12-15", DateUtils.formatNextSecondDate("2026-12-15 23:59:58"));
	}
}
