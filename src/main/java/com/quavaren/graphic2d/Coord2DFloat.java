/*
 * Mutable pair of float coordinates. The copying Set reads another pair's values, so the two
 * objects stay independent.
 */
package com.quavaren.graphic2d;

public class Coord2DFloat {
	
	private float m_fX;		// 変数宣言
	private float m_fY;
	
	// セッター
	public void Set(float fX, float fY) {
		m_fX = fX;
		m_fY = fY;
	}
	public void Set(Coord2DFloat kValue) {
		m_fX = kValue.GetX();
		m_fY = kValue.GetY();
	}
	
	// ゲッター
	public float GetX() {
		return m_fX;
	}
	public float GetY() {
		return m_fY;
	}
}
