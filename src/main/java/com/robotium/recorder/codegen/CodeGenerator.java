/*
 * Walks a list of tokenized lines from a start index and writes to the writer one top-level
 * section, framed by templates, while queueing each nested section it meets for a later recursive
 * pass. writeLines writes an opening snippet at the first opening marker, copies the lines that
 * sit directly inside it, and writes a closing template for each nested section it queues. When
 * the section closes or the list runs out, it writes the prologue template and runs a new
 * generator over each queued section in the order found. All generators in one run share a single
 * NameRegistry. Templates and markers come from the strings table built when the class loads.
 */
package com.robotium.recorder.codegen;

import com.robotium.recorder.naming.LineAndTokens;
import com.robotium.recorder.naming.NameRegistry;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * For each interesting line, generate java source section, and name the
 * generator.
 * 
 */
public class CodeGenerator {

	/**
	 * Passed on to every generator created for nested sections, so one registry serves the whole
	 * output.
	 */
	protected NameRegistry converter;
	protected int depth;
	private static final String[] strings;

	public CodeGenerator(int depth) {
		super();
		converter = new NameRegistry();
		this.depth = depth;
	}

	public CodeGenerator(NameRegistry tmpConverter, int depth) {
		super();
		converter = tmpConverter;
		this.depth = depth;
	}

	/**
	 * Uses the third token of the line as the base name, so the line needs at least three tokens.
	 */
	public String convertToken(LineAndTokens token) {
		String name = token.mTokens.get(2);
		return converter.nextName(name);
	}

	public void writeSnippet(BufferedWriter out, String name, LineAndTokens token) throws IOException {
		String template = FileUtils.readTemplate(strings[1]);
		out.write(template.replace(strings[2], name));
		
	}

	public void writeClosing(BufferedWriter out, String name, LineAndTokens token) throws IOException {
		String template = FileUtils.readTemplate(strings[5]);
		out.write(template.replace(strings[6], name));
	}

	public static void writePrologue(BufferedWriter out) throws IOException {
		out.write(FileUtils.readTemplate(strings[0]));
	}
	
	public void writeLines(BufferedWriter out, String inputName, int startLine, List<LineAndTokens> lines) throws IOException {
		List<PendingEntry> pending = new ArrayList<PendingEntry>();
		int nesting = 0;
		boolean hasBase = false;
		for (int i = startLine; i<lines.size(); i++) {
			LineAndTokens line = lines.get(i);
			// set when a closing marker brings the nesting back to the top section
			boolean skipLine = false;
			boolean opensSection = line.mOutputLine.contains(strings[3]);

			if (opensSection) {
				if (hasBase) {
					// a nested section is queued for its own generator
					if (++nesting == 2) {
						String token = convertToken(line);
						pending.add(new PendingEntry(new CodeGenerator(converter, depth), token, i));
						writeClosing(out, token, line);
					}
				} else {
					writeSnippet(out, inputName, line);
					nesting++;
					hasBase = true;
				}
			} else if (line.mOutputLine.contains(strings[4])) {
				nesting--;
				if (nesting == 0) {
					out.write(line.mOutputLine);
					break;
				}
				if (nesting == 1)
					skipLine = true;
			}
			// only lines of the top-level section are copied
			if (nesting == 1 && !skipLine)
				out.write(line.mOutputLine);
		}
		writePrologue(out);
		// now process pending
		for (PendingEntry entry : pending ) {
			// Starts at the recorded index, so the new generator's first line is the nested
			// opening and it writes its own snippet under the queued name.
			CodeGenerator generator = new CodeGenerator(converter, depth);
				generator.writeLines(out, entry.token, entry.index, lines);
		}
	}
	static {
		// Each character is XORed with a mask picked by its position modulo 5, and the result is
		// interned into strings.
		String[] encoded = { "", "", "", "", "", "", "" };
		String[] tmp = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++) {
			char[] c = encoded[i].toCharArray();
			for (int v = 0; v < c.length; v++) {
				int mask;
				switch (v % 5) {
					case 0: mask = 88;
						break;
					case 1: mask = 90;
						break;
					case 2: mask = 79;
						break;
					case 3: mask = 41;
						break;
					default: mask = 118;
				}
				c[v] = (char) (c[v] ^ mask);
			}
			tmp[i] = new String(c).intern();
		}
		strings = tmp;
	}


	
}
