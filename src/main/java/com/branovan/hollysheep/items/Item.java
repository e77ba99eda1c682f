/*
 * Base type for board pieces. Each subclass fills in its ID, image file, aggressive and movable
 * flags and z-index in its constructor, and ItemView reads the image name and z-index to build the
 * piece's sprite.
 */
package com.branovan.hollysheep.items;

public abstract class Item {
	protected int ID;
	protected String imageName;
	protected boolean isAgressive;
	protected boolean isMovable;
	protected int zIndex;
	
	public boolean isAgressive() {
		return isAgressive;
	}
	public int getzIndex() {
		return zIndex;
	}
	public void setzIndex(int zIndex) {
		this.zIndex = zIndex;
	}
	public void setAgressive(boolean isAgressive) {
		this.isAgressive = isAgressive;
	}
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public String getImageName() {
		return imageName;
	}
	public void setImageName(String imageName) {
		this.imageName = imageName;
	}
	public boolean isMovable() {
		return isMovable;
	}
	public void setMovable(boolean isMovable) {
		this.isMovable = isMovable;
	}
}
