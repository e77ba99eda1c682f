/*
 * Fixed, non-aggressive piece with ID 2, drawn at z-index 10.
 */
package com.branovan.hollysheep.items;

public class Stone extends Item {

	public Stone() {
		imageName = "Stone.png";
		isMovable = false;
		isAgressive = false;
		ID = 2;
		zIndex = 10;
	}
}
