/*
 * Holds one bitmap plus a transform (position, center, scale, rotation) and draws it onto a
 * Canvas. Initialize must run first, because it allocates the single-slot bitmap array and the
 * coordinate objects that the setters write into. The bitmap comes either from a decoded resource
 * or from a rectangle cut out of another Image2D. The alpha draw keeps a separate editable copy
 * whose pixel alpha is rebuilt only when the requested factor changes; loading a new bitmap
 * discards that copy.
 */
package com.quavaren.graphic2d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

public class Image2D {
	
	private Coord2DInt  	m_kSize = null;				// イメージのサイズ
	private Coord2DInt   	m_kCenter = null;			// イメージの中心点
	private Coord2DInt   	m_kPosition = null; 		// イメージの座標
	private Coord2DFloat 	m_kScale = null;			// イメージの倍率
	private int				m_iRotation = 0;				// イメージの角度
	/**
	 * Factor last applied to m_kImageEdit. It is reset to 255 whenever a new bitmap is loaded, so
	 * any other factor forces the copy to be rebuilt.
	 */
	private float			m_fAlpha = 255.0f;
	
	/**
	 * One-element array created by Initialize. Slot 0 stays null until a load succeeds.
	 */
	private Bitmap[]		m_kImage = null;				// 実際のイメージ
	/**
	 * Mutable copy of the bitmap, used only by the alpha draw and created on its first call.
	 */
	BitmapDrawable			m_kImageEdit = null;		

	
	// 初期化
	public void Initialize() {
		m_kSize = new Coord2DInt();					// オブジェクト生成
		m_kSize.Set(0, 0);							// 初期化
		m_kCenter = new Coord2DInt();				// オブジェクト生成
		m_kCenter.Set(0, 0);						// 初期化
		m_kPosition = new Coord2DInt();				// オブジェクト生成
		m_kPosition.Set(0, 0);						// 初期化
		m_kScale = new Coord2DFloat();				// オブジェクト生成
		m_kScale.Set(1.0f, 1.0f);					// 初期化
		m_iRotation = 0;								// 初期化
		m_kImage = new Bitmap[1];					// イメージの生成
		m_kImageEdit = null;
	}
	
	// 解放
	public void Terminate() {
		m_kSize = null;								// 解放
		m_kCenter = null;							// 解放
		m_kPosition = null;							// 解放
		m_kScale = null;							// 解放
		m_kImage = null;							// イメージの破棄
		m_kImageEdit = null;						// イメージの破棄
	}
	
	// ファイル入力
	public boolean CreateResource(Context kContext, int iResource, boolean bEnableScaled, int iScaledWidth, int iScaledHeight) {
		// On decode failure the slot is left null and false is returned. A new image drops the
		// alpha copy of the old one, so the next alpha draw rebuilds it.
		m_kImageEdit = null;
		m_fAlpha = 255.0f;
		m_kImage[0] = BitmapFactory.decodeResource(kContext.getResources(), iResource);	// リソースの入力
		if (null != m_kImage[0]) {
			if (bEnableScaled == true) {																// 大きさの変更判定
				// Scaling replaces the decoded bitmap, so only the resized version is kept.
				m_kImage[0] = Bitmap.createScaledBitmap(m_kImage[0], iScaledWidth, iScaledHeight, true);		// 大きさの変更
			}
			return true;
		}
		else
			return false;
	}
	
	// ピクセル操作
	public boolean CreateResource(Image2D kImageOriginal, int iPositionWidth, int iPositionHeight, int iSizeWidth, int iSizeHeight) {
		// Crops a rectangle from the original's bitmap; the rectangle must lie inside it, or
		// createBitmap throws. As above, the old alpha copy is dropped.
		m_kImageEdit = null;
		m_fAlpha = 255.0f;
		m_kImage[0] = Bitmap.createBitmap(kImageOriginal.GetBitmap(), iPositionWidth, iPositionHeight, iSizeWidth, iSizeHeight);
		if (null != m_kImage[0])
			return true;
		else
			return false;
	}
	
	// 描画
	public void Draw(Canvas kCanvas, Paint kPaint) {
		// The bitmap's top-left is the position minus the center. Position (100, 50) with center
		// (16, 16) draws from (84, 34), so the center point lands on the position.
		int iX = m_kPosition.GetX() - m_kCenter.GetX();				// 描画座標Ｘ
		int iY = m_kPosition.GetY() - m_kCenter.GetY();				// 描画座標Ｙ
		
		// Scale and rotation pivot on the position, which is the image's center point. Save and
		// restore keep this transform from leaking into later draws on the same canvas.
		kCanvas.save();							// 座標系の保存
		kCanvas.scale(m_kScale.GetX(), m_kScale.GetY(), m_kPosition.GetX(), m_kPosition.GetY());	// 描画倍率の変更
		kCanvas.rotate(m_iRotation, m_kPosition.GetX(), m_kPosition.GetY());	// 描画角度の変更
		
		kCanvas.drawBitmap(m_kImage[0], iX, iY, kPaint);	// 描画
		kCanvas.restore();						// 座標系の戻し
	}
	
	// アルファ値を適応した描画
	public void Draw(Canvas kCanvas, float fAlpha, Paint kPaint) {
		
		// A factor of exactly 0 draws nothing and leaves the cached copy untouched.
		if (0 != fAlpha) {	
			if (null == m_kImageEdit)
				m_kImageEdit = new BitmapDrawable(m_kImage[0].copy(m_kImage[0].getConfig(), true));
			Bitmap kImage = m_kImageEdit.getBitmap();
			// しゅう正をかける
			if (m_fAlpha != fAlpha) {
				int iWidthSize = m_kImage[0].getWidth();
				int iHeightSize = m_kImage[0].getHeight();
				for (int iHeight = 0; iHeight < iHeightSize; ++iHeight) {
					for (int iWidth = 0; iWidth < iWidthSize; ++iWidth) {
						int iColor = m_kImage[0].getPixel(iWidth, iHeight);
						int iRed = Color.red(iColor);
						int iGreen = Color.green(iColor);
						int iBlue = Color.blue(iColor);
						int iAlpha = (int)(Color.alpha(iColor) * fAlpha);
						iColor = Color.argb(iAlpha, iRed, iGreen, iBlue);
						kImage.setPixel(iWidth, iHeight, iColor);
					}
				}
			}
			m_fAlpha = fAlpha;
			
			int iX = m_kPosition.GetX() - m_kCenter.GetX();						// 描画座標Ｘ
			int iY = m_kPosition.GetY() - m_kCenter.GetY();						// 描画座標Ｙ
			
			kCanvas.save();										// 座標系の保存
			kCanvas.scale(m_kScale.GetX(), m_kScale.GetY(), m_kPosition.GetX(), m_kPosition.GetY());	// 描画倍率の変更
			kCanvas.rotate(m_iRotation, m_kPosition.GetX(), m_kPosition.GetY());	// 描画角度の変更
			
			kCanvas.drawBitmap(kImage, iX, iY, kPaint);
			kCanvas.restore();								// 座標系の戻し
		}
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
	
	
	// 個別参照ゲッター
	public Bitmap GetBitmap() {
		// Returns the live bitmap, which is null before any successful load. The cropping
		// CreateResource reads another image through this.
		return m_kImage[0];
	}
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
	 * Returns the internal object, not a copy, so changing it moves the image without a setter.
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
	
}
