/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls; no drawing, no sound. */
package org.anddev.andengine.audio.sound;

public class Sound {
	private float mVolume = 1;

	public void play() {
	}

	public void setVolume(final float pVolume) {
		mVolume = pVolume;
	}
}
