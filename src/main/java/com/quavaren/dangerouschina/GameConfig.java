/*
 * Keeps the best clear time for the normal and lunatic game modes as separate hour, minute, second
 * and millisecond ints. It persists them in an app-private file as eight numbers, each followed by
 * '|'. Initialize zeroes everything and clears the context, so Create must run after it and before
 * Load or Save, which both open files through that context. Load parses the fields in the same
 * fixed order that Save writes them, and rewrites the file from the current values when reading or
 * parsing fails. The setters and getters pick the normal or lunatic field by mode; other modes
 * change nothing and read back as 0.
 */
package com.quavaren.dangerouschina;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

////////////////////////////////////////////////////////////////////////////////
// [CLASS] GameConfig
////////////////////////////////////////////////////////////////////////////////
public class GameConfig extends GameEnum
{
	///////////////////////////////////////////////////////////////////
	// Attribute
	///////////////////////////////////////////////////////////////////
	private int m_iMyBestTimeHourNormal			= 0;
	private int m_iMyBestTimeMinuteNormal		= 0;
	private int m_iMyBestTimeSecondNormal		= 0;
	private int m_iMyBestTimeMilliSecondNormal	= 0;
	
	private int m_iMyBestTimeHourLunatic		= 0;
	private int m_iMyBestTimeMinuteLunatic		= 0;
	private int m_iMyBestTimeSecondLunatic		= 0;
	private int m_iMyBestTimeMilliSecondLunatic	= 0;
	/**
	 * Null until Create; Load and Save dereference it without a check.
	 */
	private Context m_kContext					= null;
	
	///////////////////////////////////////////////////////////////////
	// Method
	///////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////
	//	Init Method
	///////////////////////////////////////////////////////////////////
	public boolean Initialize()
	{
		// Clearing the context here means a later Load or Save needs a fresh Create first.
		m_kContext					= null;
		m_iMyBestTimeHourNormal		= 0;
		m_iMyBestTimeMinuteNormal	= 0;
		m_iMyBestTimeSecondNormal	= 0;
		m_iMyBestTimeMilliSecondNormal	= 0;
		m_iMyBestTimeHourLunatic	= 0;
		m_iMyBestTimeMinuteLunatic	= 0;
		m_iMyBestTimeSecondLunatic	= 0;
		m_iMyBestTimeMilliSecondLunatic	= 0;
		return true;
	}

	public boolean Terminate()
	{
		return true;
	}
	
	public boolean Create(Context kContext)
	{
		m_kContext = kContext;
		return true;
	}

	///////////////////////////////////////////////////////////////////
	//	Load / Save
	///////////////////////////////////////////////////////////////////
	public boolean Load(String strName)
	{
		try
		{
			FileInputStream kFileInput	= m_kContext.openFileInput(strName);
			// The buffer is sized from available(), which is taken here as the whole file's
			// length, so one read fills it; an empty file gives a zero-length buffer.
			byte[] kData	= new byte[kFileInput.available()];
			
			// Reading into an empty array returns 0, not -1, so an empty file still enters this
			// block. Parsing "" then throws NumberFormatException, and the catch rewrites the
			// file.
			if(-1 != kFileInput.read(kData))
			{
				kFileInput.close();
				
				String		kBuffer		= new String(kData);
				// split takes a regex, so the bar is escaped; "1|2|3|4|5|6|7|8|" gives eight items
				// because split drops the trailing empty string.
				String[]	akBuffer	= kBuffer.split("\\|");
				
				// Index order must match the append order in Save: normal hour to millisecond,
				// then lunatic hour to millisecond.
				m_iMyBestTimeHourNormal		= Integer.parseInt(akBuffer[0]);
				m_iMyBestTimeMinuteNormal	= Integer.parseInt(akBuffer[1]);
				m_iMyBestTimeSecondNormal	= Integer.parseInt(akBuffer[2]);
				m_iMyBestTimeMilliSecondNormal	= Integer.parseInt(akBuffer[3]);
				m_iMyBestTimeHourLunatic	= Integer.parseInt(akBuffer[4]);
				m_iMyBestTimeMinuteLunatic	= Integer.parseInt(akBuffer[5]);
				m_iMyBestTimeSecondLunatic	= Integer.parseInt(akBuffer[6]);
				m_iMyBestTimeMilliSecondLunatic	= Integer.parseInt(akBuffer[7]);
			}
		}
		catch ( IOException | NumberFormatException | ArrayIndexOutOfBoundsException e )
		{
			// No file yet, or an empty, cut or unreadable one. The current values (zeros after
			// Initialize, and any fields read before the bad one) are written under this name, so
			// later loads find a whole file.
			Save(strName);
		}
		
		// True is returned on every path, whether the values came from the file or the file was
		// rewritten.
		return true;
	}

	public boolean Save(String strName)
	{
		StringBuffer kBuffer	= new StringBuffer();
		
		// Fresh values give "0|0|0|0|0|0|0|0|"; the trailing bar does no harm since Load's split
		// ignores the empty last item.
		kBuffer
			.append(m_iMyBestTimeHourNormal).append("|")
			.append(m_iMyBestTimeMinuteNormal).append("|")
			.append(m_iMyBestTimeSecondNormal).append("|")
			.append(m_iMyBestTimeMilliSecondNormal).append("|")
			.append(m_iMyBestTimeHourLunatic).append("|")
			.append(m_iMyBestTimeMinuteLunatic).append("|")
			.append(m_iMyBestTimeSecondLunatic).append("|")
			.append(m_iMyBestTimeMilliSecondLunatic).append("|");
		
		try
		{
			// MODE_PRIVATE replaces any earlier content of the file rather than appending.
			FileOutputStream kFileOutput	= m_kContext.openFileOutput(strName, Context.MODE_PRIVATE);
			kFileOutput.write(kBuffer.toString().getBytes());
			kFileOutput.close();
		}
		catch(IOException e )
		{
		}
		
		// The result is true even after a caught IOException.
		return true;
	}

	///////////////////////////////////////////////////////////////////
	//	Set After
	///////////////////////////////////////////////////////////////////
	public void SetBestTimeHour(eGameMode eGameModeType, int iTimeHour)
	{		
		// A null mode throws NullPointerException at the switch; training, watch and unknown match
		// no case and leave every field as it was.
		switch(eGameModeType)
		{
		case eGAME_MODE_NORMAL:		m_iMyBestTimeHourNormal  = iTimeHour;	break;
		case eGAME_MODE_LUNATIC:	m_iMyBestTimeHourLunatic = iTimeHour;	break;
		}
		
		return;
	}

	public void SetBestTimeMinute(eGameMode eGameModeType, int iTimeMinute)
	{		
		switch(eGameModeType)
		{
		case eGAME_MODE_NORMAL:		m_iMyBestTimeMinuteNormal  = iTimeMinute;	break;
		case eGAME_MODE_LUNATIC:	m_iMyBestTimeMinuteLunatic = iTimeMinute;	break;
		}
		
		return;
	}

	public void SetBestTimeSecond(eGameMode eGameModeType, int iTimeSecond)
	{		
		switch(eGameModeType)
		{
		case eGAME_MODE_NORMAL:		m_iMyBestTimeSecondNormal  = iTimeSecond;	break;
		case eGAME_MODE_LUNATIC:	m_iMyBestTimeSecondLunatic = iTimeSecond;	break;
		}
		
		return;
	}
	
	public void SetBestTimeMilliSecond(eGameMode eGameModeType, int iTimeMilliSecond)
	{		
		switch(eGameModeType)
		{
		case eGAME_MODE_NORMAL:		m_iMyBestTimeMilliSecondNormal  = iTimeMilliSecond;	break;
		case eGAME_MODE_LUNATIC:	m_iMyBestTimeMilliSecondLunatic = iTimeMilliSecond;	break;
		}
		
		return;
	}

	///////////////////////////////////////////////////////////////////
	//	Get After
	///////////////////////////////////////////////////////////////////
	public int GetBestTimeHour(eGameMode eGameModeType)
	{
		// Stays 0 for any mode other than normal or lunatic, the same value Initialize gives.
		int iTime = 0;
		
		switch(eGameModeType)
		{
			case eGAME_MODE_NORMAL:		iTime = m_iMyBestTimeHourNormal;	break;
			case eGAME_MODE_LUNATIC:	iTime = m_iMyBestTimeHourLunatic;	break;
		}
		
		return iTime;
	}

	public int GetBestTimeMinute(eGameMode eGameModeType)
	{
		int iTime = 0;
		
		switch(eGameModeType)
		{
			case eGAME_MODE_NORMAL:		iTime = m_iMyBestTimeMinuteNormal;	break;
			case eGAME_MODE_LUNATIC:	iTime = m_iMyBestTimeMinuteLunatic;	break;
		}
		
		return iTime;
	}

	public int GetBestTimeSecond(eGameMode eGameModeType)
	{
		int iTime = 0;
		
		switch(eGameModeType)
		{
			case eGAME_MODE_NORMAL:		iTime = m_iMyBestTimeSecondNormal;	break;
			case eGAME_MODE_LUNATIC:	iTime = m_iMyBestTimeSecondLunatic;	break;
		}
		
		return iTime;
	}

	public int GetBestTimeMilliSecond(eGameMode eGameModeType)
	{
		int iTime = 0;
		
		switch(eGameModeType)
		{
			case eGAME_MODE_NORMAL:		iTime = m_iMyBestTimeMilliSecondNormal;	break;
			case eGAME_MODE_LUNATIC:	iTime = m_iMyBestTimeMilliSecondLunatic;	break;
		}
		
		return iTime;
	}
}
