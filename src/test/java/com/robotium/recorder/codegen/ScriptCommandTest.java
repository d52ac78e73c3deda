/*
 * Checks ScriptCommand equality: a command parsed from tokens equals a second parse, and commands
 * whose public fields are set alike are equal for each listed CommandType.
 */
package com.robotium.recorder.codegen;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class ScriptCommandTest {

	private static ScriptCommand command(CommandType type) {
		// The parsed type is then overwritten, so each call builds a separate command with
		// identical fields.
		ScriptCommand command = new ScriptCommand(Arrays.asList("", "click", "1"), 0);
		command.type = type;
		command.className = "android.widget.Button";
		command.text = "OK";
		return command;
	}

	@Test
	public void parsedCommandEqualsItsCopy() {
		ScriptCommand command = new ScriptCommand(Arrays.asList("", "click", "1"), 0);
		assertEquals(CommandType.INDEXED_METHOD, command.getType());
		assertEquals(new ScriptCommand(Arrays.asList("", "click", "1"), 0), command);
	}

	@Test
	public void everyCommandTypeEqualsItsCopy() {
		for (CommandType type : new CommandType[] { CommandType.EMPTY, CommandType.INDEXED_TEXT,
				CommandType.CLASS_INDEX_METHOD, CommandType.ALT_CLASS_METHOD, CommandType.ALT_CLASS_INDEX_METHOD }) {
			// The type name is the failure message, so it names the case that broke.
			assertEquals(type.toString(), command(type), command(type));
		}
	}
}
