/*
 * Static helpers that load a template resource as UTF-8 text and keep process-wide mutable fields,
 * which any caller can overwrite.
 */
package com.robotium.recorder.codegen;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileUtils {

	public static int counter = 0;
	public static String licenseStatus;

	/**
	 * Reads a template that is stored as a resource beside this class.
	 * 
	 * @param name
	 *            The name of the template
	 * @return The whole text of the template
	 * @throws IOException
	 *             if the template cannot be read
	 */
	public static String readTemplate(String name) throws IOException {
		// A name without a leading slash resolves against this class's package, and a missing
		// resource comes back null, which is turned into an IOException.
		InputStream in = FileUtils.class.getResourceAsStream(name);
		if (null == in)
			throw new IOException("Template not found: " + name);
		try {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} finally {
			in.close();
		}
	}

	/**
	 * Records the license status.
	 * 
	 * @param status
	 *            The new status
	 */
	public static void setLicenseStatus(String status) {
		licenseStatus = status;
	}
}
