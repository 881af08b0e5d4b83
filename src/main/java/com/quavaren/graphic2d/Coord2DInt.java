/*
 * Integer pair used for positions, centers and sizes. The copying Set takes values, not the
 * reference.
 */
package com.quavaren.graphic2d;

public class Coord2DInt {
	
	private int m_iX;		// 変数宣言
	private int m_iY;
	
	// セッター
	public void Set(int iX, int iY) {
		m_iX = iX;
		m_iY = iY;
	}
	public void Set(Coord2DInt kValue) {
		m_iX = kValue.GetX();
		m_iY = kValue.GetY();
	}
	
	// ゲッター
	public int GetX() {
		return m_iX;
	}
	public int GetY() {
		return m_iY;
	}
}
