package com.quavaren.dangerouschina;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The README's start: runs the app in Robolectric for -Dseconds=N seconds (5 by default) and saves
 * what the screen shows to target/screen.png. Surefire runs it only when it is named with -Dtest.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void Run() throws Exception
	{
		double fSeconds	= Double.parseDouble(System.getProperty("seconds", "5"));
		GameDriver kDriver	= new GameDriver();
		kDriver.Frames((int)(fSeconds * 1000 / GameDriver.eFRAME_MILLISECOND));

		kDriver.Save("screen");
		System.out.println(kDriver.m_kActivity.getClass().getSimpleName() + " ran " + fSeconds + " s; screen saved to " + new File("target/screen.png").getAbsolutePath());
	}
}
