package com.quavaren.dangerouschina;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, as Android would play it: starts the launcher activity that the manifest names,
 * advances the main looper a frame at a time and draws the view on a 720x1280 canvas, and sends
 * touches and keys the way a player makes them.
 */
public class GameDriver
{
	public static final int	eFRAME_MILLISECOND	= 17;

	public final ActivityController<? extends Activity>	m_kController;
	public final Activity	m_kActivity;
	public final Bitmap		m_kScreen	= Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
	private final Canvas	m_kCanvas	= new Canvas(m_kScreen);

	@SuppressWarnings("unchecked")
	public GameDriver() throws ClassNotFoundException
	{
		// Robolectric's MediaPlayer decodes nothing: every track is said to last an hour.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource kSource) -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		Intent kLaunch	= new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo kInfo	= RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(kLaunch, 0).get(0);
		Class<? extends Activity> kClass	= (Class<? extends Activity>)Class.forName(kInfo.activityInfo.name);
		m_kController	= Robolectric.buildActivity(kClass, kLaunch.setClassName(kInfo.activityInfo.packageName, kInfo.activityInfo.name)).setup();
		m_kActivity		= m_kController.get();
	}

	public View GetView()
	{
		return ((ViewGroup)m_kActivity.findViewById(android.R.id.content)).getChildAt(0);
	}

	public void Frames(int iFrames)
	{
		for (int i = 0; i < iFrames; i++)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(eFRAME_MILLISECOND));
			GetView().draw(m_kCanvas);
		}
	}

	public int Pixel(int iPx, int iPy)
	{
		return m_kScreen.getPixel(iPx, iPy);
	}

	/** Whether the title's frame shows in the top left corner, as on the title and its menu. */
	public boolean IsTitle()
	{
		return Near(Pixel(2, 2), Art(R.raw.title_frame), 3);
	}

	/** Whether the result screen's time row shows. */
	public boolean IsResult()
	{
		return Near(Pixel(60, 320), Art(R.raw.result_time_en), 3);
	}

	/** Drives frames until the result screen's time row shows, at most 1500; returns the frames it took, or -1. */
	public int UntilResult()
	{
		return Until(60, 320, Art(R.raw.result_time_en), 1500);
	}

	/** Whether Meiling's pose shows at x iPx on her row. */
	public boolean IsMeiling(int iPx)
	{
		return Near(Pixel(iPx, 950), Art(R.raw.china1_1), 3);
	}

	/** The file in which the game keeps its best times. */
	public static File Config()
	{
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), "dangerous_china_config.cfg");
	}

	/** What the config file holds now. */
	public static String Read() throws IOException
	{
		return new String(Files.readAllBytes(Config().toPath()));
	}

	/**
	 * Whether the Normal run that just ended, as the config saved it, lasted under 10 s: rank 7's
	 * band. An idle run mostly ends at the first knives, but their lanes are random.
	 */
	public boolean IsRankSeven() throws IOException
	{
		String[] astrTime	= Read().split("\\|");
		return 0 == Integer.parseInt(astrTime[0]) + Integer.parseInt(astrTime[1]) && 10 > Integer.parseInt(astrTime[2]);
	}

	/** Saves what the screen shows to target/NAME.png. */
	public void Save(String strName) throws IOException
	{
		try (FileOutputStream kOutput = new FileOutputStream("target/" + strName + ".png"))
		{
			m_kScreen.compress(Bitmap.CompressFormat.PNG, 100, kOutput);
		}
	}

	/** The colour of a placeholder image as the app ships it: its first opaque pixel on the middle row. */
	public static int Art(int iResource)
	{
		Bitmap kArt	= BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), iResource);
		int iPx	= 0;
		while (Color.alpha(kArt.getPixel(iPx, kArt.getHeight() / 2)) < 255)	iPx++;
		return kArt.getPixel(iPx, kArt.getHeight() / 2);
	}

	/** Whether two colours differ by at most iTolerance in each channel. */
	public static boolean Near(int iColor, int iExpected, int iTolerance)
	{
		return Math.abs(Color.red(iColor) - Color.red(iExpected)) <= iTolerance
			&& Math.abs(Color.green(iColor) - Color.green(iExpected)) <= iTolerance
			&& Math.abs(Color.blue(iColor) - Color.blue(iExpected)) <= iTolerance;
	}

	private void Send(int iAction, long iDownTime, float fPx, float fPy)
	{
		MotionEvent kEvent	= MotionEvent.obtain(iDownTime, SystemClock.uptimeMillis(), iAction, fPx, fPy, 0);
		GetView().dispatchTouchEvent(kEvent);
		kEvent.recycle();
	}

	/** A tap: down, one frame, up. */
	public void Tap(float fPx, float fPy)
	{
		long iDownTime	= SystemClock.uptimeMillis();
		Send(MotionEvent.ACTION_DOWN, iDownTime, fPx, fPy);
		Frames(1);
		Send(MotionEvent.ACTION_UP, iDownTime, fPx, fPy);
	}

	/** Two taps a few frames apart, which the gesture detector reads as a double tap. */
	public void DoubleTap(float fPx, float fPy)
	{
		Tap(fPx, fPy);
		Frames(3);
		Tap(fPx, fPy);
	}

	/** A horizontal swipe by iDx pixels that is held for iHoldFrames frames before the release. */
	public void Swipe(float fPx, float fPy, float fDx, int iHoldFrames)
	{
		long iDownTime	= SystemClock.uptimeMillis();
		Send(MotionEvent.ACTION_DOWN, iDownTime, fPx, fPy);
		for (int i = 1; i <= 4; i++)
		{
			Frames(1);
			Send(MotionEvent.ACTION_MOVE, iDownTime, fPx + fDx * i / 4, fPy);
		}
		Frames(iHoldFrames);
		Send(MotionEvent.ACTION_UP, iDownTime, fPx + fDx, fPy);
	}

	/** Skips the logo with a touch and waits until the title has slid in. */
	public void ToTitle()
	{
		Frames(2);
		Tap(360, 640);
		Frames(70);
	}

	/** From the title, a tap opens the mode menu once the title has slid away. */
	public void ToMenu()
	{
		ToTitle();
		Tap(360, 640);
		Frames(25);
	}

	/** Picks the menu button on the row at iPy (Normal 320, Lunatic 480, Training 640, Watch 800, Ranking 960) and waits until play has faded in. */
	public void Pick(int iPy)
	{
		ToMenu();
		Tap(360, iPy);
		Frames(40);
	}

	/**
	 * From the mode menu, plays an idle run of the mode on the row at iPy through its result (or
	 * opens Ranking, row 960) and returns the intent that the game starts the ranking screen with.
	 */
	public Intent ToRanking(int iPy)
	{
		Tap(360, iPy);
		if (960 != iPy)
		{
			UntilResult();
			// Sakuya's line, which the touch waits for, shows 42 frames after the time row.
			Frames(50);
			Tap(360, 640);
		}
		Frames(50);
		return shadowOf(m_kActivity).getNextStartedActivityForResult().intent;
	}

	/** The back key, pressed and released, as the window hands it to the activity. */
	public void Back()
	{
		m_kActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		m_kActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Frames(1);
	}

	/** How many pixels of the screen are within iTolerance of a colour. */
	public int Count(int iColor, int iTolerance)
	{
		int[] aiPixels	= new int[m_kScreen.getWidth() * m_kScreen.getHeight()];
		m_kScreen.getPixels(aiPixels, 0, m_kScreen.getWidth(), 0, 0, m_kScreen.getWidth(), m_kScreen.getHeight());
		int iCount	= 0;
		for (int iPixel : aiPixels)	if (Near(iPixel, iColor, iTolerance))	iCount++;
		return iCount;
	}

	/** Drives frames until the pixel at (iPx, iPy) shows a colour, at most iMaxFrames; returns the frames it took, or -1. */
	public int Until(int iPx, int iPy, int iColor, int iMaxFrames)
	{
		for (int i = 1; i <= iMaxFrames; i++)
		{
			Frames(1);
			if (Near(Pixel(iPx, iPy), iColor, 3))	return i;
		}
		return -1;
	}
}
