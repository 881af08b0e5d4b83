/*
 * Animates one knife that travels from a start point to an end point along an eased curve, growing
 * and brightening as it comes closer, and then passes through danger, hit and hide phases before
 * it frees itself. Initialize allocates the coordinate objects, trail arrays and random generator
 * that Set and Update write into, so it must run before either of them. Set arms a flight, and
 * Update is then called once per frame with the active spell. UpdateTrail keeps a short history of
 * position, direction and scale that the trail getters expose by index.
 */
package com.quavaren.dangerouschina;

import android.graphics.Color;

import com.quavaren.graphic2d.Coord2DInt;

import java.util.Random;

public class GameMainKnife extends GameEnum {
	
	//	============================================================================
	//	変数
	//	============================================================================
	private boolean					m_bUse;				//	使用中フラグ
	private int						m_iKnife;			//	ナイフの種類
	private int						m_iColor;			//	色
	private int						m_iFrame;			//	ナイフのアニメーションフレーム
	private float					m_fSpeed;			//	スピード
	private int						m_iDirection;		//	方向
	private float					m_fScale = 1.0f;	//	拡大縮小値
	private ePosition				m_ePositionType = ePosition.ePOSITION_CENTER;	//	位置IDタイプ(画面の位置)
	private eKnifeState				m_eState = eKnifeState.eKNIFE_STATE_NORMAL;		//	状態
	private boolean					m_bDanger;			//	危険フラグ

	private Coord2DInt				m_kPositionBegin;
	private Coord2DInt				m_kPositionEnd;
	private Coord2DInt				m_kPosition;
	/**
	 * Parallel trail buffers of length eKNIFE_TRAIL_NUMBERS: index 0 holds the newest sample and
	 * higher indices hold older ones.
	 */
	private Coord2DInt[]			m_akTrailPosition;
	private int[]					m_aiTrailDirection;
	private float[]					m_afTrailScale;
	
	/**
	 * Flight progress, advanced by the speed on each Update and clamped to 1.0, which drives
	 * position, scale, colour and phase.
	 */
	private float					m_fCount;					//	カウント
	/**
	 * Counts Updates spent in the hide phase, so m_iFrame steps once every eKNIFE_FRAME_SPEED + 1
	 * Updates.
	 */
	private int						m_iFrameCount;				//	フレームカウント
	
	Random	m_kRnd = null;

	//	============================================================================
	//	初期化
	//	============================================================================
	public void Initialize(){
		// Creates fresh objects on every call, so calling this again discards any flight in
		// progress.
		m_bUse	= false;
		m_iKnife		= 0;
		m_iColor		= 0;
		m_iFrame		= 0;
		m_iDirection	= 0;
		m_fScale		= 1.0f;
		m_fSpeed		= 0.0f;
		m_ePositionType	= ePosition.ePOSITION_UNKNOWN;
		m_eState		= eKnifeState.eKNIFE_STATE_NORMAL;
		m_bDanger		= false;

		m_kPositionBegin	= new Coord2DInt();	m_kPositionBegin.Set( 0, 0 );
		m_kPositionEnd		= new Coord2DInt();	m_kPositionEnd.Set( 0, 0 );
		m_kPosition			= new Coord2DInt();	m_kPosition.Set( 0, 0 );

		// UpdateTrail writes slot 0 unconditionally, so eKNIFE_TRAIL_NUMBERS must be at least 1.
		m_akTrailPosition	= new Coord2DInt[eKNIFE_TRAIL_NUMBERS];
		for( int i=0; i<eKNIFE_TRAIL_NUMBERS; i++ ){
			m_akTrailPosition[i] = new Coord2DInt();
			m_akTrailPosition[i].Set( 0, 0 );
		}
		m_aiTrailDirection	= new int[eKNIFE_TRAIL_NUMBERS];
		for( int i=0; i<eKNIFE_TRAIL_NUMBERS; i++ ){
			m_aiTrailDirection[i] = 0;
		}
		m_afTrailScale		= new float[eKNIFE_TRAIL_NUMBERS];
		for( int i=0; i<eKNIFE_TRAIL_NUMBERS; i++ ){
			m_afTrailScale[i] = 1.0f;
		}
		
		m_fCount		= 0.0f;
		m_iFrameCount	= 0;
		
		m_kRnd = new Random();
	}

	//	============================================================================
	//	終了
	//	============================================================================
	public void Terminate(){
		// Releases the buffers, so Initialize must run again before the next Set or Update.
		m_bUse	= false;
		m_iKnife		= 0;
		m_iColor		= 0;
		m_iFrame		= 0;
		m_iDirection	= 0;
		m_fScale		= 1.0f;
		m_fSpeed		= 0.0f;
		m_ePositionType	= ePosition.ePOSITION_UNKNOWN;
		m_eState		= eKnifeState.eKNIFE_STATE_NORMAL;
		m_bDanger		= false;

		m_kPositionBegin	= null;
		m_kPositionEnd		= null;
		m_kPosition			= null;

		for( int i=0; i<eKNIFE_TRAIL_NUMBERS; i++ ){
			m_akTrailPosition[i] = null;
		}
		m_akTrailPosition = null;
		
		m_aiTrailDirection = null;
		
		m_afTrailScale = null;
		
		m_fCount		= 0.0f;
		m_iFrameCount	= 0;
		
		m_kRnd = null;
	}
	
	//	============================================================================
	//	セット
	//	============================================================================
	public void Set( boolean bUse, ePosition ePositionType, Coord2DInt kPositionBegin, Coord2DInt kPositionEnd, float fSpeed ){

		m_bUse	= bUse;
		// Picks knife kind 0, 1 or 2 at random.
		m_iKnife		= m_kRnd.nextInt( 3 );
		m_iColor		= Color.argb( 255, eKNIFE_COLOR_BEGIN, eKNIFE_COLOR_BEGIN, eKNIFE_COLOR_BEGIN );	
		m_iFrame		= 0;
		m_fScale		= 1.0f;
		m_fSpeed		= fSpeed;

		m_ePositionType	= ePositionType;
		m_eState		= eKnifeState.eKNIFE_STATE_NORMAL;
		m_bDanger		= false;

		// The values are written into the objects allocated by Initialize, and the current
		// position starts at the begin point.
		m_kPositionBegin.Set( kPositionBegin );
		m_kPositionEnd.Set( kPositionEnd );
		m_kPosition.Set( kPositionBegin );

		//	方向計算
		int iX = kPositionEnd.GetX() - kPositionBegin.GetX();
		int iY = kPositionEnd.GetY() - kPositionBegin.GetY();
		// Converts the travel vector to degrees and rotates it by -90. For example, a
		// straight-down move (0, 100) gives atan2 = 90°, so the direction is 0, while a rightward
		// move gives -90. The cast truncates toward zero.
		m_iDirection = (int)Math.toDegrees( Math.atan2( iY, iX ) ) - 90;

		//	尾引
		for( int i=0; i<eKNIFE_TRAIL_NUMBERS; i++ ){
			// Every trail slot is filled with the start sample so no points remain from a previous
			// flight.
			m_akTrailPosition[i].Set( m_kPosition );
			m_aiTrailDirection[i] = m_iDirection;
			m_afTrailScale[i] = m_fScale;
		}
		
		m_fCount		= 0.0f;
		m_iFrameCount	= 0;
	}

	//	============================================================================
	//	更新
	//	============================================================================
	public void Update( eSpell eSpellType ){
		if( m_bUse ){
			float fCountSpeed = 0.0f;

			//	スペルの状態により加算値を変える
			switch( eSpellType ){
				// Any spell not listed here leaves the step at zero, so the knife holds still for
				// that frame.
				case eSPELL_NONE:	fCountSpeed = m_fSpeed;			break;
				case eSPELL_FAST:	fCountSpeed = m_fSpeed * 1.5f;	break;
				case eSPELL_SLOW:	fCountSpeed = m_fSpeed * 0.5f;	break;
			}
			m_fCount += fCountSpeed;
			// Clamping keeps t within 0..1, since 1 - cos(π/2) = 1; after this point the knife
			// stays at the end point while the hide phase plays.
			m_fCount = Math.min( m_fCount, 1.0f );

			// This is an ease-in curve. For example, a count of 0.5 gives t = 1 - cos(π/4) ≈
			// 0.293, and a count of 1 gives t = 1.
			float	t = 1.0f - (float)Math.cos((ePI * (m_fCount * 0.5f)));	//	cosの単調増加区間(0～90)を使用

			int iBeginX = m_kPositionBegin.GetX();
			int iBeginY = m_kPositionBegin.GetY();
			int iEndX   = m_kPositionEnd.GetX();
			int iEndY   = m_kPositionEnd.GetY();

			//	線形補間
			int iPx = (int)( ( iEndX - iBeginX ) * t ) + iBeginX;
			int iPy = (int)( ( iEndY - iBeginY ) * t ) + iBeginY;

			// The trail is shifted after the position is set but before the scale is recomputed,
			// so trail slot 0 holds the new position paired with the previous frame's scale.
			m_kPosition.Set( iPx, iPy );

			//	尾引更新
			UpdateTrail();

			//	拡縮更新(0.5～2.5)
			m_fScale = ( ( m_fCount * 2.0f ) + 0.5f ); //	奥側なので最初は小さく手前で大きく表示

			//	色更新
			int iColor = (int)( Math.min( 1.0f, t * 2.0f ) * ( eKNIFE_COLOR_END - eKNIFE_COLOR_BEGIN ) ) + eKNIFE_COLOR_BEGIN;
			// The grey level reaches eKNIFE_COLOR_END at t = 0.5 and holds there. At t = 0.25 it
			// sits halfway between the begin and end levels.
			m_iColor = Color.argb( 255, iColor, iColor, iColor );

			// The checks run in rising order, so later phases overwrite colour and state. In count
			// terms, danger starts near 0.81, hit near 0.84 and hide near 0.87. The danger flag is
			// cleared only by Set.
			if( t > 0.70f ){ //	危険フラグON
				m_bDanger = true;
			}
			if( t > 0.75f ){ //	ヒットフラグON
				m_iColor	= Color.argb( 255, 255, 200, 0 );
				// This state lasts only while t is in (0.75, 0.80], because the next check
				// replaces it with HIDE, so IsHit can be true only during those frames.
				m_eState = eKnifeState.eKNIFE_STATE_HIT;
			}
			
			if( t > 0.80f ){ //	非表示フラグON
				m_iColor	= Color.argb( 255, 255, 255, 255 );
				m_eState = eKnifeState.eKNIFE_STATE_HIDE;
				
				m_iFrameCount += 1;
				
				// The counter must exceed eKNIFE_FRAME_SPEED. With a value of 2, the frame
				// advances on every third Update.
				if( eKNIFE_FRAME_SPEED < m_iFrameCount ){
					m_iFrameCount = 0;
					m_iFrame++;
				}
			}
			
			//	アニメ終了で未使用にする
			if( m_iFrame == eKNIFE_FRAME_NUMBERS ){
				// The index is pulled back to the last valid frame so GetFrame stays in range
				// after the knife is released.
				m_iFrame = eKNIFE_FRAME_NUMBERS - 1;
				m_bUse = false;
			}
		}	
	}

	//	============================================================================
	//	尾引更新
	//	============================================================================
	private void UpdateTrail(){
		//	現在の座標より尾引座標更新
		int i;
		// The loop walks from the tail toward the head, so each slot copies its newer neighbour
		// before that neighbour is overwritten, and the oldest sample drops off the end.
		for( i=eKNIFE_TRAIL_NUMBERS-1; i>0; i-- ){
			m_akTrailPosition[i].Set( m_akTrailPosition[i-1] );
			m_aiTrailDirection[i] = m_aiTrailDirection[i-1];
			m_afTrailScale[i] = m_afTrailScale[i-1];
		}
		m_akTrailPosition[0].Set( m_kPosition );
		m_aiTrailDirection[0] = m_iDirection;
		m_afTrailScale[0] = m_fScale;
	}

	//	============================================================================
	//	危険確認
	//	============================================================================
	public boolean IsDanger(){
		// A knife that is not in use never reports danger, even if its flag is still set.
		return ( m_bUse ) ? m_bDanger : false;
	}

	//	============================================================================
	//	ヒット確認
	//	============================================================================
	public boolean IsHit( ePosition ePositionType ){
		//	ヒット状態に変更されている
		return ( m_bUse && eKnifeState.eKNIFE_STATE_HIT == m_eState && ePositionType == m_ePositionType );
	}

	//	============================================================================
	//	セッタ
	//	============================================================================
	//	使用
	public void	SetUse( boolean bUse )	{ m_bUse = bUse; }
	//	色
	public void	SetColor( int iColor )	{ m_iColor = iColor; }
	//	拡大縮小
	public void	SetScale( float fScale ){ m_fScale = fScale; }
	//	スピード
	public void	SetSpeed( float fSpeed ){ m_fSpeed = fSpeed; }
	//	始点
	public void SetPositionBegin( int iX, int iY ){ m_kPositionBegin.Set( iX, iY ); }
	//	終点
	public void SetPositionEnd( int iX, int iY ){ m_kPositionEnd.Set( iX, iY ); }

	//	============================================================================
	//	ゲッタ
	//	============================================================================
	//	使用
	public boolean	GetUse(){ return m_bUse; }
	//	ナイフ
	public int	GetKnife(){ return m_iKnife; }
	//	色
	public int 	GetColor(){ return m_iColor; }
	//	位置タイプ
	public ePosition GetPositionType(){ return m_ePositionType; }
	//	座標
	public Coord2DInt GetPosition(){ return m_kPosition; }
	//	尾引座標
	public Coord2DInt GetTrailPosition( int iIndex ){ return m_akTrailPosition[iIndex]; }
	//	尾引方向
	public int GetTrailDirection( int iIndex ){ return m_aiTrailDirection[iIndex]; }
	//	尾引拡大縮小
	public float GetTrailScale( int iIndex ){ return m_afTrailScale[iIndex]; }
	//	方向
	public int GetDirection(){ return m_iDirection; }
	//	拡大縮小
	public float GetScale(){ return m_fScale; }
	//	スピード
	public float GetSpeed(){ return m_fSpeed; }
	//	状態
	public eKnifeState GetState(){ return m_eState; }
	//	フレーム
	public int	GetFrame(){ return m_iFrame; }
}//	public class GameMainKnife
