/*
 * Movable aggressive piece with ID 3, drawn highest at z-index 15.
 */
package com.branovan.hollysheep.items;

public class Wolf extends Item {

	public Wolf() {
		imageName = "Wolf.png";
		isMovable = true;
		isAgressive = true;
		ID = 3;
		zIndex = 15;
	}
}
