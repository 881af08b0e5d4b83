/*
 * Runs one play session of a knife-dodging game. It owns a script, a stage, the two characters,
 * the knives, two effect layers, the UI, the timer and the audio. Call Initialize first to build
 * and reset the parts, then Create to load them with a context and audio, then Update and Draw
 * once per frame, and Terminate last. Update runs a four-step state machine: a white fade-in,
 * play, a fade-out and end. During play, each frame is handed to a handler chosen by Meiling's
 * state, and the timer's spell type is kept in step across the stage, Sakuya and the knives. The
 * caller polls IsEndGameMain to learn when the session is over.
 */
package com.quavaren.dangerouschina;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

import com.quavaren.audio2d.Audio2D;
import com.quavaren.graphic2d.Coord2DInt;

public class GameMain extends GameCommon {
	// 状態種類
	enum eGameMainState {
		/**
		 * States advance only in declaration order: TO_PLAY, then PLAY, then TO_END, then END. The
		 * two TO_ states are fades driven by m_fRatio.
		 */
		eGAME_MAIN_STATE_TO_PLAY,			// プレイへ遷移
		eGAME_MAIN_STATE_PLAY,				// プレイ

		eGAME_MAIN_STATE_TO_END,			// エンドへ遷移
		eGAME_MAIN_STATE_END,				// エンド
	}
	
	private GameMainScript		m_kScript				= null;		// スクリプト

	private GameMainStage		m_kStage				= null;		// ステージ
	private GameMainMeiling		m_kMeiling				= null;		// 美鈴
	private GameMainSakuya		m_kSakuya				= null;		// 咲夜
	private GameMainKnives		m_kKnives				= null;		// ナイフ
	private GameMainEffect		m_kEffectSakuya			= null;		// エフェクト(咲夜用)
	private GameMainEffect		m_kEffectMeiling		= null;		// エフェクト(美鈴用)

	private GameMainUI			m_kUI					= null;		// UI
	private GameMainTimer		m_kTimer				= null;		// タイマー

	private GameEnum.eGameMode	m_eGameMode				= GameEnum.eGameMode.eGAME_MODE_UNKNOWN;	// ゲーム種類
	private eGameMainState		m_eGameMainState		= eGameMainState.eGAME_MAIN_STATE_TO_PLAY;	// ゲーム状態
		
	/**
	 * Set either in the END state or by a cancel input. Nothing in this class clears it again
	 * except Initialize.
	 */
	private boolean				m_bEndGameMain			= false;	// ゲーム終了フラグ
	/**
	 * Set only by a cancel in training mode, always together with m_bEndGameMain.
	 */
	private boolean				m_bEndGameMainForTraining	= false;	// トレーニングゲーム終了フラグ

	/**
	 * Fade progress from 0 to 1. Update adds 0.05 per frame and clamps the result with Math.min,
	 * so the exact comparison with 1.0f is always reached after about 20 frames, even with float
	 * rounding.
	 */
	private float				m_fRatio				= 0.0f;		// 遷移比率
	
	/**
	 * Stays null until Create stores the caller's instance, which is why Terminate null-checks it.
	 */
	private Audio2D				m_kAudio				= null;		// オーディオ

	/**
	 * Must run before Create, Update or Draw, because they call straight into the parts built
	 * here. Calling it again also puts the state machine back to the fade-in.
	 */
	public	boolean Initialize() {
		// スクリプト作成
		m_kScript = new GameMainScript();

		// メインステージ作成
		m_kStage			= new GameMainStage();

		m_kMeiling			= new GameMainMeiling();		// 美鈴作成
		m_kSakuya			= new GameMainSakuya();			// 咲夜作成
		m_kKnives			= new GameMainKnives();			// ナイフ作成
		m_kEffectSakuya		= new GameMainEffect();			// エフェクト作成(咲夜)
		m_kEffectMeiling	= new GameMainEffect();			// エフェクト作成(美鈴)

		m_kUI				= new GameMainUI();				// UI作成
		m_kTimer			= new GameMainTimer();			// タイマー作成

		// ゲームメインステージ初期化
		m_kStage.Initialize();

		// 美鈴初期化
		m_kMeiling.Initialize();
		
		// 咲夜初期化
		m_kSakuya.Initialize();

		// ナイフ初期化
		m_kKnives.Initialize();

		// エフェクト初期化(咲夜)
		m_kEffectSakuya.Initialize();

		// エフェクト初期化(美鈴)
		m_kEffectMeiling.Initialize();

		// UI初期化
		m_kUI.Initialize();

		// タイマー初期化
		m_kTimer.Initialize();

		// ゲーム種類
		m_eGameMode			= GameEnum.eGameMode.eGAME_MODE_UNKNOWN;
		m_eGameMainState	= eGameMainState.eGAME_MAIN_STATE_TO_PLAY;

		// ゲーム終了フラグ
		m_bEndGameMain					= false;
		m_bEndGameMainForTraining		= false;

		// 遷移比率
		m_fRatio				= 0.0f;

		// オーディオ
		m_kAudio				= null;
		
		return true;
	}

	/**
	 * Terminates each part and then drops its reference. It returns false only when the audio's
	 * Terminate fails. The audio is shut down last, and only if Create got far enough to store it.
	 */
	public	boolean Terminate() {
		// スクリプト破棄
		m_kScript.Terminate();

		// ゲームステージ破棄
		m_kStage.Terminate();
		
		// 美鈴の破棄
		m_kMeiling.Terminate();

		// 咲夜の破棄
		m_kSakuya.Terminate();

		// ナイフの破棄
		m_kKnives.Terminate();

		// エフェクトの破棄(咲夜用)
		m_kEffectSakuya.Terminate();

		// エフェクトの破棄(美鈴用)
		m_kEffectMeiling.Terminate();

		// UIの破棄
		m_kUI.Terminate();

		// タイマーの破棄
		m_kTimer.Terminate();

		// スクリプトの破棄
		m_kScript = null;
		
		// ステージの破棄
		m_kStage = null;

		// 美鈴の破棄
		m_kMeiling = null;

		// 咲夜の破棄
		m_kSakuya = null;

		// ナイフの破棄
		m_kKnives = null;

		// エフェクトの破棄(咲夜用)
		m_kEffectSakuya = null;

		// エフェクトの破棄(美鈴用)
		m_kEffectMeiling = null;

		// UIの破棄
		m_kUI = null;

		// タイマーの破棄
		m_kTimer = null;

		if( m_kAudio != null ) {
			if( !m_kAudio.Terminate() ) {
				return false;
			}
		}

		return true;
	}
	
	/**
	 * Stores the mode before creating the UI, which also receives the mode. It returns false only
	 * when the audio's Create fails; in that case the sounds are not registered and no music
	 * starts.
	 */
	public	boolean Create( Context kContext, Audio2D kAudio, GameEnum.eGameMode eGameMode ) {
		// 画面を拡大
		ScaledScreen( kContext );

		// ゲーム種類設定
		m_eGameMode = eGameMode;
				
		// スクリプト作成
		m_kScript.Create( kContext );
		
		// ステージ作成
		m_kStage.Create( kContext );

		// 美鈴作成
		m_kMeiling.Create( kContext, kAudio );

		// 咲夜作成
		m_kSakuya.Create( kContext, kAudio );

		// ナイフ作成
		m_kKnives.Create( kContext );

		// エフェクト作成(咲夜)
		m_kEffectSakuya.Create( kContext );

		// エフェクト作成(美鈴)
		m_kEffectMeiling.Create( kContext );

		// UI作成
		m_kUI.Create( kContext, eGameMode );

		// タイマー作成
		m_kTimer.Create( kContext );

		// スペルのタイプを設定
		m_kStage.SetSpellType( m_kTimer.GetSpellType() );
		// Seeds the same initial spell into the stage, Sakuya and the knives, so all three agree
		// before the first frame.
		m_kSakuya.SetSpellType( m_kTimer.GetSpellType() );
		m_kKnives.SetSpellType( m_kTimer.GetSpellType() );
		
		// オーディオを取得
		m_kAudio = kAudio;
		m_kAudio.Initialize();

		// 作成
		if( !m_kAudio.Create( kContext ) ) {
			return false;
		}

		// オーディオリソースを登録
		m_kAudio.SetSoundResource( eSOUND_SAKUYA_FIRE_KNIFE, R.raw.audio_se_01 );
		m_kAudio.SetSoundResource( eSOUND_SAKUYA_MOVE, R.raw.audio_se_04 );
		m_kAudio.SetSoundResource( eSOUND_MEILING_AVOID_KNIFE, R.raw.audio_se_02 );
		m_kAudio.SetSoundResource( eSOUND_MEILING_AVOID_KNIFE_CRITICAL, R.raw.audio_se_06 );
		m_kAudio.SetSoundResource( eSOUND_MEILING_HIT_KNIFE, R.raw.audio_se_03 );
		m_kAudio.SetSoundResource( eSOUND_MEILING_USE_BOMB, R.raw.audio_se_05 );
		m_kAudio.SetSoundResource( eSOUND_CHANGE_SPELL_MODE, R.raw.audio_se_07 );
		m_kAudio.SetSoundResource( eSOUND_INCREASE_BOMB, R.raw.audio_se_08 );
		
		// BGM再生
		SetMusic( m_kAudio, R.raw.audio_bgm_main, true, true );

		// Lunatic starts with zero stock, so the double-touch bomb in SetControlDefault is
		// ignored. Update's mode switch has no lunatic case, so the timer's stock increase is
		// never applied in this mode.
		switch( m_eGameMode ) {
			// ルナティック
			case eGAME_MODE_LUNATIC:
				// ストックが0になるまで減らす
				while( m_kMeiling.GetStockNumbers() != 0 ) {
					m_kMeiling.DecreaseStock();
				}
				break;
		}
		
		return true;
	}
	
	public	boolean Update() {
		switch( m_eGameMainState ) {
		case eGAME_MAIN_STATE_TO_PLAY:
			// When the fade finishes, the next frame resets the ratio for reuse by the fade-out,
			// readies Sakuya and enters play. During the fade only the stage, Sakuya and Meiling
			// animate; the script, timer and knives stay still.
			if( 1.0f == m_fRatio ) {
				m_fRatio				= 0.0f;
				m_kSakuya.SetState( GameMainSakuya.eSakuyaState.eSAKUYA_STATE_READY );
				m_eGameMainState		= eGameMainState.eGAME_MAIN_STATE_PLAY;
			} else {
				m_fRatio += 0.05f;
				m_fRatio = Math.min( 1.0f, m_fRatio );
			}
			m_kStage.Update();
			m_kSakuya.Update();
			m_kMeiling.Update();
			break;
		// The script's speeds are pushed to Sakuya and the knives on every frame before any
		// handler runs. BOMB and REVIVE share UpdateStateRevive.
		case eGAME_MAIN_STATE_PLAY:
			// スクリプトを実行
			m_kScript.Update();
			
			// 咲夜に移動スピードを入れる
			m_kSakuya.SetMoveSpeed( m_kScript.GetMoveSpeed() );
			// ナイフに移動スピードを設定
			m_kKnives.SetKnifeSpeed( m_kScript.GetKnifeSpeed() );

			// 美鈴の状態ごとに異なる更新
			switch( m_kMeiling.GetStateType() ) {
			// 普通状態
			case eMEILING_STATE_NORMAL:
				// 状態がノーマルのアップデート
				UpdateStateNormal();
                break;
	    	// ヒット状態
			case eMEILING_STATE_HIT:
	    		// 状態がヒットのアップデート
				UpdateStateHit();
	    		break;
     		// ダウン状態
			case eMEILING_STATE_DOWN:
	    		// 状態がダウンのアップデート
     			UpdateStateDown();
     			break;
			case eMEILING_STATE_BOMB:
			case eMEILING_STATE_REVIVE:
	    		// 状態が復活のアップデート
     			UpdateStateRevive();
				break;
			}
			
			// Normal, training and watch modes add stock when the timer allows it, refresh the UI
			// and return early. Any other mode breaks out to the shared UI refresh below, without
			// the stock increase.
			switch( m_eGameMode ) {
			// ノーマルモード
			case eGAME_MODE_NORMAL:
				if( m_kTimer.IsIncreaseStock() ) {
					m_kMeiling.IncreaseStock();
				}
				
				// 時間を設定
				m_kUI.UpdateTime(		m_kTimer.GetTimeHour(),
										m_kTimer.GetTimeMinute(),
										m_kTimer.GetTimeSecond(),
										m_kTimer.GetTimeMilliSecond() );
				// ストックを更新
				m_kUI.UpdateStockNumbers( m_kMeiling.GetStockNumbers() );
				// ＵＩを更新
				m_kUI.Update();
				
				return true;
			// トレーニングモード
			case eGAME_MODE_TRAINING:
				if( m_kTimer.IsIncreaseStock() ) {
					m_kMeiling.IncreaseStock();
				}
				
				// 時間を設定
				m_kUI.UpdateTime(		m_kTimer.GetTimeHour(),
										m_kTimer.GetTimeMinute(),
										m_kTimer.GetTimeSecond(),
										m_kTimer.GetTimeMilliSecond() );
				// ストックを更新
				m_kUI.UpdateStockNumbers( m_kMeiling.GetStockNumbers() );
				// ＵＩを更新
				m_kUI.Update();
				return true;
			// 観戦モード
			case eGAME_MODE_WATCH:
				if( m_kTimer.IsIncreaseStock() ) {
					m_kMeiling.IncreaseStock();
				}
				// 詳細更新処理
				UpdateWatchMode();	
				
				// 時間を設定
				m_kUI.UpdateTime(		m_kTimer.GetTimeHour(),
										m_kTimer.GetTimeMinute(),
										m_kTimer.GetTimeSecond(),
										m_kTimer.GetTimeMilliSecond() );
				// ストックを更新
				m_kUI.UpdateStockNumbers( m_kMeiling.GetStockNumbers() );
				// ＵＩを更新
				m_kUI.Update();
				
				return true;
			}
			break;
		// Mirrors the fade-in. Once the ratio reaches 1.0, the next frame moves to END.
		case eGAME_MAIN_STATE_TO_END:
			if( 1.0f == m_fRatio ) {
				m_fRatio				= 0.0f;
				m_eGameMainState		= eGameMainState.eGAME_MAIN_STATE_END;
			} else {
				m_fRatio += 0.05f;
				m_fRatio = Math.min( 1.0f, m_fRatio );
			}
			m_kStage.Update();
			m_kSakuya.Update();
			m_kMeiling.Update();
			break;
		case eGAME_MAIN_STATE_END:
			// Re-set on every frame spent in END, so the caller can poll it at any time.
			m_bEndGameMain		= true;
			break;
		}

		// 時間を設定
		m_kUI.UpdateTime(		m_kTimer.GetTimeHour(),
								m_kTimer.GetTimeMinute(),
								m_kTimer.GetTimeSecond(),
								m_kTimer.GetTimeMilliSecond() );

		// ストックを更新
		m_kUI.UpdateStockNumbers( m_kMeiling.GetStockNumbers() );

		// ＵＩを更新
		m_kUI.Update();
		
		return true;
	}
	
	/**
	 * On a hit, it pauses the main time, starts the hit countdown and plays the hit sound, and
	 * nothing else moves on that frame. Otherwise it advances the timer and applies any spell
	 * change. It then updates the scene and starts a knife from Sakuya's position when she fires.
	 * Finally it flags Meiling as in danger if a knife will hit her current lane.
	 */
	public	boolean UpdateStateNormal() {
		// 美鈴がヒットするかチェック
		if( m_kKnives.IsHit( m_kMeiling.GetPositionType() ) ) {
			// ヒット状態に切り替え
			m_kMeiling.SetStateType( GameMainMeiling.eMeilingState.eMEILING_STATE_HIT );
			// 時間を停止
			m_kTimer.PauseMainTime( true );
			// ヒットを表す時間を設定
			m_kTimer.SetExtraTime( eHIT_TO_DEAD_TIME );
			// オーディオ再生
			SetSound( m_kAudio, eSOUND_MEILING_HIT_KNIFE, false, true );
		} else {
			// タイマー更新
			m_kTimer.Update();
			
			// スペルがかわったか
			if( m_kTimer.IsChangedSpell() ) {
				// スペルをかえる
				m_kStage.SetSpellType( m_kTimer.GetSpellType() );
				m_kSakuya.SetSpellType( m_kTimer.GetSpellType() );
				m_kKnives.SetSpellType( m_kTimer.GetSpellType() );
				
				// スペルに応じたエフェクトとBGMをかける
				switch( m_kTimer.GetSpellType() ) {
					// Leaving a spell sets Sakuya's effect with its first two speed arguments as
					// 10 and 0, then restarts the main music from the beginning.
					case eSPELL_NONE:
						// エフェクトを設定
						m_kEffectSakuya.SetEffect( m_kSakuya.GetPosition(), 10.0f, 0.0f, 0.1f, 0, 60 );
						
						// メインミュージック最初から再スタート
						SetMusic( m_kAudio, 0, true, false );
						SetMusic( m_kAudio, R.raw.audio_bgm_main, true, true );
						break;
					// Both spells share the same handling: an effect with those two arguments
					// swapped to 0 and 10, the spell sound, and the spell music restarted.
					case eSPELL_FAST:
					case eSPELL_SLOW:
						// エフェクトを設定
						m_kEffectSakuya.SetEffect( m_kSakuya.GetPosition(), 0.0f, 10.0f, 0.1f, 0, 60 );

						// キラーン
						SetSound( m_kAudio, eSOUND_CHANGE_SPELL_MODE, false, true );
						
						// スペルミュージック最初から再スタート
						SetMusic( m_kAudio, 0, true, false );
						SetMusic( m_kAudio, R.raw.audio_bgm_spell, true, true );
						break;
				}
			}
			
			// ステージ更新
			m_kStage.Update();
			
			// 美鈴の更新
			m_kMeiling.Update();
			
			// 咲夜の更新
			m_kSakuya.Update();
			
			// 咲夜がナイフを飛ばすか
			if( m_kSakuya.IsFireKnife() ) {
				// ナイフを飛ばすように
				m_kKnives.SetFireKnife( true );
				// ナイフの位置を設定
				m_kKnives.SetPositionBegin( m_kSakuya.GetPosition() );
			}
			
			// ナイフの更新
			m_kKnives.Update();
			
			// エフェクトの更新 (咲夜)
			m_kEffectSakuya.Update();

			// エフェクトの更新 (美鈴)
			m_kEffectMeiling.Update();
			
			// ナイフが当たるかチェック
			boolean bWillHit = m_kKnives.IsWillHit( m_kMeiling.GetPositionType() );

			// 危険かどうかフラグの設定
			m_kMeiling.SetDanger( bWillHit );
		}
		
		return true;
	}
	
	/**
	 * The timer counts down the extra time set at the hit. At zero, it sets 2000 as the down
	 * phase's countdown, clears every knife and takes the stage and Sakuya out of any spell. It
	 * then sets Meiling down and Sakuya winning, and stops the music. The knives keep their spell
	 * type here.
	 */
	public	boolean UpdateStateHit() {
		// タイマー更新
		m_kTimer.Update();
		
		// タイマーが0かどうか
		if( m_kTimer.GetExtraTime() == 0 ) {
			// 微動タイマー復活
			m_kTimer.SetExtraTime( 2000 );
			
			// ナイフを全て削除
			m_kKnives.ClearAllKnives();
			
			// スペル時だった場合は、非スペル状態に戻す
			if( GameEnum.eSpell.eSPELL_NONE != m_kTimer.GetSpellType() ) {
				m_kStage.SetSpellType( GameEnum.eSpell.eSPELL_NONE );
				m_kSakuya.SetSpellType( GameEnum.eSpell.eSPELL_NONE );
				
				// カシュッ
				m_kEffectSakuya.SetEffect( m_kSakuya.GetPosition(), 10.0f, 0.0f, 0.1f, 0, 60 );
			}
			
			// 状態をダウンに切り替え
			m_kMeiling.SetStateDown();
			// 咲夜を勝利状態に設定
			m_kSakuya.SetStateWin();
			
			// ステージ更新
			m_kStage.Update();
			// 美鈴の更新
			m_kMeiling.Update();
			// 咲夜の更新
			m_kSakuya.Update();
			// エフェクトの更新 (咲夜)
			m_kEffectSakuya.Update();
			
			// オーディオ止める
			m_kAudio.StopMusic();
		}
		
		return true;
	}
	
	/**
	 * Counts down the extra time set by a bomb, as in SetControlDefault. At zero, it resumes the
	 * main time paused at the hit or bomb and returns Meiling to normal. Only Meiling and her
	 * effect animate meanwhile.
	 */
	public boolean UpdateStateRevive() {
		// タイマー更新
		m_kTimer.Update();
		
		// 0になったか
		if( m_kTimer.GetExtraTime() == 0 ) {
			// 時間再開
			m_kTimer.PauseMainTime( false );
			// 状態ノーマルに戻す
			m_kMeiling.SetStateNormal();
		}
		
		// ミーリンアップデート
		m_kMeiling.Update();
		// エフェクトアップデート
		m_kEffectMeiling.Update();
		
		return true;
	}
	
	/**
	 * The check runs before the timer update, so the switch to the fade-out comes one frame after
	 * the countdown reaches zero. From then on, the PLAY branch no longer runs.
	 */
	public	boolean UpdateStateDown() {
		// タイマーの残りが0かどうか
		if( m_kTimer.GetExtraTime() == 0 ) {
			m_eGameMainState		= eGameMainState.eGAME_MAIN_STATE_TO_END;
		}

		// タイマーを減らす
		m_kTimer.Update();
		
		// ステージ更新
		m_kStage.Update();
		
		// 咲夜更新
		m_kSakuya.Update();
		
		// 美鈴更新
		m_kMeiling.Update();
		
		// エフェクトの更新 (咲夜)
		m_kEffectSakuya.Update();

		return true;
	}
	
	// 更新処理：観戦モード用
	private boolean UpdateWatchMode() {
		// 美鈴の現在の位置
		GameEnum.ePosition ePositionType = m_kMeiling.GetPositionType();
		
		// ナイフが当たるかチェック
		boolean bWillHit = m_kKnives.IsWillHit( ePositionType );

		// ナイフがかすれば、安地に逃げる
		if( bWillHit ) {
			// 現在の位置で処理
			switch( ePositionType ) {
				// センター(ナイフが当たる)
				case ePOSITION_CENTER:
					// 右かすれるかどうか
					if( !m_kKnives.IsWillHit( GameEnum.ePosition.ePOSITION_RIGHT ) ) {
						// Autopilot for watch mode. If the current lane will be hit, it tries the
						// other lanes in a fixed order: from the center, right then left; from
						// either side, the center first, then the remaining side. It takes the
						// first safe lane. For example, at the center with the right threatened
						// but the left clear, it picks LEFT.
						ePositionType = GameEnum.ePosition.ePOSITION_RIGHT;
					} else if( !m_kKnives.IsWillHit( GameEnum.ePosition.ePOSITION_LEFT ) ) {
						ePositionType = GameEnum.ePosition.ePOSITION_LEFT;
					} else {
						ePositionType = GameEnum.ePosition.ePOSITION_UNKNOWN;
					}
					break;
				// 右(ナイフが当たる)
				case ePOSITION_RIGHT:
					// センター当たるかどうか
					if( !m_kKnives.IsWillHit( GameEnum.ePosition.ePOSITION_CENTER ) ) {
						ePositionType = GameEnum.ePosition.ePOSITION_CENTER;
					} else if( !m_kKnives.IsWillHit( GameEnum.ePosition.ePOSITION_LEFT ) ) {
						ePositionType = GameEnum.ePosition.ePOSITION_LEFT;
					} else {
						ePositionType = GameEnum.ePosition.ePOSITION_UNKNOWN;
					}
					break;
				// 左(ナイフが当たる)
				case ePOSITION_LEFT:
					// センター当たるかどうか
					if( !m_kKnives.IsWillHit( GameEnum.ePosition.ePOSITION_CENTER ) ) {
						ePositionType = GameEnum.ePosition.ePOSITION_CENTER;
					} else if( !m_kKnives.IsWillHit( GameEnum.ePosition.ePOSITION_RIGHT ) ) {
						ePositionType = GameEnum.ePosition.ePOSITION_RIGHT;
					} else {
						ePositionType = GameEnum.ePosition.ePOSITION_UNKNOWN;
					}
					break;
			}
			
			// 全てヒットする場合は｢不明｣が出る
			if( GameEnum.ePosition.ePOSITION_UNKNOWN != ePositionType ){
				switch( ePositionType ) {
				// センター
				case ePOSITION_CENTER:
					// 何もしない
					SetControlDefault( GameEnum.eControlState.eCONTROL_STATE_NONE );
					break;
				// 右
				case ePOSITION_RIGHT:
					// 右に動くように
					SetControlDefault( GameEnum.eControlState.eCONTROL_STATE_RIGHT );
					break;
				// 左
				case ePOSITION_LEFT:
					// 左に動くように
					SetControlDefault( GameEnum.eControlState.eCONTROL_STATE_LEFT );
				break;
				}
			} else {
				// ダブルタッチを実行
				SetControlDefault( GameEnum.eControlState.eCONTROL_STATE_DOUBLE_TOUCH );
			}
		} else {
			// 現在の位置で処理
			switch( ePositionType ) {
			// センター(ナイフはかすれない)
			case ePOSITION_CENTER:
				// 何もしなくてよい
				break;
			// それ以外(ナイフはかすれない)
			default:
				// センターでナイフがかすっていないなら、センターに戻す
				if( !m_kKnives.IsWillHit( GameEnum.ePosition.ePOSITION_CENTER ) ) {
					// Standing safely in a side lane, Meiling returns to the center only when the
					// center is also safe.
					SetControlDefault( GameEnum.eControlState.eCONTROL_STATE_NONE );
				}
				break;
			}
		}
		
		return true;
	}

	
	/**
	 * In the HIT state Meiling is drawn over the knives; otherwise the knives are drawn over her.
	 * The effects and UI come next, and the fade overlay is always painted last, on top of
	 * everything.
	 */
	public boolean Draw( Canvas kCanvas ) {
		// ゲーム字のステージの描画
		m_kStage.Draw( kCanvas );
		
		// 咲夜描画
		m_kSakuya.Draw( kCanvas );
		
		switch( m_kMeiling.GetStateType() ) {
		// ヒット状態の時は美鈴を後に描画
		case eMEILING_STATE_HIT:
			// ナイフの描画
			m_kKnives.Draw( kCanvas );
			
			// 美鈴描画
			m_kMeiling.Draw( kCanvas );			
			break;
		// それ以外は前に描画
		default:
			// 美鈴描画
			m_kMeiling.Draw( kCanvas );		
			
			// ナイフの描画
			m_kKnives.Draw( kCanvas );
			break;
		}

		// エフェクト描画(咲夜)
		m_kEffectSakuya.Draw( kCanvas );
		
		// エフェクト描画(美鈴)
		m_kEffectMeiling.Draw( kCanvas );
		

		// UI描画
		m_kUI.Draw( kCanvas );
		
		// 状態ごとに遷移色を塗る
		switch( m_eGameMainState ) {
		case eGAME_MAIN_STATE_TO_PLAY:
			// The alpha falls as the ratio rises. At a ratio of 0 it is 255 (solid white), at 0.5
			// it is 255-127=128, and at 1 it is 0.
			kCanvas.drawColor( Color.argb( 255 - (int)(255.0f * m_fRatio), 255, 255, 255 ) );
			break;
		case eGAME_MAIN_STATE_TO_END:
			// The reverse of the fade-in: the alpha rises from 0 to 255 as the ratio goes from 0
			// to 1.
			kCanvas.drawColor( Color.argb( (int)(255.0f * m_fRatio), 255, 255, 255 ) );
			break;
		case eGAME_MAIN_STATE_END:
			// The PLAY state paints no overlay; END keeps the screen solid white.
			kCanvas.drawColor( Color.argb( 255, 255, 255, 255 ) );
			break;
		}
		
		return true;
	}

	// ゲーム終了フラグ
	public boolean IsEndGameMain() {
		return m_bEndGameMain;
	}
	
	// トレーニングゲーム終了フラグ
	public boolean IsEndGameMainForTraining() {
		return m_bEndGameMainForTraining;
	}
	
	// コントロール設定
	public	void SetControl( GameEnum.eControlState eControlStateType ) {
		// In watch mode, player input is limited to cancel. The autopilot in UpdateWatchMode calls
		// SetControlDefault directly, so it is not limited in the same way.
		switch( m_eGameMode ) {
		// 観戦の場合は専用の処理を行う
		case eGAME_MODE_WATCH:
			SetControlWatch( eControlStateType );
			break;
		// 通常コントロール
		default:
			SetControlDefault( eControlStateType );
			break;
		}
	}
	
	// コントロール設定(既定)
	public void SetControlDefault( GameEnum.eControlState eControlStateType ) {
		// Moves go straight to Meiling. Double touch is the bomb, and cancel only matters in
		// training mode.
		switch( eControlStateType ) {
		case eCONTROL_STATE_NONE:
		case eCONTROL_STATE_RIGHT:
		case eCONTROL_STATE_LEFT:
			// 美鈴のコントロール
			m_kMeiling.SetControl( eControlStateType );
			break;
		// The bomb needs stock. In NORMAL it also pauses the main time. In both NORMAL and HIT it
		// sets extra time to 200, replacing any running hit countdown. It clears every knife, puts
		// an effect at mid-screen and shakes the stage, then passes the input on to Meiling.
		// REVIVE and any state without a case ignore it.
		case eCONTROL_STATE_DOUBLE_TOUCH:
			// 美鈴がストックが0の場合は反応しない
			if( m_kMeiling.GetStockNumbers() != 0 ) {		
				switch( m_kMeiling.GetStateType() ) {
				case eMEILING_STATE_NORMAL:
					// ストックがのこっているなら、ストックを消費
					if( m_kMeiling.GetStockNumbers() != 0 ) {
						// 時間を止める
						m_kTimer.PauseMainTime( true );
						// とりあえずボタン連打分の200を設定
						m_kTimer.SetExtraTime( 200 );
						// パッコーン
						int iPx = m_iScaledScreenWidth / 2;
						// The effect's x is half the scaled screen width; for example, 720 gives
						// 360. Its y is the scaled height times the eMEILING_POSITION_Y factor.
						int iPy = (int)(m_fScaledHeight * eMEILING_POSITION_Y);
						Coord2DInt kPosition = new Coord2DInt();
						kPosition.Set( iPx, iPy );
						// ナイフを全て削除
						m_kKnives.ClearAllKnives();
						// エフェクトを設定
						m_kEffectMeiling.SetEffect( kPosition, 0.0f, 10.0f, 0.1f, 0, 60 );
						// マップを振動させる
						m_kStage.SetVibration( true );
					}
					
					// 美鈴に連打を再度入力しとく
					m_kMeiling.SetControl( eControlStateType );
					
					break;
				case eMEILING_STATE_HIT:
					// 敗北中
					if( m_kMeiling.GetStockNumbers() != 0 ) {
						// 微動タイマーに追加
						m_kTimer.SetExtraTime( 200 );
						// パッコーン
						int iPx = m_iScaledScreenWidth / 2;
						int iPy = (int)(m_fScaledHeight * eMEILING_POSITION_Y);
						Coord2DInt kPosition = new Coord2DInt();
						kPosition.Set( iPx, iPy );
						// ナイフを全て削除
						m_kKnives.ClearAllKnives();
						// エフェクトを設定
						m_kEffectMeiling.SetEffect( kPosition, 0.0f, 10.0f, 0.1f, 0, 60 );
						// マップを振動させる
						m_kStage.SetVibration( true );
					}
					
					// 美鈴に連打を再度入力しとく
					m_kMeiling.SetControl( eControlStateType );
					
					break;
				// 復活時は何もしない
				case eMEILING_STATE_REVIVE:
					break;
				}
			}
			break;
		// Cancel ends the session only in training mode. Other modes using this path ignore it.
		case eCONTROL_STATE_CANCEL:
			switch( m_eGameMode ) {
			// トレーニングモードの場合は、ゲーム自体の停止
			case eGAME_MODE_TRAINING:
				// ゲーム終了を送信
				m_bEndGameMain					= true;
				// トレーニング用に終了コードをかえす
				m_bEndGameMainForTraining		= true;
				break;
			}
			break;
		}
	}
	
	// コントロール設定(観戦)
	public void SetControlWatch( GameEnum.eControlState eControlStateType ) {
		// Unlike training cancel, this sets only the general end flag.
		switch( eControlStateType ) {
		case eCONTROL_STATE_CANCEL:
			m_bEndGameMain = true;
			break;
		}
	}
	
	// ゲーム種類の取得
	public	GameEnum.eGameMode	GetGameMode() {
		return m_eGameMode;
	}
	
	// 時間(時)の取得
	public	int		GetTimeHour() {
		// The time getters read from the timer, the same source Update feeds to the UI.
		return m_kTimer.GetTimeHour();
	}
	
	// 時間(分)の取得
	public	int		GetTimeMinute() {
		return m_kTimer.GetTimeMinute();
	}
	
	// 時間(秒)の取得
	public	int		GetTimeSecond() {
		return m_kTimer.GetTimeSecond();
	}
	
	// 時間(ミリ秒)の取得
	public	int		GetTimeMilliSecond() {
		return m_kTimer.GetTimeMilliSecond();
	}

	// Meilingの使用したスペル数
	public	long		GetUseMeilingSpellCount() {
		return m_kMeiling.GetUseSpellCount();
	}
	
	// Sakuyaの使用したスペル数
	public	long		GetUseSakuyaSpellCount() {
		// Sakuya's spell count comes from the timer, because the timer is what changes the spell.
		return m_kTimer.GetUseSpellCount();	
	}
}
