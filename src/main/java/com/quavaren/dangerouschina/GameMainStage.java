/*
 * Draws the main stage background and, while a fast or slow spell is active, two rotating clock
 * images over a black screen. Initialize allocates the images and coordinates, Create loads and
 * sizes them for the scaled screen, and Terminate releases them, so Create and the per-frame calls
 * need Initialize first and nothing may run after Terminate. Each Update advances a vertical shake
 * offset, a brightness level in m_iStageColor and the clock angles. Draw reads that shared state:
 * the stage is tinted by the brightness and the clocks by its inverse, so one fades out as the
 * other fades in.
 */
package com.quavaren.dangerouschina;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;

import com.quavaren.graphic2d.Coord2DInt;
import com.quavaren.graphic2d.Image2D;

public class GameMainStage extends GameCommon
{
	/**
	 * Number of Update calls between clock rotation steps; with 2, the angles advance on every
	 * second update during a spell.
	 */
	public final static int eSTAGE_UPDATE_COUNT_NUMBERS = 2;

	// ステージ
	private Image2D			m_kStage		= null;
	private Image2D			m_kTokei_0		= null;
	private Image2D			m_kTokei_1		= null;
	private Coord2DInt		m_kStagePosition= null;
	private boolean			m_bEnableVibration		= false;
	/**
	 * Shake progress from 0.0 to 1.0, stepped by 0.1 per update while vibration is enabled.
	 */
	private float			m_fVibrationRatio		= 0.0f;
	private Coord2DInt		m_kVibration			= null;
	private GameEnum.eSpell	m_eSpellType			= GameEnum.eSpell.eSPELL_NONE;
	private int				m_iUpdateCount			= 0;
	private int				m_iRotationTokei_0		= 0;
	private int				m_iRotationTokei_1		= 0;
	private Coord2DInt		m_kPositionTokei		= null;
	private Coord2DInt		m_kTokeiRotation		= null;

	// 描画関連
	private Paint			m_kPaint				= null;
	/**
	 * Brightness from 0 to 0xFF shared by Update and Draw: the full value shows the stage at its
	 * own colors, and 0 shows the clocks at their own colors.
	 */
	private int				m_iStageColor			= 0xFF;

	/**
	 * 初期化
	 */
	public void Initialize()
	{
		// ステージ
		m_kStage		= new Image2D();
		m_kStage.Initialize();
		m_kStagePosition= new	Coord2DInt();
		// 時計
		m_kTokei_0		= new Image2D();
		m_kTokei_0.Initialize();
		m_kTokei_1		= new Image2D();
		m_kTokei_1.Initialize();
		m_kPositionTokei= new Coord2DInt();
		m_kTokeiRotation= new Coord2DInt();
		m_iRotationTokei_0	= 0;
		m_iRotationTokei_1	= 0;
		m_iUpdateCount		= 0;
		
		// 描画関連
		m_kPaint		= new Paint();
		m_iStageColor	= 0xFF;
		m_bEnableVibration		= false;
		m_fVibrationRatio		= 0.0f;
		m_kVibration			= new Coord2DInt();

		// ゲーム世界の状態
		m_eSpellType	= GameEnum.eSpell.eSPELL_NONE;
	}
	
	/**
	 * 終了
	 */
	public void Terminate()
	{
		// ステージ
		m_kStage.Terminate();
		m_kStage		= null;
		m_kStagePosition= null;
		// 時計
		m_kTokei_0.Terminate();
		m_kTokei_0		= null;
		m_kTokei_1.Terminate();
		m_kTokei_1		= null;
		m_kPositionTokei= null;
		m_kTokeiRotation= null;
		// 描画関連
		m_kPaint		= null;
		m_iRotationTokei_0	= 0;
		m_iRotationTokei_1	= 0;
		// ゲーム世界の状態
		m_kVibration	= null;
		m_eSpellType	= GameEnum.eSpell.eSPELL_NONE;
	}
	
	/**
	 * 生成
	 * @param kContext
	 */
	public void Create( Context kContext )
	{
		ScaledScreen( kContext );

		//===============
		// ステージ
		m_kStage.CreateResource( kContext, R.raw.stage, true, m_iScaledScreenWidth, m_iScaledScreenHeight );
		m_kStage.SetSize( m_iScaledScreenWidth, m_iScaledScreenHeight );
		m_kStage.SetCenter( m_iScaledScreenWidth/2, m_iScaledScreenHeight/2 );
		// Scales the stage to 102% around its screen center, so it is drawn slightly larger than
		// the screen.
		m_kStage.SetScale( 1.02f, 1.02f );
		m_kStage.SetPosition( m_iScaledScreenWidth/2, m_iScaledScreenHeight/2 );
		m_kStagePosition.Set( m_iScaledScreenWidth/2, m_iScaledScreenHeight/2 );
		
		//===============
		int iWidth, iHeight;
		// 時計
		iWidth = (int)(500*m_fScaledHeight);
		iHeight = (int)(480*m_fScaledHeight);
		m_kTokei_0.CreateResource( kContext, R.raw.stage_tokei_1, true, iWidth, iHeight );
		m_kTokei_0.SetSize( iWidth, iHeight );
		m_kTokei_0.SetCenter( iWidth/2, iHeight/2 );
		m_kTokei_0.SetPosition( m_iScaledScreenWidth/2, m_iScaledScreenHeight/2 );
		//===============
		// 時計2
		iWidth = (int)(600*m_fScaledHeight);
		iHeight = (int)(600*m_fScaledHeight);
		m_kTokei_1.CreateResource( kContext, R.raw.stage_tokei_2, true, iWidth, iHeight );
		m_kTokei_1.SetSize( iWidth, iHeight );
		m_kTokei_1.SetCenter( iWidth/2, iHeight/2 );
		m_kTokei_1.SetPosition( m_iScaledScreenWidth/2, m_iScaledScreenHeight/2 );
		//===============
		m_kPositionTokei.Set( m_iScaledScreenWidth/2, m_iScaledScreenHeight/2 );
		m_kTokeiRotation.Set( 0, 0 );
	}

	/**
	 * 更新
	 */
	public void Update()
	{
		int iSpeedTokei_0 = 0;
		int iSpeedTokei_1 = 0;

		UpdateVibration();

		//===============
		// 画像の座標
		m_kStage.SetPosition( m_kStagePosition.GetX() + m_kVibration.GetX(), m_kStagePosition.GetY() + m_kVibration.GetY() );

		//===============
		// 色
		switch( m_eSpellType )
		{
		// With no spell the stage brightens by 10 per update up to 0xFF; from 0 that takes 26
		// updates. The early return skips the counter and clock positions, so the clocks keep
		// their last angles for the next spell.
		case eSPELL_NONE:
			m_iStageColor += 10;
			m_iStageColor = Math.min( 0xFF, m_iStageColor );
			return;
		// Spells dim the stage by 25 per update, reaching 0 after 11 updates (255 minus 250 leaves
		// 5, then it clamps), which fades the clocks in through the inverted tint in Draw.
		case eSPELL_FAST:
			iSpeedTokei_0 = 1;
			iSpeedTokei_1 = 2;
			m_iStageColor -= 25;
			m_iStageColor = Math.max( 0, m_iStageColor );
			break;
		case eSPELL_SLOW:
			iSpeedTokei_0 = 1;
			// A negative speed turns the second clock backwards during a slow spell.
			iSpeedTokei_1 = -1;
			m_iStageColor -= 25;
			m_iStageColor = Math.max( 0, m_iStageColor );
			break;
		default:
		}

		//===============
		// 時計回転、更新カウンター
		m_iUpdateCount++;
		// Between rotation steps the clocks only follow the current shake offset, reusing the
		// angle-based offset already stored.
		if( m_iUpdateCount < eSTAGE_UPDATE_COUNT_NUMBERS )
		{
			int px = m_kPositionTokei.GetX() + m_kTokeiRotation.GetX() + m_kVibration.GetX();
			int py = m_kPositionTokei.GetY() + m_kTokeiRotation.GetY() + m_kVibration.GetY();
			m_kTokei_0.SetPosition( px, py );
			m_kTokei_1.SetPosition( px, py );
		}

		//===============
		else
		{
			m_iUpdateCount = 0;
			// 加速の場合は高速回転
			m_iRotationTokei_0 += iSpeedTokei_0;
			m_iRotationTokei_1 += iSpeedTokei_1;
			// The first angle wraps after passing 360, e.g. 361 becomes 1; the second wraps below
			// 0, e.g. -1 becomes 359.
			if( 360 < m_iRotationTokei_0 ){ m_iRotationTokei_0 -= 360; }
			if( m_iRotationTokei_1 < 0 ){ m_iRotationTokei_1 += 360; }

			double fRadian = Math.toRadians( m_iRotationTokei_0 );
			double fSin = Math.sin( fRadian );
			double fCos = Math.cos( fRadian );
			int r = 100;
			// Rotates the point (100,100) by the first clock's angle, giving a circular drift of
			// about 141 unscaled units around the screen center; at angle 0 the offset is
			// (100,100). Both clocks share this offset.
			int px = (int)(r*fCos - r*fSin);
			int py = (int)(r*fSin + r*fCos);
			m_kTokeiRotation.Set( px, py );

			px = m_kPositionTokei.GetX() + m_kTokeiRotation.GetX() + m_kVibration.GetX();
			py = m_kPositionTokei.GetY() + m_kTokeiRotation.GetY() + m_kVibration.GetY();
			m_kTokei_0.SetPosition( px, py );
			m_kTokei_1.SetPosition( px, py );

		}
	}

	/**
	 * 振動の更新
	 */
	private void UpdateVibration()
	{
		// Disabling resets only the ratio, so a later enable starts the shake from the beginning.
		if( m_bEnableVibration == false )
		{
			m_fVibrationRatio = 0.0f;
		}

		//===============
		else if( 1.0f == m_fVibrationRatio )
		{
			m_bEnableVibration = false;
			m_kVibration.Set( 0, 0 );
		}

		//===============
		else
		{
			m_fVibrationRatio+=0.1f;
			m_fVibrationRatio = Math.min( 1.0f, m_fVibrationRatio );

			// Vertical shake only: a sine of the ratio whose amplitude falls linearly from 25
			// toward 0 as the ratio reaches 1.0, e.g. 12.5 at ratio 0.5.
			float fSin = (float)Math.sin( (m_fVibrationRatio * ePI+0.5f)*5.0f );
			int px = 0;
			int py = (int)(25.0f*fSin* (1.0f-m_fVibrationRatio) );

			m_kVibration.Set( px, py );
		}
	}

	/**
	 * 描画
	 * @param kCanvas
	 */
	public void Draw( Canvas kCanvas )
	{
		int color;

		switch( m_eSpellType )
		{
		case eSPELL_NONE:
			color = Color.argb( 0xFF, m_iStageColor, m_iStageColor, m_iStageColor );
			// LightingColorFilter multiplies each RGB channel by m_iStageColor/255 and adds 1 to
			// blue, so 0xFF leaves the stage at its own colors and lower values darken it.
			m_kPaint.setColorFilter( new LightingColorFilter( color, 1 ) );
			m_kStage.Draw( kCanvas, m_kPaint );
			break;
		case eSPELL_FAST:
		case eSPELL_SLOW:
			kCanvas.drawColor( Color.BLACK );
			// Inverse tint: the clocks are black when m_iStageColor is 0xFF and at their own
			// colors when it reaches 0.
			color = Color.argb( 0xFF, 0xFF-m_iStageColor, 0xFF-m_iStageColor, 0xFF-m_iStageColor );
			m_kPaint.setColorFilter( new LightingColorFilter( color, 1 ) );
			// Scale and rotation are set on every draw, giving the first clock 5x and the second
			// 2x their created sizes.
			m_kTokei_0.SetScale( 2.0f*2.5f, 2.0f*2.5f );
			m_kTokei_0.SetRotation( m_iRotationTokei_0 );

			m_kTokei_0.Draw( kCanvas, m_kPaint );
			m_kTokei_1.SetScale( 2.0f*1.0f, 2.0f*1.0f );
			m_kTokei_1.SetRotation( m_iRotationTokei_1 );
			m_kTokei_1.Draw( kCanvas, m_kPaint );
			break;
		default:
			break;
		}
	}

	/** @param eType  魔法 */
	void SetSpellType( GameEnum.eSpell eType ){ m_eSpellType = eType; }
	/** @param bEnable 振動 */
	public void SetVibration( boolean bEnable ){ m_bEnableVibration = bEnable; }
}
