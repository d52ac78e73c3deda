package com.robotium.recorder.xml;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * This class uses a line-by-line method of finding a 
 * specific line (given initial characters to search for)
 * 
 */
public class PrefixLineReader {
	protected final String marker;
	protected String matchedLine;
	private static final String[] strings;
	
	// Decodes the string constants
	static {
		String[] encoded = { "", "" };
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			int i = 0;
			do {
				chars[i] ^= (char) (i % 5 == 0 ? 66 : i % 5 == 1 ? 125 : i % 5 == 2 ? 83 : i % 5 == 3 ? 2 : 114);
				i++;
			} while (i < chars.length);
			decoded[n] = new String(chars).intern();
		}
		strings = decoded;
	}
	
	/**
	 * Constructor
	 * 
	 * @param matchedFile  The file to search
	 * @throws IOException
	 */
	public PrefixLineReader(File matchedFile) throws IOException {
		boolean flag = PathTrackingHandler.skipChecks;
		marker = strings[1];
		String line;
		BufferedReader br = new BufferedReader( new FileReader(matchedFile));
		while(true) {
		    line = br.readLine();
		    if(line == null) {
		        br.close();
		        if(!flag)
			    return;
		    }
		    if(!line.startsWith(strings[0])) {
			continue;
		    }
		    if(!flag)
			this.matchedLine = line;
		    br.close();
		    return;
		}
	}
	
	public String getMatchedLine() {
		return matchedLine;
	}
}
