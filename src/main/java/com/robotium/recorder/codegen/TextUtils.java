/*
 * Static string helpers used by code generation: removing characters and surrounding quotes,
 * testing numeric and hex literals, splitting dotted class names and joining tokens.
 */
package com.robotium.recorder.codegen;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class TextUtils {

	public static String separatorPath = File.separator + ScriptCommand.keyPrefix;

	public static String removeChar(String s, char c) {

		StringBuffer buf = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char curChar = s.charAt(i);
		    if (curChar != c) {
		    	buf.append(curChar);
		    }
		}
		return buf.toString();
	}
	
	/**
	 * Strips one pair of surrounding double quotes. An empty string throws, and a lone quote
	 * passes both checks and then throws, because substring(1, 0) starts past its end.
	 */
	public static String unquote (String value) {
		if ((value.charAt(0) == '"') && (value.charAt(value.length()-1)  == '"'))
			return value.substring(1, value.length()-1);
		return value;
	}

	/**
	 * Needs a lowercase "0x" prefix, but later hex digits may be in either case; "0x" alone counts
	 * as a literal.
	 */
	public static boolean isHexLiteral(String value) {
		if (value.length() < 2 || value.charAt(0) != '0' || value.charAt(1) != 'x')
        	return false;
		for (int i = 2; i < value.length(); i++){
        	char ch = value.charAt(i);
        	if (!Character.isDigit(ch) && (Character.toLowerCase(ch) < 'a' || Character.toLowerCase(ch) > 'f'))
        		return false;
        }
		return true;
	}
	
	/**
	 * Uses Character.isDigit, so signs, decimal points and spaces make the result false.
	 */
	public static boolean isNumeric(String value) {
		if (value.length() == 0)
			return false;
		for (int i = 0; i < value.length(); i++){
        	char ch = value.charAt(i);
        	if (!Character.isDigit(ch))
        		return false;
        }
		return true;
	}
	
	/**
	 * Unlike unquote, a single quote character passes here; an empty string throws.
	 */
	public static boolean isQuoted(String value) {
		return (value.charAt(0) == '"') && (value.charAt(value.length()-1)  == '"');
	}
	
	public static String getSimpleName(String className) {
		int lastSeparator = className.lastIndexOf('.');
		if (lastSeparator != -1) 
			return className.substring(lastSeparator + 1);
		return className;
	}

	/**
	 * "a.b.C" gives "a.b", but a name with no dot comes back whole, just as getSimpleName returns
	 * it.
	 */
	public static String getPackageName(String className) {
		int lastSeparator = className.lastIndexOf('.');
		if (lastSeparator != -1) 
			return className.substring(0, lastSeparator);
		return className;
	}

	/**
	 * The delimiter goes only between tokens: ["a", "b"] with "," gives "a,b", and an empty list
	 * gives an empty string.
	 */
	public static String join (List<String> tokens, String delimeter) {
		StringBuffer concatedString = new StringBuffer();
		for (Iterator<String> iterator = tokens.iterator(); iterator.hasNext();) {
			String token = iterator.next();
			concatedString.append(token);
			if (iterator.hasNext())
				concatedString.append(delimeter);
		}
		return concatedString.toString();
	}

}
