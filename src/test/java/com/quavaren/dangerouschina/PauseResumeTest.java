/*
 * Steps the activity through the controller and checks after each step whether music plays. The
 * first pair is a bare pause and resume; the second is leaving with stop and coming back with
 * restart.
 */
package com.quavaren.dangerouschina;

import com.quavaren.audio2d.Audio2D;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 13: leaving the app pauses the music and coming back resumes it. */
@RunWith(RobolectricTestRunner.class)
public class PauseResumeTest
{
	@Test
	public void LeavingPausesTheMusicAndComingBackResumesIt() throws Exception
	{
		GameDriver kDriver	= new GameDriver();
		kDriver.ToTitle();
		// This is a separate Audio2D, so the assertions hold only if its IsMusicPlay reports state
		// it shares with the game's audio.
		Audio2D kMusic	= new Audio2D();
		assertTrue(kMusic.IsMusicPlay());

		kDriver.m_kController.pause();
		assertFalse(kMusic.IsMusicPlay());
		kDriver.m_kController.resume();
		assertTrue(kMusic.IsMusicPlay());

		kDriver.m_kController.userLeaving().pause().stop();
		assertFalse(kMusic.IsMusicPlay());
		kDriver.m_kController.restart().resume();
		assertTrue(kMusic.IsMusicPlay());
	}
}
