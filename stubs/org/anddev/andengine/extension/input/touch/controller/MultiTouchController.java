/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls; no drawing, no sound. */
package org.anddev.andengine.extension.input.touch.controller;

/** The touch controller that the engine takes when the device has multi-touch. */
public class MultiTouchController {
}
