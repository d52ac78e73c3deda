/*
 * Checks NameRegistry by example: numbered names per class, duplicate rejection, the package list,
 * unionOf over several lists, and isUniqueValue against an entry's values.
 */
package com.robotium.recorder.naming;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class NameRegistryTest {

	@Test
	public void namesWidgetsInSequence() {
		NameRegistry registry = new NameRegistry();
		// The counter is kept per simple name, so EditText goes 0 then 1, while Button starts at
		// 0.
		assertEquals("EditText0", registry.nextName("android.widget.EditText"));
		assertEquals("EditText1", registry.nextName("android.widget.EditText"));
		assertEquals("Button0", registry.nextName("android.widget.Button"));
		// registerName returns true the first time and false for a name it already holds.
		assertTrue(registry.registerName("a.B"));
		assertFalse(registry.registerName("a.B"));
	}

	@Test
	public void allNamesGivesThePackages() {
		NameRegistry registry = new NameRegistry();
		registry.nextName("android.widget.EditText");
		registry.registerName("a.B");
		// Both sides become sets, so order and duplicates don't matter, and a.B contributes
		// package a.
		assertEquals(new HashSet<String>(Arrays.asList("android.widget", "a")),
				new HashSet<String>(registry.allNames()));
	}

	@Test
	public void unionOfKeepsDistinctStrings() {
		List<List<String>> lists = Arrays.asList(Arrays.asList("a", "b"), Arrays.asList("b", "c"), Arrays.asList("a"));
		String[] union = NameRegistry.unionOf(lists);
		// Sorting first makes the check independent of unionOf's output order.
		Arrays.sort(union);
		assertArrayEquals(new String[] { "a", "b", "c" }, union);
	}

	@Test
	public void isUniqueValueLooksAtTheEntryValues() {
		NameRegistry registry = new NameRegistry();
		registry.registerName("text");
		// Seeds values straight through the entries map for the name registered just above.
		registry.entries.get("text").values.addAll(Arrays.asList("one", "two"));
		assertFalse(registry.isUniqueValue("text", "two"));
		assertTrue(registry.isUniqueValue("text", "three"));
	}
}
