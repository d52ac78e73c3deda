/*
 * Walks directories depth-first, counting each directory in static fields that all calls share,
 * and adds only the one whose count equals the limit. The entry point resets that state after the
 * walk, so calls must not overlap.
 */
package com.robotium.recorder.codegen;

import java.io.File;
import java.util.List;

public class DirectoryWalker {
	public static int directoryCount = 0;
	public static boolean limitReached = false;

	public static void collectDirectories(final List<String> result, final String start, final int limit){
		collectDirectoriesRecursive(result, start, limit);
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		directoryCount = 0;
		limitReached = false;
	}

	private static void collectDirectoriesRecursive(List<String> result,
			final String current, final int limit) {

		File path = new File(current);
		File[] fileArray = path.listFiles();
		if (null == fileArray)
			return;

		for (File directory : fileArray) {
			if (directory.isDirectory()) {
				directoryCount++;
				// Stop once the running count of directories visited
				// reaches the limit
				if (directoryCount == limit) {
					// With limit 3, only the third directory visited anywhere in the tree is
					// added; a limit below 1 adds nothing.
					result.add(directory.getAbsolutePath());
					limitReached = true;
					break;
				}
				if (limitReached) {
					break;
				}

				collectDirectoriesRecursive(result, directory.getAbsolutePath(),
						limit);
			}
			// Checked after the recursion returns, so a limit reached deeper unwinds every
			// enclosing loop.
			if (limitReached) {
				break;
			}


		}
	}
}
