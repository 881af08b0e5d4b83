/*
 * Animates and controls the player sprite, a 12-frame Images2D whose frame, horizontal position
 * and breathing scale follow input and game state. Initialize builds the sprite, Create loads the
 * frames and enters the normal state, Update and Draw then run each tick, and Terminate releases
 * the sprite. SetControl routes input by the current state: normal dodges left, right or center,
 * or spends a stock on a bomb; hit only revives on a double touch; bomb, revive and down ignore
 * input. Each state setter rewrites the shared breathing fields, which UpdateBreath reads.
 */
package com.quavaren.dangerouschina;

import android.content.Context;
import android.graphics.Canvas;

import com.quavaren.audio2d.Audio2D;
import com.quavaren.dangerouschina.GameEnum.eControlState;
import com.quavaren.dangerouschina.GameEnum.ePosition;
import com.quavaren.graphic2d.Coord2DInt;
import com.quavaren.graphic2d.Images2D;

import java.util.Random;

// ============================================================================
//
// 美鈴表示、動作クラス
//
// ============================================================================
public class GameMainMeiling extends GameCommon {

	// ============================================================================
	//
	// 定数 / 列挙
	//
	// ============================================================================

	// ============================================================================
	// 美鈴状態
	// ============================================================================
	public enum eMeilingState	{
		eMEILING_STATE_UNKNOWN,
		eMEILING_STATE_NORMAL,
		eMEILING_STATE_HIT,
		eMEILING_STATE_BOMB,
		eMEILING_STATE_REVIVE,
		eMEILING_STATE_DOWN,
	};

	// ============================================================================
	//
	// メンバ変数
	//
	// ============================================================================
	private Images2D		m_kMeiling			= null;				// 美鈴
	/**
	 * Starts at eMEILING_STOCK_NUMBERS and stays between 0 and that maximum through IncreaseStock
	 * and DecreaseStock.
	 */
	private int				m_iStockNumbers		= eMEILING_STOCK_NUMBERS;				// ストック数
	/**
	 * Set by every dodge and by a bomb; SetStateDown uses it to pick the down frame.
	 */
	private ePosition		m_ePositionType		= ePosition.ePOSITION_CENTER;
	private eMeilingState	m_eStateType		= eMeilingState.eMEILING_STATE_UNKNOWN;
	private boolean			m_bDanger			= false;			// 危険
	/**
	 * Breathing amplitude multiplier; 1 when normal, 20 in a bomb, 1.125 when down.
	 */
	private float			m_fLiveScale		= 1.0f;				// 呼吸
	/**
	 * Sweeps back and forth between 0 and 1 by m_fLiveSpeed on each Update.
	 */
	private float			m_fLiveRatio		= 0.0f;				// 呼吸
	private float			m_fLiveSpeed		= 0.02f;			// 呼吸
	/**
	 * Counts bombs spent and is capped at eSPELL_COUNT_MAXIMUM.
	 */
	private long			m_iUseSpellCount	= 0;				// 使用スペルカード回数
	Random					m_kRnd				= null;
	/**
	 * Last control applied; SetControl ignores a call that repeats it.
	 */
	eControlState			m_eControlStateType	= eControlState.eCONTROL_STATE_NONE;
	private Audio2D			m_kAudio			= null;

	// ============================================================================
	//
	// メンバ関数
	//
	// ============================================================================

	// ============================================================================
	// 初期化
	// ============================================================================
	public void Initialize()	{
		// Created here, so Initialize must run before Create, Update, Draw or Terminate.
		m_kMeiling = new Images2D();
		m_kMeiling.Initialize();

		m_bDanger			= false;
		m_fLiveScale		= 1.0f;
		m_fLiveRatio		= 0.0f;
		m_fLiveSpeed		= 0.02f;
		m_iUseSpellCount	= 0;
		m_kRnd				= new Random();
		m_kAudio			= null;

		m_iStockNumbers		= eMEILING_STOCK_NUMBERS;
		// Stays UNKNOWN until Create sets CENTER.
		m_ePositionType		= ePosition.ePOSITION_UNKNOWN;
		m_eStateType		= eMeilingState.eMEILING_STATE_UNKNOWN;
	}

	// ============================================================================
	// 解放
	// ============================================================================
	public void Terminate()	{
		m_kMeiling.Terminate();
		m_kMeiling	= null;

		m_kRnd		= null;
	}

	// ============================================================================
	// 生成
	// ============================================================================
	public void Create( final Context kContext, final Audio2D kAudio )	{
		// スクリーンスケール
		ScaledScreen( kContext );

		// 美鈴
		final boolean	isEnableScaled		= true;
		final int		iMEILING_WIDTH		= 300;
		final int		iMEILING_HEIGHT		= 300;
		// Scales the 300x300 design size by each axis factor, so ScaledScreen must run first; a
		// factor of 1.5 gives 450.
		final int		iImageWidth			= (int)(iMEILING_WIDTH * m_fScaledWidth);
		final int		iImageHeight		= (int)(iMEILING_HEIGHT * m_fScaledHeight);
		// As used below: frame 0 idle, 1–4 left dodge, 5–8 right dodge, 9 center down, 10 left
		// down, 11 right down.
		m_kMeiling.CreateFrames( 12, 0 );
		m_kMeiling.CreateImageResource( kContext, 0, R.raw.china1_1, isEnableScaled, iImageWidth, iImageHeight );
		m_kMeiling.CreateImageResource( kContext, 1, R.raw.china1_2, isEnableScaled, iImageWidth, iImageHeight );
		m_kMeiling.CreateImageResource( kContext, 2, R.raw.china1_3, isEnableScaled, iImageWidth, iImageHeight );
		m_kMeiling.CreateImageResource( kContext, 3, R.raw.china1_4, isEnableScaled, iImageWidth, iImageHeight );
		m_kMeiling.CreateImageResource( kContext, 4, R.raw.china1_5, isEnableScaled, iImageWidth, iImageHeight );
		m_kMeiling.CreateImageResource( kContext, 5, R.raw.china1_6, isEnableScaled, iImageWidth, iImageHeight );
		m_kMeiling.CreateImageResource( kContext, 6, R.raw.china1_7, isEnableScaled, iImageWidth, iImageHeight );
		m_kMeiling.CreateImageResource( kContext, 7, R.raw.china1_8, isEnableScaled, iImageWidth, iImageHeight );
		m_kMeiling.CreateImageResource( kContext, 8, R.raw.china1_9, isEnableScaled, iImageWidth, iImageHeight );
		m_kMeiling.CreateImageResource( kContext, 9, R.raw.china1_10, isEnableScaled, iImageWidth, iImageHeight );
		m_kMeiling.CreateImageResource( kContext, 10, R.raw.china1_11, isEnableScaled, iImageWidth, iImageHeight );
		m_kMeiling.CreateImageResource( kContext, 11, R.raw.china1_12, isEnableScaled, iImageWidth, iImageHeight );

		m_kMeiling.SetSize( iImageWidth, iImageHeight );
		// Puts the pivot at the image middle, so SetPosition and SetScale act around it.
		m_kMeiling.SetCenter( iImageWidth / 2, iImageHeight / 2 );
		final int	iX	= m_iScaledScreenWidth / 2;
		final int	iY	= (int)(eMEILING_POSITION_Y * m_fScaledHeight);
		m_kMeiling.SetPosition( iX, iY );
		m_kMeiling.SetPlayRepeat( true );
		m_kMeiling.SetPlayReverse( false );
		// Begin 0 and end 1 with repeat play hold the single idle frame.
		m_kMeiling.SetFrameBegin( 0 );
		m_kMeiling.SetFrameEnd( 1 );
		m_kMeiling.SetFrameNow( 0 );
		m_kMeiling.SetFrameDelay( 0 );

		m_kAudio			= kAudio;
		m_ePositionType		= ePosition.ePOSITION_CENTER;
		m_eStateType		= eMeilingState.eMEILING_STATE_NORMAL;
	}

	// ============================================================================
	// 更新
	// ============================================================================
	public void Update()	{
		UpdateBreath();

		m_kMeiling.Update();
	}

	// ============================================================================
	// Update : 呼吸更新
	// ============================================================================
	private void UpdateBreath()	{
		final float	fRATE		= 0.01f;
		final float	fBASE_RATE	= 1.0f;
		// Scale is 1 + sin(ePI * ratio) * 0.01 * m_fLiveScale; at ratio 0 it is exactly 1.0, and
		// in a bomb the 20x multiplier widens the swing to 0.2. It uses the ratio from before this
		// step's advance.
		final float	fScale		= (fBASE_RATE +
									  ((float)(Math.sin( ePI * m_fLiveRatio )) * fRATE *
										m_fLiveScale));
		m_kMeiling.SetScale( fScale, fScale );

		m_fLiveRatio += m_fLiveSpeed;
		// When the ratio reaches or passes either end it is clamped and the direction flips; at
		// speed 0.02 it takes 50 updates from 0 to 1, while a bomb's 0.5 runs 0, 0.5, 1, 0.5, 0.
		if( (0.0f >= m_fLiveRatio) || (1.0f <= m_fLiveRatio) )	{
			m_fLiveRatio	= Math.max( 0.0f, m_fLiveRatio );
			m_fLiveRatio	= Math.min( 1.0f, m_fLiveRatio );
			m_fLiveSpeed	= -m_fLiveSpeed;
		}
	}

	// ============================================================================
	// 描画
	// ============================================================================
	public void Draw( final Canvas kCanvas )	{
		m_kMeiling.Draw( kCanvas, null );
	}

	// ============================================================================
	// アクセス
	// ============================================================================
	public boolean IsDanger()					{ return(m_bDanger);					}

	public void IncreaseStock()	{
		// Below the maximum it adds one and plays the sound; at or above it, the count is set back
		// to the maximum silently.
		if( eMEILING_STOCK_NUMBERS > m_iStockNumbers )	{
			m_iStockNumbers++;

			// SE
			SetSound( m_kAudio, eSOUND_INCREASE_BOMB, false, true );
		}
		else	{
			m_iStockNumbers	= eMEILING_STOCK_NUMBERS;
		}
	}

	public void DecreaseStock()	{
		--m_iStockNumbers;
		// Clamps to 0 so repeated calls never go negative.
		m_iStockNumbers = Math.max( 0, m_iStockNumbers );
	}
	/**
	 * Runs only when the control changes; in bomb, revive and down it also leaves
	 * m_eControlStateType as it was.
	 */
	public void SetControl( final eControlState eControlStateType )	{
		if( eControlStateType != m_eControlStateType )	{
			switch( m_eStateType )	{
				// ------------------------------------
				// 通常
				// ------------------------------------
				case eMEILING_STATE_NORMAL:
				// Default also covers UNKNOWN; normal breathing is restored before the new control
				// is applied.
				default:
					m_fLiveScale	= 1.0f;
					m_fLiveRatio	= 0.0f;
					m_fLiveSpeed	= 0.02f;
					SetControlNormal( eControlStateType );

					m_eControlStateType	= eControlStateType;
					break;

				// ------------------------------------
				// ボム
				// ------------------------------------
				case eMEILING_STATE_BOMB:		break;

				// ------------------------------------
				// 復活
				// ------------------------------------
				case eMEILING_STATE_REVIVE:		break;

				// ------------------------------------
				// ダウン
				// ------------------------------------
				case eMEILING_STATE_DOWN:		break;

				// ------------------------------------
				// ヒット
				// ------------------------------------
				case eMEILING_STATE_HIT:
					// Records the control even when the hit handler does nothing with it.
					SetControlHit( eControlStateType );

					m_eControlStateType	= eControlStateType;
					break;	// case eMEILING_STATE_HIT:
			}	// switch( m_eStateType )
		}	// if( eControlStateType != m_eControlStateType )
	}

	private void SetControlNormal( final eControlState eControlStateType )	{
		// Defaults are center, idle frame 0 and no sound; each case overrides what it needs.
		int			iX			= m_iScaledScreenWidth / 2;
		final int	iY			= (int)(eMEILING_POSITION_Y * m_fScaledHeight);
		int			iFrame		= 0;
		int			iPlaySEId	= -1;

		switch( eControlStateType )	{
			// ------------------------------------
			// なし
			// ------------------------------------
			case eCONTROL_STATE_NONE:
				iPlaySEId		= eSOUND_MEILING_AVOID_KNIFE;
				m_ePositionType	= ePosition.ePOSITION_CENTER;
				break;	// case eCONTROL_STATE_NONE:

			// ------------------------------------
			// 右
			// ------------------------------------
			case eCONTROL_STATE_RIGHT:
				// nextInt(4) gives 0–3, so frames 5–8; x moves 150 design pixels right, e.g. width
				// 720 at scale 1.0 gives 360 + 150 = 510.
				iFrame		= 5 + m_kRnd.nextInt( 4 );
				iX			= (m_iScaledScreenWidth / 2) + (int)(m_fScaledWidth * 150);
				iPlaySEId	= eSOUND_MEILING_AVOID_KNIFE;
				m_ePositionType	= ePosition.ePOSITION_RIGHT;
				break;	// case eCONTROL_STATE_RIGHT:

			// ------------------------------------
			// 左
			// ------------------------------------
			case eCONTROL_STATE_LEFT:
				// Frames 1–4, 150 scaled pixels left of center.
				iFrame		= 1 + m_kRnd.nextInt( 4 );
				iX			= (m_iScaledScreenWidth / 2) - (int)(m_fScaledWidth * 150);
				iPlaySEId	= eSOUND_MEILING_AVOID_KNIFE;
				m_ePositionType	= ePosition.ePOSITION_LEFT;
				break;	// case eCONTROL_STATE_LEFT:

			// ------------------------------------
			// ダブルタッチ
			// ------------------------------------
			case eCONTROL_STATE_DOUBLE_TOUCH:
				// Leaves iPlaySEId at -1, so no dodge sound plays. The lines below then set center
				// and frame 0 again, whether or not a stock was spent.
				SetUseBomb( eMeilingState.eMEILING_STATE_BOMB );
				break;	// case eCONTROL_STATE_DOUBLE_TOUCH:
		}	// switch( eControlStateType )

		m_kMeiling.SetPosition( iX, iY );
		m_kMeiling.SetFrameBegin( iFrame );
		m_kMeiling.SetFrameEnd( iFrame + 1 );
		m_kMeiling.SetFrameNow( iFrame );
		m_kMeiling.SetFrameDelay( 0 );

		// iPlaySEId only marks that a dodge sound is due; the danger flag picks which one.
		if( -1 != iPlaySEId )	{
			int	iSoundId	= eSOUND_MEILING_AVOID_KNIFE;
			if( true == m_bDanger )	{
				iSoundId	= eSOUND_MEILING_AVOID_KNIFE_CRITICAL;
			}
			SetSound( m_kAudio, iSoundId, false, true );
		}
	}

	/**
	 * Only a double touch acts while hit; the other controls are ignored.
	 */
	private void SetControlHit( final eControlState eControlStateType )	{
		switch( eControlStateType )	{
			// ------------------------------------
			// なし
			// ------------------------------------
			case eCONTROL_STATE_NONE:	break;

			// ------------------------------------
			// 左
			// ------------------------------------
			case eCONTROL_STATE_LEFT:	break;

			// ------------------------------------
			// 右
			// ------------------------------------
			case eCONTROL_STATE_RIGHT:	break;

			// ------------------------------------
			// ダブルタッチ
			// ------------------------------------
			case eCONTROL_STATE_DOUBLE_TOUCH:
				SetUseBomb( eMeilingState.eMEILING_STATE_REVIVE );
				break;	// case eCONTROL_STATE_DOUBLE_TOUCH:
		}	// switch( eControlStateType )
	}

	private void SetUseBomb( final eMeilingState eStateType )	{
		// With no stock nothing changes: state, count, animation and breathing stay as they were.
		if( 0 < m_iStockNumbers )	{
			// 使用回数
			m_iUseSpellCount++;
			// Caps the count at eSPELL_COUNT_MAXIMUM, so it cannot overflow on repeated bombs.
			m_iUseSpellCount	= Math.min( eSPELL_COUNT_MAXIMUM, m_iUseSpellCount );

			// ストック数
			DecreaseStock();

			// アニメーション設定
			final int	iFrame		= 0;
			// Forces the centered idle pose whatever side she dodged to.
			final int	iX			= m_iScaledScreenWidth / 2;
			final int	iY			= (int)(eMEILING_POSITION_Y * m_fScaledHeight);
			m_ePositionType	= ePosition.ePOSITION_CENTER;
			m_kMeiling.SetPosition( iX, iY );
			m_kMeiling.SetFrameBegin( iFrame );
			m_kMeiling.SetFrameEnd( iFrame + 1 );
			m_kMeiling.SetFrameNow( iFrame );
			m_kMeiling.SetFrameDelay( 0 );

			// 呼吸
			final float	fBASE_SCALE	= 20.0f;
			final float	fSPEED		= 0.5f;
			// Amplitude 20 at speed 0.5 gives a fast, large pulse of up to 0.2 scale.
			m_fLiveScale				= fBASE_SCALE;
			m_fLiveRatio				= 0.0f;
			m_fLiveSpeed				= fSPEED;

			// 状態
			m_eStateType	= eStateType;

			// SE
			SetSound( m_kAudio, eSOUND_MEILING_USE_BOMB, false, true );
		}	// if( 0 < m_iStockNumbers )
	}

	/**
	 * Sets m_ePositionType to center and shows frame 0 but does not move the sprite.
	 */
	public void SetStateNormal()	{
		m_eStateType	= eMeilingState.eMEILING_STATE_NORMAL;

		final int	iFrame	= 0;

		m_ePositionType	= ePosition.ePOSITION_CENTER;
		m_kMeiling.SetFrameBegin( iFrame );
		m_kMeiling.SetFrameEnd( 1 );
		m_kMeiling.SetFrameNow( iFrame );
		m_kMeiling.SetFrameDelay( 0 );

		m_fLiveScale	= 1.0f;
		m_fLiveRatio	= 0.0f;
		m_fLiveSpeed	= 0.02f;
	}

	public void SetStateDown()	{
		m_eStateType	= eMeilingState.eMEILING_STATE_DOWN;

		int	iFrame		= 0;
		// Picks the down frame for the current side; UNKNOWN leaves frame 0.
		switch( m_ePositionType )	{
			case ePOSITION_CENTER:		iFrame	= 9;	break;
			case ePOSITION_RIGHT:		iFrame	= 11;	break;
			case ePOSITION_LEFT:		iFrame	= 10;	break;
		}

		m_kMeiling.SetFrameBegin( iFrame );
		m_kMeiling.SetFrameEnd( iFrame + 1 );
		m_kMeiling.SetFrameNow( iFrame );
		m_kMeiling.SetFrameDelay( 0 );

		// Amplitude 1.125 gives about a 0.011 swing at speed 0.3.
		m_fLiveScale	= 1.1250f;
		m_fLiveRatio	= 0.0f;
		m_fLiveSpeed	= 0.3f;
	}

	public void SetDanger( final boolean bDanger )							{ m_bDanger			= bDanger;		}
	/**
	 * Changes only the state, without touching animation, position or breathing.
	 */
	public void SetStateType( final eMeilingState eStateType )				{ m_eStateType		= eStateType;	}

	/**
	 * Returns the sprite's pivot, the image center set in Create.
	 */
	public Coord2DInt GetPosition()									{ return( m_kMeiling.GetPosition() );		}
	public int GetStockNumbers()										{ return( m_iStockNumbers );				}
	public ePosition GetPositionType()								{ return( m_ePositionType );				}
	public long GetUseSpellCount()									{ return( m_iUseSpellCount );				}
	public eMeilingState GetStateType()								{ return( m_eStateType );					}
}
