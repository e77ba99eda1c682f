package com.branovan.hollysheep.vo;

import java.util.ArrayList;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a level file: a root element with six child elements, one a board column from top to
 * bottom, each holding six numbers separated by white space (0 empty, 1 sheep, 2 stone, 3 wolf,
 * 4 rolling stone).
 */
public class LevelHandler extends DefaultHandler {

	private StringBuilder text = new StringBuilder();

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length).append(' ');
	}

	/**
	 * @return the level's numbers in document order
	 */
	public ArrayList<Integer> getLevel() {
		ArrayList<Integer> level = new ArrayList<Integer>();
		for (String number : text.toString().trim().split("\\s+")) {
			level.add(Integer.parseInt(number));
		}
		return level;
	}
}
