/*
 * ImageView that wobbles its bitmap back and forth. A Handler loop adds step to rotation every 10
 * ms and redraws, and it reverses direction once the angle passes MAX_ANGLE. Making the view
 * visible starts the loop, and hiding or detaching the view stops it.
 */
package com1.vinoth.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.util.Random;

public class DeleteImage extends ImageView {
	private static final float MAX_ANGLE = 20;
	/**
	 * Both generators use the fixed seed 50 and are static, so each new view takes the next value
	 * of the same repeatable sequence.
	 */
	private static Random random = new Random(50);
	private static Random randomstep = new Random(50);
	private float rotation = 0;
	private float step = 0;
	private static final int DUE = 10;
	private Bitmap mBitmap = null;

	public DeleteImage(Context context, AttributeSet attrs) {
		super(context,attrs);
		// The view needs a BitmapDrawable source set from its attributes; any other drawable fails
		// the cast when the view is built.
		mBitmap = ((BitmapDrawable)this.getDrawable()).getBitmap();
		rotation = random.nextFloat();
		// nextFloat gives a value in [0,4), which is raised to at least 2, so each tick turns the
		// bitmap by 2 to under 4 degrees.
		step = randomstep.nextFloat()*4;
		if(step <2) {
			step = 2;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(Color.GREEN);
		int x = mBitmap.getWidth() / 2;
		int y = mBitmap.getHeight() / 2;
		// Pivots on the bitmap's own center and draws at the origin, ignoring the ImageView's
		// scale type.
		canvas.rotate(rotation, x, y);
		canvas.drawBitmap(mBitmap, 0, 0, paint);
	}

	Handler mHandler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {
			DeleteImage.this.invalidate();
			rotation += step;
			// The check runs after the add, so the angle can overshoot: from 18.5 with step 3 it
			// reaches 21.5, and step becomes -3.
			if(Math.abs(rotation)>MAX_ANGLE){
				step = -step;
			}
			// Reschedules itself every 10 ms until setVisibility or detaching removes the pending
			// messages.
			sendEmptyMessageDelayed(0, DUE);
		}

	};

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if (visibility == View.VISIBLE) {
			// Clearing first leaves a single pending message, so repeated VISIBLE calls don't
			// speed up the loop.
			mHandler.removeMessages(0);
			mHandler.sendEmptyMessageDelayed(0, DUE);
		} else {
			mHandler.removeMessages(0);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mHandler.removeMessages(0);
	}

}
