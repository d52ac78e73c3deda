/*
 * Two constants, HEX_ID and CLASS_NAME, with no behaviour of their own.
 */
package com.robotium.recorder.codegen;

public enum ClassScope {
	HEX_ID, CLASS_NAME
}
