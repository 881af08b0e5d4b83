/*
 * Plays Normal and Lunatic through GameDriver and reads the results back from screen colours.
 * Meiling's lane comes from pixels on row 950, knives from counting pixels of the knife art's
 * colour, and stocks from pixels on row 32. One test runs on a 480x800 screen to check where the
 * scaled drawing lands.
 */
package com.quavaren.dangerouschina;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.quavaren.dangerouschina.GameDriver.Art;
import static com.quavaren.dangerouschina.GameDriver.Near;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 3 and 4: Normal and Lunatic play. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest
{
	// Meiling's lanes at y 950: the centre pose covers x 210 to 510, the side poses reach 60 and 660.
	private static final int	ePX_LEFT_ONLY	= 100;
	/**
	 * 620 is past the centre pose's right edge at 510 but inside the right pose's reach of 660, so
	 * only a right-lane pose covers it; the same holds for 100 on the left.
	 */
	private static final int	ePX_RIGHT_ONLY	= 620;
	// The leftmost of the three stock icons, the first one spent.
	private static final int	ePX_STOCK		= 560;

	@Test
	public void NormalPlay() throws Exception
	{
		GameDriver kDriver	= new GameDriver();
		kDriver.Pick(320);
		assertTrue(kDriver.IsMeiling(360));

		// A 200-pixel left swipe in four move steps, held 8 frames; her lane is checked before the
		// release.
		kDriver.Swipe(500, 1100, -200, 8);
		assertTrue("a held left swipe keeps Meiling in the left lane", kDriver.IsMeiling(ePX_LEFT_ONLY));
		kDriver.Frames(2);
		assertFalse("the release brings her back", kDriver.IsMeiling(ePX_LEFT_ONLY));
		assertTrue(kDriver.IsMeiling(360));
		kDriver.Swipe(200, 1100, 200, 8);
		assertTrue("and a right swipe to the right lane", kDriver.IsMeiling(ePX_RIGHT_ONLY));
		kDriver.Frames(2);

		int iKnifeTrail	= Art(R.raw.knife_a);
		int iFrames	= 0;
		while (0 == kDriver.Count(iKnifeTrail, 3) && iFrames++ < 200)	kDriver.Frames(1);
		assertTrue("knives fly", iFrames < 200);
		assertTrue(Near(kDriver.Pixel(ePX_STOCK, 32), Art(R.raw.stock3), 3));
		kDriver.DoubleTap(360, 1100);
		kDriver.Frames(1);
		// One frame after the double tap, no pixel of the knife colour is left on screen.
		assertEquals("a bomb clears the knives", 0, kDriver.Count(iKnifeTrail, 3));
		kDriver.Frames(10);
		// The leftmost icon turns to the stock3_2 art while the next one still shows stock2's.
		assertTrue("and spends a stock", Near(kDriver.Pixel(ePX_STOCK, 32), Art(R.raw.stock3_2), 3));
		assertTrue(Near(kDriver.Pixel(ePX_STOCK + 64, 32), Art(R.raw.stock2), 3));

		// No more double taps follow, so knives keep hitting until the result screen shows.
		assertTrue("a hit with no bomb ends the run", kDriver.UntilResult() > 0);
		String strConfig	= GameDriver.Read();
		// Normal's fields lead the config, so a counted time changes its first eight characters.
		assertNotEquals("the run's time is counted", "0|0|0|0|", strConfig.substring(0, 8));
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp-port-mdpi")
	public void OnAScreenOfOtherProportionsMeilingIsCentredOnHerPlace() throws Exception
	{
		GameDriver kDriver	= new GameDriver();
		// Normal's menu row 320, scaled by 5/8, is 200 on this screen.
		kDriver.Pick(200);
		// 480x800 scales width by 2/3 and height by 5/8: her 300x300 pose is 200x187, centred at y 950 * 5/8 = 593.
		int iMeiling	= Art(R.raw.china1_1);
		int iTop	= -1;
		int iBottom	= -1;
		// Scans the column x 240, the middle of a 480-wide screen, for the pose colour and keeps
		// its first and last hits.
		for (int iPy = 0; iPy < 800; iPy++)
		{
			if (Near(kDriver.Pixel(240, iPy), iMeiling, 3))
			{
				if (iTop < 0)	iTop = iPy;
				iBottom	= iPy;
			}
		}
		// The midpoint of the span must lie within 1.5 of 593, since 950 * 5/8 is 593.75.
		assertEquals(593, (iTop + iBottom) / 2.0, 1.5);
	}

	@Test
	public void LunaticStartsWithNoStockSoTheFirstHitEndsTheRun() throws Exception
	{
		GameDriver kDriver	= new GameDriver();
		kDriver.Pick(480);
		// All three icons at x 560, 624 and 688 show the empty stock1_2 art.
		for (int i = 0; i < 3; i++)	assertTrue(Near(kDriver.Pixel(ePX_STOCK + 64 * i, 32), Art(R.raw.stock1_2), 3));

		int iKnifeTrail	= Art(R.raw.knife_a);
		while (0 == kDriver.Count(iKnifeTrail, 3))	kDriver.Frames(1);
		// Just after the throw the trail lies under the knives themselves; some frames on it shows.
		kDriver.Frames(15);
		kDriver.DoubleTap(360, 1100);
		kDriver.Frames(1);
		// One frame after the double tap the trail is still there, so no bomb went off.
		assertNotEquals("a double tap with no stock left is no bomb", 0, kDriver.Count(iKnifeTrail, 3));
		// The run has not ended yet, and the next knife hit ends it.
		assertFalse(kDriver.IsResult());
		assertTrue(kDriver.UntilResult() > 0);
	}
}
