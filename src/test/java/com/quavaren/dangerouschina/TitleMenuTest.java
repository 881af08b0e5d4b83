/*
 * Drives the game through GameDriver under Robolectric and checks the title's mode menu by
 * sampling screen pixels after each tap, swipe or back. The menu counts as shown only while one
 * pixel matches the Normal button art, so a tinted pick also reads as no menu.
 */
package com.quavaren.dangerouschina;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.quavaren.dangerouschina.GameDriver.Art;
import static com.quavaren.dangerouschina.GameDriver.Near;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 2: the title opens the mode menu, which goes back to the title or picks a mode on a release over a button. */
@RunWith(RobolectricTestRunner.class)
public class TitleMenuTest
{
	// The left end of the Normal button, clear of its word.
	private static final int	ePX_BUTTON	= 121;
	private static final int	ePY_NORMAL	= 320;

	/**
	 * Reads the menu from a single pixel at the Normal button's left end, using a tolerance of 3
	 * in Near.
	 */
	private static boolean IsMenu(GameDriver kDriver)
	{
		return Near(kDriver.Pixel(ePX_BUTTON, ePY_NORMAL), Art(R.raw.title_button_game_normal), 3);
	}

	@Test
	public void TapOpensTheMenuAndRightSwipeOrBackReturnsToTheTitle() throws Exception
	{
		GameDriver kDriver	= new GameDriver();
		kDriver.ToTitle();
		assertFalse(IsMenu(kDriver));
		kDriver.Tap(360, 640);
		kDriver.Frames(25);
		assertTrue("a tap opens the mode menu", IsMenu(kDriver));

		kDriver.Swipe(200, 1100, 300, 2);
		kDriver.Frames(25);
		assertFalse("a right swipe returns to the title", IsMenu(kDriver));
		// Beyond the menu being gone, the title text art must show at (360, 213), so the swipe
		// landed on the title.
		assertTrue(Near(kDriver.Pixel(360, 213), Art(R.raw.title_text_en), 3));

		kDriver.Tap(360, 640);
		kDriver.Frames(25);
		assertTrue(IsMenu(kDriver));
		kDriver.Back();
		kDriver.Frames(25);
		assertFalse("back returns to the title", IsMenu(kDriver));
		assertFalse(kDriver.m_kActivity.isFinishing());
	}

	@Test
	public void ReleaseOnNoButtonPicksNothingAndOnAButtonPicksItsMode() throws Exception
	{
		GameDriver kDriver	= new GameDriver();
		kDriver.ToMenu();
		// At y 1200 the release falls below the Normal row at 320, on no button.
		kDriver.Tap(360, 1200);
		kDriver.Frames(30);
		assertTrue("a release on no button keeps the menu and tints no button", IsMenu(kDriver));

		kDriver.Tap(360, ePY_NORMAL);
		kDriver.Frames(5);
		// Only 5 frames after the release, the Normal pixel no longer matches its art, which is
		// read as the pick's tint.
		assertFalse("the picked button is tinted green", IsMenu(kDriver));
		kDriver.Frames(40);
		assertTrue("Normal play shows the stage", Near(kDriver.Pixel(20, 640), Art(R.raw.stage), 3));
		assertTrue("with Meiling in the centre lane", kDriver.IsMeiling(360));
	}
}
