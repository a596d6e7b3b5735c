/*
 * Drives Player on Robolectric's paused main looper, where every created MediaPlayer lasts 100 ms.
 * Each sound's shadow is recorded in creation order. The tests check a single play, repeats until
 * playStop, a replay queued before stop, playStopNow, and a second sound replacing the first.
 */
package com1.vinoth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
	private final List<ShadowMediaPlayer> mSounds = new ArrayList<ShadowMediaPlayer>();
	private Player mPlayer;

	@Before
	public void setUp() {
		// The host's part: each sound lasts 100 ms.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		// Each MediaPlayer that Player creates is appended here, so index 0 is the first sound and
		// the last index the newest.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> mSounds.add(shadow));
		mPlayer = new Player(RuntimeEnvironment.getApplication());
	}

	/**
	 * Moves the looper clock on by ms and runs every task that falls due meanwhile.
	 */
	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void playsOnceAndReleasesAtItsEnd() {
		mPlayer.playBegin(R.raw.camera_click, false);
		idle(10);
		assertEquals(State.STARTED, mSounds.get(0).getState());
		idle(1000);
		assertEquals(State.END, mSounds.get(0).getState());
		assertEquals(1, mSounds.size());
	}

	@Test
	public void repeatsUntilStopAndLetsTheLastSoundEnd() {
		mPlayer.playBegin(R.raw.camera_click, true);
		// With 100 ms sounds repeating, sounds begin at about 0, 100 and 200 ms, so 250 ms gives
		// at least three.
		idle(250);
		assertTrue(mSounds.size() >= 3);
		ShadowMediaPlayer last = mSounds.get(mSounds.size() - 1);
		assertEquals(State.STARTED, last.getState());
		mPlayer.playStop();
		idle(1000);
		assertEquals(State.END, last.getState());
		// No sound is created after playStop; the one playing is left to end on its own.
		assertEquals(last, mSounds.get(mSounds.size() - 1));
	}

	@Test
	public void stopDropsAReplayAlreadyQueued() {
		mPlayer.playBegin(R.raw.camera_click, true);
		// Firing completion by hand queues a replay that playStop must then drop.
		mSounds.get(0).invokeCompletionListener();
		mPlayer.playStop();
		idle(1000);
		assertEquals(1, mSounds.size());
	}

	@Test
	public void stopNowEndsTheSoundAtOnce() {
		mPlayer.playBegin(R.raw.camera_click, true);
		idle(10);
		assertEquals(State.STARTED, mSounds.get(0).getState());
		mPlayer.playStopNow();
		assertEquals(State.END, mSounds.get(0).getState());
		idle(1000);
		assertEquals(1, mSounds.size());
	}

	@Test
	public void aNewSoundReleasesTheEarlierOneAndPlaysToItsEnd() {
		mPlayer.playBegin(R.raw.camera_click, false);
		idle(50);
		mPlayer.playBegin(R.raw.glasscrash_two, false);
		// The first sound is released as soon as the second begins, not after its 100 ms.
		assertEquals(State.END, mSounds.get(0).getState());
		// At 60 ms the second sound, started at 50 ms, is still within its 100 ms.
		idle(60);
		assertEquals(State.STARTED, mSounds.get(1).getState());
		idle(1000);
		assertEquals(State.END, mSounds.get(1).getState());
	}
}
