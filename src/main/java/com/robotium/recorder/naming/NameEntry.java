package com.robotium.recorder.naming;

import java.util.ArrayList;
import java.util.List;

/**
 * This class captures the information that is relevant to
 * a single name
 * 
 */
public class NameEntry {

	final NameRegistry owner;
	public int count;
	public List<String> values;
	
	public NameEntry(NameRegistry owner) {
		this.owner = owner;
        count = 0;
        values = new ArrayList<String>();
	}
}
