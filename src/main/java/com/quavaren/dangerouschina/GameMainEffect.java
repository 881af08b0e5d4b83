/*
 * Plays a two-frame looping effect image at a given point, growing or shrinking linearly from a
 * start scale to an end scale while turning at a fixed rate, once per SetEffect call. Create loads
 * both frames and sets looping playback. SetEffect stores the target and restarts the run. Update
 * advances the run each frame, Draw shows it only while it runs, and IsPlayEnd tells the caller
 * when it has stopped.
 */
package com.quavaren.dangerouschina;

import android.content.Context;
import android.graphics.Canvas;

import com.quavaren.graphic2d.Coord2DInt;
import com.quavaren.graphic2d.Images2D;

////////////////////////////////////////////////////////////////////////////////
// [CLASS] GameMainEffect
////////////////////////////////////////////////////////////////////////////////
public class GameMainEffect extends GameCommon
{
	///////////////////////////////////////////////////////////////////
	// Attribute
	///////////////////////////////////////////////////////////////////
	private Images2D		m_kEffect	= null;
	
	/**
	 * Package-visible settings for the current run, written by SetEffect.
	 */
	Coord2DInt			m_kPosition		= null;
	float				m_fScaleBegin	= 0.0f;
	float				m_fScaleEnd		= 0.0f;
	float				m_fScaleSpeed	= 0.0f;
	int					m_iRotationBegin	= 0;
	int					m_iRotationSpeed	= 0;
	
	private float		m_fScale		= 0.0f;
	private float		m_fScaleRatio	= 0.0f;
	private int			m_iRotation		= 0;
	
	/**
	 * Starts true so Update and Draw do nothing until SetEffect is called.
	 */
	private boolean		m_bIsPlayEnd	= true;
	
	///////////////////////////////////////////////////////////////////
	// Method
	///////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////
	//	Init Method
	///////////////////////////////////////////////////////////////////
	public void Initialize()
	{
		m_kEffect	= new Images2D();
		m_kEffect.Initialize();
		
		m_kPosition = new Coord2DInt();
		
		m_fScaleBegin	= 0.0f;
		m_fScaleEnd		= 0.0f;
		m_fScaleSpeed	= 0.0f;
		m_fScaleRatio	= 0.0f;
		
		m_iRotationBegin	= 0;
		m_iRotationSpeed	= 0;
		
		m_fScale		= 0.0f;
		m_iRotation		= 0;
		m_bIsPlayEnd	= true;
	}

	public void Terminate()
	{
		m_kEffect.Terminate();
		m_kEffect	= null;
		
		m_kPosition = null;
	}
	
	///////////////////////////////////////////////////////////////////
	//	Create Method
	///////////////////////////////////////////////////////////////////
	public void Create(Context kContext)
	{
		ScaledScreen(kContext);
		
		boolean bEnableScaled	= true;
		int iImageWidth			= 256;
		int iImageHeight		= 256;
		// Width and height take their own scale factors, so the 256 by 256 image can stretch to
		// the screen's proportions.
		int iScaledWidth		= (int)(iImageWidth * m_fScaledWidth);
		int iScaledHeight		= (int)(iImageHeight * m_fScaledHeight);
		
		m_kEffect.CreateFrames(2, 0);
		m_kEffect.CreateImageResource(kContext, 0, R.raw.eff_1, bEnableScaled, iScaledWidth, iScaledHeight);
		m_kEffect.CreateImageResource(kContext, 1, R.raw.eff_2, bEnableScaled, iScaledWidth, iScaledHeight);
		m_kEffect.SetSize(iScaledWidth, iScaledHeight);
		m_kEffect.SetCenter(iScaledWidth / 2, iScaledHeight / 2);
		
		int iPx	= m_iScaledScreenWidth / 2;
		// This start position is replaced on every Update by the point given to SetEffect.
		int iPy	= (int)(GameEnum.eMEILING_POSITION_Y * m_fScaledHeight);
		
		m_kEffect.SetPosition(iPx, iPy);
		m_kEffect.SetPlayRepeat(true);
		m_kEffect.SetPlayReverse(false);
		
		m_kEffect.SetFrameBegin(0);
		m_kEffect.SetFrameEnd(2);
		m_kEffect.SetFrameNow(0);
		m_kEffect.SetFrameDelay(1);
	}
	
	///////////////////////////////////////////////////////////////////
	//	Update / Draw / Event
	///////////////////////////////////////////////////////////////////
	public void Update()
	{
		if(false == m_bIsPlayEnd)
		{
			// A fScaleSpeed of 0 or less never brings the ratio to 1.0, so the run never ends.
			if(1.0f == m_fScaleRatio)
			{
				m_bIsPlayEnd	= true;
			}
			else
			{
				// Scale is taken before the ratio steps. With begin 1, end 2 and speed 0.25, four
				// updates apply 1, 1.25, 1.5 and 1.75, and the fifth finds the ratio at 1.0 and
				// ends the run.
				m_fScale = (m_fScaleEnd - m_fScaleBegin) * m_fScaleRatio + m_fScaleBegin;
				m_fScaleRatio += m_fScaleSpeed;
				m_fScaleRatio = Math.min(1.0f, m_fScaleRatio);
				
				m_iRotation += m_iRotationSpeed;
				
				m_kEffect.SetScale(m_fScale, m_fScale);
				m_kEffect.SetRotation(m_iRotation);
				m_kEffect.SetPosition(m_kPosition);
				m_kEffect.Update();
			}
		}
	}
	
	public void Draw(Canvas kCanvas)
	{
		if(false == m_bIsPlayEnd)
		{
			m_kEffect.Draw(kCanvas, null);
		}
	}
	
	public void SetEffect(Coord2DInt kPosition, float fScaleBegin, float fScaleEnd, float fScaleSpeed, int iRotationBegin, int iRotationSpeed)
	{
		// The position goes through Set instead of keeping the caller's reference, and a call
		// during a run restarts it from fScaleBegin and iRotationBegin.
		m_kPosition.Set(kPosition);
		m_fScaleBegin	= fScaleBegin;
		m_fScaleEnd		= fScaleEnd;
		m_fScaleSpeed	= fScaleSpeed;
		m_iRotationBegin	= iRotationBegin;
		m_iRotationSpeed	= iRotationSpeed;
		
		m_fScale	= m_fScaleBegin;
		m_iRotation	= m_iRotationBegin;
		
		m_fScaleRatio	= 0.0f;
		
		m_bIsPlayEnd	= false;
	}
	
	public boolean IsPlayEnd()
	{
		return m_bIsPlayEnd;
	}
}
