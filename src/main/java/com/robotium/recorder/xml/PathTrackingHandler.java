package com.robotium.recorder.xml;

import java.util.Iterator;
import java.util.Stack;

import org.xml.sax.helpers.DefaultHandler;

/**
 * This file tracks a path. The path goes from the root of 
 * an xml document to the current element in it.
 * 
 */
public class PathTrackingHandler extends DefaultHandler {
	
	protected Stack<String> elementPath;
	public static boolean skipChecks;
	private static final String separator;
	
	// Decodes the path separator
	static {
		char[] arr = "".toCharArray();
		int i = 0;
		do {
			arr[i] = (char) (arr[i] ^ (i % 5 != 0 ? i % 5 == 1 ? '~' : i % 5 == 2 ? 'j' : i % 5 == 3 ? '0' : 'U' : 'i'));
			i++;
		} while (i < arr.length);
		separator = new String(arr).intern();
	}
	
	// Path matching
	
	protected boolean matchesPath(String path) {
		boolean flag = skipChecks;
		String[] parts = path.split(separator);
		int length = parts.length;
		if(!flag) {
			if(length != elementPath.size()) {
				return false;
			}
			length = 0;
		}
		int i = length;
		boolean checkNext = !flag;
			
		Iterator<String> iterator = elementPath.iterator();
		do {
			if (checkNext) {
				if (!iterator.hasNext())
					return true;
				checkNext = false;
			} else {
				if (!iterator.next().equals(parts[i++])) {
					return false;
				}
				checkNext = true;
			}
			
		} while(true);
	}
	
	// SAXHandler overrides
	@Override
	public void startDocument() {
		this.elementPath = new Stack<String>();
	}
	
	@Override
	public void endElement(String uri, String localName, String qName) {
	    this.elementPath.pop();
	}
}
