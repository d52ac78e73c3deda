/*
 * Fixes the TextUtils helpers by example: quote stripping and detection, hex and decimal checks,
 * splitting a dotted class name, joining, and removing a character.
 */
package com.robotium.recorder.codegen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class TextUtilsTest {

	@Test
	public void quoting() {
		assertEquals("hi", TextUtils.unquote("\"hi\""));
		// An unquoted string comes back unchanged rather than failing.
		assertEquals("hi", TextUtils.unquote("hi"));
		assertTrue(TextUtils.isQuoted("\"hi\""));
		assertFalse(TextUtils.isQuoted("hi"));
	}

	@Test
	public void hexAndNumbers() {
		assertTrue(TextUtils.isHexLiteral("0x1f"));
		assertFalse(TextUtils.isHexLiteral("0x1g"));
		// A bare 0 has no 0x prefix, and 0x1g fails on its non-hex digit.
		assertFalse(TextUtils.isHexLiteral("0"));
		assertTrue(TextUtils.isNumeric("123"));
		assertFalse(TextUtils.isNumeric("12a"));
		// An empty string counts as non-numeric.
		assertFalse(TextUtils.isNumeric(""));
	}

	@Test
	public void classNames() {
		assertEquals("EditText", TextUtils.getSimpleName("android.widget.EditText"));
		assertEquals("android.widget", TextUtils.getPackageName("android.widget.EditText"));
		// With no dot, getPackageName returns the whole name, not an empty string.
		assertEquals("EditText", TextUtils.getPackageName("EditText"));
	}

	@Test
	public void joinAndRemoveChar() {
		assertEquals("a, b, c", TextUtils.join(Arrays.asList("a", "b", "c"), ", "));
		assertEquals("abc", TextUtils.removeChar("a-b-c", '-'));
	}
}
