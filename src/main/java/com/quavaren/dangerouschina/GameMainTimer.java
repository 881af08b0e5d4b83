/*
 * Keeps the play clock and the random fast/slow spell cycle running from elapsed real time. Each
 * Update measures the time since the previous call with SystemClock.elapsedRealtime and caps it at
 * 100 ms. It then either advances the hour/minute/second clock and spell countdown or, while main
 * time is paused, only counts down the extra time. One-update flags report a spell change and each
 * finished minute. Initialize must run before Create and Update, since the spell roll uses the
 * Random it creates.
 */
package com.quavaren.dangerouschina;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;

import java.util.Random;

public class GameMainTimer extends GameEnum
{
	// 時間
	private int				m_iTimeHour		= 0;
	private int				m_iTimeMinute	= 0;
	private int				m_iTimeSecond	= 0;
	private int				m_iTimeMilliSecond	= 0;
	/**
	 * -1 marks that no Update has run yet; the first Update then sees zero elapsed time.
	 */
	private long			m_iLastTime				= -1;
	private int				m_iUpdateTime			= 0;
	private eSpell			m_eSpellType			= eSpell.eSPELL_NONE;
	private long			m_iUseSpellCount		= 0;
	/**
	 * Countdown in milliseconds to the next spell roll, or to the end of the running spell.
	 */
	private int				m_iSpellTimeCounter		= 0;
	private boolean			m_bIsChangedSpell		= false;	

	private boolean			m_bPauseMainTime	= false;

	private boolean			m_bIncreaseStock	= false;

	private int				m_iExtraTimeCounter		= 0;

	private Random	m_kRnd				= null;

	/**
	 * 初期化
	 */
	public boolean Initialize()
	{
		// 時間
		m_iTimeHour		= 0;
		m_iTimeMinute	= 0;
		m_iTimeSecond	= 0;
		m_iTimeMilliSecond	= 0;
		m_iLastTime				= -1;
		m_iUpdateTime			= 0;
		m_iUseSpellCount		= 0;
		m_iSpellTimeCounter		= 0;
		m_eSpellType			= eSpell.eSPELL_NONE;

		// 一時停止
		m_bPauseMainTime	= false;

		m_iExtraTimeCounter		= 0;

		m_kRnd				= new Random();

		m_bIsChangedSpell	= false;
		m_bIncreaseStock	= false;

		return true;
	}
	
	/**
	 * 終了
	 */
	public boolean Terminate()
	{
		m_kRnd				= null;

		return true;
	}
	
	/**
	 * 生成
	 * @param kContext
	 */
	public boolean Create( Context kContext )
	{
		// Create keeps the spell use count, pause state and extra time left by Initialize, and
		// starts the first spell roll after the full ready time.
		m_iTimeHour		= 0;
		m_iTimeMinute	= 0;
		m_iTimeSecond	= 0;
		m_iTimeMilliSecond	= 0;
		m_iLastTime				= -1;
		m_iUpdateTime			= 0;
		m_eSpellType			= eSpell.eSPELL_NONE;

		// ハードコード、本来データファイルで管理するべき
		m_iSpellTimeCounter	= eSPELL_READY_TIME;
		return true;
	}

	/**
	 * 更新
	 */
	public boolean UpdateInput()
	{
		return true;
	}

	/**
	 * 更新
	 */
	public boolean Update()
	{
		if( -1 == m_iLastTime )
		{
			m_iLastTime = SystemClock.elapsedRealtime();
		}

		long iTimeMilli = SystemClock.elapsedRealtime();

		m_iUpdateTime = (int)(iTimeMilli - m_iLastTime);
		// With this cap a long gap between calls adds at most 100 ms of play and spell time.
		m_iUpdateTime = Math.min( 100, m_iUpdateTime ); // 1回の経過時間は最大100ミリ秒

		// These flags are true for one Update only, so callers must poll every frame.
		m_bIsChangedSpell	= false;	// 毎フレームリセット
		m_bIncreaseStock	= false;	// 毎フレームリセット

		if( !m_bPauseMainTime )
		{
			// 時間秒
			m_iTimeMilliSecond += m_iUpdateTime;
			// One carry per update is enough because each step is at most 100 ms.
			if( 1000 <= m_iTimeMilliSecond )
			{
				m_iTimeMilliSecond -= 1000;
				m_iTimeSecond++;
			}
			// 分
			if( 60 <= m_iTimeSecond )
			{
				m_iTimeSecond -= 60;
				m_iTimeMinute++;

				// 一分経過したのでストックを増やそうね
				m_bIncreaseStock = true;
			}
			// 時
			if( 60 <= m_iTimeMinute )
			{
				m_iTimeMinute -= 60;
				m_iTimeHour++;
			}

			// 最大プレイ時間は99時間
			if( eTIME_HOUR_MAXIMUM < m_iTimeHour )
			{
				// Once past the maximum the clock is held at its last representable time.
				m_iTimeHour		= eTIME_HOUR_MAXIMUM;
				m_iTimeMinute	= 59;
				m_iTimeSecond	= 59;
				m_iTimeMilliSecond	= 999;
			}

			// スペル時間の更新
			UpdateSpellTime();
		}

		//===============
		// 一時停止中の場合は別の処理
		else
		{
			// エクストラ時間の更新
			UpdateExtraTime();
		}

		m_iLastTime = iTimeMilli;

		return true;
	}

	/**
	 * スペル時間の更新
	 */
	private void UpdateSpellTime()
	{
		// Overshoot below zero is discarded when the counter is reloaded, e.g. -30 becomes the
		// full ready or run time.
		m_iSpellTimeCounter -= m_iUpdateTime;
		switch( m_eSpellType )
		{
		// 魔法がかかってない場合
		case eSPELL_NONE:
			// nextInt(10) gives 0 to 9; 8 or 9 skips the spell and waits another ready period, so
			// 8 of 10 rolls cast a spell.
			if( m_iSpellTimeCounter <= 0 )
			{
				// 8/10で魔法を行使
				if( 7 < m_kRnd.nextInt( 10 ) )
				{
					//　今回は行使せず　リセットして次回を待つ
					m_iSpellTimeCounter = eSPELL_READY_TIME;
					break;
				}

				int iWaitTime = eSPELL_RUN_TIME; // 15秒間待つ
				// The use count stops growing at eSPELL_COUNT_MAXIMUM.
				m_iUseSpellCount++;
				m_iUseSpellCount = Math.min( eSPELL_COUNT_MAXIMUM, m_iUseSpellCount );

				// 次回時間
				m_iSpellTimeCounter = iWaitTime;
				// 加速か減速
				if( !m_kRnd.nextBoolean() )
				{
					// nextBoolean false selects fast and true selects slow, each about half the
					// time.
					m_eSpellType = eSpell.eSPELL_FAST;
				}
				else
				{
					m_eSpellType = eSpell.eSPELL_SLOW;
				}

				m_bIsChangedSpell = true;
			}
			break;

		// 魔法がかかっている場合
		case eSPELL_FAST:
		case eSPELL_SLOW:
			if( m_iSpellTimeCounter <= 0 )
			{
				// 魔法を解除し、１分後に次の判定
				m_iSpellTimeCounter = eSPELL_READY_TIME;
				m_eSpellType = eSpell.eSPELL_NONE;
				m_bIsChangedSpell = true;
			}
			break;
		default:
		}
	}

	/**
	 * エクストラ時間の更新
	 */
	private void UpdateExtraTime()
	{
		// Extra time counts down only while paused and can drop below zero by up to one step, e.g.
		// 50 with a 100 ms step becomes -50, which the next paused update clamps to 0.
		if( m_iExtraTimeCounter <= 0 )
		{
			m_iExtraTimeCounter = 0;
		}
		else
		{
			m_iExtraTimeCounter -= m_iUpdateTime;
		}
	}

	/**
	 * 描画
	 * @param kCanvas
	 */
	public boolean Draw( Canvas kCanvas )
	{
		return true;
	}

	/** @return スペルが変化 */
	public boolean IsChangedSpell(){ return m_bIsChangedSpell; }

	/** @return アイテムのストック数を１増やす */
	public boolean IsIncreaseStock(){ return m_bIncreaseStock; }

	/** @return 時間停止モードです */
	public boolean IsPauseMainTime(){ return m_bPauseMainTime; }

	/**
	 * @param bValue	時間制御
	 */
	public void PauseMainTime( boolean bValue ){ m_bPauseMainTime = bValue; }

	/**
	 * @param iTime EXTRA  TIME
	 */
	public void SetExtraTime( int iTime ){ m_iExtraTimeCounter = iTime; }

	/** @return EXTRA TIME */
	public int GetExtraTime(){ return m_iExtraTimeCounter; }

	/** @return 回数 */
	public long GetUseSpellCount(){ return m_iUseSpellCount; }

	/** @return 魔法の種類 */
	public eSpell GetSpellType(){ return m_eSpellType; }

	/** @return プレイ時間　時間 */
	public int GetTimeHour(){ return m_iTimeHour; }
	/** @return プレイ時間　分 */
	public int GetTimeMinute(){ return m_iTimeMinute; }
	/** @return プレイ時間　秒 */
	public int GetTimeSecond(){ return m_iTimeSecond; }
	/** @return プレイ時間 */
	public int GetTimeMilliSecond(){ return m_iTimeMilliSecond; }
}
