/*
 * Plays an Android resource through one MediaPlayer, optionally looping it. playBegin releases any
 * earlier player before creating a new one, and playback starts in the prepared callback. On
 * completion, if repeat is set, a Handler message calls playBegin again with the remembered
 * resource id. playStop clears repeat and drops any queued restart, so looping ends after the
 * current pass; playStopNow also releases the player.
 */
package com1.vinoth;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;

public class Player {

	private String TAG="Player";
	private boolean DEBUG =false;
	private  void LOG(String log)
	{
		if(DEBUG)
		Log.d(TAG, log);
	}
	private Context mContext = null;
	private final int MSG_REPEAT = 0;
	/**
	 * Set only when playBegin is called with repeat true, so the Handler replays the last resource
	 * started in repeat mode.
	 */
	private int resourceId = -1;
	private boolean isRepeat = false;
	private MediaPlayer mMediaPlayer = null;

	public Player(Context mContext)
	{
		this.mContext = mContext;
	}

	MediaPlayer.OnPreparedListener mOnPreparedListener = new MediaPlayer.OnPreparedListener() {

		@Override
		public void onPrepared(MediaPlayer mp) {
			if (mMediaPlayer != null) 
			{
				LOG("mMediaPlay != null");
				mMediaPlayer.start();
			}

		}
	};

	MediaPlayer.OnCompletionListener mOnCompletionListener = new MediaPlayer.OnCompletionListener()
	{

		@Override
		public void onCompletion(MediaPlayer mp) {
			LOG("Player completion---------------> !");
			if (mp != null)
				mp.release();
			// The restart is posted to the Handler as a message rather than calling playBegin
			// here, so playStop can remove it while it is still queued.
			if (isRepeat)
				mHandler.sendEmptyMessage(MSG_REPEAT);
			else
				mp.release();
		}

	};

	// Restarts playback of the remembered resource while repeat mode is on
	Handler mHandler = new Handler()
	{

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_REPEAT:
				playBegin(resourceId, isRepeat);
				break;

			default:
				break;
			}
		}
	};

	public void playBegin(int resid, boolean repeat)
	{
		isRepeat = repeat;
		if (isRepeat)
			resourceId = resid;

		try {
			if (mMediaPlayer != null)
				mMediaPlayer.release();
			mMediaPlayer = MediaPlayer.create(mContext, resid);
			mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
			mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
			mMediaPlayer.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void playStopNow()
	{
		playStop();
		if (mMediaPlayer != null)
			mMediaPlayer.release();
	}

	public void playStop()
	{
		isRepeat = false;
		mHandler.removeMessages(MSG_REPEAT);
	}
}
