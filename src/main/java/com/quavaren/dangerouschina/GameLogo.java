/*
 * Shows the title logo centred on black, fading it in and out as a grey tint, and raises an end
 * flag that the caller polls through IsEndGameLogo. Create places the image and takes an Audio2D,
 * which it initializes and creates and which Terminate shuts down. Any control input switches
 * Update to a short skip path.
 */
package com.quavaren.dangerouschina;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;

import com.quavaren.audio2d.Audio2D;
import com.quavaren.graphic2d.Image2D;

////////////////////////////////////////////////////////////////////////////////
// [CLASS] GameLogo
////////////////////////////////////////////////////////////////////////////////
public class GameLogo extends GameCommon
{
	///////////////////////////////////////////////////////////////////
	// Attribute
	///////////////////////////////////////////////////////////////////
	private Image2D	m_kLogo			= null;
	private Paint	m_kPaint		= null;
	private int		m_iLogoColor	= 0;
	
	private boolean	m_bIsSkipLogo		= false;
	private int		m_iSkipLogoCounter	= 0;
	private boolean	m_bEndGameLogo		= false;
	private float	m_fRatio			= 0.0f;
	private Audio2D	m_kAudio			= null;
	
	///////////////////////////////////////////////////////////////////
	// Method
	///////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////
	//	Init Method
	///////////////////////////////////////////////////////////////////
	public boolean Initialize()
	{
		m_kLogo		= new Image2D();
		m_kLogo.Initialize();
		
		m_kPaint		= new Paint();
		m_iLogoColor	= 0;
		
		m_bIsSkipLogo		= false;
		m_iSkipLogoCounter	= 0;
		m_kAudio			= null;
		m_bEndGameLogo		= false;
		m_fRatio			= 0.0f;
		
		return true;
	}

	public boolean Terminate()
	{
		m_kLogo.Terminate();
		m_kLogo		= null;
		m_kPaint	= null;
		
		if(null != m_kAudio)
		{
			// When audio is held, its Terminate result becomes this method's result.
			return m_kAudio.Terminate();
		}
		
		return true;
	}
	
	public boolean Create(Context kContext, Audio2D kAudio)
	{
		ScaledScreen(kContext);
		
		boolean bEnableScaled	= true;
		int iImageWidth			= 353;
		int iImageHeight		= 315;
		// Both sides use the height factor, so the 353:315 aspect holds; at a factor of 0.5 the
		// logo is 176 by 157.
		int iScaledWidth		= (int)(iImageWidth * m_fScaledHeight);
		int iScaledHeight		= (int)(iImageHeight * m_fScaledHeight);
		
		m_kLogo.CreateResource(kContext, R.raw.title_logo, bEnableScaled, iScaledWidth, iScaledHeight);
		m_kLogo.SetSize(iScaledWidth, iScaledHeight);
		m_kLogo.SetCenter(iScaledWidth / 2, iScaledHeight / 2);
		
		int iPx	= m_iScaledScreenWidth / 2;
		int iPy	= m_iScaledScreenHeight / 2;
		
		m_kLogo.SetScale(1.0f, 1.0f);
		m_kLogo.SetRotation(0);
		m_kLogo.SetPosition(iPx, iPy);
		
		m_kAudio	= kAudio;
		// A failed audio Create makes this method return false, after the logo is already set up.
		m_kAudio.Initialize();
		
		if(false == m_kAudio.Create(kContext))
		{
			return false;
		}
		
		m_fRatio	= 0.0f;
		
		return true;
	}

	///////////////////////////////////////////////////////////////////
	//	Update / Draw / Event
	///////////////////////////////////////////////////////////////////
	public boolean Update()
	{
		UpdateModeLogo();
		return true;
	}
	
	public boolean UpdateModeLogo()
	{
		if(false == m_bIsSkipLogo)
		{	
			// Brightness is 255 times sin squared of pi times the ratio: 0 at ratio 0, 255 at 0.5
			// and back to 0 at 1. At 0.25, sin is about 0.707 and its square 0.5, giving 127.
			double	theta		= Math.sin(GameEnum.ePI * m_fRatio);
			int		iBrightness	= (int)(255.0 * (theta * theta));
			
			m_iLogoColor = Color.argb(0xff, iBrightness, iBrightness,iBrightness);
			
			// The exact compare works because the clamp below lands on exactly 1.0; with steps of
			// 0.005 that takes about 200 updates, and the next update raises the end flag.
			if(1.0f == m_fRatio)
			{
				m_fRatio	= 0.0f;
				m_bEndGameLogo	= true;
			}
			else
			{
				m_fRatio += 0.005f;
				m_fRatio = Math.min(1.0f, m_fRatio);
			}
		}
		else
		{
			// The skip path does not advance the ratio. Past the peak it goes black and ends at
			// once; otherwise it holds full white and ends on the 31st skip update.
			if(0.5f < m_fRatio)
			{
				m_iLogoColor	= Color.argb(0xff, 0x00, 0x00,0x00);
				
				
				m_bEndGameLogo	= true;
			}
			else
			{
				m_iLogoColor	= Color.argb(0xff, 0xff, 0xff,0xff);
				
				m_iSkipLogoCounter++;
				
				if(30 < m_iSkipLogoCounter)
				{
					m_iSkipLogoCounter	= 0;
					m_fRatio			= 0.0f;
					
					
					m_bEndGameLogo	= true;
				}
			}
		}		
		
		return true;
	}
	
	public boolean Draw(Canvas kCanvas)
	{
		kCanvas.drawColor(0xff000000);
		
		// LightingColorFilter multiplies each colour channel by the tint's channel over 255, so
		// the grey brightness fades the image; a new filter is built on every draw.
		m_kPaint.setColorFilter(new LightingColorFilter(m_iLogoColor, 1));
		m_kLogo.Draw(kCanvas, m_kPaint);
		
		return true;
	}
	
	public boolean IsEndGameLogo()
	{
		return m_bEndGameLogo;
	}
	
	public void SetControl(GameEnum.eControlState eControlStateType)
	{
		m_bIsSkipLogo = true;
	}
}
