/*
 * Reads an XML file with SAX and keeps attribute values from elements at fixed paths from the
 * root. Each startElement pushes the element name onto the inherited path stack, which the
 * inherited endElement pops, and tests that path against decoded path constants; the first match
 * fills one field and returns. fullClassName is copied from attrName, so the element that supplies
 * attrName must come earlier in the document.
 */
package com.robotium.recorder.xml;

import com.robotium.recorder.codegen.FileUtils;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This class uses a visitor XML parser (SAX) to parse and extract information
 * from an xml file
 * 
 */
public class ProjectInfoParser extends PathTrackingHandler {
	
	/**
	 * Set during parsing; each stays null if no element at its path is seen, and a later match at
	 * the same path overwrites the earlier value.
	 */
	protected String tag, attrName, fullClassName, packageName;
	private static final String[] strings;
	
	// Decodes the string constants
	static {
		String[] encoded = { "", "", "", "", "", "", "", "", "" };
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			int i = 0;
			do {
				chars[i] ^= (char) (i % 5 == 0 ? 4 : i % 5 == 1 ? 27 : i % 5 == 2 ? 23 : i % 5 == 3 ? 116 : 120);
				i++;
			} while (i < chars.length);
			decoded[n] = new String(chars).intern();
		}
		strings = decoded;
	}
	
	// Constructor(s)
	public ProjectInfoParser(String xmlFile) throws SAXException, ParserConfigurationException, IOException {
		super();
		boolean flag = PathTrackingHandler.skipChecks;
		File file = new File(xmlFile);
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Turns off external general and parameter entities, so entity references to outside
		// resources are not loaded during the parse.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser saxParser = factory.newSAXParser();
		saxParser.parse(file, this);
		
		// Only when the shared skip flag was set on entry, bumps FileUtils.counter, which the
		// TextValueParser String constructor checks after its own parse.
		if(flag)
			FileUtils.counter++;
	}
	
	public ProjectInfoParser(File xmlFile) throws SAXException, ParserConfigurationException, IOException {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser saxParser = factory.newSAXParser();
		saxParser.parse(xmlFile, this);
	}
	
	// Getters
	public String getTag() {
		return this.tag;
	}
	
	public String getSimpleClassName() {
		// Keeps the text after the last dot, so a.b.Main gives Main, and a name with no dot is
		// returned whole; fullClassName must have been set by the parse first.
		int dotPlace = this.fullClassName.lastIndexOf('.');
		if(dotPlace == -1)
		    return this.fullClassName;
		else
		    return this.fullClassName.substring(dotPlace + 1);
	}
	
	public String getPackageName() {
		return this.packageName;
	}
	
	// SAXHandler overrides
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		boolean flag = PathTrackingHandler.skipChecks;
		this.elementPath.push(qName);
		boolean matches = matchesPath(strings[6]);

	  if(!flag) {
		  if(matches) {
		      this.tag = attributes.getValue(strings[2]);
		      return;
		  }
		  matches = matchesPath(strings[5]);
	  }
	  
	  if(!flag) {
		if(matches) {
		    this.attrName = attributes.getValue(strings[1]);
		    return;
		}
		matches = matchesPath(strings[3]);
	  }
	  if(!flag) {
		  if(matches) {
			  String name = attributes.getValue(strings[8]);
			  if(name.equals(strings[4])) {
				  this.fullClassName = this.attrName;
			  }
			  return;
		  }
		  matches = this.matchesPath(strings[7]);
	  }
	  if(matches) {
	      this.packageName = attributes.getValue(strings[0]);
	  }
	}
}
