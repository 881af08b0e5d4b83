/*
 * Holds an array of Image2D frames with one shared transform, and steps a frame index through them
 * for animation. CreateFrames allocates and initializes the frames, whose bitmaps are then loaded
 * one by one with CreateImageResource or CreateResource. Each Draw copies the shared center,
 * position, scale and rotation into the chosen frame before delegating to it, so per-frame
 * transforms are overwritten. Update, called once per tick, moves m_iFrameNow inside the half-open
 * range [begin, end) and wraps, bounces or stops at the ends; IsPlayEnd reports when a
 * non-repeating play has reached its last frame.
 */
package com.quavaren.graphic2d;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Images2D {

	private Coord2DInt  	m_kSize = null;				// イメージのサイズ
	private Coord2DInt   	m_kCenter = null;				// イメージの中心点
	private Coord2DInt   	m_kPosition = null; 			// イメージの座標
	private Coord2DFloat 	m_kScale = null;				// イメージの倍率
	private int				m_iRotation = 0;				// イメージの角度
	
	// アニメーションをして時に使う変数
	private int				m_iFrameNumbers = 0;			// フレーム数
	/**
	 * Index into m_akFrame used by the Draw overloads that take no frame argument. It must stay
	 * within the array, and the setters don't check it.
	 */
	private int				m_iFrameNow = 0;				// 今のフレーム数
	private int				m_iFrameBegin = 0;				// フレームの始まり
	/**
	 * Exclusive upper bound: the last frame played is end - 1.
	 */
	private int				m_iFrameEnd = 0;				// フレームの終わり
	/**
	 * Step added per advance. Its sign is the play direction, and bouncing play flips it at each
	 * end.
	 */
	private int				m_iFrameIncrease = 1;			// フレームの増加量
	/**
	 * Extra ticks to wait. A frame advances when the counter exceeds this value, so delay 0
	 * advances on every Update and delay 2 on every third.
	 */
	private int				m_iFrameDelay = 0;				// フレーム時間
	private int				m_iFrameCounter = 0;			// フレームカウンター
	
	// アニメーションの再生方法
	private boolean			m_bPlayRepeat = false;		// アニメーションの繰り返し再生
	/**
	 * Read only when repeat is on; the play then bounces between the ends instead of wrapping.
	 */
	private boolean			m_bPlayReverse = false;		// アニメーションの逆再生

	
	// 画像別変数
	private	Image2D[]		m_akFrame = null;				// 実際のイメージ
	
	
	// 初期化
	public void Initialize() {
		m_kSize = new Coord2DInt();					// オブジェクト生成
		m_kSize.Set(0, 0);							// 初期化
		m_kCenter = new Coord2DInt();					// オブジェクト生成
		m_kCenter.Set(0, 0);							// 初期化
		m_kPosition = new Coord2DInt();				// オブジェクト生成
		m_kPosition.Set(0, 0);						// 初期化
		m_kScale = new Coord2DFloat();				// オブジェクト生成
		m_kScale.Set(1.0f, 1.0f);					// 初期化
		m_iRotation = 0;								// 初期化
		
		// アニメーションの初期化
		m_iFrameNumbers = 0;							// フレーム総数
		m_iFrameNow = 0;								// 今のフレーム数
		m_iFrameBegin = 0;								// フレームの始まり
		m_iFrameEnd = 0;								// フレームの終わり
		m_iFrameIncrease = 1;							// フレームの増加量
		m_iFrameDelay = 0;								// フレーム時間
		m_iFrameCounter = 0;							// フレームカウンター
		
		// アニメーションの再生方法
		m_bPlayRepeat = false;						// アニメーションの繰り返し再生
		m_bPlayReverse = false;						// アニメーションの逆再生
		m_akFrame = null;								// イメージ初期化
	}
		
	// 解放
	public void Terminate() {
		// Only the frame count set by CreateFrames is walked, so with no frames created the loop
		// does nothing.
		for (int i = 0; i < m_iFrameNumbers; ++i) {
			m_akFrame[i].Terminate();				// フレーム解放
		}
		m_akFrame = null;							// イメージ
		
		m_kSize = null;								// 解放
		m_kCenter = null;								// 解放
		m_kPosition = null;							// 解放
		m_kScale = null;								// 解放
		
		// アニメーションの再生方法
		m_bPlayRepeat = false;						// アニメーションの繰り返し再生
		m_bPlayReverse = false;						// アニメーションの逆再生
		
		// アニメーションの初期化
		m_iFrameNumbers = 0;							// フレーム総数
		m_iFrameNow = 0;								// 今のフレーム数
		m_iFrameBegin = 0;								// フレームの始まり
		m_iFrameEnd = 0;									// フレームの終わり
		m_iFrameDelay = 0;								// フレーム時間
		m_iFrameCounter = 0;							// フレームカウンター
	}
	
	// フレーム作成
	public void CreateFrames(int iFrameNumbers, int iFrameNow) {
		m_iFrameNumbers = iFrameNumbers;				// フレーム総数設定
		m_iFrameNow = iFrameNow;						// 今のフレーム数
		m_iFrameBegin = 0;								// フレームの始まり
		// By default the whole array is played, and begin and end can be narrowed afterwards.
		// Direction, delay and play mode keep their current values.
		m_iFrameEnd = m_iFrameNumbers;			// フレームの終わり
		m_akFrame = new Image2D[m_iFrameNumbers];									// フレーム数から作成
		for (int i = 0; i < m_iFrameNumbers; ++i) {
			m_akFrame[i] = new Image2D();				// オブジェクト生成
			m_akFrame[i].Initialize();			// オブジェクト初期化
		}
	}
	
	
	// 画像作成
	public void CreateImageResource(Context kContext, int iFrame, int iResource, boolean bEnableScaled, int iScaledWidth, int iScaledHeight) {
		m_akFrame[iFrame].CreateResource(kContext, iResource, bEnableScaled, iScaledWidth, iScaledHeight);		// リソースの入力
	}
	
	// ピクセル操作
	public void CreateResource(Image2D kImageOriginal, int iFrame, int iPositionWidth, int iPositionHeight, int iSizeWidth, int iSizeHeight) {
		m_akFrame[iFrame].CreateResource(kImageOriginal, iPositionWidth, iPositionHeight, iSizeWidth, iSizeHeight);	// 入力
	}
	
	// 更新
	public void Update() {
		++m_iFrameCounter;							// カウンター加算
		if (m_iFrameCounter > m_iFrameDelay) {		// ディレイとカウンターの比較
			m_iFrameCounter = 0;						// カウンター初期化
			m_iFrameNow += m_iFrameIncrease;			// 今のフレーム数を更新
		}		
		
		// Reaching end means a forward step has left the range; dropping below begin means a
		// backward step has.
		if ((m_iFrameEnd == m_iFrameNow) || (m_iFrameNow < m_iFrameBegin)) {			// 終わりか始まりまで来た場合の処理
			
			if (m_bPlayRepeat) {
				if (false == m_bPlayReverse) {
					if (m_iFrameEnd == m_iFrameNow) {					// フレームの終りまで到着した場合
						// Wrap forward: with begin 0 and end 4, frame 3 steps to 4 and becomes 0.
						m_iFrameNow = m_iFrameBegin;			// フレームを始まりへ
					}
					else if (m_iFrameNow < m_iFrameBegin) {		// フレームの始まりまで到着した場合
						// Wrap backward: with a negative step, frame 0 steps to -1 and becomes 3.
						m_iFrameNow = m_iFrameEnd - 1;			// フレームを終わりへ
					}
				}
				else {
					// Bounce: pull back to the edge frame, reverse, then step once so the edge
					// frame isn't shown twice. With end 4, frame 4 is clamped to 3, the step
					// becomes -1 and the frame 2, giving 0 1 2 3 2 1 0 1 and so on. The second
					// clamp keeps a one-frame range on its only frame.
					ClampFrameNow();										// フレーム位置の修正
					m_iFrameIncrease = -m_iFrameIncrease;										// フレームの増加量を逆転させる
					m_iFrameNow += m_iFrameIncrease;															// フレーム位置更新	
					ClampFrameNow();										// フレーム位置の修正
				}
			}
			else {
				// Without repeat the frame stops at the edge it passed: end - 1 going forward,
				// begin going backward. It stays there on later Updates, because each advance
				// crosses the same boundary and is clamped back.
				ClampFrameNow();										// フレーム位置の修正
			}
		}
	}
	
	// フレーム位置の修正
	private void ClampFrameNow() {										
		// Maps an out-of-range index to the nearest valid one in [begin, end).
		if (m_iFrameNow >= m_iFrameEnd) {	
			m_iFrameNow = m_iFrameEnd - 1;	
		}
		else if (m_iFrameNow < m_iFrameBegin) {					
			m_iFrameNow = m_iFrameBegin;	
		}				
	}
	
	// 描画
	public void Draw(Canvas kCanvas, Paint kPaint) {
		// The shared transform is pushed into the current frame on every draw, so all frames
		// appear at the same place.
		m_akFrame[m_iFrameNow].SetCenter(m_kCenter.GetX(), m_kCenter.GetY());				// 中心座標の指定
		m_akFrame[m_iFrameNow].SetPosition(m_kPosition.GetX(), m_kPosition.GetY());			// 座標の指定
		m_akFrame[m_iFrameNow].SetScale(m_kScale.GetX(), m_kScale.GetY());						// 倍率の指定
		m_akFrame[m_iFrameNow].SetRotation(m_iRotation);
		m_akFrame[m_iFrameNow].Draw(kCanvas, kPaint);
	}
	
	// アルファ値を適応した描画
	public void Draw(Canvas kCanvas, float fAlpha, Paint kPaint) {
		m_akFrame[m_iFrameNow].SetCenter(m_kCenter.GetX(), m_kCenter.GetY());				// 中心座標の指定
		m_akFrame[m_iFrameNow].SetPosition(m_kPosition.GetX(), m_kPosition.GetY());			// 座標の指定
		m_akFrame[m_iFrameNow].SetScale(m_kScale.GetX(), m_kScale.GetY());						// 倍率の指定
		m_akFrame[m_iFrameNow].SetRotation(m_iRotation);
		m_akFrame[m_iFrameNow].Draw(kCanvas, fAlpha, kPaint);
	}
	
	// 指定したフレームの描画
	public void Draw(Canvas kCanvas, int iFrame, Paint kPaint) {
		// Draws the given frame without reading or changing the animation index.
		m_akFrame[iFrame].SetCenter(m_kCenter.GetX(), m_kCenter.GetY());				// 中心座標の指定
		m_akFrame[iFrame].SetPosition(m_kPosition.GetX(), m_kPosition.GetY());			// 座標の指定
		m_akFrame[iFrame].SetScale(m_kScale.GetX(), m_kScale.GetY());						// 倍率の指定
		m_akFrame[iFrame].SetRotation(m_iRotation);
		m_akFrame[iFrame].Draw(kCanvas, kPaint);
	}
	
	// 指定したフレームのアルファ値を適応した描画
	public void Draw(Canvas kCanvas, int iFrame, float fAlpha, Paint kPaint) {
		m_akFrame[iFrame].SetCenter(m_kCenter.GetX(), m_kCenter.GetY());				// 中心座標の指定
		m_akFrame[iFrame].SetPosition(m_kPosition.GetX(), m_kPosition.GetY());			// 座標の指定
		m_akFrame[iFrame].SetScale(m_kScale.GetX(), m_kScale.GetY());						// 倍率の指定
		m_akFrame[iFrame].SetRotation(m_iRotation);
		m_akFrame[iFrame].Draw(kCanvas, fAlpha, kPaint);
	}
	
	
	// アニメーションが終わったかのチェック
	public boolean IsPlayEnd() {
		// アニメーション再生時の終わりの判定処理
		if (!m_bPlayRepeat) {																		// リピートじゃない場合
			// This is always false while repeating, and also when the step is 0. Forward play ends
			// once the frame is end - 1 and backward play once it is begin; the result is true as
			// soon as that frame is current, not after it has been shown for its delay.
			if (m_iFrameIncrease > 0) {																// 再生方向は通常の場合
				if ((m_iFrameNow == (m_iFrameEnd - 1)))				// アニメーションが終了した場合
					return true;												// trueを返す
			}
			else if (m_iFrameIncrease < 0) {														// 再生方向は逆転の場合
				if (m_iFrameNow == m_iFrameBegin)									// アニメーションが終了した場合
					return true;												// trueを返す
			}	
		}	
		return false;
		
	}
	
	// セッター
	public void SetPosition(int iX, int iY) {
		m_kPosition.Set(iX, iY);
	}
	public void SetCenter(int iX, int iY) {
		m_kCenter.Set(iX, iY);
	}
	public void SetScale(float fX, float fY) {
		m_kScale.Set(fX, fY);
	}
	public void SetSize(int iWidth, int iHeight) {
		m_kSize.Set(iWidth, iHeight);
	}
	public void SetRotation(int iRotation) {
		m_iRotation = iRotation;
	}
	
	public void SetPosition(Coord2DInt kPosition) {
		m_kPosition.Set(kPosition);
	}
	public void SetCenter(Coord2DInt kCenter) {
		m_kCenter.Set(kCenter);
	}
	public void SetScale(Coord2DFloat kScale) {
		m_kScale.Set(kScale);
	}
	public void SetSize(Coord2DInt kSize) {
		m_kSize.Set(kSize);
	}
	
	/**
	 * No range check is made; Draw indexes the frame array with this value directly.
	 */
	public void SetFrameNow(int iValue) {
		m_iFrameNow = iValue;
	}
	public void SetFrameBegin(int iValue) {
		m_iFrameBegin = iValue;
	}
	public void SetFrameEnd(int iValue) {
		m_iFrameEnd = iValue;
	}
	public void SetFrameIncrease(int iValue) {
		m_iFrameIncrease = iValue;
	}
	public void SetFrameDelay(int iValue) {
		m_iFrameDelay = iValue;
	}
	public void SetFrameCounter(int iValue) {
		m_iFrameCounter = iValue;
	}
	
	public void SetPlayRepeat(boolean  bValue) {
		m_bPlayRepeat = bValue;
	}
	public void SetPlayReverse(boolean  bValue) {
		m_bPlayReverse = bValue;
	}
	
	// ゲッター
	public int GetPositionX() {
		return m_kPosition.GetX();
	}
	public int GetPositionY() {
		return m_kPosition.GetY();
	}
	public int GetCenterX() {
		return m_kCenter.GetX();
	}
	public int GetCenterY() {
		return m_kCenter.GetY();
	}
	public float GetScaleX() {
		return m_kScale.GetX();
	}
	public float GetScaleY() {
		return m_kScale.GetY();
	}
	public int GetSizeWidth() {
		return m_kSize.GetX();
	}
	public int GetSizeHeight() {
		return m_kSize.GetY();
	}
	public int GetRotation() {
		return m_iRotation;
	}
	
	/**
	 * Returns the internal object, not a copy, so changes to it affect the next Draw.
	 */
	public Coord2DInt GetPosition() {
		return m_kPosition;
	}
	public Coord2DInt GetCenter() {
		return m_kCenter;
	}
	public Coord2DFloat GetScale() {
		return m_kScale;
	}
	public Coord2DInt GetSize() {
		return m_kSize;
	}
	
	public int GetFrameNow() {
		return m_iFrameNow;
	}
	public int GetFrameBegin() {
		return m_iFrameBegin;
	}
	public int GetFrameEnd() {
		return m_iFrameEnd;
	}
	public int GetFrameIncrease() {
		return m_iFrameIncrease;
	}
	public int GetFrameDelay() {
		return m_iFrameDelay;
	}
	public int GetFrameCounter() {
		return m_iFrameCounter;
	}
	
	public boolean GetPlayRepeat() {
		return m_bPlayRepeat;
	}
	public boolean GetPlayReverse() {
		return m_bPlayReverse;
	}
	
}
