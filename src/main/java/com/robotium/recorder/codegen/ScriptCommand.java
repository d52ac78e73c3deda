/*
 * Parses one recorded command out of a token list, starting at a given position. The token at that
 * position is matched against a keyword table to pick a CommandType. The tokens after it then fill
 * in the class name, method name, text and index that belong to that type. Class names that are
 * not hex literals have each '$' changed to '.' and are marked CLASS_NAME. equals compares only
 * the fields that matter for the shared type. The keyword table and keyPrefix are decoded once,
 * when the class loads.
 */
package com.robotium.recorder.codegen;

import java.util.List;
import java.util.Objects;

public class ScriptCommand {

	/**
	 * Fields a constructor branch does not set keep these defaults. For example, textScope stays
	 * QUOTED for every type except CLASS_TEXT, and an index of -1 means no index was read.
	 */
	protected CommandType type = CommandType.INVALID;
	protected String className = null;
	protected String text;
	protected String methodName = null;
	protected int index = -1;
	protected String rawValue;
	protected TextScope textScope = TextScope.QUOTED;
	protected ClassScope classScope = ClassScope.HEX_ID;
	/**
	 * The constructor compares the leading token against slots 2 through 9. Slots 1 and 0 serve as
	 * the pattern and replacement when cleaning INDEXED_TEXT text.
	 */
	private static final String[] keywords = {decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")};
	/**
	 * Public, static and not final, so other code can reassign it after load.
	 */
	public static String keyPrefix = decode("");

	// Strings are stored XOR-encoded and decoded when the class is loaded.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int key;
			// The XOR key repeats every five characters, so positions 0 and 5 both use 119, and
			// positions 1 and 6 both use 35. Because XOR undoes itself, the same routine also
			// turns plain text into encoded text.
			switch (pos % 5) {
			case 0:
				key = 119;
				break;
			case 1:
				key = 35;
				break;
			case 2:
				key = 54;
				break;
			case 3:
				key = 50;
				break;
			default:
				key = 98;
				break;
			}
			chars[pos] = (char) (chars[pos] ^ key);
		}
		// Interning gives equal decoded strings one shared instance.
		return new String(chars).intern();
	}

	/**
	 * The first keyword that matches wins. Too few tokens after startIndex throws
	 * IndexOutOfBoundsException, a non-numeric index throws NumberFormatException, and a null
	 * token at startIndex throws NullPointerException.
	 */
	public ScriptCommand(List<String> args, int startIndex) {
		
		if (args.get(startIndex).equals(keywords[2])) {
			type = CommandType.INDEXED_METHOD;
			methodName = args.get(startIndex + 1);
			// For tokens [keyword, "clickOnButton", "2"], methodName is "clickOnButton" and index
			// is 2.
			index = Integer.parseInt(args.get(startIndex + 2));
		}
		else if (args.get(startIndex).equals(keywords[9])) {
			type = CommandType.EMPTY;
		}
		else if (args.get(startIndex).equals(keywords[5])) {
			type = CommandType.INDEXED_TEXT;
			// replaceAll reads slot 1 as a regular expression and slot 0 as a replacement string,
			// where '$' and '\' have special meaning.
			text = args.get(startIndex + 1).replaceAll(keywords[1], keywords[0]);
			index = Integer.parseInt(args.get(startIndex + 2));
		} else if (args.get(startIndex).equals(keywords[4])) {
			type = CommandType.CLASS_METHOD;
			className = args.get(startIndex + 1);
			methodName = args.get(startIndex + 2);

			if (TextUtils.isHexLiteral(className)) {
				classScope = ClassScope.HEX_ID;
			} else {
				classScope = ClassScope.CLASS_NAME;
				// A name like "Outer$Inner" becomes "Outer.Inner". A hex id is kept exactly as
				// given.
				className = className.replace('$', '.');
			}

		} else if (args.get(startIndex).equals(keywords[3])) {
			type = CommandType.CLASS_INDEX_METHOD;
			className = args.get(startIndex + 1);
			index = Integer.parseInt(args.get(startIndex + 2));
			// In the class-index forms the index comes before the method name, the reverse of
			// INDEXED_METHOD.
			methodName = args.get(startIndex + 3);

			if (TextUtils.isHexLiteral(className)) {
				classScope = ClassScope.HEX_ID;
			} else {
				classScope = ClassScope.CLASS_NAME;
				className = className.replace('$', '.');
			}
		} else if (args.get(startIndex).equals(keywords[7])) {
			type = CommandType.ALT_CLASS_METHOD;
			className = args.get(startIndex + 1);
			methodName = args.get(startIndex + 2);

			if (TextUtils.isHexLiteral(className)) {
				classScope = ClassScope.HEX_ID;
			} else {
				classScope = ClassScope.CLASS_NAME;
				className = className.replace('$', '.');
			}
		} else if (args.get(startIndex).equals(keywords[8])) {
			type = CommandType.ALT_CLASS_INDEX_METHOD;
			className = args.get(startIndex + 1);
			index = Integer.parseInt(args.get(startIndex + 2));
			methodName = args.get(startIndex + 3);

			if (TextUtils.isHexLiteral(className)) {
				classScope = ClassScope.HEX_ID;
			} else {
				classScope = ClassScope.CLASS_NAME;
				className = className.replace('$', '.');
			}
		}
		else if (args.get(startIndex).equals(keywords[6])) {
			type = CommandType.CLASS_TEXT;
			className = args.get(startIndex + 1);
			if (TextUtils.isHexLiteral(className)) {
				classScope = ClassScope.HEX_ID;
			} else {
				className = className.replace('$', '.');
				classScope = ClassScope.CLASS_NAME;
			}
			// The text keeps any surrounding quotes, and textScope records whether they were
			// there.
			text = args.get(startIndex + 2);
			if (TextUtils.isQuoted(text)) {
				textScope = TextScope.QUOTED;
			} else {
				textScope = TextScope.UNQUOTED;
			}
		}
		else{
			// An unrecognized leading token leaves every other field at its default.
			type = CommandType.INVALID;
		}
	}

	public CommandType getType() {
		return type;
	}

	public String getClassName() {
		return className;
	}

	public ClassScope getClassScope() {
		return classScope;
	}

	public String getText() {
		return text;
	}

	public TextScope getTextScope() {
		return textScope;
	}

	public int getIndex() {
		return index;
	}

	public String getMethodName() {
		return methodName;
	}

	/**
	 * Two INVALID commands never compare equal, not even an object with itself. All EMPTY commands
	 * compare equal. In the other types, a null field or an index of -1 makes the result false.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ScriptCommand)) {
			return false;
		}
		ScriptCommand sc = (ScriptCommand) o;
		if (this.type != sc.type)
			return false;

		switch (this.type) {

		case CLASS_METHOD:
		case ALT_CLASS_METHOD:
			if (className == null)
				return false;
			if (sc.className == null)
				return false;
			if (className.equals(sc.className))
				return methodName != null && methodName.equals(sc.methodName);
			else
				return false;
			
		case CLASS_TEXT:
			if (className == null)
				return false;
			if (sc.className == null)
				return false;
			if (text == null)
				return false;
			if (sc.className == null)
				return false;
			if (className.equals(sc.className))
				return text.equals(sc.text);
			else
				return false;
		case INDEXED_METHOD:
			if (methodName == null)
				return false;
			if (sc.methodName == null)
				return false;
			if (index == -1)
				return false;
			if (sc.index == -1)
				return false;
			return methodName.equals(sc.methodName) && (index == sc.index);
			
		case INDEXED_TEXT:
			if (text == null)
				return false;
			return text.equals(sc.text) && (index == sc.index);

		case EMPTY:
			return true;

		case CLASS_INDEX_METHOD:
		case ALT_CLASS_INDEX_METHOD:
			if (methodName == null)
				return false;
			if (sc.methodName == null)
				return false;
			if (index == -1)
				return false;
			if (sc.index == -1)
				return false;
			if (className == null)
				return false;
			if (sc.className == null)
				return false;
			return className.equals(sc.className) && methodName.equals(sc.methodName) && (index == sc.index);
		
		case INVALID:
			return false;
		}
		
		return false;
	}

	@Override
	public int hashCode() {
		// The hash covers all five fields, whatever the type.
		return Objects.hash(type, className, methodName, text, index);
	}
}
