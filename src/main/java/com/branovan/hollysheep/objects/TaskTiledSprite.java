/*
 * Tiled sprite whose position, size and rotation centre go through StagePosition's horizontal and
 * vertical scaling, and which runs its own animations as timer handlers registered on a scene:
 * fades, spin, shake, and straight-line moves with acceleration, scaling or wheel-like rolling.
 * Each timer callback re-arms itself by resetting its TimerHandler every tick and ends simply by
 * not resetting it. The stop field is shared by these animations: moveXTaskSprite, moveTaskSprite
 * and moveWithScaleTaskSprite clear it at the start and set it on arrival, while rotate, shake and
 * the other moves act only while it is false. The data, extra data and index fields hold caller
 * values behind chaining setters.
 */
package com.branovan.hollysheep.objects;

import com.branovan.hollysheep.utils.StagePosition;
import com.branovan.hollysheep.vo.ObjectData;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import javax.microedition.khronos.opengles.GL10;

public class TaskTiledSprite extends TiledSprite {

    //--- save sprite data ---
    private ObjectData data;
    private ObjectData extraData;
    private int index;
    private int extraIndex;


    /**
     * Starts true, so rotate and shake do nothing until a caller clears it; setting it true ends a
     * running spin or shake and pauses every move except moveWithScaleTaskSprite.
     */
    private boolean stop = true;

    public TaskTiledSprite(final float pX, final float pY,final float pTileWidth, final float pTileHeight,final TiledTextureRegion pTiledTextureRegion, int frame, int zIndex) {
        super(StagePosition.applyH(pX), StagePosition.applyV(pY), StagePosition.applyH(pTileWidth), StagePosition.applyV(pTileHeight), pTiledTextureRegion);
        this.setCurrentTileIndex(frame);
        this.setZIndex(zIndex);
    }
    public TaskTiledSprite(final float pX, final float pY,final float pTileWidth, final float pTileHeight,final TiledTextureRegion pTiledTextureRegion, int frame, int zIndex, float rotate) {
        super(StagePosition.applyH(pX), StagePosition.applyV(pY), StagePosition.applyH(pTileWidth), StagePosition.applyV(pTileHeight), pTiledTextureRegion);
        this.setCurrentTileIndex(frame);
        this.setZIndex(zIndex);
        this.setRotation(rotate);
    }
    /**
     * Takes the texture region's own size, then rescales it through applyH and applyV, so the
     * stored width and height are already stage-scaled.
     */
    public TaskTiledSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion,int frame, int zIndex) {
        super(StagePosition.applyH(pX), StagePosition.applyV(pY), pTiledTextureRegion);
        this.setCurrentTileIndex(frame);
        this.setZIndex(zIndex);
        this.setSize(StagePosition.applyH(this.getWidth()), StagePosition.applyV(this.getHeight()));
    }

    /**
     * Apply horizontal and vertical factors to setRotationCenter method
     *
     * @param x - horizontal pixel offset to rotation center
     * @param y - vertical pixel offset to rotation center
     */
    @Override
    public void setRotationCenter(float x, float y) {
        super.setRotationCenter(StagePosition.applyH(x), StagePosition.applyV(y));
    }

    public ObjectData getData() {
        return data;
    }

    public TaskTiledSprite setData(ObjectData data) {
        this.data = data;
        return this;
    }

    /**
     * Fades from fully opaque to transparent over one second under source-alpha blending; only
     * alpha changes, the visible flag stays set, and the modifier removes itself when done.
     */
    public void hide(){
        this.setBlendFunction(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
        IEntityModifier iem = new AlphaModifier(1,1,0);
        iem.setRemoveWhenFinished(true);
        registerEntityModifier(iem);
    }
    public void hide(float duration){
        this.setBlendFunction(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
        IEntityModifier iem = new AlphaModifier(duration,1,0);
        iem.setRemoveWhenFinished(true);
        registerEntityModifier(iem);
    }
    /**
     * Fade-in counterpart of hide(duration): alpha goes from 0 to 1 over the given seconds.
     */
    public void show(float duration){
        this.setBlendFunction(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
        IEntityModifier iem = new AlphaModifier(duration,0,1);
        iem.setRemoveWhenFinished(true);
        registerEntityModifier(iem);
    }
    /**
     * Fades by hand on a 0.1-second scene timer instead of a modifier: alpha jumps to fromAlpha,
     * then each tick adds (toAlpha - fromAlpha) / (duration * 10), so the target is reached after
     * about duration seconds. Example: duration 2 from 0 to 1 gives a step of 0.05 and about 20
     * ticks.
     */
    public void setAlpha(Scene scene,float duration, float fromAlpha, float toAlpha){
        this.setAlpha(fromAlpha);
        final float alphaStep = (toAlpha - fromAlpha)/(duration * 10);
        ITimerCallback callback = new ITimerCallback() {
            // This local flag shadows the sprite's stop field, so this fade ignores setStop and
            // switchStop.
            boolean stop = false;
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                if(!stop){
                    TaskTiledSprite.this.setAlpha(TaskTiledSprite.this.getAlpha() + alphaStep);
                    pTimerHandler.reset();
                }

                // Multiplying both sides by the sign of the change lets one test catch reaching or
                // passing the target whether alpha rises or falls; alpha is then clamped to
                // toAlpha, and the next tick finds stop set, skips the reset and lets the timer
                // lapse.
                if(TaskTiledSprite.this.getAlpha() * Math.signum(toAlpha - fromAlpha) >= toAlpha * Math.signum(toAlpha - fromAlpha)){
                    TaskTiledSprite.this.setAlpha(toAlpha) ;
                    stop = true;

                }

            }
        };
        scene.registerUpdateHandler(new TimerHandler(0.1f,callback));
    }

    public int getIndex() {
        return index;
    }

    public TaskTiledSprite setIndex(int index) {
        this.index = index;
        return this;
    }

    public ObjectData getExtraData() {
        return extraData;
    }

    public TaskTiledSprite setExtraData(ObjectData extraData) {
        this.extraData = extraData;
        return this;
    }

    public int getExtraIndex() {
        return extraIndex;
    }

    public TaskTiledSprite setExtraIndex(int extraIndex) {
        this.extraIndex = extraIndex;
        return this;
    }

    /**
     * Adds pSpeed degrees every 0.01 s around the sprite's centre. It never clears stop itself, so
     * it turns only if stop is already false; the first tick that sees stop true skips the reset,
     * ending the spin for good, and a new call is needed to spin again.
     */
    public void rotate(Scene scene, final float pSpeed){
            scene.registerUpdateHandler(new TimerHandler(0.01f, new ITimerCallback() {
                float speed = pSpeed;

                @Override
                public void onTimePassed(final TimerHandler pTimerHandler) {
                    if (!stop) {
                        // The size is already scaled, so it skips the scaling override.
                        TaskTiledSprite.super.setRotationCenter(TaskTiledSprite.this.getWidth() / 2, TaskTiledSprite.this.getHeight() / 2);
                        TaskTiledSprite.this.setRotation(TaskTiledSprite.this.getRotation() + speed);
                        pTimerHandler.reset();
                    }
                }}));
    }

    /**
     * Wobbles every 0.1 s around the centre: check starts false, so rotation goes r - pSpeed, r, r
     * - pSpeed, and so on; from 0 with pSpeed 5 it alternates -5 and 0. Like rotate, it needs stop
     * false and ends for good once it sees stop true.
     */
    public void shake(Scene scene, final float pSpeed){
            scene.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
                float speed = pSpeed;
                boolean check = false;
                @Override
                public void onTimePassed(final TimerHandler pTimerHandler) {
                    if (!stop) {
                        // The size is already scaled, so it skips the scaling override.
                        TaskTiledSprite.super.setRotationCenter(TaskTiledSprite.this.getWidth() / 2, TaskTiledSprite.this.getHeight() / 2);
                        if (check)
                            TaskTiledSprite.this.setRotation(TaskTiledSprite.this.getRotation() + speed);
                        else
                            TaskTiledSprite.this.setRotation(TaskTiledSprite.this.getRotation() - speed);
                        check = !check;
                        pTimerHandler.reset();
                    }
                }}));
    }

    /**
     * Moves vertically toward y by speed per 0.01 s tick, adding pAcceleration to speed after each
     * step. It does not clear stop, and while stop is true the ticks only re-arm, so the move
     * waits until stop is cleared.
     */
    public void moveYTaskSprite(Scene scene, final float y, final float pSpeed, final float pAcceleration){
            scene.registerUpdateHandler(new TimerHandler(0.01f, new ITimerCallback()                    {
                float speed = pSpeed;
                float acceleration = pAcceleration;
                boolean stopMove = false;
                // Fixed from the start position as -1, 0 or +1, so the move never reverses.
                final float direction = Math.signum(y - TaskTiledSprite.this.getY());

                @Override
                public void onTimePassed(final TimerHandler pTimerHandler) {
                    if (!stop){
                        // Snaps to y when the next step would pass it. Example: at 100 heading for
                        // 120 with speed 8, 108 does not pass 120, so it steps to 108; with speed
                        // 25 it snaps straight to 120. With direction 0, any positive speed snaps
                        // on the first tick.
                        if (TaskTiledSprite.this.getY() * direction + speed > y * direction) {
                            TaskTiledSprite.this.setPosition(TaskTiledSprite.this.getX(), y);
                            stopMove = true;
                        } else {
                            TaskTiledSprite.this.setPosition(TaskTiledSprite.this.getX(), TaskTiledSprite.this.getY() + speed * direction);
                            speed+=acceleration;
                        }
                    }
                    // Arrival leaves stop unchanged, unlike moveXTaskSprite.
                    if (!stopMove) {
                        pTimerHandler.reset();
                    }
                }}));

    }

    /**
     * Horizontal counterpart of moveYTaskSprite that also rolls the sprite; like it, it waits
     * while stop is true and leaves stop unchanged on arrival.
     */
    public void moveXTaskSpriteWithRotation(Scene scene, final float x, final float pSpeed, final float pAcceleration){
            scene.registerUpdateHandler(new TimerHandler(0.01f, new ITimerCallback() {
                float speed = pSpeed;
                float acceleration = pAcceleration;
                boolean stopMove = false;
                final float direction = Math.signum(x - TaskTiledSprite.this.getX());
                float position;

                @Override
                public void onTimePassed(final TimerHandler pTimerHandler) {
                    if (!stop){
                        // X before this tick's step; the roll adds -360 * (old X - new X) / (6.28
                        // * applyH(80)) degrees, as for a wheel of radius applyH(80), so moving
                        // right by one circumference adds 360 degrees.
                        position = TaskTiledSprite.this.getX();
                        if (TaskTiledSprite.this.getX() * direction + speed > x * direction) {
                            TaskTiledSprite.this.setPosition(x, TaskTiledSprite.this.getY());
                            stopMove = true;
                        } else {
                            TaskTiledSprite.this.setPosition(TaskTiledSprite.this.getX() + speed * direction, TaskTiledSprite.this.getY());
                            speed+=acceleration;
                        }
                        // roll the sprite as a wheel according to the distance travelled
                        TaskTiledSprite.this.setRotation(TaskTiledSprite.this.getRotation() + (float)(-360 * (position - TaskTiledSprite.this.getX()) / (6.28 * StagePosition.applyH(80))));
                    }
                    if (!stopMove) {
                        pTimerHandler.reset();
                    }
                }}));
    }

    /**
     * Same step and snap rule as moveYTaskSprite on the x axis, but it clears stop at the start
     * and sets it again on arrival, which also ends any rotate or shake running on this sprite.
     */
    public void moveXTaskSprite(Scene scene, final float x, final float pSpeed, final float pAcceleration){
        stop = false;
        scene.registerUpdateHandler(new TimerHandler(0.01f, new ITimerCallback()                    {
                float speed = pSpeed;
                float acceleration = pAcceleration;
                boolean stopMove = false;
                final float direction = Math.signum(x - TaskTiledSprite.this.getX());

                @Override
                public void onTimePassed(final TimerHandler pTimerHandler) {
                    if (!stop){
                        if (TaskTiledSprite.this.getX() * direction + speed > x * direction ) {
                            TaskTiledSprite.this.setPosition(x, TaskTiledSprite.this.getY());
                            stopMove = true;
                        } else {
                            TaskTiledSprite.this.setPosition(TaskTiledSprite.this.getX() + speed * direction, TaskTiledSprite.this.getY());
                            speed+=acceleration;
                        }

                    }
                    if (!stopMove) {
                        pTimerHandler.reset();
                    }
                    else stop = true;
                }}));

    }

    public void moveTaskSprite(Scene scene, final float x, final float y, final float speed, final float pAcceleration){
                    // Already at the target: there is no step to take.
                    if (x == this.getX() && y == this.getY()) return;
                    stop = false;
            scene.registerUpdateHandler(new TimerHandler(0.01f, new ITimerCallback()                    {
                // steps is the tick count, distance / speed; each axis gets its share of the
                // distance per tick, passed through StagePosition. Example: from (0, 0) to (30,
                // 40) with speed 5, the distance is 50, steps is 10, and the per-tick speeds are
                // applyH(3) and applyV(4).
                float steps = (float)Math.sqrt((x - TaskTiledSprite.this.getX()) * (x - TaskTiledSprite.this.getX())+
                                              (y - TaskTiledSprite.this.getY()) * (y - TaskTiledSprite.this.getY()))/speed;
                float speedX = StagePosition.applyH(Math.abs(x - TaskTiledSprite.this.getX()) / steps);
                float speedY = StagePosition.applyV(Math.abs(y - TaskTiledSprite.this.getY()) / steps);
                boolean stopMove = false;
                final float directionX = Math.signum(x - TaskTiledSprite.this.getX());
                final float directionY = Math.signum(y - TaskTiledSprite.this.getY());

                @Override
                public void onTimePassed(final TimerHandler pTimerHandler) {
                    if (!stop){
                        // Each axis snaps on its own, and the whole move ends as soon as either
                        // axis reaches its target, with the sprite then on the whole target.
                        if (TaskTiledSprite.this.getX() * directionX + speedX > x * directionX) {
                            TaskTiledSprite.this.setPosition(x, y);
                            stopMove = true;
                        } else {
                            TaskTiledSprite.this.setPosition(TaskTiledSprite.this.getX() + speedX * directionX, TaskTiledSprite.this.getY());
                        }
                        if (TaskTiledSprite.this.getY() * directionY + speedY > y * directionY) {
                            TaskTiledSprite.this.setPosition(x, y);
                            stopMove = true;
                        } else {
                            TaskTiledSprite.this.setPosition(TaskTiledSprite.this.getX(), TaskTiledSprite.this.getY() + speedY * directionY);
                        }
                    }
                    // On arrival the timer is not re-armed and stop is set back to true.
                    if (!stopMove) {
                        pTimerHandler.reset();
                    }
                    else stop = true;
                }}));
    }
    /**
     * Like moveTaskSprite, but it also changes the scale by (scale - current scaleX) / steps each
     * tick; going from scale 1 to 2 over 10 steps adds 0.1 per tick. It checks only stopMove, so
     * setStop does not pause it.
     */
    public void moveWithScaleTaskSprite(Scene scene, final float x, final float y, final float speed,final float pAcceleration, final float scale){
        if (x == this.getX() && y == this.getY()) return;
        stop = false;
        scene.registerUpdateHandler(new TimerHandler(0.01f, new ITimerCallback()                    {
            float steps = (float)Math.sqrt((x - TaskTiledSprite.this.getX()) * (x - TaskTiledSprite.this.getX())+
                                          (y - TaskTiledSprite.this.getY()) * (y - TaskTiledSprite.this.getY()))/speed;
            float speedX = StagePosition.applyH(Math.abs(x - TaskTiledSprite.this.getX()) / steps);
            float speedY = StagePosition.applyV(Math.abs(y - TaskTiledSprite.this.getY()) / steps);
            float scaleFactor = (scale - TaskTiledSprite.this.getScaleX())/ (steps);

            boolean stopMove = false;
            final float directionX = Math.signum(x - TaskTiledSprite.this.getX());
            final float directionY = Math.signum(y - TaskTiledSprite.this.getY());

            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                if (!stopMove){
                    // Scale is set uniformly from scaleX, so any differing Y scale becomes equal
                    // to X.
                    TaskTiledSprite.this.setScale(TaskTiledSprite.this.getScaleX() + scaleFactor);
                    if (TaskTiledSprite.this.getX() * directionX + speedX > x * directionX) {
                        TaskTiledSprite.this.setPosition(x, y);
                        stopMove = true;
                    } else {
                        TaskTiledSprite.this.setPosition(TaskTiledSprite.this.getX() + speedX * directionX, TaskTiledSprite.this.getY());
                    }
                    if (TaskTiledSprite.this.getY() * directionY + speedY > y * directionY) {
                        TaskTiledSprite.this.setPosition(x, y);
                        stopMove = true;
                    } else {
                        TaskTiledSprite.this.setPosition(TaskTiledSprite.this.getX(), TaskTiledSprite.this.getY() + speedY * directionY);
                    }
                    // The timer is reset even on the arriving tick, so one more tick follows; that
                    // tick finds stopMove set, sets stop to true and lets the timer lapse.
                    pTimerHandler.reset();
                }
                else stop = true;
            }}));
    }
    /**
     * Single-shot: the callback does not reset the timer, so visibility changes once after the
     * delay.
     */
    public void setVisibleWithDelay(Scene scene,final boolean visible, float delayInSeconds){
        scene.registerUpdateHandler(new TimerHandler(delayInSeconds, new ITimerCallback()                    {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                TaskTiledSprite.this.setVisible(visible);
            }}));

    }

    public boolean isStop() {
        return stop;
    }

    public void setStop(boolean stop) {
        this.stop = stop;
    }
    /**
     * Flips the shared flag, with the same effects on the running animations as setStop.
     */
    public void switchStop(){this.stop = !this.stop;}
}
