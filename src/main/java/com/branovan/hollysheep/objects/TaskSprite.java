/*
 * Wraps an AndEngine sprite whose position and size pass through StagePosition.applyH for
 * horizontal values and applyV for vertical ones, holds a few data objects with chainable setters,
 * and drives simple animations by timers registered on a Scene. Each animation method clears the
 * shared stop flag and builds a TimerHandler callback. That callback changes alpha, rotation,
 * position or scale by a fixed step and calls reset to fire again while it should keep running.
 * Because every animation reads the same flag, a move that arrives and sets stop to true also
 * halts any fade, rotate, shake or spin running at that time.
 */
package com.branovan.hollysheep.objects;

import javax.microedition.khronos.opengles.GL10;

import android.util.Log;

import com.branovan.hollysheep.utils.StagePosition;
import com.branovan.hollysheep.vo.ItemData;
import com.branovan.hollysheep.vo.ObjectData;
import com.branovan.hollysheep.vo.RequiredItem;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class TaskSprite extends Sprite {
	
	/**
	 * Read by the animation callbacks below: false while an animation runs; it starts true, so
	 * nothing is running until an animation method clears it.
	 */
	private boolean stop = true;
	private ObjectData data;
	private ObjectData extraData;
	private ItemData itemData;
	private RequiredItem requiredItem;
	
	private int index;
	
	public TaskSprite(final float pX, final float pY,
			final float pWidth, final float pHeight,
			final TextureRegion pTextureRegion, int zIndex) {
		super(StagePosition.applyH(pX), StagePosition.applyV(pY),
				StagePosition.applyH(pWidth), StagePosition.applyV(pHeight),
				pTextureRegion);
		this.setZIndex(zIndex);
	}
	
	public TaskSprite(final float pX, final float pY,
			final float pWidth, final float pHeight,
			final TextureRegion pTextureRegion, int zIndex, float rotate) {
		super(StagePosition.applyH(pX), StagePosition.applyV(pY),
				StagePosition.applyH(pWidth), StagePosition.applyV(pHeight),
				pTextureRegion);
		this.setZIndex(zIndex);
		this.setRotation(rotate);
	}

	public TaskSprite(final float pX, final float pY,
			final TextureRegion pTextureRegion, int zIndex) {
		super(StagePosition.applyH(pX), StagePosition.applyV(pY), pTextureRegion);
		this.setZIndex(zIndex);
		// The texture region's own width and height go through the same scaling, so the sprite
		// takes the image's size on the stage.
		this.setSize(StagePosition.applyH(pTextureRegion.getWidth()), StagePosition.applyV(pTextureRegion.getHeight()));
	}

	public ObjectData getData() {
		return data;
	}

	/**
	 * Returns this so setters can be chained; setExtraData and setIndex return nothing.
	 */
	public TaskSprite setData(ObjectData data) {
		this.data = data;
		return this;
	}
	
	public void hide() {
		// Alpha blending has to be on for the fade to show; the modifier then takes alpha from 1
		// to 0 over one second and removes itself when done.
		this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		final IEntityModifier alpha = new AlphaModifier(1, 1.0f, 0.f);
		alpha.setRemoveWhenFinished(true);
		this.registerEntityModifier(alpha);
	}
	
	public void setAlpha(final Scene scene, float duration, final float fromAlpha, final float toAlpha) {
		stop = false;
		this.setAlpha(fromAlpha);
	
		// Ticks come every 0.1 s, ten per second, so the step spreads the change over duration
		// seconds: duration 2 from 0 to 1 gives 0.05 per tick, reaching 1 after 20 ticks.
		final float alphaStep = (toAlpha - fromAlpha) / (10 * duration);
		
		ITimerCallback callback = new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (!stop) {
					TaskSprite.this.setAlpha(TaskSprite.this.getAlpha() + alphaStep);
					pTimerHandler.reset();
				}
				// Both sides take the sign, so this holds once alpha reaches or passes toAlpha in
				// either direction; alpha then takes toAlpha exactly.
				if (Math.signum(toAlpha - fromAlpha) * TaskSprite.this.getAlpha() >= Math.signum(toAlpha - fromAlpha) * toAlpha) {
					TaskSprite.this.setAlpha(toAlpha);
					stop = true;
				}
			}
		};
		
		// The timer fires once; the callback's reset is what makes it fire again.
		scene.registerUpdateHandler(new TimerHandler(
				0.1f, 
				callback));
		
	}
	
	public RequiredItem getRequiredItem() {
		return requiredItem;
	}

	public TaskSprite setRequiredItem(RequiredItem requiredItem) {
		this.requiredItem = requiredItem;
		return this;
	}

	public ItemData getItemData() {
		return itemData;
	}

	public TaskSprite setItemData(ItemData itemData) {
		this.itemData = itemData;
		return this;
	}

	/**
	 * Needs setRequiredItem first, since getRequiredItem is dereferenced here; compares the
	 * required key with the item's key using ==.
	 */
	public boolean isAccessible(ItemData itemData) {
		return this.getRequiredItem().getRequiredKey() == itemData.key; 
	}

	public ObjectData getExtraData() {
		return extraData;
	}

	public void setExtraData(ObjectData extraData) {
		this.extraData = extraData;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
	
	public void rotate(final Scene scene, final float pSpeed, final float rotationCenterX, final float rotationCenterY) {
		stop = false;
		
		this.setRotationCenter(rotationCenterX, rotationCenterY);
		
		ITimerCallback callback = new ITimerCallback() {
			float speed = pSpeed;
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (!stop) {
					// Adds pSpeed degrees each 0.01 s tick around the center set above; once stop
					// is true it stops resetting, so clearing stop later does not resume it.
					TaskSprite.this.setRotation(TaskSprite.this.getRotation() + this.speed);
					pTimerHandler.reset();
				}
			}
		};		
		
		scene.registerUpdateHandler(new TimerHandler(
				0.01f, 
				callback));
	}
	
	public void shake(final Scene scene, final float pSpeed) {
		stop = false;		
		
		ITimerCallback callback = new ITimerCallback() {
			float speed = pSpeed;
			boolean check = false;
						
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (!stop) {
					TaskSprite.this.setRotationCenter(getWidth() / 2, getHeight()/ 2);
					// check starts false, so the first tick subtracts speed and the next adds it
					// back: the rotation swings between its starting angle and speed degrees below
					// it, about the sprite's middle.
					if (this.check){
						TaskSprite.this.setRotation(TaskSprite.this.getRotation() + this.speed);
					} else {
						TaskSprite.this.setRotation(TaskSprite.this.getRotation() - this.speed);
					}
					this.check = !this.check;
					pTimerHandler.reset();
				}
			}
		};		
		
		scene.registerUpdateHandler(new TimerHandler(
				0.1f, 
				callback));
	}
	
	public void moveYTaskSprite(final Scene scene, final float y, final float pSpeed, final float pAcceleration) {
		stop = false;
		
		ITimerCallback callback = new ITimerCallback() {
			// Speed and acceleration go through applyV, while the target y is used as given.
			float speed = StagePosition.applyV(pSpeed);
			float acceleration = StagePosition.applyV(pAcceleration);
			boolean stopMove = false;
			// Fixed when the callback is built, from the current Y: +1 toward larger Y, -1 toward
			// smaller, 0 when already there.
			final float direction = Math.signum(y - TaskSprite.this.getY());
						
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (!stop) {
					// Snaps to y when the next step would pass it. From 100 to 130 with speed 10
					// and acceleration 5: 110, then 125, then 125 + 20 passes 130 and the sprite
					// snaps to 130. With direction 0 the test holds for any positive speed, so the
					// move ends at once.
					if (TaskSprite.this.getY() * direction + speed > y * direction) {
						TaskSprite.this.setPosition(TaskSprite.this.getX(), y);
						stopMove = true;
					} else {
						TaskSprite.this.setPosition(TaskSprite.this.getX(), TaskSprite.this.getY() + speed * direction);
						speed += acceleration;
					}
				}
				
				// The timer keeps resetting while stop is true, so setStop(true) pauses the move
				// and clearing stop resumes it; only arrival ends it.
				if(!stopMove) {
					pTimerHandler.reset();
				} else {
					stop = true;
				}
			}
		};		
		
		scene.registerUpdateHandler(new TimerHandler(
				0.01f, 
				callback));
	}
	
	public void moveXTaskSpriteWithRotation(final Scene scene, final float x, final float pSpeed, final float pAcceleration) {
		stop = false;
		
		ITimerCallback callback = new ITimerCallback() {
			float speed = StagePosition.applyH(pSpeed);
			float acceleration = StagePosition.applyH(pAcceleration);
			boolean stopMove = false;
			final float direction = Math.signum(x - TaskSprite.this.getX());
			float position;
						
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (!stop) {
					// position holds X before this tick's move, so the rotation below covers the
					// snap step too: a move of 6.28 × applyH(80) to the right adds 360 degrees,
					// and leftward moves turn the other way.
					position = TaskSprite.this.getX();
					if (TaskSprite.this.getX() * direction + speed > x * direction) {
						TaskSprite.this.setPosition(x, TaskSprite.this.getY());
						stopMove = true;
					} else {
						TaskSprite.this.setPosition(TaskSprite.this.getX() + speed * direction, TaskSprite.this.getY());
						speed += acceleration;
					}
					
					// rolls the sprite like a wheel: the rotation follows the distance moved
					TaskSprite.this.setRotation(TaskSprite.this.getRotation() + 
							(float)(-360.f * (position - TaskSprite.this.getX()) / (6.28 * StagePosition.applyH(80.0f))));
				}
				
				if(!stopMove) {
					pTimerHandler.reset();
				} else {
					stop = true;
				}
			}
		};		

		scene.registerUpdateHandler(new TimerHandler(
				0.01f, 
				callback));
	}
	
	
	
	public void moveXTaskSprite(final Scene scene, final float x, final float pSpeed, final float pAcceleration) {
		stop = false;
		
		ITimerCallback callback = new ITimerCallback() {
			float speed = StagePosition.applyH(pSpeed);
			float acceleration = StagePosition.applyH(pAcceleration);
			boolean stopMove = false;
			final float direction = Math.signum(x - TaskSprite.this.getX());
						
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (!stop) {
					if (TaskSprite.this.getX() * direction + speed > x * direction) {
						TaskSprite.this.setPosition(x, TaskSprite.this.getY());
						stopMove = true;
					} else {
						TaskSprite.this.setPosition(TaskSprite.this.getX() + speed * direction, TaskSprite.this.getY());
						speed += acceleration;
					}
				}
				
				if(!stopMove) {
					pTimerHandler.reset();
				} else {
					stop = true;
				}
			}
		};		
		
		scene.registerUpdateHandler(new TimerHandler(
				0.01f, 
				callback));
	}

	public void moveTaskSprite(final Scene scene, final float x, final float y, final float speed, final float acceleration) {
		// Skipped when already at the target; otherwise the distance would be 0, steps 0, and the
		// per-axis speeds 0/0.
		if(x != this.getX() || y != this.getY()) {
			
			stop = false;
						
			ITimerCallback callback = new ITimerCallback() {
				// steps is the straight-line distance divided by speed, and speedX and speedY
				// split each tick's travel in the ratio of the two gaps, so the path is straight:
				// from (0,0) to (30,40) at speed 5, steps is 10 and the per-tick moves are 3 and 4
				// before scaling.
				final float steps = (float) Math.sqrt((x - TaskSprite.this.getX()) * (x - TaskSprite.this.getX()) + (y - TaskSprite.this.getY()) * (y - TaskSprite.this.getY())) / speed;
				
				float speedX = StagePosition.applyH(Math.abs(x - TaskSprite.this.getX()) / steps);
				float speedY = StagePosition.applyV(Math.abs(y - TaskSprite.this.getY()) / steps);
				
				boolean stopMove = false;
				final float directionX = Math.signum(x - TaskSprite.this.getX());
				final float directionY = Math.signum(y - TaskSprite.this.getY());
							
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					if (!stop) {
						// An axis with no gap has direction 0 and speed 0, so its test (0 > 0)
						// never ends the move; the other axis does.
						if (TaskSprite.this.getX() * directionX + speedX > x * directionX) {
							//snap to the target position
							TaskSprite.this.setPosition(x, y);
							stopMove = true;
						} else {
							TaskSprite.this.setPosition(TaskSprite.this.getX() + speedX * directionX, TaskSprite.this.getY());
						}
						
						// The move ends as soon as either axis reaches its target, and the sprite
						// then takes the whole target, so the other axis is not left short.
						if (TaskSprite.this.getY() * directionY + speedY > y * directionY) {
							TaskSprite.this.setPosition(x, y);
							stopMove = true;
						} else {
							TaskSprite.this.setPosition(TaskSprite.this.getX(), TaskSprite.this.getY() + speedY * directionY);
						}
					}
					
					if(!stopMove) {
						pTimerHandler.reset();
					} else {
						stop = true;
					}
				}
			};		
			
			scene.registerUpdateHandler(new TimerHandler(
					0.01f, 
					callback));
		}
	}
	
	//move and scale during animation; does nothing when the sprite is already at the target
	public void moveWithScaleTaskSprite(final Scene scene, final float x, final float y, final float speed, final float acceleration, final float scale) {
		if(x != this.getX() || y != this.getY()) {
			
			stop = false;
						
			ITimerCallback callback = new ITimerCallback() {
				final float steps = (float) Math.sqrt((x - TaskSprite.this.getX()) * (x - TaskSprite.this.getX()) + (y - TaskSprite.this.getY()) * (y - TaskSprite.this.getY())) / speed;
				
				float speedX = StagePosition.applyH(Math.abs(x - TaskSprite.this.getX()) / steps);
				float speedY = StagePosition.applyV(Math.abs(y - TaskSprite.this.getY()) / steps);
				
				// Scale changes by an equal share each tick, reading scaleX and setting both axes:
				// from 1 to 2 over 10 steps adds 0.1 a tick. Arrival sets the position only, so
				// the final scale is whatever the ticks have added by then.
				float scaleFactor = (scale - TaskSprite.this.getScaleX()) / steps;
				
				boolean stopMove = false;
				final float directionX = Math.signum(x - TaskSprite.this.getX());
				final float directionY = Math.signum(y - TaskSprite.this.getY());
							
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					if (!stop) {
						TaskSprite.this.setScale(TaskSprite.this.getScaleX() + scaleFactor);
						
						if (TaskSprite.this.getX() * directionX + speedX > x * directionX) {
							//snap to the target position
							TaskSprite.this.setPosition(x, y);
							stopMove = true;
						} else {
							TaskSprite.this.setPosition(TaskSprite.this.getX() + speedX * directionX, TaskSprite.this.getY());
						}
						
						if (TaskSprite.this.getY() * directionY + speedY > y * directionY) {
							TaskSprite.this.setPosition(x, y);
							stopMove = true;
						} else {
							TaskSprite.this.setPosition(TaskSprite.this.getX(), TaskSprite.this.getY() + speedY * directionY);
						}
					}
					
					if(!stopMove) {
						pTimerHandler.reset();
					} else {
						stop = true;
					}
				}
			};		
			
			scene.registerUpdateHandler(new TimerHandler(
					0.01f, 
					callback));
		}
	}
	
	//util
	public void setVisibleWithDelay(final Scene scene, final boolean visible, final float delayInSeconds) {
		// One-shot: the callback never resets and ignores stop, so it fires once after the delay.
		scene.registerUpdateHandler(new TimerHandler(
				delayInSeconds, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						TaskSprite.this.setVisible(visible);
					}
				}));
	}
	
	public void spin(final Scene scene, final float pRotationCenterX, final float pRotationCenterY, final float pRadius, final float pSpeed) {
		stop = false;
		
		ITimerCallback callback = new ITimerCallback() {			
			float y;
			float rotationCenterX = pRotationCenterX;
			float rotationCenterY = pRotationCenterY;
			float radius = pRadius;
			float step = pSpeed;
			// x walks from the circle's left edge to its right edge and back by step per tick; y
			// comes from the circle equation, using the +sqrt half while right and the -sqrt half
			// on the way back, so the path closes into a full circle.
			float x = -radius + rotationCenterX;
			boolean right = true;
						
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (!stop) {
					
					// Past either edge, x is clamped to it and step and right flip, which keeps
					// the sqrt argument from going negative.
					if (x > radius + rotationCenterX) {
						x = radius + rotationCenterX;
						step = -step;
						right = !right;
					}
					
					if (x < -radius + rotationCenterX) {
						x = -radius + rotationCenterX;
						step = -step;
						right = !right;
					}
					
					if (right) {
						y = (float) (Math.sqrt(radius * radius - (x - rotationCenterX) * (x - rotationCenterX)) + rotationCenterY);
					} else {
						y = (float) (-Math.sqrt(radius * radius - (x - rotationCenterX) * (x - rotationCenterX)) + rotationCenterY);
					}
					
					Log.i("TaskSprite", "x = " + x + "y = " + y); 
					
					// Offsets by half the size so the sprite's middle, not its corner, follows the
					// point.
					TaskSprite.this.setPosition(x - TaskSprite.this.getWidth() / 2, y - TaskSprite.this.getHeight()/ 2);
					
					x += step;
					
					pTimerHandler.reset();
				}
			}
		};		
		
		scene.registerUpdateHandler(new TimerHandler(
				0.01f, 
				callback));
	}
	
	public void polarSpin(final Scene scene, final float pRotationCenterX, final float pRotationCenterY, final float pRadius, final float pSpeed) {
		stop = false;
		
		ITimerCallback callback = new ITimerCallback() {
			float y;
			float rotationCenterX = pRotationCenterX;
			float rotationCenterY = pRotationCenterY;
			float radius = pRadius;
			float step = pSpeed;
			float phi = 0;
			float x = -radius + rotationCenterX;
			boolean right = true;
						
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (!stop) {
					// step is in radians per tick, so a step of 0.0628 goes round once in about
					// 100 ticks; the point is relative to the center and is moved by it, and by
					// half the size, when placed.
					x = (float) (radius * Math.cos(phi));
					y = (float) (radius * Math.sin(phi));

					TaskSprite.this.setPosition(x - TaskSprite.this.getWidth() / 2 + rotationCenterX, y - TaskSprite.this.getHeight() / 2 + rotationCenterY);
					
					// phi is in radians, so it wraps at a full turn.
					phi = (float) ((phi + step) % (2 * Math.PI));
					
					pTimerHandler.reset();
				}
			}
		};		
		
		scene.registerUpdateHandler(new TimerHandler(
				0.01f, 
				callback));
	}
	
	
	public boolean isStop() {
		return stop;
	}

	public void setStop(boolean stop) {
		this.stop = stop;
	}
	
	/**
	 * Works as pause and resume only for the move methods, whose timers keep resetting; fade,
	 * rotate, shake and spin timers stop resetting once they see stop set and are not restarted by
	 * clearing it.
	 */
	public void switchStop() {
		stop = !stop;
	}

}
