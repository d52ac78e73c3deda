/*
 * Parses an XML file with SAX and keeps the text of the element whose path from the root matches a
 * decoded path constant. startElement pushes the name and raises inTextElement only on a match; a
 * nested child start or any end tag lowers it, so only text before the first child of the matched
 * element is kept. characters appends each chunk while the flag is up, because SAX may split one
 * text run across several calls.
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
 * This file parses an xml file and keeps the text content of the
 * element found at a given path.
 *
 */
public class TextValueParser extends PathTrackingHandler {
	
	protected final String marker;
	protected String textValue;
	protected boolean inTextElement;
	private static final String[] strings;
	
	// Decodes the string constants
	static {
		String[] encoded = { "", "", "" };
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] arr = encoded[n].toCharArray();
			int c = 0;
		    do {
		    	arr[c] ^= (char) (c % 5 != 0 ? c % 5 == 1 ? 't' : c % 5 == 2 ? 1 : c % 5 == 3 ? '+' : '%' : 3);
		    	c++;
		    } while (c < arr.length);
		    decoded[n] = new String(arr).intern();
		}
		strings = decoded;
	}
		
	// Constructors
	
	/**
	 * Constructor
	 * 
	 * @param xmlFile  An xml file to parse.
	 */
	public TextValueParser(String xmlFile) throws SAXException, ParserConfigurationException, IOException {
		super();
		boolean flag = PathTrackingHandler.skipChecks;
		this.marker = strings[0];
		this.textValue = null;
		this.inTextElement = false;
		
		File file = new File(xmlFile);
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser saxParser = factory.newSAXParser();
		
		saxParser.parse(file, this);
		// When FileUtils.counter is nonzero, flips the static skip flag shared by every
		// PathTrackingHandler, which changes how later parses in the process match paths.
		if(FileUtils.counter == 0)
		    return;
		
		PathTrackingHandler.skipChecks = !flag;  
	}
	
	/**
	 * Constructor
	 * 
	 * @param file  An xml file to parse.
	 * @throws SAXException
	 * @throws ParserConfigurationException
	 * @throws IOException
	 */
	public TextValueParser(File file) throws SAXException, ParserConfigurationException, IOException {
		this.marker = strings[2];
		this.textValue = null;
		this.inTextElement = false;
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser saxParser = factory.newSAXParser();
		saxParser.parse(file, this);
	}
	
	// Getters
	public String getTextValue() {
		return textValue;
	}
	
	// SAXHandler overrides
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		boolean flag = PathTrackingHandler.skipChecks;
		// elementPath is created in startDocument, which SAX calls before any startElement.
		this.elementPath.push(qName);
		if(!flag) {
		    if (this.matchesPath(strings[1])) {
			this.inTextElement = true;
			return;
		    }
		}
		this.inTextElement = false;
	}
	
	@Override
	public void endElement(String uri, String localName, String qName) {
	    this.elementPath.pop();
	    this.inTextElement = false;
	}
	
	@Override
	public void characters(char[] ch, int start, int length) {
		boolean flag = PathTrackingHandler.skipChecks;
		// With the shared skip flag set, the inTextElement test is bypassed and every text chunk
		// in the document is appended.
		if(!flag) {
		    if (!this.inTextElement) 
			return;
		}
		// Starts from empty on the first chunk, so getTextValue returns null only if no text was
		// collected; text from repeated matching elements is joined without separators.
		this.textValue = (this.textValue == null ? "" : this.textValue) + new String(ch, start, length);
	}
}
