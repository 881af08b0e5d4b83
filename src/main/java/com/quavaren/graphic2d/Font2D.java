/*
 * Draws text from a bitmap font sheet. Create cuts the sheet into one frame per character of a
 * lookup table and stores the frames in an Images2D; DrawText maps each character of a string to
 * its frame and draws them left to right. Initialize must run before Create, since it builds the
 * Images2D and the cursor that Create and the draw methods use. The draw methods share m_kPosition
 * as a moving cursor and advance it by one scaled cell width per character.
 */
package com.quavaren.graphic2d;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Font2D {

	/**
	 * Frame store: frame i holds the cropped glyph of table character i.
	 */
	private Images2D m_kImage = null;							// イメージ
	private char[]	 m_acTable = null;							// フォントテーブル
	private int		 m_iTableNumbers = 0;						// テーブルの数
	private int		 m_iSizeWidth = 0;							// 大きさ
	private int		 m_iSizeHeight = 0;
	private int		 m_iFontWidth = 0;							// フォントテーブル上のサイズ
	private int		 m_iFontHeight = 0;		
	/**
	 * Pen position reused by every draw call. Each call resets it to the start point, so between
	 * calls it holds where the last draw stopped.
	 */
	Coord2DInt		 m_kPosition = null;						// 座標
	
	
	// 初期化
	public void Initialize() {
		m_kImage = new Images2D();							// イメージ
		m_acTable = null;									// フォントテーブル
		m_iTableNumbers = 0;								// テーブルの数
		m_iSizeWidth = 0;									// 大きさ
		m_iSizeHeight = 0;
		m_iFontWidth = 0;									// フォントテーブル上のサイズ
		m_iFontHeight = 0;		
		m_kPosition = new Coord2DInt();						// 座標
		m_kPosition.Set(0, 0);
	}
	
	// 解放
	public void Terminate() {
		m_kImage.Terminate();									// イメージ
		m_kImage = null;
		m_acTable = null;									// フォントテーブル
		m_iTableNumbers = 0;								// テーブルの数
		m_iSizeWidth = 0;									// 大きさ
		m_iSizeHeight = 0;
		m_iFontWidth = 0;									// フォントテーブル上のサイズ
		m_iFontHeight = 0;	
		m_kPosition = null;									// 座標
	}
	
	// フォント作成
	public void Create(Context kContext, Image2D kImageOriginal, int iSizeWidth, int iSizeHeight, int iFontWidth, int iFontHeight, String strTable) {
		// Character i of strTable is drawn with frame i, so the table order must match the cell
		// order on the sheet.
		m_iTableNumbers = strTable.length();								// 文字数設定
		m_acTable = new char[m_iTableNumbers];								// テーブル作成
		for (int i = 0; i < m_iTableNumbers; ++i)
			m_acTable[i] = strTable.charAt(i);								// テーブル入力
		
		m_kImage.Initialize();												// イメージ初期化
		m_kImage.CreateFrames(m_iTableNumbers, 0);							// フレーム作成
		
		// Cells are read row by row, iFontWidth cells per row and iFontHeight rows. For a
		// ten-character table with iFontWidth 4 and 16x16 cells, character 5 sits at row 1, column
		// 1 and is cropped from (16, 16).
		int iFont = 0;														// フォントカウンタ初期化
		for (int h = 0; h < iFontHeight; ++h) {								// 縦列ループ
			for (int w = 0; w < iFontWidth; ++w, ++iFont) {					// 横列ループ
				// Stops once every table character has a frame, so a grid larger than the table is
				// only partly read. This break leaves the inner loop, and the matching check after
				// it leaves the outer one.
				if (m_iTableNumbers == iFont)	break;									// 文字数以内
				m_kImage.CreateResource(kImageOriginal,	iFont,						// リソース作成
						w * iSizeWidth, h * iSizeHeight, iSizeWidth, iSizeHeight);
			}
			if (m_iTableNumbers == iFont)	break;											// 文字数以内
		}
		m_kImage.SetSize(iSizeWidth, iSizeHeight);							// サイズ設定
		// Centring on the cell makes the draw point the middle of each glyph, because Image2D
		// draws at position minus center.
		m_kImage.SetCenter(iSizeWidth / 2, iSizeHeight / 2);				// 中心点設定
		m_kImage.SetScale(1.0f, 1.0f);										// 倍率設定
		
		m_iSizeWidth = iSizeWidth;											// サイズ設定
		m_iSizeHeight = iSizeHeight;
		m_iFontWidth = iFontWidth;
		m_iFontHeight = iFontHeight;
	}
	
	// テーブルの描画
	public void DrawTable(Canvas kCanvas, Coord2DInt kPosition, float fScale) {
		DrawTable(kCanvas, kPosition.GetX(), kPosition.GetY(), fScale);		// テーブルの描画
	}
	public void DrawTable(Canvas kCanvas, int iX, int iY, float fScale) {
		// The advance per character is the cell width times the scale, truncated: width 16 at
		// scale 1.5 gives 24 pixels.
		int iFontSize = (int)(m_iSizeWidth * fScale);						// フォントのサイズ
		m_kPosition.Set(iX, iY);											// 座標設定
		
		// Draws every frame in table order along one row, with no Paint.
		for (int i = 0; i < m_iTableNumbers; ++i) {							// 文字数ループ
			m_kImage.SetScale(fScale, fScale);								// 倍率設定
			m_kImage.SetPosition(m_kPosition);								// 座標設定
			m_kImage.Draw(kCanvas, i, null);								// 文字描画
			m_kPosition.Set(m_kPosition.GetX()+iFontSize, m_kPosition.GetY());	// 座標設定
		}
	}
	
	// 文字列の描画
	public boolean DrawText(Canvas kCanvas, Paint kPaint, Coord2DInt kPosition, float fScale, String strText) {
		return DrawText(kCanvas, kPaint, kPosition.GetX(), kPosition.GetY(), fScale, strText);	// 文字列の描画
	}
	public boolean DrawText(Canvas kCanvas, Paint kPaint, int iX, int iY, float fScale, String strText) {
		int iFontSize = (int)(m_iSizeWidth * fScale);						// フォントのサイズ
		m_kPosition.Set(iX, iY);											// 座標設定
		
		int iLength = strText.length();										// 文字列長取得
		for (int i = 0; i < iLength; ++i) {									// 文字数ループ
			m_kImage.SetScale(fScale, fScale);								// 倍率設定
			m_kImage.SetPosition(m_kPosition);								// 座標設定
			// An unknown character stops the drawing and returns false; the characters before it
			// have already been drawn.
			int iFont = FindFont(strText.charAt(i));						// 対応した文字の取得
			if (-1 == iFont)	return false;					// 文字検索
			m_kImage.Draw(kCanvas, iFont, kPaint);							// 文字列の描画
			m_kPosition.Set(m_kPosition.GetX()+iFontSize, m_kPosition.GetY());	// 座標設定
		}
		return true;
	}
	
	
	// 対応した文字の取得
	private int FindFont(char cFont) {
		// Linear search. With duplicate characters in the table the first index wins, and -1 means
		// not found.
		for (int i = 0; i < m_iTableNumbers; ++i) {		// テーブル検索
			if (m_acTable[i] == cFont)					// 最初に見つかれば返す
				return i;
		}
		return -1;
	}
}
