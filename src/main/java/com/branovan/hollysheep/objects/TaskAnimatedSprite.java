/*
 * Animated sprite that passes its constructor coordinates and sizes, and any rotation center set
 * through the override, through StagePosition before handing them to AndEngine. It adds
 * timer-driven effects: stepped fades, constant spin, shaking, and accelerated moves to a target.
 * Each effect is a TimerHandler registered on the given scene and kept running by resetting it on
 * every tick. All of these loops read one stop flag, so setStop, switchStop and the end of a fade
 * can halt or pause them. Index, data and their extra counterparts are plain values that callers
 * attach and read back.
 */
package com.branovan.hollysheep.objects;

import javax.microedition.khronos.opengles.GL10;

import com.branovan.hollysheep.utils.StagePosition;
import com.branovan.hollysheep.vo.ObjectData;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class TaskAnimatedSprite extends AnimatedSprite {
	private int index;
	private ObjectData data;
	private ObjectData extraData;
	private int extraIndex;
	
	/**
	 * Shared by every timer loop below; while it is true, no loop advances its effect.
	 */
	private boolean stop = false;
	
	
	public TaskAnimatedSprite(float pX, float pY, float pTileWidth, float pTileHeight,
	        TiledTextureRegion pTiledTextureRegion, int frame, int zIndex) {
		super(StagePosition.applyH(pX), StagePosition.applyV(pY), StagePosition.applyH(pTileWidth), StagePosition.applyV(pTileHeight),
		pTiledTextureRegion);
		setCurrentTileIndex(frame);
		setZIndex(zIndex);
	}
	
	public TaskAnimatedSprite(float pX, float pY, float pTileWidth, float pTileHeight,
	        TiledTextureRegion pTiledTextureRegion, int frame, int zIndex, float rotate) {
		super(StagePosition.applyH(pX), StagePosition.applyV(pY), StagePosition.applyH(pTileWidth), StagePosition.applyV(pTileHeight),
		pTiledTextureRegion);
		setCurrentTileIndex(frame);
		setZIndex(zIndex);
		setRotation(rotate);
	}
	
	public TaskAnimatedSprite(float pX, float pY,
	        TiledTextureRegion pTiledTextureRegion, int frame, int zIndex) {
		super(StagePosition.applyH(pX), StagePosition.applyV(pY),
		pTiledTextureRegion);
		setCurrentTileIndex(frame);
		setZIndex(zIndex);
		// This overload takes its size from the texture region, so the unscaled width and height
		// are read back and then scaled.
		setSize(StagePosition.applyH(this.getWidth()), StagePosition.applyV(this.getHeight()));
		
	}

	@Override
	public void setRotationCenter(float pRotationCenterX,
			float pRotationCenterY) {
		super.setRotationCenter(StagePosition.applyH(pRotationCenterX), StagePosition.applyV(pRotationCenterY));
	}

	public ObjectData getData() {
		return data;
	}

	public TaskAnimatedSprite setData(ObjectData data) {
		this.data = data;
		return this;
	}

	public void hide() {
		setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Fades from opaque to transparent over one second. The blend function set first makes the
		// alpha value blend, and only the modifier, not the sprite, is removed when done.
		IEntityModifier modifier = new AlphaModifier(1.0f, 1.0f, 0.0f);
		modifier.setRemoveWhenFinished(true);
		registerEntityModifier(modifier);
	}
	public int getIndex() {
		return index;
	}

	public TaskAnimatedSprite setIndex(int index) {
		this.index = index;
		return this;
	}

	public ObjectData getExtraData() {
		return extraData;
	}

	public TaskAnimatedSprite setExtraData(ObjectData extraData) {
		this.extraData = extraData;
		return this;
	}

	public int getExtraIndex() {
		return extraIndex;
	}

	public TaskAnimatedSprite setExtraIndex(int extraIndex) {
		this.extraIndex = extraIndex;
		return this;
	}
	
	public void setAlpha(Scene scene, final float duration, final float fromAlpha, final float toAlpha) {
		// Clears stop so an earlier halt does not block this fade; reaching toAlpha sets it back
		// to true, which also halts any other loop on this sprite.
		stop = false;
		setAlpha(fromAlpha);
		
		// One step per 0.1 s tick: duration 1.0 from 0 to 1 gives (1 - 0)/(1.0/0.1) = 0.1, so
		// about ten ticks.
		final float alphaStep = (toAlpha - fromAlpha)/(duration/0.1f);
		ITimerCallback callback = new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				
					// Ends when alpha equals toAlpha, which the last step stops at.
					if (getAlpha() == toAlpha) stop = true;
					if (!stop) {
						setAlpha(alphaStep > 0 ? Math.min(getAlpha() + alphaStep, toAlpha) : Math.max(getAlpha() + alphaStep, toAlpha));
						// A TimerHandler fires once unless reset, so each reset schedules the next
						// tick.
						pTimerHandler.reset();
					}
			}	
			
			
		};
		scene.registerUpdateHandler(new TimerHandler(0.1f, callback));
		
	}
	
	public void rotate(Scene scene, final float pSpeed) {
		scene.registerUpdateHandler(new TimerHandler(0.01f, new ITimerCallback() {
			float speed = pSpeed;
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (!stop)
				{
					// The size is already scaled, so it skips the scaling override.
					TaskAnimatedSprite.super.setRotationCenter(getWidth()/2, getHeight()/2);
					setRotation(getRotation()+speed);
					pTimerHandler.reset();
				}
			}
		}));
	}
	
	public void shake(Scene scene, final float pSpeed) {
		scene.registerUpdateHandler(new TimerHandler(0.01f, new ITimerCallback() {
			float speed = pSpeed;
			boolean check = false;
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (!stop)
				{
					// The size is already scaled, so it skips the scaling override.
					TaskAnimatedSprite.super.setRotationCenter(getWidth()/2, getHeight()/2);
					// Alternates between -speed and +speed on successive ticks, so the sprite
					// wobbles around its starting angle.
					if (check)
						setRotation(getRotation()+speed);
					else 
						setRotation(getRotation()-speed);
					
					check = !check;
					pTimerHandler.reset();
				}
			}
		}));
	}
	
	public void moveYTaskSprite(Scene scene, final float y, final float pSpeed, final float pAcceleration) {
		scene.registerUpdateHandler(new TimerHandler(0.01f, new ITimerCallback() {
			float speed = pSpeed;
			float acceleration = pAcceleration;
			boolean stopMove = false;
			// Direction is fixed from the position at registration: target 100 from y 50 gives +1.
			// If the target equals the start, direction is 0 and the first tick snaps and stops
			// for any positive speed.
			final float direction =  Math.signum(y - getY());
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (!stop)
				{
					// Overshoot test in the travel direction: at y 98 with speed 5 toward 100, 98
					// + 5 > 100, so it snaps to the target instead of moving to 103.
					if (getY()*direction+speed>y*direction) {
						setPosition(getX(), y);
						stopMove = true;
					} else {
						setPosition(getX(), getY()+speed*direction);
						speed+=acceleration;	
					}
					// When stop is set this reset is skipped too, so a stopped vertical move ends
					// for good rather than pausing.
					if (!stopMove) pTimerHandler.reset();
				}	
			}
			
			
			
		}));
	}
	
	
	public void moveXTaskSprite(Scene scene, final float x, final float pSpeed, final float pAcceleration) {
		scene.registerUpdateHandler(new TimerHandler(0.01f, new ITimerCallback() {
			float speed = pSpeed;
			float acceleration = pAcceleration;
			boolean stopMove = false;
			final float direction =  Math.signum(x - getX());
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (!stop){
					if (getX()*direction+speed>x*direction) {
						setPosition(x, getY());
						stopMove = true;
					} else {
						setPosition(getX() + speed*direction, getY());
						speed+=acceleration;	
					}
				}
				// This rearms even while stop is set, so the horizontal move pauses and resumes
				// when stop clears.
				if (!stopMove) pTimerHandler.reset();
			}	
			
			
		}));
	}
	
	public void moveTaskSprite(Scene scene, final float x, final float y, final float xSpeed, final float xAcceleration, final float ySpeed, final float yAcceleration) {
		scene.registerUpdateHandler(new TimerHandler(0.01f, new ITimerCallback() {
			float xspeed = xSpeed;
			float xacceleration = xAcceleration;
			float yspeed = ySpeed;
			float yacceleration = yAcceleration;
			boolean stopMove = false;
			final float xdirection =  Math.signum(x - getX());
			final float ydirection =  Math.signum(y - getY());
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (!stop) {
					// Both axes advance in the same tick; whichever reaches its target first sets
					// stopMove and ends the loop, leaving the other axis where it is.
					if (getX()*xdirection+xspeed>x*xdirection) {
						setPosition(x, getY());
						stopMove = true;
					} else {
						setPosition(getX() + xspeed*xdirection, getY());
						xspeed+=xacceleration;	
					}
					if (getY()*ydirection+yspeed>y*ydirection) {
						setPosition(getX(), y);
						stopMove = true;
					} else {
						setPosition(getX(), getY() + yspeed*ydirection);
						yspeed+=yacceleration;	
					}
				}
				if (!stopMove) pTimerHandler.reset();
			}	
			
			
		}));
	}

	public boolean isStop() {
		return stop;
	}

	public void setStop(boolean stop) {
		this.stop = stop;		
	}

	/**
	 * Flips the shared flag; loops that are not rearmed while stopped, such as rotate and shake,
	 * do not resume after a second flip.
	 */
	public void switchStop() {
		stop = !stop;		
	}
	
	
}
