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

	/** The back key, pressed and released; returns whether the activity let it through. */
	public boolean Back()
	{
		boolean bDown	= m_kActivity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		boolean bUp		= m_kActivity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		return bDown || bUp;
	}
}
