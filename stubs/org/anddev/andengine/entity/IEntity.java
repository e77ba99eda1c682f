/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls; no drawing, no sound. */
package org.anddev.andengine.entity;

public interface IEntity {
	public void setPosition(float pX, float pY);

	public void setRotation(float pRotation);

	public void setScale(float pScaleX, float pScaleY);

	public void setAlpha(float pAlpha);
}
