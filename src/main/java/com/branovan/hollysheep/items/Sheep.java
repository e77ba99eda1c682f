/*
 * Movable, non-aggressive piece with ID 1, drawn lowest at z-index 5.
 */
package com.branovan.hollysheep.items;

public class Sheep extends Item {

	public Sheep() {
		imageName = "Sheep.png";
		isMovable = true;
		isAgressive = false;
		ID = 1;
		zIndex = 5;
	}
}
