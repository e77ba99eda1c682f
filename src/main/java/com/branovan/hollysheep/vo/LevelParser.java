package com.branovan.hollysheep.vo;

import android.util.Log;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class LevelParser {

	private int dimention = 6;

	/**
	 * Parses an XML document from a stream input and returns a objectsmatrix.
	 * 
	 * @param in input stream containing XML document
	 * @return objectsmatrix with the parsed values
	 */
	public int[][] parse(InputStream in) {
		Log.i("Parser", "started");
		int[][] levelFile;
		levelFile = new int[dimention][dimention];
		ArrayList<Integer> levelList = new ArrayList<Integer>();
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			try {
				// external entities are not needed for level files
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException e) {
				// the parser does not support these features
			}
			LevelHandler levelHandler = new LevelHandler();
			xr.setContentHandler(levelHandler);
			InputSource is = new InputSource(in);
			xr.parse(is);
			levelList = levelHandler.getLevel();
		} catch (Exception e) {
			Log.i("Parser", "failed");
		}
		for (int y = 0; y < dimention; y++) {
			for (int x = 0; x < dimention; x++) {
				levelFile[y][x] = levelList.get(y * dimention + x);
			}
		}
		return levelFile;
	}
}
