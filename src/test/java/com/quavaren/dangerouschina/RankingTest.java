/*
 * Tests GameRanking, the activity the game starts with a run's language, mode and time as extras.
 * It is built directly from such extras, or from the intent the game itself started. Scores and
 * achievements are read back from the intents that the leaderboard and achievement buttons start,
 * under "scores" and "achievements". The extras seen here map language 0 and 5 to English, 1 to
 * Korean and 2 to Japanese; mode 1 to Normal, 2 to Lunatic, and 0 and 3 to no submission.
 */
package com.quavaren.dangerouschina;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.games.GamesClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import static com.quavaren.dangerouschina.GameDriver.Art;
import static com.quavaren.dangerouschina.GameDriver.Near;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 9 and 10: the ranking screen that the game starts, and the rules it submits by. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest
{
	/** The games service keeps its record for the process; each test starts with none. */
	@Before
	public void ForgetTheGamesServiceRecord() throws Exception
	{
		// Empties every Map or Collection field that GamesClient declares, reading each one with
		// get(null) as a static field.
		for (Field kField : GamesClient.class.getDeclaredFields())
		{
			if (Map.class.isAssignableFrom(kField.getType()) || Collection.class.isAssignableFrom(kField.getType()))
			{
				kField.setAccessible(true);
				Object kRecord	= kField.get(null);
				if (kRecord instanceof Map)	((Map<?, ?>)kRecord).clear();
				else						((Collection<?>)kRecord).clear();
			}
		}
	}

	/**
	 * These are the six extras that ResultTest finds on the intent the game starts.
	 */
	private static Intent Extras(int iLanguage, int iGameMode, int iHour, int iMinute, int iSecond, int iMilliSecond)
	{
		return new Intent().putExtra("Language", iLanguage).putExtra("GameMode", iGameMode).putExtra("TimeHour", iHour)
				.putExtra("TimeMinute", iMinute).putExtra("TimeSecond", iSecond).putExtra("TimeMilliSecond", iMilliSecond);
	}

	private static GameRanking Open(Intent kIntent)
	{
		// Copies the intent and points it at GameRanking; setup runs create, start and resume.
		return Robolectric.buildActivity(GameRanking.class, new Intent(kIntent).setClassName("com.quavaren.dangerouschina", GameRanking.class.getName())).setup().get();
	}

	private static Intent Click(GameRanking kRanking, int iId)
	{
		// A click that starts nothing yields null, which is how the tests check that a button does
		// nothing.
		kRanking.findViewById(iId).performClick();
		ShadowActivity.IntentForResult kStarted	= shadowOf(kRanking).getNextStartedActivityForResult();
		return (null == kStarted) ? null : kStarted.intent;
	}

	@SuppressWarnings("unchecked")
	private static HashMap<String, Long> Scores(GameRanking kRanking)
	{
		// This is only called after sign-in, because before it Click returns null.
		return (HashMap<String, Long>)Click(kRanking, R.id.btn_ranking_leaderboard).getSerializableExtra("scores");
	}

	private static ArrayList<String> Achievements(GameRanking kRanking)
	{
		return Click(kRanking, R.id.btn_ranking_achievement).getStringArrayListExtra("achievements");
	}

	private static boolean Shows(GameRanking kRanking, int iResource)
	{
		// Samples the centre pixel of the Sakuya image's bitmap.
		Bitmap kImage	= ((BitmapDrawable)((ImageView)kRanking.findViewById(R.id.btn_ranking_sakuya)).getDrawable()).getBitmap();
		return Near(kImage.getPixel(kImage.getWidth() / 2, kImage.getHeight() / 2), Art(iResource), 3);
	}

	@Test
	public void AFinishedRunSignsInSubmitsItsTimeAndGoesBackToTheTitle() throws Exception
	{
		GameDriver kDriver	= new GameDriver();
		kDriver.ToMenu();
		Intent kIntent	= kDriver.ToRanking(320);
		GameRanking kRanking	= Open(kIntent);
		assertTrue(Shows(kRanking, R.raw.ranking_sakuya_en));
		assertEquals(View.VISIBLE, kRanking.findViewById(R.id.btn_sign_in).getVisibility());
		assertEquals(View.INVISIBLE, kRanking.findViewById(R.id.btn_ranking_leaderboard).getVisibility());
		assertEquals(View.INVISIBLE, kRanking.findViewById(R.id.btn_ranking_achievement).getVisibility());
		// performClick reaches invisible buttons too, so this checks that their handlers start
		// nothing.
		assertNull("nothing opens before sign-in", Click(kRanking, R.id.btn_ranking_leaderboard));
		assertNull(Click(kRanking, R.id.btn_ranking_achievement));

		kRanking.findViewById(R.id.btn_sign_in).performClick();
		assertEquals(View.GONE, kRanking.findViewById(R.id.btn_sign_in).getVisibility());
		assertEquals(View.VISIBLE, kRanking.findViewById(R.id.btn_ranking_leaderboard).getVisibility());
		assertEquals(View.VISIBLE, kRanking.findViewById(R.id.btn_ranking_achievement).getVisibility());
		// The expected score counts only seconds and milliseconds, which matches the full formula
		// only while the run's hours and minutes are zero.
		long iTime	= kIntent.getIntExtra("TimeSecond", -1) * 1000L + kIntent.getIntExtra("TimeMilliSecond", -1);
		assertEquals(Long.valueOf(iTime), Scores(kRanking).get("leaderboard_normal"));
		// Under 10 s only the first achievement is unlocked, and the second one joins it from 10 s
		// on.
		assertEquals(kDriver.IsRankSeven() ? Arrays.asList("achievement_meat_shield") : Arrays.asList("achievement_meat_shield", "achievement_gatekeeper"), Achievements(kRanking));

		kRanking.findViewById(R.id.btn_ranking_back).performClick();
		assertTrue(kRanking.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(kRanking).getResultCode());
		// The game receives the ranking screen's own result intent, after which it must show its
		// title.
		shadowOf(kDriver.m_kActivity).receiveResult(kIntent, Activity.RESULT_OK, shadowOf(kRanking).getResultIntent());
		kDriver.Frames(30);
		assertTrue("the game shows its title", kDriver.IsTitle());
	}

	@Test
	public void TheTitleMenusRankingSubmitsNothing() throws Exception
	{
		GameDriver kDriver	= new GameDriver();
		kDriver.ToMenu();
		Intent kIntent	= kDriver.ToRanking(960);
		// Opening Ranking from the menu sends GameMode 0.
		assertEquals(0, kIntent.getIntExtra("GameMode", -1));
		GameRanking kRanking	= Open(kIntent);
		kRanking.findViewById(R.id.btn_sign_in).performClick();
		assertTrue(Scores(kRanking).isEmpty());
		assertTrue(Achievements(kRanking).isEmpty());
	}

	@Test
	public void AchievementBandsAtTheirEdges() throws Exception
	{
		// Each test is one second below an edge and one second at it, with 999 ms. For example,
		// edge 10 gives 9 s with 1 achievement and 10 s with 2, and edge 1200 gives 1199 s with 6
		// and 1200 s with 7.
		int[] aiEdges	= { 10, 60, 180, 360, 660, 1200 };
		for (int i = 0; i < aiEdges.length; i++)
		{
			for (int iSecond = aiEdges[i] - 1; iSecond <= aiEdges[i]; iSecond++)
			{
				// The record is cleared before each open, because the @Before method runs only
				// once per test.
				ForgetTheGamesServiceRecord();
				// Mode 1 is Normal; 1199 s splits into 0 h, 19 min and 59 s.
				GameRanking kRanking	= Open(Extras(0, 1, iSecond / 3600, iSecond / 60 % 60, iSecond % 60, 999));
				kRanking.findViewById(R.id.btn_sign_in).performClick();
				assertEquals(iSecond + " s", i + (iSecond - aiEdges[i] + 2), Achievements(kRanking).size());
			}
		}
	}

	@Test
	public void ScoreIsTheTimeInMillisecondsOnTheModesLeaderboardAndAnUnknownModeSubmitsNothing() throws Exception
	{
		GameRanking kRanking	= Open(Extras(1, 2, 1, 2, 3, 4));
		assertTrue(Shows(kRanking, R.raw.ranking_sakuya_kr));
		kRanking.findViewById(R.id.btn_sign_in).performClick();
		// 1 h 2 min 3 s 4 ms is (3600 + 120 + 3) * 1000 + 4 = 3723004, and it goes on Lunatic's
		// board only.
		assertEquals(Long.valueOf(3723004L), Scores(kRanking).get("leaderboard_lunatic"));
		assertNull(Scores(kRanking).get("leaderboard_normal"));
		// Over 1200 s, all seven achievements are unlocked.
		assertEquals(7, Achievements(kRanking).size());

		ForgetTheGamesServiceRecord();
		// Mode 3 submits neither a score nor an achievement.
		kRanking	= Open(Extras(2, 3, 0, 5, 0, 0));
		assertTrue(Shows(kRanking, R.raw.ranking_sakuya_jp));
		kRanking.findViewById(R.id.btn_sign_in).performClick();
		assertTrue(Scores(kRanking).isEmpty());
		assertTrue(Achievements(kRanking).isEmpty());
		// Language 5 gets the English image.
		assertTrue(Shows(Open(Extras(5, 1, 0, 0, 0, 0)), R.raw.ranking_sakuya_en));
	}
}
