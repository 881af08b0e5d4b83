/*
 * Plays an idle Normal run to its result screen and checks, in order, its rows, its rank seal, and
 * a touch that does nothing until Sakuya's line shows. It then checks the ranking intent's extras
 * against the saved config, and finally the return to the title.
 */
package com.quavaren.dangerouschina;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.quavaren.dangerouschina.GameDriver.Art;
import static com.quavaren.dangerouschina.GameDriver.Near;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: the result screen of a run, stepped on by touches, then the title and the ranking screen. */
@RunWith(RobolectricTestRunner.class)
public class ResultTest
{
	@Test
	public void ResultShowsTheRunThenTheTitleAndTheRankingScreenCome() throws Exception
	{
		GameDriver kDriver	= new GameDriver();
		kDriver.Pick(320);
		assertTrue("time row", kDriver.UntilResult() > 0);
		assertTrue("heading", Near(kDriver.Pixel(360, 142), Art(R.raw.result_result), 3));
		assertTrue("Sakuya's spell row", Near(kDriver.Pixel(60, 426), Art(R.raw.result_sakuya_en), 3));
		assertTrue("Meiling's spell row", Near(kDriver.Pixel(60, 533), Art(R.raw.result_meiling_en), 3));
		boolean bRankSeven	= kDriver.IsRankSeven();
		// The seal must come within 40 frames of the time row, and its rank follows the saved
		// time.
		assertTrue("the seal of the run's band", kDriver.Until(190, 800, Art(bRankSeven ? R.raw.rank_seal_7_en : R.raw.rank_seal_6_en), 40) > 0);

		kDriver.Tap(360, 640);
		kDriver.Frames(5);
		// peek leaves the queue as it is, so the later get still sees the start that the second
		// touch makes.
		assertNull("a touch before the line shows does nothing", shadowOf(kDriver.m_kActivity).peekNextStartedActivityForResult());
		assertTrue("Sakuya's line", kDriver.Until(430, 1057, Art(bRankSeven ? R.raw.result_serif_7 : R.raw.result_serif_6_en), 40) > 0);
		kDriver.Tap(360, 640);
		// Fifty frames after the accepted touch, the ranking screen has been started.
		kDriver.Frames(50);

		Intent kRanking	= shadowOf(kDriver.m_kActivity).getNextStartedActivityForResult().intent;
		assertEquals(GameRanking.class.getName(), kRanking.getComponent().getClassName());
		Bundle kExtras	= kRanking.getExtras();
		// Under the default locale the language is 0, English, and Normal is mode 1.
		assertEquals(0, kExtras.getInt("Language"));
		assertEquals(1, kExtras.getInt("GameMode"));
		String strConfig	= GameDriver.Read();
		// The file starts with no best time, so Normal's leading fields, up to the first '|' from
		// index 8, must equal this run's time extras joined the same way.
		assertEquals("the run's time", strConfig.substring(0, strConfig.indexOf('|', 8) + 1),
				kExtras.getInt("TimeHour") + "|" + kExtras.getInt("TimeMinute") + "|" + kExtras.getInt("TimeSecond") + "|" + kExtras.getInt("TimeMilliSecond") + "|");

		// The ranking intent goes back as RESULT_OK, and the title follows within 30 frames.
		shadowOf(kDriver.m_kActivity).receiveResult(kRanking, Activity.RESULT_OK, kRanking);
		kDriver.Frames(30);
		assertTrue("the title comes back", kDriver.IsTitle());
	}
}
