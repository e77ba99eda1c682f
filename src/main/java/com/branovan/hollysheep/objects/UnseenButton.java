/*
 * Invisible rectangle used as a tappable hit area: every constructor scales position and size
 * through StagePosition, sets the z-index and hides it, and some also store a string payload and
 * two side indices that callers read back to tell which button was hit.
 */
package com.branovan.hollysheep.objects;

import com.branovan.hollysheep.utils.StagePosition;

import org.anddev.andengine.entity.primitive.Rectangle;

public class UnseenButton extends Rectangle {

    /**
     * Left null by the five-argument constructor and set to an empty string by the one taking two
     * side indices, so getData callers must allow for null.
     */
    private String data;
    /**
     * Side indices stay 0 when a constructor does not take them; only the setters change them
     * later.
     */
    private int mySideIndex;
    private int viewSideIndex;

    public UnseenButton(float pX, float pY, float pWidth, float pHeight, int zIndex) {
        super(StagePosition.applyH(pX), StagePosition.applyV(pY), StagePosition.applyH(pWidth), StagePosition.applyV(pHeight));
        setZIndex(zIndex);
        // Hidden so nothing is drawn.
        this.setVisible(false);
    }
    public UnseenButton(float pX, float pY, float pWidth, float pHeight, int zIndex, String btnData) {
        super(StagePosition.applyH(pX), StagePosition.applyV(pY), StagePosition.applyH(pWidth), StagePosition.applyV(pHeight));
        setZIndex(zIndex);
        this.setVisible(false);
        this.data = btnData;
    }
    public UnseenButton(float pX, float pY, float pWidth, float pHeight, int zIndex, int mySideIndex, String btnData) {
        super(StagePosition.applyH(pX), StagePosition.applyV(pY), StagePosition.applyH(pWidth), StagePosition.applyV(pHeight));
        setZIndex(zIndex);
        this.setVisible(false);
        this.mySideIndex = mySideIndex;
        this.data = btnData;
    }
    public UnseenButton(float pX, float pY, float pWidth, float pHeight, int zIndex, int mySideIndex, int viewSideIndex) {
        super(StagePosition.applyH(pX), StagePosition.applyV(pY), StagePosition.applyH(pWidth), StagePosition.applyV(pHeight));
        setZIndex(zIndex);
        this.setVisible(false);
        this.mySideIndex = mySideIndex;
        this.viewSideIndex = viewSideIndex;
        data = "";
    }

    public String getData() {
        return data;
    }

    public void setMySideIndex(int mySideIndex) {
        this.mySideIndex = mySideIndex;
    }

    public void setViewSideIndex(int viewSideIndex) {
        this.viewSideIndex = viewSideIndex;
    }

    public int getMySideIndex() {
        return mySideIndex;
    }

    public int getViewSideIndex() {
        return viewSideIndex;
    }
}
