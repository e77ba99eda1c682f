/*
 * Contract for objects exposing position and a settable rotation center.
 */
package com.branovan.hollysheep.objects;

public interface RotatedObject {
	public float getX();
	public float getY();
	public void setRotationCenter(float pRotationCenterX, float pRotationCenterY);
}
