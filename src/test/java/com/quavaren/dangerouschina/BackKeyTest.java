/*
 * Each test starts the launcher activity afresh through GameDriver, sends one pressed and released
 * back key, and then checks whether the activity is finishing. On the logo and on the title it
 * must be finishing; in Normal play it must not be.
 */
package com.quavaren.dangerouschina;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.quavaren.dangerouschina.GameDriver.Art;
import static com.quavaren.dangerouschina.GameDriver.Near;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 12: back ends the app on the logo and on the title; elsewhere it is the game's cancel. */
@RunWith(RobolectricTestRunner.class)
public class BackKeyTest
{
	@Test
	public void BackOnTheLogoEndsTheApp() throws Exception
	{
		GameDriver kDriver	= new GameDriver();
		kDriver.Frames(5);
		// Five frames in, the logo is still fading in, since LaunchTest only sees the title after
		// about 205 frames, so this back key lands on the logo.
		kDriver.Back();
		assertTrue(kDriver.m_kActivity.isFinishing());

		// The view is fetched before the teardown so that its handler can still be inspected after
		// destroy.
		DangerousChina.MyView kView	= (DangerousChina.MyView)kDriver.GetView();
		kDriver.m_kController.pause().stop().destroy();
		// After destroy, no message with what 0 may be left queued on the view's handler.
		assertFalse("the view's redraw loop ends with the app", kView.mHandler.hasMessages(0));
	}

	@Test
	public void BackOnTheTitleEndsTheApp() throws Exception
	{
		GameDriver kDriver	= new GameDriver();
		kDriver.ToTitle();
		kDriver.Back();
		assertTrue(kDriver.m_kActivity.isFinishing());
	}

	@Test
	public void BackInPlayIsOnlyACancelThatNormalPlayIgnores() throws Exception
	{
		GameDriver kDriver	= new GameDriver();
		kDriver.Pick(320);
		kDriver.Back();
		kDriver.Frames(10);
		assertFalse(kDriver.m_kActivity.isFinishing());
		// Ten frames after back, the pixel at (20, 640) must still match the stage art within 3
		// per channel, so play was not left.
		assertTrue("Normal play goes on", Near(kDriver.Pixel(20, 640), Art(R.raw.stage), 3));
	}
}
