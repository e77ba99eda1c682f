/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls; no drawing, no sound. */
package org.anddev.andengine.input.touch.detector;

import android.os.SystemClock;

import org.anddev.andengine.input.touch.TouchEvent;

/** A down followed by an up within the trigger time is a click. */
public class ClickDetector {
	public interface IClickDetectorListener {
		public void onClick(ClickDetector pClickDetector, TouchEvent pTouchEvent);
	}

	private static final long TRIGGER_CLICK_MILLISECONDS = 200;

	private final IClickDetectorListener mClickDetectorListener;
	private long mDownTime = Long.MIN_VALUE;

	public ClickDetector(final IClickDetectorListener pClickDetectorListener) {
		mClickDetectorListener = pClickDetectorListener;
	}

	public boolean onTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionDown()) {
			mDownTime = SystemClock.uptimeMillis();
		} else if (pSceneTouchEvent.isActionUp() && mDownTime != Long.MIN_VALUE) {
			final boolean click = SystemClock.uptimeMillis() - mDownTime <= TRIGGER_CLICK_MILLISECONDS;
			mDownTime = Long.MIN_VALUE;
			if (click) {
				mClickDetectorListener.onClick(this, pSceneTouchEvent);
				return true;
			}
		}
		return false;
	}
}
