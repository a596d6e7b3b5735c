/*
 * Checks that DeleteImage keeps turning its canvas back and forth while visible and attached. The
 * angle freezes once the image is gone or detached. The angle is read by drawing onto a canvas
 * that records its last rotate call, while the main looper's clock is moved on in steps.
 */
package com1.vinoth.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeleteImageTest {
	// Records the angle that onDraw turns the canvas by.
	private static class AngleCanvas extends Canvas {
		/**
		 * Only the last rotate call counts, so a draw that never rotates leaves 0.
		 */
		float mAngle = 0;

		@Override
		public void rotate(float degrees) {
			mAngle = degrees;
		}
	}

	private static float angleOf(DeleteImage image) {
		AngleCanvas canvas = new AngleCanvas();
		image.draw(canvas);
		return canvas.mAngle;
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void wobblesWhileVisibleAndStopsWhenGone() {
		DeleteImage image = new DeleteImage(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
				.addAttribute(android.R.attr.src, "@drawable/delete_point").build());
		image.setVisibility(View.VISIBLE);
		float min = 0, max = 0, last = angleOf(image);
		// 100 ticks of 10 ms give one second of wobble, and every tick must change the angle.
		for (int tick = 0; tick < 100; tick++) {
			idle(10);
			float angle = angleOf(image);
			assertNotEquals(last, angle, 0);
			min = Math.min(min, angle);
			max = Math.max(max, angle);
			last = angle;
		}
		// min and max start at 0, so the swing must pass 15 degrees each way and stay under 25.
		assertTrue(min < -15 && min > -25 && max > 15 && max < 25);

		image.setVisibility(View.GONE);
		idle(100);
		// After 100 ms of idling while gone, a new draw gives the same angle as before.
		assertEquals(last, angleOf(image), 0);
	}

	@Test
	public void stopsWhenDetached() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout container = new FrameLayout(activity);
		activity.setContentView(container);
		DeleteImage image = new DeleteImage(activity, Robolectric.buildAttributeSet()
				.addAttribute(android.R.attr.src, "@drawable/delete_point").build());
		container.addView(image);
		image.setVisibility(View.VISIBLE);
		idle(50);
		container.removeView(image);
		float angle = angleOf(image);
		idle(100);
		// Once removed from its parent, the image's angle no longer moves with time.
		assertEquals(angle, angleOf(image), 0);
	}
}
