package com.branovan.hollysheep.utils;

import android.content.SharedPreferences;

import com.branovan.hollysheep.vo.Constants;

/**
* Class to save your progress by using SharedPreferences.
*/
public class Saver {
	
	private static SharedPreferences sharedPreferences;
	
	public static String PREF_NAME = "100tasksDatafalkjcwaldkjwa";
	
	private static String LEVEL_DATA = "numberOfStarsForEachLevels";
	private static String LEVEL_DATA_LASTLVL = "lastCompletedLevel";
	
	/**
	* This method accepts SharedPreferences s and
	* sets it to the static SharedPreferences.
	* 
	* @param s the SharedPreferences used for saving and loading
	*/
	public static void setSharedPreferences(SharedPreferences s) {
		sharedPreferences = s;
	}
	
	/**
	 * This method saves the level data and the number of completed levels.
	 */
	public static void saveLevelsData() {
		String buffer = "";
		
		// one hex digit a pack, so that counts up to 15 take one character
		for (int i : Constants.numberOfAvaibleLevels) {
			buffer += Integer.toHexString(i);
		}
		
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(LEVEL_DATA, buffer);
		editor.putInt(LEVEL_DATA_LASTLVL, Constants.COMPLETED_LEVELS);
		
		editor.commit();
	}
	
	/**
	* This methods load levels data from SharedPreferences.
	* If the LEVEL_DATA key isn't found in the sharedPreferences, nothing is changed.
	* Otherwise every hex digit of the stored string is put
	* into the numberOfAvaibleLevels array.
	*/
	public static void loadLevelsData() {
		
		if (!sharedPreferences.contains(LEVEL_DATA)) {
			return;
		} else {
			String buffer = sharedPreferences.getString(LEVEL_DATA, "");
			
			for (int i = 0; i < buffer.length(); i++) {
				Constants.numberOfAvaibleLevels[i] = Character.digit(buffer.charAt(i), 16);
			}
		}
	}
}
