/*
 * Follows the logo from its first frame: it is black at frame 1, at full brightness at frame 100,
 * still shown at frame 190, and gone by frame 205 when the title's frame appears. A touch skips it
 * sooner.
 */
package com.quavaren.dangerouschina;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.quavaren.dangerouschina.GameDriver.Art;
import static com.quavaren.dangerouschina.GameDriver.Near;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 1: the launcher activity shows the logo, which fades in and out or is skipped, then the title. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest
{
	@Test
	public void LogoFadesInAndOutThenTitleShows() throws Exception
	{
		GameDriver kDriver	= new GameDriver();
		kDriver.Frames(1);
		// After one frame the centre is still opaque black, because the fade has barely begun.
		assertTrue(Near(kDriver.Pixel(360, 640), 0xff000000, 3));
		kDriver.Frames(99);
		assertTrue("the logo is at full brightness half way", Near(kDriver.Pixel(360, 640), Art(R.raw.title_logo), 3));
		kDriver.Frames(90);
		assertFalse("still the logo", kDriver.IsTitle());
		kDriver.Frames(15);
		assertTrue("the title's frame shows", kDriver.IsTitle());
	}

	@Test
	public void TouchSkipsTheLogo() throws Exception
	{
		GameDriver kDriver	= new GameDriver();
		kDriver.Frames(10);
		// A tap at frame 10 must bring the title within 40 frames, far sooner than the
		// uninterrupted logo allows.
		kDriver.Tap(360, 640);
		kDriver.Frames(40);
		assertTrue(kDriver.IsTitle());
	}
}
