/*
 * A single static, mutable flag that stays false until some caller sets it.
 */
package com.robotium.recorder.naming;

/**
 * Holds the switch that the naming classes consult before
 * they check their entries.
 * 
 */
public class GenerateRobotiumCodeSource {

	public static boolean skipChecks;
}
