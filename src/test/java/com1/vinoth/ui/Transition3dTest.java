/*
 * Checks that Transition3d flips a container between its views. Each flip leaves only the chosen
 * view visible and focused. Three focusable views start with only the first visible, and each flip
 * idles long enough for both animation halves.
 */
package com1.vinoth.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Transition3dTest {
	private FrameLayout mContainer;
	/**
	 * Focusable, so the view a flip shows can take focus and isFocused can be checked.
	 */
	private View[] mViews = new View[3];

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		mContainer = new FrameLayout(activity);
		for (int i = 0; i < mViews.length; i++) {
			mViews[i] = new View(activity);
			mViews[i].setFocusable(true);
			mViews[i].setVisibility(i == 0 ? View.VISIBLE : View.GONE);
			mContainer.addView(mViews[i]);
		}
		activity.setContentView(mContainer);
	}

	// Runs both halves of a flip and checks that only the view at shown is left visible and focused.
	private void flip(Transition3d transition, int position, int shown) {
		transition.applyRotation(position, 0, 90);
		// Two ANIMATIONTIME halves plus 100 ms of slack let the whole flip finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * Transition3d.ANIMATIONTIME + 100));
		for (int i = 0; i < mViews.length; i++)
			assertEquals(i == shown ? View.VISIBLE : View.GONE, mViews[i].getVisibility());
		assertTrue(mViews[shown].isFocused());
	}

	@Test
	public void flipsToTheSecondViewAndBack() {
		Transition3d transition = new Transition3d(mContainer, mViews[0], mViews[1]);
		flip(transition, 1, 1);
		// With two views, position 1 shows the second view and -1 brings back the first.
		flip(transition, -1, 0);
	}

	@Test
	public void flipsToTheThirdViewAndOn() {
		Transition3d transition = new Transition3d(mContainer, mViews[0], mViews[1], mViews[2]);
		// With three views, position 0 shows the third view and a later position 1 shows the
		// second.
		flip(transition, 0, 2);
		flip(transition, 1, 1);
	}
}
