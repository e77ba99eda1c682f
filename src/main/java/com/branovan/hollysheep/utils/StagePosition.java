/*
 * Converts design coordinates into screen coordinates by multiplying them by the stage scale
 * factors.
 */
package com.branovan.hollysheep.utils;

import com.branovan.hollysheep.vo.Constants;

public class StagePosition {
	
	public static float applyH(float pX) {
		return pX * Constants.STAGE_SCALE_X;
	}
	
	public static float applyV(float pY) {
		return pY * Constants.STAGE_SCALE_Y;
	}
}
