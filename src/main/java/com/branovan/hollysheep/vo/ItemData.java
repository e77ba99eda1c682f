package com.branovan.hollysheep.vo;

/**
 * Value Object which contains data about a special item.
 * 
 */
public class ItemData {

	/** Key of the item */
	public int key;
	
	/** Should the item be selected? */
	public boolean isSelected;
	
	/** Is the item already in the user's inventory at this point? */
	public boolean isInventoryItem;
	
	/**
	 * Creates a new ItemData object with the given parameters.
	 * 
	 * @param pKey the key for the item
	 * @param pIsSelected should the item be selected?
	 */
	public ItemData(int pKey, boolean pIsSelected) {
		this.key = pKey;
		this.isSelected = pIsSelected;
		this.isInventoryItem = false;
	}
}
