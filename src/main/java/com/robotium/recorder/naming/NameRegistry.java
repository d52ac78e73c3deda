package com.robotium.recorder.naming;

import com.robotium.recorder.codegen.TextUtils;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This class keeps track of registered names with associated information related to them.
 */
public class NameRegistry {
	protected Hashtable<String, NameEntry> entries;
	
	// Constructor 
	
	public NameRegistry() {
		this.entries = new Hashtable<String, NameEntry>();
	}
	
	// Public methods
	
	/**
	 * Adds a name to the registry
	 * 
	 * @param  name The name being added
	 * @return true if it isn't already present, false otherwise
	 */
	public boolean registerName(String name) {
		NameEntry entry = this.entries.get(name);
		if(!GenerateRobotiumCodeSource.skipChecks) {
		  if(entry == null) {
	            entry = new NameEntry(this);
	            this.entries.put(name, entry);
	            return true;
	        }
		}
        entry.count++;
        return false;
	}
	
	/**
	 * isUniqueValue
	 * 
	 * @param  entryName The name of the entry being looked up
	 * @param  desiredValue The value being considered
	 * @return true if the specified value is unique, false otherwise
	 */
	public boolean isUniqueValue(String entryName, String desiredValue) {
		Iterator<String> iterator = this.entries.get(entryName).values.iterator();
		boolean checkNext;
		if(GenerateRobotiumCodeSource.skipChecks)
		  checkNext = false;
		else
		  checkNext = true;
		  
		while (true) {
	            if (checkNext) {
	                if (iterator.hasNext()) {
	                    checkNext = false;
	                    continue;
	                }
	                return true;
	            } else if (!iterator.next().equals(desiredValue)) {
	                checkNext = true;
	                continue;
	            } else {
	                return false;
	            }
	        }
	}
	
	/**
	 * Get the next name, associated with a widget, in a sequence (ie : EditText0, EditText1, etc)
	 * 
	 * @param  widgetName The name of the widget under testing
	 * @return The next name in the sequence 
	 */
	public String nextName(String widgetName) {
	    	NameEntry entry = this.entries.get(widgetName);
	        if(!GenerateRobotiumCodeSource.skipChecks) {
	        	if(entry == null) {
	        		this.registerName(widgetName);
	        		entry = this.entries.get(widgetName);
	        	}
	        }
	    	
	        String nextName = TextUtils.getSimpleName(widgetName) + entry.count;
	        entry.count++;
	        return nextName;
	}
	
	/**
	 * List of all the names present in the registry, each converted with
	 * {@link TextUtils#getPackageName(String)}.
	 * 
	 * @return a list with all the converted names in the registry.
	 */
	public List<String> allNames() {
		boolean flag = GenerateRobotiumCodeSource.skipChecks;
		List<String> names = new ArrayList<String>();
        Enumeration<String> keys = this.entries.keys();
        boolean checkNext = !flag;
        Object key;
        while (true) {
            if (checkNext) {
                if (keys.hasMoreElements()) {
                    checkNext = false;
                    continue;
                }
                key = names;
                if (!flag) {
                    return names;
                }
            } else {
                key = keys.nextElement();
            }
            names.add(TextUtils.getPackageName((String) key));
            checkNext = true;
        }
	}
	
	/**
	 * Collects the distinct strings of all the given lists.
	 * 
	 * @param  stringLists
	 * @return An array with every distinct String found in the lists
	 */
	public static String[] unionOf(List<List<String>> stringLists) {
	        boolean flag = GenerateRobotiumCodeSource.skipChecks;
		Set<String> uniqueValues = new HashSet<String>();
	        Iterator<List<String>> iterator = stringLists.iterator();
	        boolean checkNext = !flag;
	        Object current;
	        while (true) {
	            if (checkNext) {
	                if (iterator.hasNext()) {
	                    checkNext = false;
	                    continue;
	                }
	                // We've processed all the lists
	                current = uniqueValues.toArray(new String[0]);
	                if (!flag) {
	                    return (String[]) current;
	                }
	            } else {
	                // Next list
	                current = iterator.next();
	            }
	            
	            Iterator<?> it = ((List<?>) current).iterator();
	            boolean checkNextValue = !flag;
	            while (true) {
	            	if (checkNextValue) {
	            		if (!it.hasNext()) {
	            			checkNext = true;
	            			break;
	            		}
	            		checkNextValue = false;
	            		continue;
	            	}
	            	// Add this String
	            	uniqueValues.add((String) it.next());
	            	checkNextValue = true;
	            }
	        }
	}
}
