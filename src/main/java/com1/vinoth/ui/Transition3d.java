/*
 * Flips a container between two or three child views in two halves. First, applyRotation rotates
 * the container from start to end over 600 ms, accelerating. When that ends, a SwapViews task is
 * posted. It shows the view chosen by position, hides the others, and rotates the container from
 * 90 back to 0, decelerating.
 */
package com1.vinoth.ui;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

public class Transition3d {

	private static final String TAG = "Transition3d";
	private static final boolean DEBUG = true;
	public static final int ANIMATIONTIME = 600;

	public final void LOGD(String msg) {
		if(DEBUG){
			Log.d(TAG, msg);
		}
	}

	private ViewGroup mContainer;
	private View firstView;
	private View secondView;
	private View threeView;
	/**
	 * True when made with a third view; threeView is touched only then.
	 */
	private boolean hasThreeView = false;

	public Transition3d(ViewGroup container, View firstview, View secondview) {
		mContainer = container;
		firstView = firstview;
		secondView = secondview;
		// Keeps the container's animation drawing cache in memory across both halves of the flip.
		mContainer.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);
	}

	public Transition3d(ViewGroup container, View firstview, View secondview,
			View threeview) {
		mContainer = container;
		firstView = firstview;
		secondView = secondview;
		threeView = threeview;
		hasThreeView = true;
		mContainer.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);
	}

	/**
	 * The second half always runs from 90 to 0, whatever start and end are here, so the first half
	 * usually ends at 90.
	 */
	public void applyRotation(int position, float start, float end) {
		// Find the center of the container
		final float centerX = mContainer.getWidth() / 2.0f;
		final float centerY = mContainer.getHeight() / 2.0f;

		// Create a new 3D rotation with the supplied parameter
		// The animation listener is used to trigger the next animation
		final Rotate3dAnimation rotation = new Rotate3dAnimation(start, end,
				centerX, centerY, 310.0f, true);
		rotation.setDuration(ANIMATIONTIME);
		// Fill-after holds the container at the end angle until the second half replaces the
		// animation.
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(position));

		mContainer.startAnimation(rotation);
	}

	private final class DisplayNextView implements Animation.AnimationListener {
		private final int mPosition;

		private DisplayNextView(int position) {
			mPosition = position;
		}

		public void onAnimationStart(Animation animation) {
		}

		public void onAnimationEnd(Animation animation) {
			// Posting queues the swap on the UI thread so it runs after this animation callback
			// returns.
			mContainer.post(new SwapViews(mPosition));
		}

		public void onAnimationRepeat(Animation animation) {
		}
	}

	private final class SwapViews implements Runnable {
		private final int mPosition;

		public SwapViews(int position) {
			mPosition = position;
		}

		public void run() {
			// The center is measured again in case the container changed size during the first
			// half.
			final float centerX = mContainer.getWidth() / 2.0f;
			final float centerY = mContainer.getHeight() / 2.0f;
			Rotate3dAnimation rotation = null;
			// Position 0 shows the third view, a positive position the second, and a negative one
			// the first. A two-view Transition3d has no third view, so 0 leaves both hidden.
			if (mPosition == 0) {
				firstView.setVisibility(View.GONE);
				secondView.setVisibility(View.GONE);
				if (hasThreeView) {
					threeView.setVisibility(View.VISIBLE);
					threeView.requestFocus();
				}

				rotation = new Rotate3dAnimation(90, 0, centerX, centerY,
						310.0f, false);
			} else if (mPosition > 0) {
				firstView.setVisibility(View.GONE);
				if (hasThreeView)
					threeView.setVisibility(View.GONE);

				secondView.setVisibility(View.VISIBLE);
				secondView.requestFocus();
				rotation = new Rotate3dAnimation(90, 0, centerX, centerY,
						310.0f, false);
			} else if (mPosition < 0) {
				secondView.setVisibility(View.GONE);
				if (hasThreeView)
					threeView.setVisibility(View.GONE);

				firstView.setVisibility(View.VISIBLE);
				firstView.requestFocus();
				rotation = new Rotate3dAnimation(90, 0, centerX, centerY,
						310.0f, false);
			}

			// The three branches cover every int value, so rotation is always set by this point.
			rotation.setDuration(ANIMATIONTIME);
			rotation.setFillAfter(true);
			rotation.setInterpolator(new DecelerateInterpolator());

			mContainer.startAnimation(rotation);
		}
	}
}
