/*
 * Holds the game's shared constants and enums: reference screen size, positions, timings, limits,
 * control, knife, spell, position, language and mode states, and sound indices. GameConfig extends
 * it to use the mode names unqualified, while GameLogo and GameMainEffect reach members through
 * the class name.
 */
package com.quavaren.dangerouschina;

public class GameEnum
{
	///////////////////////////////////////////////////////////////////
	// Const
	///////////////////////////////////////////////////////////////////
	public static final String	estrVersion					= "VERSION 1.15";
	/**
	 * Float approximation of pi for the sine and cosine easings, e.g. GameLogo's sin(ePI * ratio).
	 */
	public static final float	ePI							= 3.141592f;
	public static final int		eUPDATE_TICK				= 16;
	public static final int		eUPDATE_MILLISECOND			= 29;
	
	public static final int		eSCREEN_WIDTH				= 720;
	public static final int		eSCREEN_HEIGHT				= 1280;
	
	/**
	 * This is an unscaled Y value; every user multiplies it by m_fScaledHeight first.
	 */
	public static final int		eMEILING_POSITION_Y			= 950;
	public static final int		eMEILING_STOCK_NUMBERS		= 3;
	
	public static final int		eHIT_TO_DEAD_TIME			= 850;
	
	public static final int		eKNIFE_BUFFER_NUMBERS		= 20;
	
	public static final int		eKNIFE_FRAME_NUMBERS		= 4;
	public static final int		eKNIFE_FRAME_SPEED			= 2;
	public static final int		eKNIFE_TRAIL_NUMBERS		= 6;
	
	/**
	 * The knife colour range, 150 to 255, stays inside one 8-bit channel's 0 to 255.
	 */
	public static final int		eKNIFE_COLOR_BEGIN			= 150;
	public static final int		eKNIFE_COLOR_END			= 255;
	
	public static final int		eSAKUYA_POSITION_Y				= 400;
	public static final int		eSAKUYA_FIRE_KNIFE_DELAY		= 10;
	public static final int		eSAKUYA_MINI_MAGIC_CIRCLE_POSITION_Y	= 475;
	
	/**
	 * GameLogo.SetControl ignores which of these it receives; any value sets its skip flag.
	 */
	public enum	eControlState
	{
		eCONTROL_STATE_NONE,
		eCONTROL_STATE_RIGHT,
		eCONTROL_STATE_LEFT,
		eCONTROL_STATE_DOUBLE_TOUCH,
		eCONTROL_STATE_DOWN,
		eCONTROL_STATE_CANCEL,
	};
	
	public enum eKnifeState
	{
		eKNIFE_STATE_NORMAL,
		eKNIFE_STATE_HIT,
		eKNIFE_STATE_HIDE,
	};
	
	public enum eSpell
	{
		eSPELL_NONE,
		eSPELL_FAST,
		eSPELL_SLOW,
	}
	
	public static final int		eSPELL_COUNT_MAXIMUM		= 9999;
	public static final int		eSPELL_READY_TIME			= 60000;
	public static final int		eSPELL_RUN_TIME				= 15000;
	public static final int		eTIME_HOUR_MAXIMUM			= 99;
	
	public enum ePosition
	{
		ePOSITION_UNKNOWN,
		ePOSITION_CENTER,
		ePOSITION_RIGHT,
		ePOSITION_LEFT,
	};

	public enum eLanguage
	{
		eLANGUAGE_UNKNOWN,
		eLANGUAGE_KOREA,
		eLANGUAGE_JAPAN,
	}
	
	
	/**
	 * GameConfig stores best times only for NORMAL and LUNATIC; TRAINING, WATCH and UNKNOWN read
	 * back as 0 there.
	 */
	public enum eGameMode
	{
		eGAME_MODE_UNKNOWN,
		eGAME_MODE_NORMAL,
		eGAME_MODE_LUNATIC,
		eGAME_MODE_TRAINING,
		eGAME_MODE_WATCH,
	}
	
	/**
	 * Sound indices run from 0 to 7 with no gaps, eight in all.
	 */
	public static final int	eSOUND_SAKUYA_FIRE_KNIFE			= 0;
	public static final int	eSOUND_SAKUYA_MOVE					= 1;
	public static final int	eSOUND_MEILING_AVOID_KNIFE			= 2;
	public static final int	eSOUND_MEILING_AVOID_KNIFE_CRITICAL	= 3;
	public static final int	eSOUND_MEILING_HIT_KNIFE			= 4;
	public static final int	eSOUND_MEILING_USE_BOMB				= 5;
	public static final int	eSOUND_CHANGE_SPELL_MODE			= 6;
	public static final int	eSOUND_INCREASE_BOMB				= 7;
}
