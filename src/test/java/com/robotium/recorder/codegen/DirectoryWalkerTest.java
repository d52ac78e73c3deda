/*
 * Builds the tree a/b/c in a temporary folder and checks which directories collectDirectories
 * appends for a given depth limit.
 */
package com.robotium.recorder.codegen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DirectoryWalkerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void collectsTheDirectoryAtTheLimit() {
		File root = folder.getRoot();
		assertTrue(new File(root, "a/b/c").mkdirs());
		String start = root.getAbsolutePath();

		// Two runs with fresh lists show the result doesn't depend on earlier calls, and a limit
		// of 2 yields only a/b, two levels below the root.
		for (int run = 0; run < 2; run++) {
			List<String> result = new ArrayList<String>();
			DirectoryWalker.collectDirectories(result, start, 2);
			assertEquals(Arrays.asList(new File(root, "a/b").getAbsolutePath()), result);
		}

		List<String> none = new ArrayList<String>();
		// A limit deeper than the tree matches nothing, so the list stays empty.
		DirectoryWalker.collectDirectories(none, start, 10);
		assertTrue(none.isEmpty());
	}
}
