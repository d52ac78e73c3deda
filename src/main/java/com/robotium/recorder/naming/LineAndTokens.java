/*
 * A plain mutable pair of a line and its token list, with no checks.
 */
package com.robotium.recorder.naming;

import java.util.List;

/**
 * This class captures a recorded line together with the tokens
 * it was split into
 * 
 */
public class LineAndTokens {

	public String mOutputLine;
	public List<String> mTokens;
}
