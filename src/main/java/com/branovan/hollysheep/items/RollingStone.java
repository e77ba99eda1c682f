/*
 * Movable, non-aggressive piece with ID 4, drawn at z-index 10.
 */
package com.branovan.hollysheep.items;

public class RollingStone extends Item {

	public RollingStone() {
		imageName = "rolling_stone.png";
		isMovable = true;
		isAgressive = false;
		ID = 4;
		zIndex = 10;
	}
}
