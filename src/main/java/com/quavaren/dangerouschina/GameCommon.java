/*
 * Shared helpers for the game's screens, built on the GameEnum constants. ScaledScreen measures
 * the display and stores the factors that CreateImage and CreateButton multiply image sizes by, so
 * it must run first, or sizes stay at a 1.0 scale. The font builders load a fixed 256×256 glyph
 * sheet into a temporary image and hand it to Font2D with a character table. The remaining helpers
 * pick per-language resources, format and rank elapsed times, hit-test touch points against
 * images, and drive Audio2D music and sounds.
 */
package com.quavaren.dangerouschina;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.quavaren.audio2d.Audio2D;
import com.quavaren.graphic2d.Coord2DFloat;
import com.quavaren.graphic2d.Font2D;
import com.quavaren.graphic2d.Image2D;

public class GameCommon extends GameEnum {
	/**
	 * Display size in pixels, filled by ScaledScreen.
	 */
	protected int m_iRealScreenWidth		= 0;
	protected int m_iRealScreenHeight		= 0;
	protected int m_iScaledScreenWidth		= eSCREEN_WIDTH;
	protected int m_iScaledScreenHeight		= eSCREEN_HEIGHT;
	/**
	 * Display size divided by the design size, per axis; 1.0 until ScaledScreen runs.
	 */
	protected float m_fScaledWidth			= 1.0f;
	protected float m_fScaledHeight			= 1.0f;

	protected void CreateImage(Context kContext,
			Image2D kImage, int iResource, int iImageWidth, int iImageHeight, int iPx, int iPy, float fScaleX, float fScaleY) {
		boolean bEnableScaled = true;
		// Width and height scale separately and are truncated: at a width factor of 1.5, a
		// 101-pixel image becomes 151 pixels wide with its center at 75.
		int iScaledWidth = (int)(iImageWidth * this.m_fScaledWidth);
		int iScaledHeight = (int)(iImageHeight * this.m_fScaledHeight);

		kImage.CreateResource(kContext, iResource, bEnableScaled, iScaledWidth, iScaledHeight);
		kImage.SetSize(iScaledWidth, iScaledHeight);
		kImage.SetCenter(iScaledWidth / 2, iScaledHeight / 2);
		kImage.SetScale(fScaleX, fScaleY);
		kImage.SetRotation(0);
		// The position is used as given, not multiplied by the scale factors.
		kImage.SetPosition(iPx, iPy);
	}

	/**
	 * Runs the same steps as CreateImage.
	 */
	protected void CreateButton(Context kContext,
			Image2D kImage, int iResource, int iImageWidth, int iImageHeight, int iPx, int iPy, float fScaleX, float fScaleY) {
		boolean bEnableScaled = true;
		int iScaledWidth = (int)(iImageWidth * this.m_fScaledWidth);
		int iScaledHeight = (int)(iImageHeight * this.m_fScaledHeight);

		kImage.CreateResource(kContext, iResource, bEnableScaled, iScaledWidth, iScaledHeight);
		kImage.SetSize(iScaledWidth, iScaledHeight);
		kImage.SetCenter(iScaledWidth / 2, iScaledHeight / 2);
		kImage.SetScale(fScaleX, fScaleY);
		kImage.SetRotation(0);
		kImage.SetPosition(iPx, iPy);
	}

	protected void CreateFontFixedDays(Context kContext, Font2D kFont) {
		Image2D kImage = new Image2D();
		boolean bEnableScaled = true;
		// The glyph sheet keeps a fixed 256×256 size and is not scaled to the screen.
		int iImageWidth = 256;
		int iImageHeight = 256;

		kImage.Initialize();
		kImage.CreateResource(kContext, R.raw.font_e02, bEnableScaled, iImageWidth, iImageHeight);
		kImage.SetSize(iImageWidth, iImageHeight);
		kImage.SetCenter(iImageWidth / 2, iImageHeight / 2);
		kImage.SetScale(1.0f, 1.0f);
		kImage.SetRotation(0);

		kFont.Initialize();
		String strTable = "!#$%&()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[]^_`abcdefghijklmnopqrstuvwxyz{|}~ ";
		kFont.Create(kContext, kImage, 16, 35, 16, 6, strTable);

		// The temporary image is released once Create returns; this method keeps no reference to
		// it.
		kImage.Terminate();
	}

	protected void CreateFontTimeCounter(Context kContext, Font2D kFont) {
		Image2D kImage = new Image2D();
		boolean bEnableScaled = true;
		int iImageWidth = 256;
		int iImageHeight = 256;

		kImage.Initialize();
		kImage.CreateResource(kContext, R.raw.font_e03, bEnableScaled, iImageWidth, iImageHeight);
		kImage.SetSize(iImageWidth, iImageHeight);
		kImage.SetCenter(iImageWidth / 2, iImageHeight / 2);
		kImage.SetScale(1.0f, 1.0f);
		kImage.SetRotation(0);

		kFont.Initialize();
		// Holds the digits, the colon and the backtick, which are the characters
		// BuildTimeCounterToString emits.
		String strTable = "0123456789:`";
		kFont.Create(kContext, kImage, 20, 24, 12, 1, strTable);

		kImage.Terminate();
	}

	protected void ScaledScreen(Context kContext) {
        WindowManager kWindowManager = (WindowManager)kContext.getSystemService(Context.WINDOW_SERVICE);
        Display kDisplay = kWindowManager.getDefaultDisplay();
        Point kSize = new Point();
        kDisplay.getSize(kSize);
        int iScreenWidth = kSize.x;
        int iScreenHeight = kSize.y;

		this.m_iRealScreenWidth = iScreenWidth;
		this.m_iRealScreenHeight = iScreenHeight;
		// For example, a display 1080 pixels wide against a design width of 540 gives a factor of
		// 2.0.
		this.m_fScaledWidth = iScreenWidth / (float)eSCREEN_WIDTH;
		this.m_fScaledHeight = iScreenHeight / (float)eSCREEN_HEIGHT;
		this.m_iScaledScreenWidth = (int)(eSCREEN_WIDTH * this.m_fScaledWidth);
		this.m_iScaledScreenHeight = (int)(eSCREEN_HEIGHT * this.m_fScaledWidth);
	}

	/**
	 * Korean and Japanese get their own resource; unknown and every other language fall back to
	 * the English one.
	 */
	protected int	SelectResourceId(eLanguage eLanguageType, int iResourceKR, int iResourceJP, int iResourceEN) {
		int iResource;

		switch (eLanguageType) {
		case eLANGUAGE_KOREA:
			iResource = iResourceKR;
			break;
		case eLANGUAGE_JAPAN:
			iResource = iResourceJP;
			break;
		default:
			iResource = iResourceEN;
			break;
		}

		return iResource;
	}

	/**
	 * Pads hours, minutes and seconds to two digits and milliseconds to three: 1, 5, 9, 7 gives
	 * "01:05:09`007". Values with more digits are written in full, not trimmed.
	 */
	protected String BuildTimeCounterToString(int iTimeHour, int iTimeMinute, int iTimeSecond, int iTimeMilliSecond) {
		String strBuffer = "";

		if (10 > iTimeHour)	strBuffer += "0";
		strBuffer += iTimeHour;

		strBuffer += ":";

		if (10 > iTimeMinute)	strBuffer += "0";
		strBuffer += iTimeMinute;

		strBuffer += ":";

		if (10 > iTimeSecond)	strBuffer += "0";
		strBuffer += iTimeSecond;

		strBuffer += "`";

		if (100 > iTimeMilliSecond)	strBuffer += "0";
		if (10 > iTimeMilliSecond)	strBuffer += "0";
		strBuffer += iTimeMilliSecond;

		return strBuffer;
	}

	protected boolean IsSelectMenu(Image2D kImage, Coord2DFloat kPosition) {
		int iPx = (int)kPosition.GetX();
		int iPy = (int)kPosition.GetY();
		// The box is centered on the image position, sized by its scale, ignores rotation and
		// includes its edges. At position (100, 200) with size 80×40 and scale 1, it accepts x
		// from 60 to 140 and y from 180 to 220.
		int iHalfSizeX = (int)(kImage.GetSizeWidth() * kImage.GetScaleX() * 0.5f);
		int iHalfSizeY = (int)(kImage.GetSizeHeight() * kImage.GetScaleY() * 0.5f);
		int iPxMin = kImage.GetPositionX() - iHalfSizeX;
		int iPyMin = kImage.GetPositionY() - iHalfSizeY;
		int iPxMax = kImage.GetPositionX() + iHalfSizeX;
		int iPyMax = kImage.GetPositionY() + iHalfSizeY;

		return ((iPxMin <= iPx && iPxMax >= iPx) && (iPyMin <= iPy && iPyMax >= iPy));
	}

	protected GameResult.eResultRank CalculateRank(int iTimeHour, int iTimeMinute, int iTimeSecond, int iTimeMilliSecond) {
		// Milliseconds are ignored; the total is in whole seconds, computed in int and then
		// widened to long.
		long iTime = iTimeHour * 60 * 60 + iTimeMinute * 60 + iTimeSecond;
		GameResult.eResultRank	eRank = GameResult.eResultRank.eRESULT_RANK_UNKNOWN;

		// Longer times get lower-numbered ranks. A time of 2 min 30 s is 150 s, which is under 180
		// and gives RANK_5. A time of 1200 s or more gives RANK_1, so UNKNOWN is never returned.
		if (10 > iTime)	eRank = GameResult.eResultRank.eRESULT_RANK_7;	// 00:00:10
		else if (60 > iTime)	eRank = GameResult.eResultRank.eRESULT_RANK_6;	// 00:01:00
		else if (180 > iTime)	eRank = GameResult.eResultRank.eRESULT_RANK_5;	// 00:03:00
		else if (360 > iTime)	eRank = GameResult.eResultRank.eRESULT_RANK_4;	// 00:06:00
		else if (660 > iTime)	eRank = GameResult.eResultRank.eRESULT_RANK_3;	// 00:11:00
		else if (1200 > iTime)	eRank = GameResult.eResultRank.eRESULT_RANK_2;	// 00:20:00
		else eRank = GameResult.eResultRank.eRESULT_RANK_1;

		return eRank;
	}

	protected void SetMusic(Audio2D kAudio, int iResource, boolean bLoop, boolean bPlay) {
		if (bPlay) {
			// SetMusicResource releases any current player and builds a new one, so each play
			// starts the track from the beginning.
			kAudio.SetMusicResource(iResource);
			kAudio.SetMusicLoop(bLoop);
			kAudio.SetMusicVolume(1.0f);
			kAudio.PlayMusic();
		}
		else {
			kAudio.StopMusic();
		}
	}

	protected void SetSound(Audio2D kAudio, int iIndex, boolean bLoop, boolean bPlay) {
		if (bPlay) {
			// The loop and volume calls act on the stream last started for this index. PlaySound
			// then starts a new stream, whose loop comes from bLoop and whose volume is the shared
			// value.
			kAudio.SetSoundLoop(iIndex, bLoop);
			// Also sets the pool-wide volume that every later PlaySound uses, for all indices.
			kAudio.SetSoundVolume(iIndex, 1.0f);
			kAudio.PlaySound(iIndex, bLoop);
		}
		else {
			// Stops only the stream last recorded for this index.
			kAudio.StopSound(iIndex);
		}
	}
}
