/*
 * Plays whole runs and checks the config file that keeps the best times, read back as text with
 * GameDriver.Read. The text is eight numbers, each followed by '|': the first four belong to
 * Normal and the last four to Lunatic. A run ends by handing the ranking intent back to the game
 * as its activity result. Every driver uses the same file in the app's files directory, so each
 * test writes that file before it starts a driver whose result depends on it.
 */
package com.quavaren.dangerouschina;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;

import static com.quavaren.dangerouschina.GameDriver.Config;
import static com.quavaren.dangerouschina.GameDriver.Read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: a longer Normal or Lunatic run is the new best time, saved and shown on the title menu. */
@RunWith(RobolectricTestRunner.class)
public class BestTimeTest
{
	/** The menu's Normal best time, as the title menu draws it. */
	private static Bitmap NormalBest(GameDriver kDriver)
	{
		// The tests treat this 240x40 crop at (480, 300) as Normal's time row. Crops are only
		// compared with sameAs, so the row has to change but is never read.
		return Bitmap.createBitmap(kDriver.m_kScreen, 480, 300, 240, 40);
	}

	/** Plays an idle run of the mode on the menu row iPy to its end and comes back from the ranking screen. */
	private static void PlayToTheEnd(GameDriver kDriver, int iPy)
	{
		Intent kRanking	= kDriver.ToRanking(iPy);
		// Hands the game the same result the ranking screen returns with RESULT_OK, and the 30
		// frames let the title come back.
		shadowOf(kDriver.m_kActivity).receiveResult(kRanking, Activity.RESULT_OK, kRanking);
		kDriver.Frames(30);
	}

	@Test
	public void ANormalRunIsSavedAndShownOnTheMenuAlsoAfterARestart() throws Exception
	{
		GameDriver kDriver	= new GameDriver();
		// The file is read right after the first start, so the game has already written it by
		// then.
		assertEquals("a first start writes empty times", "0|0|0|0|0|0|0|0|", Read());
		kDriver.ToMenu();
		Bitmap kBefore	= NormalBest(kDriver);

		PlayToTheEnd(kDriver, 320);
		String strSaved	= Read();
		// At least one of Normal's four leading fields must now be non-zero.
		assertFalse(strSaved.startsWith("0|0|0|0|"));
		assertTrue("Lunatic's best stays", strSaved.endsWith("|0|0|0|0|"));
		// A tap on the title opens the menu after 25 frames, as in GameDriver.ToMenu.
		kDriver.Tap(360, 640);
		kDriver.Frames(25);
		Bitmap kAfter	= NormalBest(kDriver);
		assertFalse("the menu shows the new best", kAfter.sameAs(kBefore));

		// The first activity is destroyed before a second one starts on the same file, which must
		// then be left as it was saved.
		kDriver.m_kController.pause().stop().destroy();
		GameDriver kRestart	= new GameDriver();
		assertEquals(strSaved, Read());
		kRestart.ToMenu();
		assertTrue("and shows it after a restart", NormalBest(kRestart).sameAs(kAfter));
	}

	@Test
	public void AnEmptyOrCutFileIsWrittenAnewWithTheTimesItHolds() throws Exception
	{
		Files.write(Config().toPath(), new byte[0]);
		new GameDriver().m_kController.pause().stop().destroy();
		assertEquals("0|0|0|0|0|0|0|0|", Read());
		// A file cut after two fields keeps them and fills the other six with 0, so "1|2|" becomes
		// "1|2|0|0|0|0|0|0|".
		Files.write(Config().toPath(), "1|2|".getBytes());
		new GameDriver();
		assertEquals("1|2|0|0|0|0|0|0|", Read());
	}

	@Test
	public void AShorterRunAndTrainingAndWatchLeaveTheBestTimes() throws Exception
	{
		// Normal's best is one hour, longer than the idle run that follows, so that run must not
		// replace it.
		Files.write(Config().toPath(), "1|0|0|0|0|0|0|0|".getBytes());
		GameDriver kDriver	= new GameDriver();
		kDriver.ToMenu();
		PlayToTheEnd(kDriver, 320);
		assertEquals("a run shorter than the best keeps it", "1|0|0|0|0|0|0|0|", Read());

		Files.write(Config().toPath(), "0|0|0|0|0|0|0|0|".getBytes());
		// Menu, then Training on row 640; white at (20, 640) marks the end of the training run.
		kDriver.Tap(360, 640);
		kDriver.Frames(25);
		kDriver.Tap(360, 640);
		kDriver.Frames(40);
		assertTrue("a training run ends", kDriver.Until(20, 640, 0xffffffff, 1500) > 0);
		kDriver.Frames(30);
		kDriver.Back();
		kDriver.Frames(30);
		// Menu again, then Watch on row 800, watched for 200 frames before back.
		kDriver.Tap(360, 640);
		kDriver.Frames(25);
		kDriver.Tap(360, 800);
		kDriver.Frames(200);
		kDriver.Back();
		kDriver.Frames(30);
		// The file was zeroed before training, so any save by training or watch would show up here
		// as a non-zero field.
		assertEquals("training and watch never save", "0|0|0|0|0|0|0|0|", Read());
	}
}
