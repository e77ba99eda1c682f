/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls; no drawing, no sound. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

/** Runs its parts one after the other and tells its listener when each starts and finishes. */
public class SequenceEntityModifier implements IEntityModifier {
	public interface ISubSequenceShapeModifierListener {
		public void onSubSequenceStarted(IModifier<IEntity> pModifier, IEntity pEntity, int pIndex);

		public void onSubSequenceFinished(IModifier<IEntity> pModifier, IEntity pEntity, int pIndex);
	}

	/**
	 * Called without a null check, so a null listener throws NullPointerException on the first
	 * update; AndEngine's sequence skips the sub-sequence calls when no listener is given.
	 */
	private final ISubSequenceShapeModifierListener mListener;
	private final IEntityModifier[] mModifiers;
	private int mCurrentIndex;
	private boolean mCurrentStarted;
	private boolean mRemoveWhenFinished = true;

	public SequenceEntityModifier(final ISubSequenceShapeModifierListener pListener, final IEntityModifier... pModifiers) {
		mListener = pListener;
		mModifiers = pModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		float left = pSecondsElapsed;
		while (!isFinished()) {
			final IEntityModifier current = mModifiers[mCurrentIndex];
			if (!mCurrentStarted) {
				mCurrentStarted = true;
				mListener.onSubSequenceStarted(current, pEntity, mCurrentIndex);
			}
			left -= current.onUpdate(left, pEntity);
			if (!current.isFinished()) {
				break;
			}
			mListener.onSubSequenceFinished(current, pEntity, mCurrentIndex);
			mCurrentIndex++;
			mCurrentStarted = false;
		}
		return pSecondsElapsed - left;
	}

	@Override
	public boolean isFinished() {
		return mCurrentIndex >= mModifiers.length;
	}

	@Override
	public boolean isRemoveWhenFinished() {
		return mRemoveWhenFinished;
	}

	@Override
	public void setRemoveWhenFinished(final boolean pRemoveWhenFinished) {
		mRemoveWhenFinished = pRemoveWhenFinished;
	}
}
