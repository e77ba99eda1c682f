package com.branovan.hollysheep.vo;

/**
 * Value Object representing a required item which the user needs to have in his inventory to be able to complete the level.
 */
public class RequiredItem {

	/** Key of the required Item */
	private int requiredKey;
	
	/**
	 * Creates a new RequiredItem object with the given parameter.
	 * 
	 * @param pKey key of the required item
	 */
	public RequiredItem(int pKey) {
		this.requiredKey = pKey;
	}
	
	public int getRequiredKey() {
		return this.requiredKey;
	}
}
