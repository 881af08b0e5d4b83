/*
 * Starts the game under a Japanese, a French and a Korean locale and samples one pixel of the
 * title text against each language's art, with French expected to get the English art. The Korean
 * run then goes on to its result screen.
 */
package com.quavaren.dangerouschina;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.quavaren.dangerouschina.GameDriver.Art;
import static com.quavaren.dangerouschina.GameDriver.Near;
import static org.junit.Assert.assertTrue;

/** Job 11: Korean and Japanese systems get their own art, any other language the English art. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest
{
	private static GameDriver TitleIn(String strLanguage, int iTitleText) throws Exception
	{
		// The "+" adds the language to the current qualifiers, and it is set before the driver
		// launches the activity.
		RuntimeEnvironment.setQualifiers("+" + strLanguage);
		GameDriver kDriver	= new GameDriver();
		kDriver.ToTitle();
		assertTrue(strLanguage, Near(kDriver.Pixel(360, 213), Art(iTitleText), 3));
		return kDriver;
	}

	@Test
	public void EachLanguageGetsItsArt() throws Exception
	{
		TitleIn("ja", R.raw.title_text_jp);
		TitleIn("fr", R.raw.title_text_en);
		GameDriver kDriver	= TitleIn("ko", R.raw.title_text_kr);
		// From the Korean title: menu after 25 frames, then Normal on row 320 and 40 frames of
		// fade-in, as in GameDriver.Pick.
		kDriver.Tap(360, 640);
		kDriver.Frames(25);
		kDriver.Tap(360, 320);
		kDriver.Frames(40);
		assertTrue("the result screen too", kDriver.Until(60, 320, Art(R.raw.result_time_kr), 1500) > 0);
		assertTrue(Near(kDriver.Pixel(60, 426), Art(R.raw.result_sakuya_kr), 3));
		// Which seal shows depends on the run's saved length: rank 7's under 10 s, otherwise rank
		// 6's.
		assertTrue(kDriver.Until(190, 800, Art(kDriver.IsRankSeven() ? R.raw.rank_seal_7_kr : R.raw.rank_seal_6_kr), 40) > 0);
	}
}
