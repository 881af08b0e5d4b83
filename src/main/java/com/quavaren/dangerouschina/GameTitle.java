/*
 * Runs the title screen as a small state machine: it lays out a frame, a background picture, a
 * title chosen by language and six buttons, then slides the picture and title in, blinks a start
 * button, slides them aside to show the mode buttons, and fades to white once a mode is picked.
 * Initialize must run before Create, and Create before Update or Draw; Terminate releases the
 * images, the fonts and the audio object handed to Create. Update advances the handler for
 * m_eTitleMode and Draw renders that mode, while SetControl turns changes of control state into
 * mode switches. m_fRatio is one progress value from 0 to 1 that every mode reuses and resets to 0
 * on each switch. When the final fade completes, IsEndGameTitle turns true and GetSelectMenu
 * reports the chosen entry.
 */
package com.quavaren.dangerouschina;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;

import com.quavaren.audio2d.Audio2D;
import com.quavaren.graphic2d.Coord2DFloat;
import com.quavaren.graphic2d.Coord2DInt;
import com.quavaren.graphic2d.Font2D;
import com.quavaren.graphic2d.Image2D;

public class GameTitle extends GameCommon
{
	/**
	 * Modes run in the order TO_TITLE, TITLE, TO_SELECT, SELECT, END; a cancel in SELECT goes back
	 * to TO_TITLE, and UNKNOWN only lasts until Create succeeds.
	 */
	public enum eTitleMode
	{
		  eTITLE_MODE_UNKNOWN
		, eTITLE_MODE_TO_TITLE
		, eTITLE_MODE_TITLE
		, eTITLE_MODE_TO_SELECT
		, eTITLE_MODE_SELECT
		, eTITLE_MODE_END
	}
	
	/**
	 * UNKNOWN means no button has been hit; any other value drives both the green highlight in
	 * Draw and the fade in UpdateModeEnd.
	 */
	public enum eTitleMenu
	{
		  eTITLE_MENU_UNKNOWN
		, eTITLE_MENU_NORMAL
		, eTITLE_MENU_LUNATIC
		, eTITLE_MENU_TRAINING
		, eTITLE_MENU_WATCH
		, eTITLE_MENU_RANKING
	}
	
	private Image2D		m_kFrame			= null;
	private Image2D		m_kImage			= null;
	private Image2D		m_kTitle			= null;
	
	private Image2D		m_kButtonStart		= null;
	private Image2D		m_kButtonGameNormal	= null;
	private Image2D		m_kButtonGameLunatic	= null;
	private Image2D		m_kButtonGameTraining	= null;
	private Image2D		m_kButtonGameWatch	= null;
	private Image2D		m_kButtonRanking	= null;
	
	/**
	 * Start and end points for the slide animations; only the X values are interpolated, and the Y
	 * value stays whatever the image already has.
	 */
	private Coord2DInt	m_kImagePositionBegin	= null;
	private Coord2DInt	m_kImagePositionEnd		= null;
	
	private Coord2DInt	m_kTitlePositionBegin	= null;
	private Coord2DInt	m_kTitlePositionEnd		= null;
	
	private Paint m_kPaint	= null;
	/**
	 * Best times for the two modes, copied once in Create and only formatted by DrawMyBestTime.
	 */
	private int	m_iTimeHourNormal		= 0;
	private int	m_iTimeMinuteNormal		= 0;
	private int	m_iTimeSecondNormal		= 0;
	private int	m_iTimeMilliSecondNormal	= 0;
	private int	m_iTimeHourLunatic		= 0;
	private int	m_iTimeMinuteLunatic		= 0;
	private int	m_iTimeSecondLunatic		= 0;
	private int	m_iTimeMilliSecondLunatic	= 0;
	
	/**
	 * Toggled once per full ratio cycle in TITLE mode, so the start button is shown on every other
	 * cycle and appears to blink.
	 */
	private boolean	m_bFlip	= true;
	
	private Paint m_kFontBackGroundPaint	= null;
	private Font2D	m_kFontFixedDays	= null;
	private Font2D	m_kFontTime	= null;
	
	/**
	 * Shared animation progress, clamped to 1.0 by Math.min so that the exact comparison with 1.0f
	 * in each mode can succeed despite float rounding.
	 */
	private float	m_fRatio	= 0.0f;
	
	private eTitleMode	m_eTitleMode = eTitleMode.eTITLE_MODE_UNKNOWN;
	private eTitleMenu	m_eSelectTitleMenu = eTitleMenu.eTITLE_MENU_UNKNOWN;
	private boolean		m_bEndGameTitle = false;
	
	/**
	 * Last input point passed to SetControl in SELECT mode, which UpdateSelectMenu hit-tests
	 * against the buttons.
	 */
	private Coord2DFloat		m_kControl	= null;
	/**
	 * Last control state seen; SetControl ignores calls that repeat it.
	 */
	private GameEnum.eControlState		m_eControlStateType	= GameEnum.eControlState.eCONTROL_STATE_NONE;
	
	private Audio2D	m_kAudio = null;
	
	/**
	 * Builds empty holders and resets every value, but loads no resources; Create must follow
	 * before anything is drawn.
	 */
	public boolean Initialize()
	{
		m_kFrame = new Image2D();
		m_kFrame.Initialize();
		
		m_kImage = new Image2D();
		m_kImage.Initialize();
		
		m_kTitle = new Image2D();
		m_kTitle.Initialize();
		
		m_kButtonStart = new Image2D();
		m_kButtonStart.Initialize();
		
		m_kButtonGameNormal = new Image2D();
		m_kButtonGameNormal.Initialize();
		
		m_kButtonGameLunatic = new Image2D();
		m_kButtonGameLunatic.Initialize();
		
		m_kButtonGameTraining = new Image2D();
		m_kButtonGameTraining.Initialize();
		
		m_kButtonGameWatch = new Image2D();
		m_kButtonGameWatch.Initialize();
		
		m_kButtonRanking = new Image2D();
		m_kButtonRanking.Initialize();
		
		m_kImagePositionBegin = new Coord2DInt();
		m_kImagePositionEnd = new Coord2DInt();
		
		m_kTitlePositionBegin = new Coord2DInt();
		m_kTitlePositionEnd = new Coord2DInt();
		
		m_kPaint = new Paint();
		m_iTimeHourNormal = 0;
		m_iTimeMinuteNormal = 0;
		m_iTimeSecondNormal = 0;
		m_iTimeMilliSecondNormal = 0;
		m_iTimeHourLunatic = 0;
		m_iTimeMinuteLunatic = 0;
		m_iTimeSecondLunatic = 0;
		m_iTimeMilliSecondLunatic = 0;
		m_bFlip = true;
		m_fRatio = 0.0f;
		
		m_kFontBackGroundPaint	= new Paint();
		m_kFontFixedDays = new Font2D();
		m_kFontTime = new Font2D();
		
		m_kAudio = null;
		m_eTitleMode = eTitleMode.eTITLE_MODE_UNKNOWN;
		m_eSelectTitleMenu = eTitleMenu.eTITLE_MENU_UNKNOWN;
		m_bEndGameTitle = false;
		
		m_kControl = new Coord2DFloat();
		m_eControlStateType = GameEnum.eControlState.eCONTROL_STATE_NONE;
		
		return true;
	}
	
	/**
	 * Assumes Initialize ran, since every image and font is dereferenced without a null check.
	 */
	public boolean Terminate()
	{
		m_kFrame.Terminate();
		m_kFrame = null;
		
		m_kImage.Terminate();
		m_kImage = null;
		
		m_kTitle.Terminate();
		m_kTitle = null;

		m_kButtonStart.Terminate();
		m_kButtonStart = null;
		
		m_kButtonGameNormal.Terminate();
		m_kButtonGameNormal = null;
		
		m_kButtonGameLunatic.Terminate();
		m_kButtonGameLunatic = null;
		
		m_kButtonGameTraining.Terminate();
		m_kButtonGameTraining = null;
		
		m_kButtonGameWatch.Terminate();
		m_kButtonGameWatch = null;
		
		m_kButtonRanking.Terminate();
		m_kButtonRanking = null;
		
		m_kImagePositionBegin = null;
		m_kImagePositionEnd = null;
		
		m_kTitlePositionBegin = null;
		m_kTitlePositionEnd = null;
		
		m_kPaint = null;
		
		m_kFontBackGroundPaint	= null;
		m_kFontFixedDays.Terminate();
		m_kFontFixedDays = null;
		m_kFontTime.Terminate();
		m_kFontTime = null;
		
		m_kControl = null;
		
		// Terminates the audio object that Create stored, so its lifetime ends with this screen;
		// the result is true when Create never stored one.
		return ((null != m_kAudio) ? m_kAudio.Terminate(): true);
	}
	
	/**
	 * Loads all graphics, sets their layout, starts the title music and enters TO_TITLE. On false,
	 * the mode stays UNKNOWN, so Update does nothing and Draw only clears to black.
	 */
	public boolean Create(Context kContext, Audio2D kAudio, GameEnum.eLanguage eLanguageType, int iTimeHourNormal, int iTimeMinuteNormal, int iTimeSecondNormal, int iTimeMilliSecondNormal, int iTimeHourLunatic, int iTimeMinuteLunatic, int iTimeSecondLunatic, int iTimeMilliSecondLunatic)
	{
		// Called first because the layout below reads the inherited screen fields such as
		// m_iRealScreenWidth, m_iScaledScreenWidth and m_fScaledWidth.
		this.ScaledScreen(kContext);
		
		m_iTimeHourNormal = iTimeHourNormal;
		m_iTimeMinuteNormal = iTimeMinuteNormal;
		m_iTimeSecondNormal = iTimeSecondNormal;
		m_iTimeMilliSecondNormal = iTimeMilliSecondNormal;
		m_iTimeHourLunatic = iTimeHourLunatic;
		m_iTimeMinuteLunatic = iTimeMinuteLunatic;
		m_iTimeSecondLunatic = iTimeSecondLunatic;
		m_iTimeMilliSecondLunatic = iTimeMilliSecondLunatic;
		
		{
			boolean bEnableScaled = true;
			
			// The frame is stretched to the whole real screen and centred on it, so it overlays
			// every other element.
			m_kFrame.CreateResource(kContext, R.raw.title_frame, bEnableScaled, m_iRealScreenWidth, m_iRealScreenHeight);
			m_kFrame.SetSize(m_iRealScreenWidth, m_iRealScreenHeight);
			m_kFrame.SetCenter(m_iRealScreenWidth / 2, m_iRealScreenHeight / 2);
			
			int iPx	= m_iRealScreenWidth / 2;
			int iPy	= m_iRealScreenHeight / 2;
			m_kFrame.SetScale(1.0f, 1.0f);
			m_kFrame.SetRotation(0);
			m_kFrame.SetPosition(iPx, iPy);
		}
		
		{
			boolean bEnableScaled = true;
			
			// Source pixel size of the picture, scaled per axis; for example, 624 by 461 with
			// scale factors of 1.0 stays 624 by 461.
			int iImageWidth			= 624;
			int iImageHeight		= 461;
			int iScaledWidth	= (int)(iImageWidth * m_fScaledWidth);
			int iScaledHeight	= (int)(iImageHeight * m_fScaledHeight);
			m_kImage.CreateResource(kContext, R.raw.title_image, bEnableScaled, iScaledWidth, iScaledHeight);
			m_kImage.SetSize(iScaledWidth, iScaledHeight);
			// anchored at the bottom-left corner of the image
			m_kImage.SetCenter(0, iScaledHeight);
			
			int iPx	= 0;
			int iPy	= m_iRealScreenHeight;
			// Doubles the drawn size, so the picture is wider than the screen and can be panned
			// sideways in TO_SELECT.
			m_kImage.SetScale(2.0f, 2.0f);
			m_kImage.SetRotation(0);
			// Starts 200 scaled pixels left of the screen edge; TO_TITLE slides it right to x = 0.
			m_kImage.SetPosition((int)(-200 * m_fScaledWidth), iPy);
			
			m_kImagePositionBegin.Set((int)(-200 * m_fScaledWidth), iPy);
			m_kImagePositionEnd.Set(iPx, iPy);
		}
		
		{
			int iImageWidth			= 281;
			int iImageHeight		= 159;
			int iScaledWidth	= (int)(iImageWidth * m_fScaledWidth);
			int iScaledHeight	= (int)(iImageHeight * m_fScaledHeight);
			boolean bEnableScaled = true;
			
			// Picks the title text resource to match eLanguageType from the three variants.
			int iResourceTitleText = SelectResourceId(eLanguageType, R.raw.title_text_kr, R.raw.title_text_jp, R.raw.title_text_en);
			m_kTitle.CreateResource(kContext, iResourceTitleText, bEnableScaled, iScaledWidth, iScaledHeight);
			m_kTitle.SetSize(iScaledWidth, iScaledHeight);
			m_kTitle.SetCenter(iScaledWidth / 2, iScaledHeight / 2);
			
			// The resting place is horizontally centred on the scaled width, one sixth down the
			// real height.
			int iPx	= m_iScaledScreenWidth / 2;
			int iPy	= m_iRealScreenHeight / 6;
			m_kTitle.SetScale(1.5f, 1.5f);
			m_kTitle.SetRotation(0);
			// The start X lies one title width beyond the right edge, so the title slides in from
			// off screen.
			m_kTitle.SetPosition(m_iScaledScreenWidth + m_kTitle.GetSizeWidth(), iPy);
			
			m_kTitlePositionBegin.Set(m_iScaledScreenWidth + m_kTitle.GetSizeWidth(), iPy);
			m_kTitlePositionEnd.Set(iPx, iPy);
		}
			
		// Integer division runs before the multiply, so with a real height of 1280 the start
		// button sits at 1280 / 8 * 7 = 1120. The mode buttons fill the slots from 2/8 to 6/8 of
		// the height.
		CreateButton(kContext, m_kButtonStart, R.raw.title_button_start, 385, 47, m_iScaledScreenWidth / 2, m_iRealScreenHeight / 8 * 7, 1.5f, 1.5f);
		CreateButton(kContext, m_kButtonGameNormal, R.raw.title_button_game_normal, 332, 51, m_iScaledScreenWidth / 2, m_iRealScreenHeight / 8 * 2, 1.5f, 1.5f);
		CreateButton(kContext, m_kButtonGameLunatic, R.raw.title_button_game_lunatic, 332, 51, m_iScaledScreenWidth / 2, m_iRealScreenHeight / 8 * 3, 1.5f, 1.5f);
		CreateButton(kContext, m_kButtonGameTraining, R.raw.title_button_game_training, 332, 51, m_iScaledScreenWidth / 2, m_iRealScreenHeight / 8 * 4, 1.5f, 1.5f);
		CreateButton(kContext, m_kButtonGameWatch, R.raw.title_button_game_watch, 332, 51, m_iScaledScreenWidth / 2, m_iRealScreenHeight / 8 * 5, 1.5f, 1.5f);
		CreateButton(kContext, m_kButtonRanking, R.raw.title_button_ranking, 332, 51, m_iScaledScreenWidth / 2, m_iRealScreenHeight / 8 * 6, 1.5f, 1.5f);
		
		
		{
			// Takes over the given audio object: it is initialized here and terminated in
			// Terminate.
			m_kAudio = kAudio;
			m_kAudio.Initialize();
			// On failure, all images are already loaded, but the mode has not left UNKNOWN.
			if(false == m_kAudio.Create(kContext))
			{
				return false;
			}
			// Sound slot 0 holds the effect that SetControlTitle and SetControlSelect play on a
			// confirmed press.
			m_kAudio.SetSoundResource(0, R.raw.audio_se_08);
			
			boolean bLooping = false;
			boolean bAutoPlay = true;
			// The title music plays once on start and does not loop.
			SetMusic(m_kAudio, R.raw.audio_bgm_title, bLooping, bAutoPlay);
		}
		
		m_fRatio	= 0.0f;
		
		CreateFontFixedDays(kContext);
		CreateFontTimeCounter(kContext, m_kFontTime);
		
		m_eControlStateType = GameEnum.eControlState.eCONTROL_STATE_NONE;
		// Set last, so Update and Draw only animate once every resource exists.
		m_eTitleMode = eTitleMode.eTITLE_MODE_TO_TITLE;
		
		return true;
	}
	
	/**
	 * Loads the fixed-width font and prepares the paint used for text outlines. With a black
	 * multiply colour, the filter zeroes every channel, and the add value of 1 only raises blue by
	 * one step.
	 */
	private void CreateFontFixedDays(Context kContext)
	{
		CreateFontFixedDays(kContext, m_kFontFixedDays);
		
		{
			int	iRed	= 0;
			int	iGreen	= 0;
			int	iBlue	= 0;
			int	iBackColor	= Color.argb(255, iRed, iGreen, iBlue);
			m_kFontBackGroundPaint.setColorFilter(new LightingColorFilter(iBackColor, 1));
		}
	}
	
	public boolean UpdateInput()
	{
		return	true;
	}
	
	/**
	 * Modes with no case, such as UNKNOWN, fall through the switch and do nothing.
	 */
	public boolean Update()
	{
		switch (m_eTitleMode)
		{
		case eTITLE_MODE_TO_TITLE:
			UpdateModeToTitle();
			break;
		case eTITLE_MODE_TITLE:
			UpdateModeTitle();
			break;
		case eTITLE_MODE_TO_SELECT:
			UpdateModeToSelect();
			break;
		case eTITLE_MODE_SELECT:
			UpdateModeSelect();
			break;
		case eTITLE_MODE_END:
			UpdateModeEnd();
			break;
		}
		return	true;
	}
	
	/**
	 * Slides the picture and title from their begin X to their end X with an ease-out curve, then
	 * switches to TITLE.
	 */
	public boolean UpdateModeToTitle()
	{
		{
			int iPxBegin	= m_kImagePositionBegin.GetX();
			int iPxEnd		= m_kImagePositionEnd.GetX();
			// sin(ratio * pi/2) rises fast and then settles. For begin -200, end 0 and ratio 0.5:
			// 200 * 0.707 = 141.4, cast to 141, plus -200 gives -59.
			int iPx			= (int)((iPxEnd - iPxBegin) * Math.sin(m_fRatio * 1.570796f)) + iPxBegin;
			m_kImage.SetPosition(iPx, m_kImage.GetPositionY());
		}
		
		{
			int iPxBegin	= m_kTitlePositionBegin.GetX();
			int iPxEnd		= m_kTitlePositionEnd.GetX();
			int iPx			= (int)((iPxEnd - iPxBegin) * Math.sin(m_fRatio * 1.570796f)) + iPxBegin;
			m_kTitle.SetPosition(iPx, m_kTitle.GetPositionY());
		}
		
		// The mode only changes on the update after the ratio reaches 1.0, so the final position
		// is drawn for one frame first. Steps of 0.05 take about twenty updates.
		if(1.0f == m_fRatio)
		{
			m_fRatio = 0.0f;
			m_eTitleMode = eTitleMode.eTITLE_MODE_TITLE;
		}
		else
		{
			m_fRatio += 0.05f;
			m_fRatio = Math.min(1.0f, m_fRatio);
		}
		
		return	true;
	}
	
	/**
	 * Loops the ratio from 0 to 1 and flips m_bFlip at each wrap; input in SetControlTitle ends
	 * this mode.
	 */
	public boolean UpdateModeTitle()
	{
		if(1.0f == m_fRatio)
		{
			m_fRatio = 0.0f;
			m_bFlip = !m_bFlip;
		}
		else
		{
			m_fRatio += 0.05f;
			m_fRatio = Math.min(1.0f, m_fRatio);
		}
		return	true;
	}
	
	/**
	 * Same eased slide as UpdateModeToSelect's counterpart TO_TITLE, but toward the end points
	 * that SetControlTitle set, and it then enters SELECT.
	 */
	public boolean UpdateModeToSelect()
	{
		{
			int iPxBegin	= m_kImagePositionBegin.GetX();
			int iPxEnd		= m_kImagePositionEnd.GetX();
			int iPx			= (int)((iPxEnd - iPxBegin) * Math.sin(m_fRatio * 1.570796f)) + iPxBegin;
			m_kImage.SetPosition(iPx, m_kImage.GetPositionY());
		}
		
		{
			int iPxBegin	= m_kTitlePositionBegin.GetX();
			int iPxEnd		= m_kTitlePositionEnd.GetX();
			int iPx			= (int)((iPxEnd - iPxBegin) * Math.sin(m_fRatio * 1.570796f)) + iPxBegin;
			m_kTitle.SetPosition(iPx, m_kTitle.GetPositionY());
		}
		
		if(1.0f == m_fRatio)
		{
			m_fRatio = 0.0f;
			m_eTitleMode = eTitleMode.eTITLE_MODE_SELECT;
		}
		else
		{
			m_fRatio += 0.05f;
			m_fRatio = Math.min(1.0f, m_fRatio);
		}
		
		return	true;
	}
	
	public boolean UpdateModeSelect()
	{
		return	true;
	}
	
	/**
	 * Hit-tests the last input point against the mode buttons from top to bottom, and the first
	 * hit wins. If nothing is hit, the previous selection is left untouched.
	 */
	private void UpdateSelectMenu()
	{
		if(IsSelectMenu(m_kButtonGameNormal, m_kControl))
		{
			m_eSelectTitleMenu = eTitleMenu.eTITLE_MENU_NORMAL;
			return;
		}
		else if(IsSelectMenu(m_kButtonGameLunatic, m_kControl))
		{
			m_eSelectTitleMenu = eTitleMenu.eTITLE_MENU_LUNATIC;
			return;
		}
		else if(IsSelectMenu(m_kButtonGameTraining, m_kControl))
		{
			m_eSelectTitleMenu = eTitleMenu.eTITLE_MENU_TRAINING;
			return;
		}
		else if(IsSelectMenu(m_kButtonGameWatch, m_kControl))
		{
			m_eSelectTitleMenu = eTitleMenu.eTITLE_MENU_WATCH;
			return;
		}
		else if(IsSelectMenu(m_kButtonRanking, m_kControl))
		{
			m_eSelectTitleMenu = eTitleMenu.eTITLE_MENU_RANKING;
			return;
		}
	}
	
	/**
	 * Advances the ratio by 0.1 per update, about ten updates, then raises m_bEndGameTitle. If no
	 * menu is selected, nothing advances.
	 */
	private void UpdateModeEnd()
	{
		switch (m_eSelectTitleMenu)
		{
		case eTITLE_MENU_NORMAL:
		case eTITLE_MENU_LUNATIC:
		case eTITLE_MENU_TRAINING:
		case eTITLE_MENU_WATCH:
		case eTITLE_MENU_RANKING:
			if(1.0f == m_fRatio)
			{
				m_bEndGameTitle = true;
			}
			else
			{
				m_fRatio += 0.1f;
				m_fRatio = Math.min(1.0f, m_fRatio);
			}
			break;
		}
	}
	
	public boolean Draw(Canvas kCanvas)
	{
		// Each frame starts from black, so an UNKNOWN mode shows only black.
		kCanvas.drawColor(Color.BLACK);
		switch (m_eTitleMode)
		{
		// The frame is drawn last in each mode, so it covers the picture, the title and the
		// buttons.
		case eTITLE_MODE_TO_TITLE:
			m_kImage.Draw(kCanvas, null);
			m_kTitle.Draw(kCanvas, null);
			m_kFrame.Draw(kCanvas, null);
			break;
		case eTITLE_MODE_TITLE:
			m_kImage.Draw(kCanvas, null);
			m_kTitle.Draw(kCanvas, null);
			// The watermark is drawn after the start button but before the frame.
			if(m_bFlip)
			{
				m_kButtonStart.Draw(kCanvas, null);
			}
			DrawWaterMark(kCanvas);
			m_kFrame.Draw(kCanvas, null);
			break;
		case eTITLE_MODE_TO_SELECT:
			m_kImage.Draw(kCanvas, null);
			m_kTitle.Draw(kCanvas, null);
			m_kFrame.Draw(kCanvas, null);
			break;
		case eTITLE_MODE_SELECT:
			{
				m_kImage.Draw(kCanvas, null);
				m_kTitle.Draw(kCanvas, null);
				
				m_kButtonGameNormal.Draw(kCanvas, null);
				m_kButtonGameLunatic.Draw(kCanvas, null);
				m_kButtonGameTraining.Draw(kCanvas, null);
				m_kButtonGameWatch.Draw(kCanvas, null);
				m_kButtonRanking.Draw(kCanvas, null);
				
				{
					{
						int iRed	= 0;
						int iGreen	= 255;
						int iBlue	= 0;
						// A multiply of pure green keeps only the green channel, so the selected
						// button is drawn a second time on top, tinted green.
						m_kPaint.setColorFilter(new LightingColorFilter(Color.argb(255, iRed, iGreen, iBlue), 1));
					}
					
					// When the selection is UNKNOWN, no case matches and no button gets a
					// highlight.
					switch (m_eSelectTitleMenu)
					{
					case eTITLE_MENU_NORMAL:
						m_kButtonGameNormal.Draw(kCanvas, m_kPaint);
						break;
					case eTITLE_MENU_LUNATIC:
						m_kButtonGameLunatic.Draw(kCanvas, m_kPaint);
						break;
					case eTITLE_MENU_TRAINING:
						m_kButtonGameTraining.Draw(kCanvas, m_kPaint);
						break;
					case eTITLE_MENU_WATCH:
						m_kButtonGameWatch.Draw(kCanvas, m_kPaint);
						break;
					case eTITLE_MENU_RANKING:
						m_kButtonRanking.Draw(kCanvas, m_kPaint);
						break;
					}
				}
				
				DrawWaterMark(kCanvas);
				m_kFrame.Draw(kCanvas, null);
			}
		case eTITLE_MODE_END:
			m_kImage.Draw(kCanvas, null);
			m_kTitle.Draw(kCanvas, null);
			
			m_kButtonGameNormal.Draw(kCanvas, null);
			m_kButtonGameLunatic.Draw(kCanvas, null);
			m_kButtonGameTraining.Draw(kCanvas, null);
			m_kButtonGameWatch.Draw(kCanvas, null);
			m_kButtonRanking.Draw(kCanvas, null);
			
			{
				{
					int iRed	= 0;
					int iGreen	= 255;
					int iBlue	= 0;
					m_kPaint.setColorFilter(new LightingColorFilter(Color.argb(255, iRed, iGreen, iBlue), 1));
				}
				
				switch (m_eSelectTitleMenu)
				{
				case eTITLE_MENU_NORMAL:
					m_kButtonGameNormal.Draw(kCanvas, m_kPaint);
					break;
				case eTITLE_MENU_LUNATIC:
					m_kButtonGameLunatic.Draw(kCanvas, m_kPaint);
					break;
				case eTITLE_MENU_TRAINING:
					m_kButtonGameTraining.Draw(kCanvas, m_kPaint);
					break;
				case eTITLE_MENU_WATCH:
					m_kButtonGameWatch.Draw(kCanvas, m_kPaint);
					break;
				case eTITLE_MENU_RANKING:
					m_kButtonRanking.Draw(kCanvas, m_kPaint);
					break;
				}
			}
			
			// Best times appear next to the normal and lunatic buttons only.
			DrawMyBestTime(kCanvas);
			DrawWaterMark(kCanvas);
			m_kFrame.Draw(kCanvas, null);
			
			{
				int iRed	= 255;
				int iGreen	= 255;
				int iBlue	= 255;
				// The white overlay grows with the fade; at ratio 0.5 the alpha is (int)127.5 =
				// 127, and at 1.0 the screen is fully white.
				int iAlpha	= (int)(255.0f * m_fRatio);
				kCanvas.drawColor(Color.argb(iAlpha, iRed, iGreen, iBlue));
			}
			
			break;
		}
		
		return	true;
	}
	
	/**
	 * Draws a caption and a formatted time beside each of the two best-time buttons, offset from
	 * each button's Y. The caption sits 20 scaled pixels above the time and is anchored 132 scaled
	 * pixels left of the right edge; the time starts 220 scaled pixels from that edge.
	 */
	public boolean DrawMyBestTime(Canvas kCanvas)
	{
		String	strMyBestTimeTag = "YOUR BEST TIME";
		
		float fScale	= 0.5f * m_fScaledWidth;
		
		m_kFontFixedDays.DrawText(
				kCanvas, null
				, m_iScaledScreenWidth - (int)(132.0f * m_fScaledWidth), m_kButtonGameNormal.GetPositionY() - (int)(20.0f * m_fScaledHeight)
				, fScale
				, strMyBestTimeTag);
		
		{
			final float fScaleNumber	= 0.85f * m_fScaledWidth;
			DrawMyBestTime(
					kCanvas
					, m_iScaledScreenWidth - (int)(220.0f * m_fScaledWidth), m_kButtonGameNormal.GetPositionY() - (int)(0.0f * m_fScaledHeight)
					, fScaleNumber
					, 200, 200, 255
					, m_iTimeHourNormal, m_iTimeMinuteNormal, m_iTimeSecondNormal, m_iTimeMilliSecondNormal);
		}
		
		fScale	= 0.5f * m_fScaledWidth;
		
		m_kFontFixedDays.DrawText(
				kCanvas, null
				, m_iScaledScreenWidth - (int)(132.0f * m_fScaledWidth), m_kButtonGameLunatic.GetPositionY() - (int)(20.0f * m_fScaledHeight)
				, fScale
				, strMyBestTimeTag);
		
		{
			final float fScaleNumber	= 0.85f * m_fScaledWidth;
			DrawMyBestTime(
					kCanvas
					, m_iScaledScreenWidth - (int)(220.0f * m_fScaledWidth), m_kButtonGameLunatic.GetPositionY() - (int)(0.0f * m_fScaledHeight)
					, fScaleNumber
					, 200, 200, 255
					, m_iTimeHourLunatic, m_iTimeMinuteLunatic, m_iTimeSecondLunatic, m_iTimeMilliSecondLunatic);
		}
		
		return true;
	}
	
	/**
	 * Formats the four time parts with the inherited BuildTimeCounterToString and draws the string
	 * at the given point and scale.
	 */
	public boolean DrawMyBestTime(Canvas kCanvas, int iPx, int iPy, float fScale, int iR, int iG, int iB, int iTimeHour, int iTimeMinute, int iTimeSecond, int iTimeMilliSecond)
	{
		final String	strBuffer = BuildTimeCounterToString(iTimeHour, iTimeMinute, iTimeSecond, iTimeMilliSecond);
		m_kFontTime.DrawText(kCanvas, null, iPx, iPy, fScale, strBuffer);
		
		return true;
	}
	
	/**
	 * Draws three lines of small text near the bottom-left corner, starting 60 scaled pixels above
	 * the bottom and spaced 22 scaled pixels apart.
	 */
	public boolean DrawWaterMark(Canvas kCanvas)
	{
		int	iPx	= (int)(13.0f * m_fScaledWidth);
		int	iPy	= m_iRealScreenHeight - (int)(60.0f * m_fScaledHeight);
		final float fScale	= 0.5f * m_fScaledWidth;
		{
			String	strVersion = estrVersion;
			// Four copies shifted by one pixel in each direction, drawn with the dark paint, form
			// an outline; the plain copy on top stays readable over the picture.
			m_kFontFixedDays.DrawText(kCanvas, m_kFontBackGroundPaint, iPx - 1, iPy    , fScale, strVersion);
			m_kFontFixedDays.DrawText(kCanvas, m_kFontBackGroundPaint, iPx + 1, iPy    , fScale, strVersion);
			m_kFontFixedDays.DrawText(kCanvas, m_kFontBackGroundPaint, iPx    , iPy - 1, fScale, strVersion);
			m_kFontFixedDays.DrawText(kCanvas, m_kFontBackGroundPaint, iPx    , iPy + 1, fScale, strVersion);
			m_kFontFixedDays.DrawText(kCanvas, null, iPx, iPy, fScale, strVersion);
		}
		
		iPy	= (int)(iPy + (22.0f * m_fScaledHeight));
		{
			String	strDeveloper = "2013 SAMPLE STUDIO";
			m_kFontFixedDays.DrawText(kCanvas, m_kFontBackGroundPaint, iPx - 1, iPy    , fScale, strDeveloper);
			m_kFontFixedDays.DrawText(kCanvas, m_kFontBackGroundPaint, iPx + 1, iPy    , fScale, strDeveloper);
			m_kFontFixedDays.DrawText(kCanvas, m_kFontBackGroundPaint, iPx    , iPy - 1, fScale, strDeveloper);
			m_kFontFixedDays.DrawText(kCanvas, m_kFontBackGroundPaint, iPx    , iPy + 1, fScale, strDeveloper);
			m_kFontFixedDays.DrawText(kCanvas, null, iPx, iPy, fScale, strDeveloper);
		}
		
		iPy	= (int)(iPy + (22.0f * m_fScaledHeight));
		{
			String	strCaption_1 = "THIS SOFTWARE BASED ON GAME SERIES <TOUHOU PROJECT> BY TEAM SHANGHAI ALICE.";
			m_kFontFixedDays.DrawText(kCanvas, m_kFontBackGroundPaint, iPx - 1, iPy    , fScale, strCaption_1);
			m_kFontFixedDays.DrawText(kCanvas, m_kFontBackGroundPaint, iPx + 1, iPy    , fScale, strCaption_1);
			m_kFontFixedDays.DrawText(kCanvas, m_kFontBackGroundPaint, iPx    , iPy - 1, fScale, strCaption_1);
			m_kFontFixedDays.DrawText(kCanvas, m_kFontBackGroundPaint, iPx    , iPy + 1, fScale, strCaption_1);
			m_kFontFixedDays.DrawText(kCanvas, null, iPx, iPy, fScale, strCaption_1);
		}
		
		return true;
	}
	
	/**
	 * Polled after Update; it turns true only once the END fade has reached full white.
	 */
	public boolean IsEndGameTitle()
	{
		return	m_bEndGameTitle;
	}
	
	/**
	 * Acts only when the control state changes, so a held state triggers one action. The new state
	 * is stored even in modes that ignore input, so a change made during an animation is used up.
	 */
	public void SetControl(GameEnum.eControlState eControlStateType, float fPx, float fPy)
	{
		if(eControlStateType == m_eControlStateType)
		{
			return;
		}
		
		switch (m_eTitleMode)
		{
		case eTITLE_MODE_TITLE:
			SetControlTitle(eControlStateType);
			break;
		case eTITLE_MODE_SELECT:
			SetControlSelect(eControlStateType, fPx, fPy);
			break;
		}
		
		m_eControlStateType = eControlStateType;
	}
	
	/**
	 * A change to NONE starts the slide to the mode buttons and plays sound slot 0.
	 */
	private void SetControlTitle(GameEnum.eControlState eControlStateType)
	{
		switch (eControlStateType)
		{
		case eCONTROL_STATE_NONE:
			{
				// Overshoot of the scaled picture past the scaled screen width. For example, 624 *
				// 2.0 - 720 = 528, so both slides end at x = -528.
				int iMove = (int)(m_kImage.GetSizeWidth() * m_kImage.GetScaleX()) - m_iScaledScreenWidth;
				m_kImagePositionBegin.Set(m_kImage.GetPosition());
				m_kImagePositionEnd.Set(-iMove, m_kImage.GetPositionY());
				
				m_kTitlePositionBegin.Set(m_kTitle.GetPosition());
				m_kTitlePositionEnd.Set(-iMove, m_kTitle.GetPositionY());
				
				m_fRatio = 0.0f;
				m_eTitleMode = eTitleMode.eTITLE_MODE_TO_SELECT;
				
				SetSound(m_kAudio, 0, false, true);
			}
			break;
		}
	}
	
	/**
	 * Stores the point first, because UpdateSelectMenu reads m_kControl.
	 */
	private void SetControlSelect(GameEnum.eControlState eControlStateType, float fPx, float fPy)
	{
		m_kControl.Set(fPx, fPy);
		
		switch (eControlStateType)
		{
		case eCONTROL_STATE_NONE:
			// A change to NONE over a button confirms it: the ratio is reset, the mode moves to
			// END and sound slot 0 plays.
			UpdateSelectMenu();
			if(eTitleMenu.eTITLE_MENU_UNKNOWN != m_eSelectTitleMenu)
			{
				m_fRatio = 0.0f;
				m_eTitleMode = eTitleMode.eTITLE_MODE_END;
				
				SetSound(m_kAudio, 0, false, true);
			}
			break;
		// RIGHT or CANCEL slides the picture back to x = 0 and the title back to the centre, and
		// clears the selection so a later SELECT starts without a highlight.
		case eCONTROL_STATE_RIGHT:
		case eCONTROL_STATE_CANCEL:
			{
				m_kImagePositionBegin.Set(m_kImage.GetPosition());
				m_kImagePositionEnd.Set(0, m_kImage.GetPositionY());
				
				m_kTitlePositionBegin.Set(m_kTitle.GetPosition());
				m_kTitlePositionEnd.Set(m_iScaledScreenWidth / 2, m_kTitle.GetPositionY());
				
				m_eSelectTitleMenu = eTitleMenu.eTITLE_MENU_UNKNOWN;
				
				m_fRatio = 0.0f;
				m_eTitleMode = eTitleMode.eTITLE_MODE_TO_TITLE;
			}
			break;
		}
	}
	
	/**
	 * Valid to read once IsEndGameTitle is true; before that it may be UNKNOWN.
	 */
	public eTitleMenu GetSelectMenu()
	{
		return	m_eSelectTitleMenu;
	}
	
	public eTitleMode GetTitleMode()
	{
		return	m_eTitleMode;
	}
}
