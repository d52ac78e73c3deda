/*
 * Two constants, QUOTED and UNQUOTED, with no behaviour of their own.
 */
package com.robotium.recorder.codegen;

public enum TextScope {
	QUOTED, UNQUOTED
}
