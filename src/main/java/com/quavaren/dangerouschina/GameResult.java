/*
 * Plays the end-of-game result screen as a timed sequence of modes. Create loads and places every
 * image, the font, the rank seal and the dialogue image for the rank, and the audio, then starts
 * the sequence. Each frame the caller runs Update, which advances the current mode's animation,
 * and then Draw, which renders the current mode. One shared ratio, m_fRatio, runs from 0 to 1 in
 * each mode and is reset to 0 on every change of mode. The sequence stops in the Sakuya-dialogue
 * mode until SetControl moves it on, and IsEndGameResult reports when the final fade has finished.
 */
package com.quavaren.dangerouschina;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;

import com.quavaren.audio2d.Audio2D;
import com.quavaren.graphic2d.Coord2DInt;
import com.quavaren.graphic2d.Font2D;
import com.quavaren.graphic2d.Image2D;

public class GameResult extends GameCommon
{
	/**
	 * Values are declared in the order the screen plays them; UNKNOWN is the mode before Create
	 * succeeds, and Update and Draw do nothing in it.
	 */
	public enum eResultMode
	{
		eRESULT_MODE_UNKNOWN,			//지정되지 않은 모드

		eRESULT_MODE_DEATH,				//사망
		eRESULT_MODE_TO_RESULT,			//배경 어둡게 처리	
		eRESULT_MODE_RESULT,			//결과창 표시
		eRESULT_MODE_RANK_SEAL,			//랭크 등급 표시

		eRESULT_MODE_SAKUYA_SERIF,		//사쿠야 대사
		eRESULT_MODE_END,				//결과 종료
	}

	public enum eResultRank
	{
		eRESULT_RANK_UNKNOWN,			//지정되지 않은 랭크

		eRESULT_RANK_1,					//랭크 1
		eRESULT_RANK_2,					//랭크 2
		eRESULT_RANK_3,					//랭크 3
		eRESULT_RANK_4,					//랭크 4
		eRESULT_RANK_5,					//랭크 5
		eRESULT_RANK_6,					//랭크 6
		eRESULT_RANK_7,					//랭크 7
	}

	private Image2D m_kImage				= null;
	private	Image2D	m_kResult				= null;		//결과창
	private Image2D	m_kTime					= null;		//시간 기록
	private Image2D m_kSpellSakuya			= null;		//사쿠야 스펠
	private Image2D m_kSpellMeiling			= null;		//메이링 스펠
	private Image2D	m_kSakuyaFace			= null;		//사쿠야 얼굴	
	private Image2D	m_kSakuyaSerif			= null;		//사쿠야 대사
	private Image2D	m_kRankSeal				= null;		//랭크 등급 도장
	private Image2D m_kTouchScreen			= null;		//화면을 터치하세요
	private Image2D m_kFontBg				= null;

	private	Font2D	m_kFont					= null;		//텍스트 표시용 폰트

	private	Coord2DInt	m_kImagePositionBegin	= null;		//이미지 출력 시작 위치
	private	Coord2DInt	m_kImagePositionEnd		= null;		//이미지 출력 종료 위치

	private Paint			m_kPaint		= null;			//이미지 출력용
	/**
	 * Multiply colour for the background image; UpdateToResult lowers it from white to darken the
	 * image.
	 */
	private int				m_iImageColor	= Color.argb(255, 255, 255, 255);

	private Paint			m_kPaintTouchScreen	= null;		//터지칭화면 출력용
	/**
	 * Multiply colour for the touch prompt; UpdateSakuyaSerif makes it pulse.
	 */
	private	int				m_iTouchScreenColor	= Color.argb(0, 0, 0, 0);

	/**
	 * Progress of the current mode, clamped to exactly 1.0f so the equality checks in the Update
	 * methods can match.
	 */
	private float		m_fRatio					= 0.0f;		//비율값
	private boolean		m_bEndGameResult			= false;	//리전트 종료
	private	GameEnum.eLanguage	m_eLanguageType		= GameEnum.eLanguage.eLANGUAGE_UNKNOWN;

	private	eResultMode			m_eResultMode		= eResultMode.eRESULT_MODE_UNKNOWN;

	private int			m_iTimeHour					= 0;
	private int			m_iTimeMinute				= 0;
	private int			m_iTimeSecond				= 0;
	private int			m_iTimeMilliSecond			= 0;
	private long		m_iSakuyaUseSpellCount		= 6789;
	private long		m_iMeilingUseSpellCount		= 83;

	private	Audio2D		m_kAudio					= null;

	public boolean		Initialize()
	{
		m_kImage				= new Image2D();
		m_kImage.Initialize();

		m_kResult				= new Image2D();
		m_kResult.Initialize();

		m_kTime					= new Image2D();
		m_kTime.Initialize();

		m_kSpellSakuya			= new Image2D();
		m_kSpellSakuya.Initialize();

		m_kSpellMeiling			= new Image2D();
		m_kSpellMeiling.Initialize();

		m_kSakuyaFace			= new Image2D();
		m_kSakuyaFace.Initialize();

		m_kSakuyaSerif			= new Image2D();
		m_kSakuyaSerif.Initialize();

		m_kRankSeal				= new Image2D();
		m_kRankSeal.Initialize();

		m_kTouchScreen			= new Image2D();
		m_kTouchScreen.Initialize();

		m_kFontBg				= new Image2D();
		m_kFontBg.Initialize();

		m_kFont					= new Font2D();
		
	
		m_kImagePositionBegin	= new Coord2DInt();
		m_kImagePositionEnd		= new Coord2DInt();

		m_kPaint				= new Paint();
		m_kPaintTouchScreen		= new Paint();

		m_fRatio				= 0.0f;
		m_iImageColor			= Color.argb(255, 255, 255, 255);
		m_iTouchScreenColor		= Color.argb( 0,   0,   0,   0);
		m_bEndGameResult		= false;
		m_kAudio				= null;

		m_eLanguageType			= GameEnum.eLanguage.eLANGUAGE_UNKNOWN;

		m_eResultMode			= eResultMode.eRESULT_MODE_UNKNOWN;

		return true;
	}

	/**
	 * Only valid after Initialize, since every resource field is dereferenced. Returns true when
	 * no audio was attached, otherwise the audio's own Terminate result.
	 */
	public boolean		Terminate()
	{
		m_kImage.Terminate();
		m_kImage				= null;

		m_kResult.Terminate();
		m_kResult				= null;

		m_kTime.Terminate();
		m_kTime					= null;

		m_kSpellSakuya.Terminate();
		m_kSpellSakuya			= null;

		m_kSpellMeiling.Terminate();
		m_kSpellMeiling			= null;

		m_kSakuyaFace.Terminate();
		m_kSakuyaFace			= null;

		m_kSakuyaSerif.Terminate();
		m_kSakuyaSerif			= null;

		m_kRankSeal.Terminate();
		m_kRankSeal				= null;

		m_kTouchScreen.Terminate();
		m_kTouchScreen			= null;

		m_kFontBg.Terminate();
		m_kFontBg				= null;

		m_kFont.Terminate();
		m_kFont					= null;

		m_kImagePositionBegin	= null;
		m_kImagePositionEnd		= null;

		m_kPaint				= null;
		m_kPaintTouchScreen		= null;

		return ((null == m_kAudio) || m_kAudio.Terminate());
	}


	/**
	 * On failure of the audio Create this returns false before the mode is set, so the mode stays
	 * UNKNOWN and Update and Draw only clear the screen. The time and spell counts are kept for
	 * drawing and for the rank.
	 */
	public boolean Create(Context kContext, Audio2D kAudio, GameEnum.eLanguage eLanguageType, int iTimeHour, int iTimeMinute, int iTimeSecond, int iTimeMilliSecond, long iSakuyaUseSpellCount, long iMeilingUseSpellCount )
	{
		m_eLanguageType			= eLanguageType;

		m_iTimeHour				= iTimeHour;
		m_iTimeMinute			= iTimeMinute;
		m_iTimeSecond			= iTimeSecond;
		m_iTimeMilliSecond		= iTimeMilliSecond;
		m_iSakuyaUseSpellCount	= iSakuyaUseSpellCount;
		m_iMeilingUseSpellCount	= iMeilingUseSpellCount;

		int	iImageWidth, iImageHeight;
		int	iPx, iPy;

		ScaledScreen(kContext);
		iImageWidth		= 640;
		iImageHeight	= 398;
		// The 640 by 398 background is sized by the screen scale factors and then drawn at scale
		// 2.
		m_kImage.CreateResource		(kContext, R.raw.result_image,	true, (int)(iImageWidth * m_fScaledWidth), (int)(iImageHeight * m_fScaledHeight));
		m_kImage.SetSize((int)(iImageWidth * m_fScaledWidth), (int)(iImageHeight * m_fScaledHeight) );
		m_kImage.SetCenter(0, 0);
		float	fScaleX			= 2.0f;
		float	fScaleY			= 2.0f;
		iPx						= 0;
		// Places the bottom of the doubled image 100 scaled units above the bottom of the screen.
		iPy						= m_iRealScreenHeight - (int)((int)(iImageHeight * m_fScaledHeight) * fScaleY) - (int)(100 * m_fScaledHeight);
		m_kImage.SetScale(fScaleX, fScaleY);
		m_kImage.SetRotation( 0 );
		m_kImage.SetPosition(iPx, iPy);
		m_kImagePositionBegin.Set( iPx, iPy );
		// Slide target: with scale factors of 1 and an 800-wide scaled screen, x = -(1280 - 800) +
		// 150 = -330, so the right edge ends at 950, which is 150 past the screen width.
		iPx						= -((int)((int)(iImageWidth * m_fScaledWidth) * fScaleX) - m_iScaledScreenWidth) + (int)(150 * m_fScaledWidth);
		m_kImagePositionEnd.Set( iPx, iPy );

		// The title and the three record labels share one centre x and sit at 1/9, then 3/12, 4/12
		// and 5/12 of the screen height.
		CreateImage(kContext, m_kResult,		R.raw.result_result,		492, 48,			m_iScaledScreenWidth / 2,		m_iRealScreenHeight / 9,			1.25f, 1.25f );		
		{
			int	iResourceTime			= SelectResourceId( eLanguageType, R.raw.result_time_kr,	R.raw.result_time_jp,	R.raw.result_time_en );
			CreateImage(kContext, m_kTime,			iResourceTime,				492, 48,			m_iScaledScreenWidth / 2,		(m_iRealScreenHeight / 12) * 3,		1.25f, 1.25f );		
		}
		{
			int iResourceSpellSakuya	= SelectResourceId( eLanguageType, R.raw.result_sakuya_kr,	R.raw.result_sakuya_jp,	R.raw.result_sakuya_en );
			CreateImage(kContext, m_kSpellSakuya,	iResourceSpellSakuya,		492, 48,			m_iScaledScreenWidth / 2,		(m_iRealScreenHeight / 12) * 4,		1.25f, 1.25f );		
		}
		{
			int iResourceSpellMeiling	= SelectResourceId( eLanguageType, R.raw.result_meiling_kr,	R.raw.result_meiling_jp,R.raw.result_meiling_en );
			CreateImage(kContext, m_kSpellMeiling,	iResourceSpellMeiling,		492, 48,			m_iScaledScreenWidth / 2,		(m_iRealScreenHeight / 12) * 5,		1.25f, 1.25f );		
		}

		fScaleX					= 1.5f;	
		fScaleY					= 1.5f;	
		// Each offset adds a scaled fraction of the image size: 70 of the 141 width and 76 of the
		// 153 height, times 1.5.
		CreateImage(kContext, m_kSakuyaFace,	R.raw.result_sakuya_face,	141, 153,	(int)((100 + (70 * fScaleX )) * m_fScaledWidth),		m_iRealScreenHeight - (int)((40 + (76 * fScaleY)) * m_fScaledHeight),		fScaleX, fScaleY );

		CreateRankAndSerif(kContext, eLanguageType, iTimeHour, iTimeMinute, iTimeSecond, iTimeMilliSecond);

		fScaleX					= 1.25f;
		fScaleY					= 1.25f;
		// With scale factors of 1, x = screen width - (20 + 143.75), giving screen width - 163
		// after the int cast.
		CreateImage(kContext, m_kTouchScreen,			R.raw.button_touch_screen,	230, 40,			m_iRealScreenWidth - (int)((20 + (230 * fScaleX / 2)) * m_fScaledWidth),		m_iRealScreenHeight - (int)((20 + (40 * fScaleY / 2)) * m_fScaledHeight),	fScaleX, fScaleY );		

		CreateFont(kContext);

		//오디오 생성
		m_kAudio				= kAudio;
		m_kAudio.Initialize();
		if (false == m_kAudio.Create(kContext))
		{
			return false;
		}

		// Slot 0 is played when the records finish appearing (UpdateResult) and slot 1 when the
		// player leaves (SetControl).
		m_kAudio.SetSoundResource(0,		R.raw.audio_se_05);
		m_kAudio.SetSoundResource(1,		R.raw.audio_se_08);
		SetMusic(m_kAudio,	R.raw.audio_bgm_ending, true, true);

		// Set only after every resource and the audio are ready, which starts the sequence.
		m_eResultMode				= eResultMode.eRESULT_MODE_DEATH;

		return true;
	}

	private void CreateRankAndSerif(Context kContext, GameEnum.eLanguage eLanguageType, int iTimeHour, int iTimeMinute, int iTimeSecond, int iTimeMilliSecond)
	{
		{
			// If CalculateRank gives a value the switch does not list, both resource ids stay 0.
			eResultRank	eRank	= CalculateRank(iTimeHour, iTimeMinute, iTimeSecond, iTimeMilliSecond);
			int iResourceSerif	= 0;
			int iResourceRankSeal	= 0;
			switch(eRank)
			{
			case eRESULT_RANK_1:
				iResourceSerif	= SelectResourceId( eLanguageType, R.raw.result_serif_1_kr, R.raw.result_serif_1_jp, R.raw.result_serif_1_en );
				iResourceRankSeal	= SelectResourceId( eLanguageType, R.raw.rank_seal_1_kr, R.raw.rank_seal_1_jp, R.raw.rank_seal_1_en );
				break;
			case eRESULT_RANK_2:
				iResourceSerif	= SelectResourceId( eLanguageType, R.raw.result_serif_2_kr, R.raw.result_serif_2_jp, R.raw.result_serif_2_en );
				iResourceRankSeal	= SelectResourceId( eLanguageType, R.raw.rank_seal_2_kr, R.raw.rank_seal_2_jp, R.raw.rank_seal_2_en );
				break;
			case eRESULT_RANK_3:
				iResourceSerif	= SelectResourceId( eLanguageType, R.raw.result_serif_3_kr, R.raw.result_serif_3_jp, R.raw.result_serif_3_en );
				iResourceRankSeal	= SelectResourceId( eLanguageType, R.raw.rank_seal_3_kr, R.raw.rank_seal_3_jp, R.raw.rank_seal_3_en );
				break;
			case eRESULT_RANK_4:
				iResourceSerif	= SelectResourceId( eLanguageType, R.raw.result_serif_4_kr, R.raw.result_serif_4_jp, R.raw.result_serif_4_en );
				iResourceRankSeal	= SelectResourceId( eLanguageType, R.raw.rank_seal_4_kr, R.raw.rank_seal_4_jp, R.raw.rank_seal_4_en );
				break;
			case eRESULT_RANK_5:
				iResourceSerif	= SelectResourceId( eLanguageType, R.raw.result_serif_5_kr, R.raw.result_serif_5_jp, R.raw.result_serif_5_en );
				iResourceRankSeal	= SelectResourceId( eLanguageType, R.raw.rank_seal_5_kr, R.raw.rank_seal_5_jp, R.raw.rank_seal_5_en );
				break;
			case eRESULT_RANK_6:
				iResourceSerif	= SelectResourceId( eLanguageType, R.raw.result_serif_6_kr, R.raw.result_serif_6_jp, R.raw.result_serif_6_en );
				iResourceRankSeal	= SelectResourceId( eLanguageType, R.raw.rank_seal_6_kr, R.raw.rank_seal_6_jp, R.raw.rank_seal_6_en );
				break;
			case eRESULT_RANK_7:
				// Rank 7 uses one dialogue resource for every language, while its seal still
				// differs by language.
				iResourceSerif	= SelectResourceId( eLanguageType, R.raw.result_serif_7, R.raw.result_serif_7, R.raw.result_serif_7 );
				iResourceRankSeal	= SelectResourceId( eLanguageType, R.raw.rank_seal_7_kr, R.raw.rank_seal_7_jp, R.raw.rank_seal_7_en );
				break;
			}

			float	fScaleX	= 1.5f;
			float	fScaleY	= 1.5f;
			CreateImage(kContext, m_kSakuyaSerif,		iResourceSerif,				175, 111,	(int)((300 + (87 * fScaleX)) * m_fScaledWidth),			m_iRealScreenHeight - (int)((140 + (55 * fScaleY)) * m_fScaledHeight),		fScaleX, fScaleY );

			fScaleX	= 2.0f;
			fScaleY	= 2.0f;			
			CreateImage(kContext, m_kRankSeal,			iResourceRankSeal,			151, 154,	(int)((40 + (75 * fScaleX)) * m_fScaledWidth),			(m_iRealScreenHeight / 2) + (int)((160 * m_fScaledHeight)),		fScaleX, fScaleY );
		}
	}

	private void CreateFont(Context kContext)
	{
		CreateFontTimeCounter(kContext, m_kFont);
		// One background tile, drawn behind each glyph slot by DrawTimeRecords and
		// DrawUseSpellCount.
		CreateImage(kContext, m_kFontBg, R.raw.font_e03_bg, 53, 55, 0, 0, 1.0f, 1.0f);
	}

	public boolean UpdateInput()
	{
		return true;
	}

	/**
	 * Each mode's update changes the mode when its ratio reaches 1; the dialogue mode is left only
	 * through SetControl.
	 */
	public boolean Update()
	{
		switch(m_eResultMode)
		{
		case eRESULT_MODE_DEATH:
			UpdateDeath();
			break;

		case eRESULT_MODE_TO_RESULT:
			UpdateToResult();
			break;		

		case eRESULT_MODE_RESULT:
			UpdateResult();
			break;

		case eRESULT_MODE_RANK_SEAL:
			UpdateRankSeal();
			break;
		
		case eRESULT_MODE_SAKUYA_SERIF:
			UpdateSakuyaSerif();
			break;

		case eRESULT_MODE_END:
			UpdateEnd();
			break;
		}
		return true;
	}

	private	boolean UpdateDeath()
	{
		int		iPx;
		// Moves from the begin to the end x by the factor sin(ePI * r * 0.5); at r = 0 the image
		// sits at the begin position.
		iPx		= (int)((m_kImagePositionEnd.GetX() - m_kImagePositionBegin.GetX()) * (float)Math.sin(ePI * m_fRatio * 0.5f)) + m_kImagePositionBegin.GetX();
		m_kImage.SetPosition(iPx, m_kImage.GetPositionY());

		// Takes about 100 updates; the clamp on the previous frame makes the ratio exactly 1.0f
		// here.
		if(1.0f == m_fRatio)
		{
			m_fRatio			= 0.0f;
			m_eResultMode		= eResultMode.eRESULT_MODE_TO_RESULT;
		}else
		{
			m_fRatio			+= 0.01f;
			m_fRatio			= Math.min(1.0f, m_fRatio);
		}

		return true;
	}

	private boolean UpdateToResult()
	{
		int		iColor;
		// Runs the colour from 255 at r = 0 down to 127 at r = 1, so the image ends at about half
		// brightness.
		iColor					= 255 - (int)(128 * m_fRatio);
		m_iImageColor			= Color.argb(255, iColor, iColor, iColor);

		if( 1.0f == m_fRatio )
		{
			m_fRatio			= 0.0f;
			m_eResultMode		= eResultMode.eRESULT_MODE_RESULT;
		}else
		{
			m_fRatio			+= 0.05f;
			m_fRatio			= Math.min(1.0f, m_fRatio);
		}
		return true;
	}

	/**
	 * Only waits about 20 updates while Draw shows the records, then plays sound 0.
	 */
	private boolean UpdateResult()
	{
		if(1.0f == m_fRatio)
		{
			// Saves the current position as the resting x for the shake in UpdateRankSeal.
			m_kImagePositionBegin.Set(m_kImage.GetPosition());
			m_kImagePositionEnd.Set(m_kImage.GetPositionX() + 10, m_kImage.GetPositionY());

			m_fRatio			= 0.0f;
			m_eResultMode		= eResultMode.eRESULT_MODE_RANK_SEAL;

			SetSound( m_kAudio, 0, false,  true );
		}else
		{
			m_fRatio			+= 0.05f;
			m_fRatio			= Math.min(1.0f, m_fRatio);
		}

		return true;
	}

	private boolean UpdateRankSeal()
	{
		int		iPx;
		// Offset is 10 * sin(ePI * r * 10) * (1 - r); the (1 - r) factor makes it 0 at r = 1, so
		// the image returns to the saved x.
		iPx		= (int)(10 * (float)Math.sin(ePI * m_fRatio * 10) * (1 - m_fRatio)) + m_kImagePositionBegin.GetX();
		m_kImage.SetPosition(iPx, m_kImage.GetPositionY());

		if(1.0f == m_fRatio)
		{
			m_fRatio			= 0.0f;
			m_eResultMode		= eResultMode.eRESULT_MODE_SAKUYA_SERIF;
		}else
		{
			m_fRatio			+= 0.05f;
			m_fRatio			= Math.min(1.0f, m_fRatio);
		}

		return true;
	}

	private boolean UpdateSakuyaSerif()
	{
		int		iColor;
		// At r = 0 the colour is 255, full brightness; the ratio returns to 0 after reaching 1, so
		// the pulse repeats until SetControl ends this mode.
		iColor					= 255 - (int)((float)Math.sin(ePI * (m_fRatio)) * 255f);
		m_iTouchScreenColor		= Color.argb(255, iColor, iColor, iColor);

		if(1.0f == m_fRatio)
		{
			m_fRatio	= 0.0f;
		}else
		{
			m_fRatio	+= 0.01f;
			m_fRatio	= Math.min(1.0f, m_fRatio);
		}

		return true;
	}

	/**
	 * About 40 updates; the flag turns true on the update after the ratio is clamped to 1, when
	 * Draw's black overlay is fully opaque.
	 */
	private boolean UpdateEnd()
	{
		if(1.0f == m_fRatio)
		{
			m_bEndGameResult		= true;
		}else
		{
			m_fRatio	+= 0.025f;
			m_fRatio	= Math.min(1.0f, m_fRatio);
		}
		return true;
	}

	public boolean Draw(Canvas kCanvas)
	{
		// Clears to black each frame because the background image is narrower than the screen once
		// it has slid.
		kCanvas.drawColor(Color.argb( 255,   0,   0,   0));

		switch(m_eResultMode)
		{
		case eRESULT_MODE_DEATH:
			{
				m_kImage.Draw(kCanvas, null);
				// White overlay with alpha 255 - 255r, so the scene fades in from white while the
				// image slides.
				kCanvas.drawColor(Color.argb((255 - (int)(255 * m_fRatio)), 255, 255, 255));
			}
			break;

		case eRESULT_MODE_TO_RESULT:
			{
				// LightingColorFilter multiplies each channel by m_iImageColor / 255 and adds 1,
				// darkening the image by the amount set in UpdateToResult.
				m_kPaint.setColorFilter( new LightingColorFilter(m_iImageColor, 1) );
				m_kImage.Draw(kCanvas, m_kPaint);

				m_kImage.Draw(kCanvas, m_kPaint);
			}
			break;
		
		case eRESULT_MODE_RESULT:
			{
				m_kPaint.setColorFilter( new LightingColorFilter(m_iImageColor, 1) );
				m_kImage.Draw(kCanvas, m_kPaint);

				m_kResult.Draw(kCanvas, null);

				m_kTime.Draw(kCanvas, null);
				m_kSpellSakuya.Draw(kCanvas, null);
				m_kSpellMeiling.Draw(kCanvas, null);
				DrawGameRecord( kCanvas );
			}
			break;

		// Each later mode draws everything the previous mode drew and adds its own layer on top.
		case eRESULT_MODE_RANK_SEAL:
			{
				m_kPaint.setColorFilter( new LightingColorFilter(m_iImageColor, 1) );
				m_kImage.Draw(kCanvas, m_kPaint);

				m_kResult.Draw(kCanvas, null);

				m_kTime.Draw(kCanvas, null);
				m_kSpellSakuya.Draw(kCanvas, null);
				m_kSpellMeiling.Draw(kCanvas, null);
				DrawGameRecord( kCanvas );

				m_kRankSeal.Draw(kCanvas, null);
			}
			break;


		case eRESULT_MODE_SAKUYA_SERIF:
			{
				m_kPaint.setColorFilter( new LightingColorFilter(m_iImageColor, 1) );
				m_kImage.Draw(kCanvas, m_kPaint);

				m_kResult.Draw(kCanvas, null);

				m_kTime.Draw(kCanvas, null);
				m_kSpellSakuya.Draw(kCanvas, null);
				m_kSpellMeiling.Draw(kCanvas, null);
				DrawGameRecord( kCanvas );

				m_kRankSeal.Draw(kCanvas, null);
				m_kSakuyaFace.Draw(kCanvas, null);
				m_kSakuyaSerif.Draw(kCanvas, null);

				m_kPaintTouchScreen.setColorFilter( new LightingColorFilter(m_iTouchScreenColor, 1) );
				m_kTouchScreen.Draw(kCanvas, m_kPaintTouchScreen);
			}				
			break;

		case eRESULT_MODE_END:
			{
				m_kPaint.setColorFilter( new LightingColorFilter(m_iImageColor, 1) );
				m_kImage.Draw(kCanvas, m_kPaint);

				m_kResult.Draw(kCanvas, null);

				m_kTime.Draw(kCanvas, null);
				m_kSpellSakuya.Draw(kCanvas, null);
				m_kSpellMeiling.Draw(kCanvas, null);
				DrawGameRecord( kCanvas );

				m_kRankSeal.Draw(kCanvas, null);
				m_kSakuyaFace.Draw(kCanvas, null);
				m_kSakuyaSerif.Draw(kCanvas, null);

				m_kPaintTouchScreen.setColorFilter( new LightingColorFilter(m_iTouchScreenColor, 1) );
				m_kTouchScreen.Draw(kCanvas, m_kPaintTouchScreen);

				// Black overlay with alpha 255r fades the whole screen out over the END mode.
				kCanvas.drawColor(Color.argb((int)(255 * m_fRatio), 0, 0, 0));
			}
			break;
		}

		return true;
	}

	public boolean DrawGameRecord(Canvas kCanvas)
	{
		//게임상의 기록 보여주기
		{
			DrawTimeRecords(kCanvas);
		}

		//각 스펠사용횟수 보여주기
		{
			// Each count is right-aligned 200 scaled units to the right of its label's position.
			int		iPx		= m_kSpellSakuya.GetPositionX() + (int)(200 * m_fScaledWidth);
			int		iPy		= m_kSpellSakuya.GetPositionY() + (int)(0 * m_fScaledHeight);
			float	fScale	= (1.25f * m_fScaledWidth);
			DrawUseSpellCount(kCanvas, m_iSakuyaUseSpellCount, iPx, iPy, fScale );
			iPx		= m_kSpellMeiling.GetPositionX() + (int)(200 * m_fScaledWidth);
			iPy		= m_kSpellMeiling.GetPositionY() + (int)(0 * m_fScaledHeight);
			fScale	= (1.25f * m_fScaledWidth);
			DrawUseSpellCount(kCanvas, m_iMeilingUseSpellCount, iPx, iPy, fScale );
		}

		return true;
	}

	/**
	 * Draws one background tile per character at a step of 20 * fScale, then draws the whole
	 * string over the tiles at the same start x.
	 */
	private void DrawTimeRecords(Canvas kCanvas)
	{
		String	strTimeRecord;
		strTimeRecord	= BuildTimeCounterToString(m_iTimeHour, m_iTimeMinute, m_iTimeSecond, m_iTimeMilliSecond);
		int		iPx, iPy;
		// This default holds for any language the switch below does not list.
		iPx		= m_kTime.GetPositionX() - (int)(70 * m_fScaledWidth);
		iPy		= m_kTime.GetPositionY() + (int)(0 * m_fScaledHeight);
		float	fScale	= (1.25f * m_fScaledWidth);

		//좌측 정렬
		{
			switch( m_eLanguageType )
			{
			case eLANGUAGE_KOREA:
				iPx	= m_kTime.GetPositionX() - (int)(70 * m_fScaledWidth);
				break;

			case eLANGUAGE_JAPAN:
				iPx	= m_kTime.GetPositionX() - (int)(30 * m_fScaledWidth);
				break;
			}
		}

		{
			int	iLength		= strTimeRecord.length();
			int	iBgPx		= iPx;
			for( int i = 0; i < iLength; ++i ){
				// Backtick slots get a half-size tile raised by 6 * fScale, and colon slots get a
				// half-width tile; every slot still advances the full 20 * fScale.
				if( '`' == strTimeRecord.charAt(i) ){
					m_kFontBg.SetPosition(iBgPx, iPy - (int)(6 * (fScale)));
					m_kFontBg.SetScale(fScale * 0.5f, fScale * 0.5f);
				}else if( ':' == strTimeRecord.charAt(i) ){
					m_kFontBg.SetPosition(iBgPx, iPy);
					m_kFontBg.SetScale(fScale * 0.5f, fScale);
				}else{
					m_kFontBg.SetPosition(iBgPx, iPy);
					m_kFontBg.SetScale(fScale, fScale);
				}
				m_kFontBg.Draw(kCanvas, null);
				iBgPx += (int)(20 * (fScale));
			}
		}


		m_kFont.DrawText(kCanvas, null, iPx, iPy, fScale, strTimeRecord );
	}

	/**
	 * Right-aligns the number so that it ends at iPx: for 83 at fScale 1.25 the text starts 2 * 20
	 * * 1.25 = 50 units to the left.
	 */
	private void DrawUseSpellCount(Canvas kCanvas, long iSpellCount, int iPx, int iPy, float fScale )
	{
		{
			String	strSpellCount		= "";
			// Appending to an empty string gives the decimal digits, with a leading minus sign for
			// a negative count.
			strSpellCount += iSpellCount;
			
			{
				int	iLength		= strSpellCount.length();
				iPx	= (int)(iPx - ( Math.max(0, iLength) * 20 * fScale ) );

				int	iBgPx		= iPx;
				for( int i = 0; i < iLength; ++i ){
					m_kFontBg.SetPosition(iBgPx, iPy);
					m_kFontBg.SetScale(fScale, fScale);
					m_kFontBg.Draw(kCanvas, null);
					iBgPx += (int)(20 * (fScale));
				}
			}

			m_kFont.DrawText(kCanvas, null, iPx, iPy, fScale, strSpellCount);
		}
	}

	public boolean IsEndGameResult()
	{
		return m_bEndGameResult;
	}

	/**
	 * Input is ignored in every mode except the dialogue; there NONE or CANCEL restarts the ratio,
	 * switches to END and plays sound 1, and other states do nothing.
	 */
	public void SetControl( GameEnum.eControlState eControlStateType )
	{
		if( eResultMode.eRESULT_MODE_SAKUYA_SERIF == m_eResultMode )
		{
			switch(eControlStateType)
			{
			case eCONTROL_STATE_NONE:
			case eCONTROL_STATE_CANCEL:
				m_fRatio			= 0.0f;
				m_eResultMode		= eResultMode.eRESULT_MODE_END;

				SetSound( m_kAudio, 1, false,  true );
				break;
			}
		}
	}
}
