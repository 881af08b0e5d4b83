/*
 * Picks a mode by its menu row, 640 for Training and 800 for Watch, then checks play by sampling
 * pixels frame by frame.
 */
package com.quavaren.dangerouschina;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.quavaren.dangerouschina.GameDriver.Art;
import static com.quavaren.dangerouschina.GameDriver.Near;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 5 and 6: Training starts over until back ends it; Watch plays by itself until back. */
@RunWith(RobolectricTestRunner.class)
public class TrainingWatchTest
{
	@Test
	public void TrainingStartsAFreshRunWhenOneEndsAndBackReturnsToTheTitle() throws Exception
	{
		GameDriver kDriver	= new GameDriver();
		kDriver.Pick(640);
		// Until waits up to 1500 frames for the pixel at (20, 640) to turn white, and a result
		// above zero counts as reached.
		assertTrue("the run ends in white", kDriver.Until(20, 640, 0xffffffff, 1500) > 0);
		assertTrue("and a fresh run starts", kDriver.Until(20, 640, Art(R.raw.stage), 100) > 0);
		assertTrue(kDriver.IsMeiling(360));
		assertFalse(kDriver.IsResult());

		kDriver.Back();
		kDriver.Frames(30);
		assertTrue("back ends training", kDriver.IsTitle());
		assertFalse(kDriver.m_kActivity.isFinishing());
	}

	@Test
	public void WatchDodgesByItselfAndBackReturnsToTheTitle() throws Exception
	{
		GameDriver kDriver	= new GameDriver();
		kDriver.Pick(800);
		int iMeiling	= Art(R.raw.china1_1);
		boolean bDodged	= false;
		// Stops at 600 frames, or as soon as Meiling's art shows at x 100 or 620, off the centre
		// lane.
		for (int i = 0; i < 600 && !bDodged; i++)
		{
			kDriver.Frames(1);
			bDodged	= Near(kDriver.Pixel(100, 950), iMeiling, 3) || Near(kDriver.Pixel(620, 950), iMeiling, 3);
		}
		assertTrue("Meiling leaves the centre lane with no input", bDodged);

		kDriver.Back();
		kDriver.Frames(30);
		assertTrue(kDriver.IsTitle());
	}
}
