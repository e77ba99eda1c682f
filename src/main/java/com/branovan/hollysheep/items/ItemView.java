/*
 * Draws an Item at a grid cell. The sprite is placed at its cell index times the texture size, and
 * every view rotates about one shared point, so the whole board turns as one. realX and realY
 * track where the sprite's corner ends up after a rotation.
 */
package com.branovan.hollysheep.items;

import com.branovan.hollysheep.objects.TaskSprite;
import com.branovan.hollysheep.scenes.GameScene;

public class ItemView extends TaskSprite {
	
	private Item item;
	private int indexX;
	private int indexY;
	/**
	 * Side of the board in pixels; its midpoint, 240, is the shared point of rotation.
	 */
	private int size = 480;

	private float realX;
	private float realY;

	public ItemView(int indexX, int indexY, Item item, GameScene scene) {
		
		super(indexX * scene
				.getTexture(item.getImageName()).getWidth(),
				indexY * scene
						.getTexture(item.getImageName()).getHeight(), scene
						.getTexture(item.getImageName()), item.getzIndex());
		
		// The rotation center is relative to the sprite, so each cell subtracts its own offset.
		// For example, a 60-pixel-wide sprite at indexX 2 sits at x 120 and gets a center offset
		// of 240 - 120 = 120, which is the same absolute point, 240.
		setRotationCenterX(size / 2 - indexX * getWidth());
		setRotationCenterY(size / 2 - indexY * getHeight());
		this.item = item;
		this.indexX = indexX;
		this.indexY = indexY;
		// Until setRealCoordinates is called, the real coordinates equal the unrotated position.
		realX = getX();
		realY = getY();
	}

	public Item getItem() {
		return item;
	}

	public void setItem(Item item) {
		this.item = item;
	}

	public int getIndexX() {
		return indexX;
	}

	public void setIndexX(int indexX) {
		this.indexX = indexX;
	}

	public int getIndexY() {
		return indexY;
	}

	public void setIndexY(int indexY) {
		this.indexY = indexY;
	}

	/**
	 * Rotates the top-left corner by angle degrees about that shared point and stores the result
	 * in realX and realY. The sprite position itself is unchanged. For example, at 90 degrees the
	 * corner at 0,0 maps to 480,0.
	 */
	public void setRealCoordinates(float angle) {
		float centerX = this.getX() + getRotationCenterX();
		float centerY = this.getY() + getRotationCenterY();
		
		realX = (float) (centerX + (getX() - centerX) * Math.cos(Math.toRadians(angle)) - (getY() - centerY)
				* Math.sin(Math.toRadians(angle)));
		
		realY = (float) (centerY + (getY() - centerY) * Math.cos(Math.toRadians(angle)) + (getX() - centerX)
				* Math.sin(Math.toRadians(angle)));
	}

	public float getRealX() {
		return realX;
	}

	public void setRealX(float realX) {
		this.realX = realX;
	}

	public float getRealY() {
		return realY;
	}

	public void setRealY(float realY) {
		this.realY = realY;
	}
}
