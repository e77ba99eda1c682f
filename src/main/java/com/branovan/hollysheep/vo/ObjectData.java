package com.branovan.hollysheep.vo;

/**
 * Represents the basic features of an object.
 * 
 */
public class ObjectData {
	/** One dimensional Value */
	private int intValue;
	
	/** Multiple Values if necessary */
	private int[] values;
	
	/** Boolean value of the object */
	private boolean boolValue;
	
	/** String code for the object */
	private String objectCode;
	
	public ObjectData(String pObjectCode) {
		this.objectCode = pObjectCode;
	}
	
	public ObjectData(int pValueOne, int pValueTwo, int pValueThree) {
		values = new int[3];
		values[0] = pValueOne;
		values[1] = pValueTwo;
		values[2] = pValueThree;
	}
	
	public ObjectData(int pValue) {
		this.intValue = pValue;
	}
	
	/**
	 * Creates a new Object with a initial boolean value
	 * @param pValue initial boolean value
	 * @param pObjectCode code for the Object
	 */
	public ObjectData(boolean pValue, String pObjectCode) {
		this.boolValue = pValue;
		this.objectCode = pObjectCode;
	}
	
	/**
	 * Creates a new Object with a initial boolean value
	 * 
	 * @param pValue initial boolean value
	 */
	public ObjectData(boolean pValue) {
		this.boolValue = pValue;
	}
	
	public String getObjectCode() {
		return this.objectCode;
	}
	
	public int getValue(int pID) {
		return this.values[pID];
	}
	
	public int getValue() {
		return this.intValue;
	}
	
	public void setBoolean(boolean pBool) {
		this.boolValue = pBool;
	}
	
	public boolean getBoolean() {
		return this.boolValue;
	}
	
	public void reverseBoolean() {
		this.boolValue = !this.boolValue;
	}
}
