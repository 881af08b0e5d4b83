/*
 * Calls the game's rule classes directly, without an activity: rank bands, the time text, the
 * config round trip, the script's timetable, the minute timer and the stock cap. One GameCommon
 * serves the rank and text tests. The other tests build their own objects and call Initialize and
 * then Create before anything else.
 */
package com.quavaren.dangerouschina;

import com.quavaren.audio2d.Audio2D;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the play and result jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest
{
	private final GameCommon	m_kCommon	= new GameCommon();

	private GameResult.eResultRank Rank(int iSeconds)
	{
		// Always passes 999 ms, so one second below an edge is as close to it as a whole second
		// allows.
		return m_kCommon.CalculateRank(iSeconds / 3600, iSeconds / 60 % 60, iSeconds % 60, 999);
	}

	@Test
	public void RankBandsAtTheirEdges()
	{
		int[] aiEdges	= { 10, 60, 180, 360, 660, 1200 };
		for (int i = 0; i < aiEdges.length; i++)
		{
			// values()[7 - i] is the rank just below the edge and values()[6 - i] the rank at it.
			// For example, edge 10 maps 9 s to values()[7] and 10 s to values()[6], and edge 1200
			// maps 1199 s to values()[2] and 1200 s to values()[1].
			assertEquals(aiEdges[i] + " s", GameResult.eResultRank.values()[7 - i], Rank(aiEdges[i] - 1));
			assertEquals(aiEdges[i] + " s", GameResult.eResultRank.values()[6 - i], Rank(aiEdges[i]));
		}
		// 99 hours is still rank 1, since no band lies past 1200 s.
		assertEquals(GameResult.eResultRank.eRESULT_RANK_1, Rank(99 * 3600));
	}

	@Test
	public void TimeTextIsPaddedWithTheBackquoteBeforeMilliseconds()
	{
		assertEquals("00:00:00`000", m_kCommon.BuildTimeCounterToString(0, 0, 0, 0));
		// Hours, minutes and seconds take two digits, and milliseconds take three after the
		// backquote.
		assertEquals("01:05:09`045", m_kCommon.BuildTimeCounterToString(1, 5, 9, 45));
		assertEquals("12:34:56`789", m_kCommon.BuildTimeCounterToString(12, 34, 56, 789));
	}

	@Test
	public void ConfigStartsEmptyWithNoFileAndRoundTrips()
	{
		GameConfig kConfig	= new GameConfig();
		kConfig.Initialize();
		kConfig.Create(RuntimeEnvironment.getApplication());
		// No rules.cfg exists yet, and Load still succeeds with all times at 0.
		assertTrue(kConfig.Load("rules.cfg"));
		assertEquals(0, kConfig.GetBestTimeSecond(GameEnum.eGameMode.eGAME_MODE_NORMAL));
		kConfig.SetBestTimeHour(GameEnum.eGameMode.eGAME_MODE_NORMAL, 1);
		kConfig.SetBestTimeMilliSecond(GameEnum.eGameMode.eGAME_MODE_NORMAL, 45);
		kConfig.SetBestTimeMinute(GameEnum.eGameMode.eGAME_MODE_LUNATIC, 7);
		kConfig.SetBestTimeSecond(GameEnum.eGameMode.eGAME_MODE_TRAINING, 9);
		kConfig.Save("rules.cfg");

		GameConfig kLoaded	= new GameConfig();
		kLoaded.Initialize();
		kLoaded.Create(RuntimeEnvironment.getApplication());
		kLoaded.Load("rules.cfg");
		assertEquals(1, kLoaded.GetBestTimeHour(GameEnum.eGameMode.eGAME_MODE_NORMAL));
		assertEquals(45, kLoaded.GetBestTimeMilliSecond(GameEnum.eGameMode.eGAME_MODE_NORMAL));
		assertEquals(7, kLoaded.GetBestTimeMinute(GameEnum.eGameMode.eGAME_MODE_LUNATIC));
		// Training's second is set but reads back as 0; the config's eight fields hold Normal and
		// Lunatic only.
		assertEquals("modes with no best time are not kept", 0, kLoaded.GetBestTimeSecond(GameEnum.eGameMode.eGAME_MODE_TRAINING));
	}

	@Test
	public void TheScriptWalksItsWholeTimetableAndStartsOver()
	{
		GameMainScript kScript	= new GameMainScript();
		// Its last entry is passed after about 346,200 updates, an hour and a half of play.
		for (int i = 0; i < 400000; i++)
		{
			kScript.Update();
			kScript.GetMoveSpeed();
			kScript.GetKnifeSpeed();
		}
	}

	@Test
	public void EachFullMinuteAddsAStockUpToThree()
	{
		GameMainTimer kTimer	= new GameMainTimer();
		kTimer.Initialize();
		kTimer.Create(RuntimeEnvironment.getApplication());
		int iIncreases	= 0;
		// The shadow clock advances 100 ms per update, so 1201 updates span 120 s, two full
		// minutes, and IsIncreaseStock is checked after each one.
		for (int i = 0; i < 1201; i++)
		{
			kTimer.Update();
			if (kTimer.IsIncreaseStock())	iIncreases++;
			ShadowSystemClock.advanceBy(Duration.ofMillis(100));
		}
		assertEquals(2, kTimer.GetTimeMinute());
		assertEquals("one stock a full minute", 2, iIncreases);

		kTimer.PauseMainTime(true);
		// While paused, 700 updates (70 s) add neither a minute nor a stock.
		for (int i = 0; i < 700; i++)
		{
			kTimer.Update();
			ShadowSystemClock.advanceBy(Duration.ofMillis(100));
		}
		assertFalse("paused time adds none", kTimer.IsIncreaseStock());
		assertEquals(2, kTimer.GetTimeMinute());

		GameMainMeiling kMeiling	= new GameMainMeiling();
		kMeiling.Initialize();
		Audio2D kAudio	= new Audio2D();
		kAudio.Initialize();
		kAudio.Create(RuntimeEnvironment.getApplication());
		kMeiling.Create(RuntimeEnvironment.getApplication(), kAudio);
		// Meiling is created with three stocks, so increasing them leaves three.
		kMeiling.IncreaseStock();
		assertEquals("at most three", 3, kMeiling.GetStockNumbers());
		// Spending one and adding one back reaches three again, not more.
		kMeiling.DecreaseStock();
		kMeiling.IncreaseStock();
		assertEquals(3, kMeiling.GetStockNumbers());
	}
}
