/*
 * Runs the game as a chain of phases (logo, title, main play, result, ranking) and keeps one
 * screen object at a time for the current phase. Create loads saved best times through GameConfig
 * and builds the logo. Each later change of phase terminates the current screen, nulls its field,
 * then initializes and creates the next screen with the shared context, Audio2D instance and
 * language. Update, Draw and SetControl all dispatch on m_ePhase, so the phase and the matching
 * non-null screen field must always change together. Best times for the two scored modes are kept
 * both in fields and in the config file, which is saved whenever a run beats them.
 */
package com.quavaren.dangerouschina;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;

import com.quavaren.audio2d.Audio2D;

/**
 * eLanguage comes from GameEnum, which is why it can be named here without qualification.
 */
public class Game extends GameEnum
{
	/**
	 * Selects which screen object Update, Draw and SetControl use. In UNKNOWN, the state before
	 * Create succeeds, Update and Draw only report success and SetControl ignores input.
	 */
	public enum ePhase
	{
		ePHASE_UNKNOWN,
		ePHASE_LOGO,
		ePHASE_TITLE,
		ePHASE_MAIN,
		ePHASE_RESULT,
		ePHASE_RANKING
	}

	private eLanguage	m_eLanguageType				= eLanguage.eLANGUAGE_UNKNOWN;

	private ePhase		m_ePhase					= ePhase.ePHASE_UNKNOWN;
	private eGameMode	m_eGameModeType				= eGameMode.eGAME_MODE_UNKNOWN;
	/**
	 * Tells the caller that the ranking intent has been filled and should be acted on.
	 */
	private boolean		m_bIsCallRankingActivity	= false;

	private Context		m_kContext;
	/**
	 * File name passed to both GameConfig.Load and GameConfig.Save.
	 */
	String m_strConfigName	= "dangerous_china_config.cfg";

	/**
	 * Time of the last finished run, split into parts. These values also go into the ranking
	 * intent as extras.
	 */
	private int			m_iTimeHour					= 0;
	private int			m_iTimeMinute				= 0;
	private int			m_iTimeSecond				= 0;
	private int			m_iTimeMilliSecond			= 0;

	/**
	 * Stored best time per scored mode, read from the config in Create and replaced when a run
	 * beats it.
	 */
	private int			m_iMyBestTimeHourNormal				= 0;
	private int			m_iMyBestTimeMinuteNormal			= 0;
	private int			m_iMyBestTimeSecondNormal			= 0;
	private int			m_iMyBestTimeMilliSecondNormal		= 0;
	private int			m_iMyBestTimeHourLunatic			= 0;
	private int			m_iMyBestTimeMinuteLunatic			= 0;
	private int			m_iMyBestTimeSecondLunatic			= 0;
	private int			m_iMyBestTimeMilliSecondLunatic		= 0;

	private GameConfig	m_kConfig		= null;
	private GameLogo	m_kLogo			= null;
	private GameTitle	m_kTitle		= null;
	private GameMain	m_kMain			= null;
	private GameResult	m_kResult		= null;
	/**
	 * This class only adds extras to this intent and never starts it itself.
	 */
	private Intent		m_kRanking		= null;

	private Audio2D		m_kAudio		= null;

	/**
	 * Resets fields to their defaults without terminating any screen that is still alive.
	 * m_kContext and m_strConfigName are left unchanged. Always returns true.
	 */
	public boolean Initialize( )
	{
		m_kConfig		= null;

		m_kLogo			= null;
		m_kTitle		= null;
		m_kMain			= null;
		m_kResult		= null;
		m_kRanking		= null;

		m_kAudio		= null;

		m_iTimeHour				= 0;
		m_iTimeMinute			= 0;
		m_iTimeSecond			= 0;
		m_iTimeMilliSecond		= 0;

		m_iMyBestTimeHourNormal				= 0;
		m_iMyBestTimeMinuteNormal			= 0;
		m_iMyBestTimeSecondNormal			= 0;
		m_iMyBestTimeMilliSecondNormal		= 0;
		m_iMyBestTimeHourLunatic			= 0;
		m_iMyBestTimeMinuteLunatic			= 0;
		m_iMyBestTimeSecondLunatic			= 0;
		m_iMyBestTimeMilliSecondLunatic		= 0;

		m_eLanguageType	= eLanguage.eLANGUAGE_UNKNOWN;

		m_ePhase					= ePhase.ePHASE_UNKNOWN;
		m_eGameModeType				= eGameMode.eGAME_MODE_UNKNOWN;
		m_bIsCallRankingActivity	= false;
		return true;
	}

	/**
	 * Terminates the config and screens in a fixed order. The first Terminate that fails stops the
	 * chain and the method returns false, so that object and every later one keep their
	 * references.
	 */
	public boolean Terminate( )
	{
		boolean bResult	= false;

		do
		{
			if ( m_kConfig != null && !m_kConfig.Terminate() )	{	break;	}
			m_kConfig		= null;

			if ( m_kLogo != null && !m_kLogo.Terminate() )	{	break;	}
			m_kLogo			= null;

			if ( m_kTitle != null && !m_kTitle.Terminate() )	{	break;	}
			m_kTitle		= null;

			if ( m_kMain != null && !m_kMain.Terminate() )	{	break;	}
			m_kMain			= null;

			if ( m_kResult != null && !m_kResult.Terminate() )	{	break;	}
			m_kResult		= null;

			m_kAudio		= null;

			bResult	= true;
		}	while ( false );

		return bResult;
	}

	/**
	 * Order matters here: the audio must exist before the logo is created, and the config must
	 * load before the best times are read. Any failure returns false, and m_ePhase keeps its
	 * previous value.
	 */
	public boolean Create( Context kContext, Intent kRanking, GameEnum.eLanguage eLanguageType )
	{
		boolean bResult	= false;

		m_eLanguageType	= eLanguageType;
		m_kContext 		= kContext;
		m_kRanking		= kRanking;

		do
		{
			m_kAudio 		= new Audio2D();

			m_kConfig		= new GameConfig();
			if ( !m_kConfig.Initialize() || !m_kConfig.Create( kContext ) ||  !m_kConfig.Load( m_strConfigName ) )	{	break;	}

			m_iMyBestTimeHourNormal					= m_kConfig.GetBestTimeHour(		eGameMode.eGAME_MODE_NORMAL );
			m_iMyBestTimeMinuteNormal				= m_kConfig.GetBestTimeMinute(		eGameMode.eGAME_MODE_NORMAL );
			m_iMyBestTimeSecondNormal				= m_kConfig.GetBestTimeSecond(		eGameMode.eGAME_MODE_NORMAL );
			m_iMyBestTimeMilliSecondNormal			= m_kConfig.GetBestTimeMilliSecond(	eGameMode.eGAME_MODE_NORMAL );

			m_iMyBestTimeHourLunatic			= m_kConfig.GetBestTimeHour(		eGameMode.eGAME_MODE_LUNATIC );
			m_iMyBestTimeMinuteLunatic			= m_kConfig.GetBestTimeMinute(		eGameMode.eGAME_MODE_LUNATIC );
			m_iMyBestTimeSecondLunatic			= m_kConfig.GetBestTimeSecond(		eGameMode.eGAME_MODE_LUNATIC );
			m_iMyBestTimeMilliSecondLunatic		= m_kConfig.GetBestTimeMilliSecond(	eGameMode.eGAME_MODE_LUNATIC );

			m_kLogo			= new GameLogo();
			if ( !m_kLogo.Initialize() || !m_kLogo.Create( kContext, m_kAudio ) )	{	break;	}

			m_bIsCallRankingActivity	= false;
			m_ePhase	= ePhase.ePHASE_LOGO;
			bResult		= true;
		}	while ( false );

		return bResult;
	}

	/**
	 * Requires Create to have set m_kAudio, because Initialize leaves it null.
	 */
	public boolean Pause()
	{
		m_kAudio.Pause();

		return  true;
	}

	public boolean Resume()
	{
		m_kAudio.Resume();

		return  true;
	}

	public boolean Update()
	{
		return UpdateGame();
	}

	/**
	 * Advances the current screen by one step, then performs the phase change when that screen
	 * reports it has ended. Returns false when the screen's own Update fails or when building the
	 * next screen fails.
	 */
	public boolean UpdateGame()
	{
		boolean bResult		= false;

		switch( m_ePhase )
		{
		case ePHASE_LOGO:

			do {
				if ( !m_kLogo.Update() ){	break;	}
				if ( m_kLogo.IsEndGameLogo() )
				{
					// The logo is released before the title is built, so only one screen is alive
					// at a time.
					if ( !m_kLogo.Terminate() )						{	break;	}
					m_kLogo	= null;
					m_kTitle = new GameTitle();
					if ( !m_kTitle.Initialize() )					{	break;	}
					if ( !m_kTitle.Create( m_kContext, m_kAudio, m_eLanguageType, m_iMyBestTimeHourNormal, m_iMyBestTimeMinuteNormal, m_iMyBestTimeSecondNormal, m_iMyBestTimeMilliSecondNormal, m_iMyBestTimeHourLunatic, m_iMyBestTimeMinuteLunatic, m_iMyBestTimeSecondLunatic, m_iMyBestTimeMilliSecondLunatic ) )	{	break;	}
					m_ePhase		= ePhase.ePHASE_TITLE;
				}

				bResult			= true;
			} while ( false );

			break;

		case ePHASE_TITLE:

			do {
				if ( !m_kTitle.Update() ){	break;	}
				if ( m_kTitle.IsEndGameTitle() )
				{
					// ExecuteGameMain switches the phase itself. A selection not listed here leaves
					// the title running.
					switch ( m_kTitle.GetSelectMenu() )
					{
					case eTITLE_MENU_NORMAL:
						ExecuteGameMain( eGameMode.eGAME_MODE_NORMAL );
						break;
					case eTITLE_MENU_LUNATIC:
						ExecuteGameMain( eGameMode.eGAME_MODE_LUNATIC );
						break;
					case eTITLE_MENU_TRAINING:
						ExecuteGameMain( eGameMode.eGAME_MODE_TRAINING );
						break;
					case eTITLE_MENU_WATCH:
						ExecuteGameMain( eGameMode.eGAME_MODE_WATCH );
						break;
					case eTITLE_MENU_RANKING:
						ExecuteGameRanking( eGameMode.eGAME_MODE_UNKNOWN );
						break;
					default:
						break;
					}
				}

				bResult		= true;
			} while ( false );

			break;

		case ePHASE_MAIN:

			do {
				if ( !m_kMain.Update() ){	break;	}

				if ( m_kMain.IsEndGameMain() )
				{
					m_iTimeHour			= m_kMain.GetTimeHour();
					m_iTimeMinute		= m_kMain.GetTimeMinute();
					m_iTimeSecond		= m_kMain.GetTimeSecond();
					m_iTimeMilliSecond	= m_kMain.GetTimeMilliSecond();
					long iSakuyaUseSpellCount	= m_kMain.GetUseSakuyaSpellCount();
					long iMeilingUseSpellCount	= m_kMain.GetUseMeilingSpellCount();

					// Example: 0 h, 1 min, 30 s, 250 ms gives 90250.
					long iCurrentTime	= CalculateTimeToMilliSecond( m_iTimeHour, m_iTimeMinute, m_iTimeSecond, m_iTimeMilliSecond );

					long iMyBestTime	= 0;
					switch ( m_kMain.GetGameMode() )
					{
					case eGAME_MODE_NORMAL:
						iMyBestTime	= CalculateTimeToMilliSecond(	m_iMyBestTimeHourNormal, m_iMyBestTimeMinuteNormal, m_iMyBestTimeSecondNormal, m_iMyBestTimeMilliSecondNormal );
						// A larger time counts as better. For example, 90250 against a stored
						// 60000 becomes the new record.
						if ( iCurrentTime > iMyBestTime )
						{
							m_iMyBestTimeHourNormal					= m_iTimeHour;
							m_iMyBestTimeMinuteNormal				= m_iTimeMinute;
							m_iMyBestTimeSecondNormal				= m_iTimeSecond;
							m_iMyBestTimeMilliSecondNormal			= m_iTimeMilliSecond;

							m_kConfig.SetBestTimeHour(		eGameMode.eGAME_MODE_NORMAL, m_iMyBestTimeHourNormal );
							m_kConfig.SetBestTimeMinute(	eGameMode.eGAME_MODE_NORMAL, m_iMyBestTimeMinuteNormal );
							m_kConfig.SetBestTimeSecond(	eGameMode.eGAME_MODE_NORMAL, m_iMyBestTimeSecondNormal );
							m_kConfig.SetBestTimeMilliSecond(	eGameMode.eGAME_MODE_NORMAL, m_iMyBestTimeMilliSecondNormal );

							// A failed save returns false at once, but the fields and config
							// values have already been updated.
							if ( !m_kConfig.Save( m_strConfigName ) ){	return false;	}
						}
						break;
					case eGAME_MODE_LUNATIC:
						iMyBestTime	= CalculateTimeToMilliSecond(	m_iMyBestTimeHourLunatic, m_iMyBestTimeMinuteLunatic, m_iMyBestTimeSecondLunatic, m_iMyBestTimeMilliSecondLunatic );
						if ( iCurrentTime > iMyBestTime )
						{
							m_iMyBestTimeHourLunatic					= m_iTimeHour;
							m_iMyBestTimeMinuteLunatic					= m_iTimeMinute;
							m_iMyBestTimeSecondLunatic					= m_iTimeSecond;
							m_iMyBestTimeMilliSecondLunatic				= m_iTimeMilliSecond;

							m_kConfig.SetBestTimeHour(		eGameMode.eGAME_MODE_LUNATIC, m_iMyBestTimeHourLunatic );
							m_kConfig.SetBestTimeMinute(	eGameMode.eGAME_MODE_LUNATIC, m_iMyBestTimeMinuteLunatic );
							m_kConfig.SetBestTimeSecond(	eGameMode.eGAME_MODE_LUNATIC, m_iMyBestTimeSecondLunatic );
							m_kConfig.SetBestTimeMilliSecond(	eGameMode.eGAME_MODE_LUNATIC, m_iMyBestTimeMilliSecondLunatic );

							if ( !m_kConfig.Save( m_strConfigName ) ){	return false;	}
						}
						break;
					default:
						break;
					}

					// Mode picks the next phase. Normal and lunatic go to the result screen, watch
					// returns to the title, and training either returns to the title or restarts.
					eGameMode eGameModeType	= m_kMain.GetGameMode();
					switch ( eGameModeType )
					{
					case eGAME_MODE_NORMAL:
					case eGAME_MODE_LUNATIC:
						if ( !m_kMain.Terminate() ){	return false;	}
						m_kMain	= null;

						m_kResult	= new GameResult();
						if ( !m_kResult.Initialize() )											{	return false;	}

						// The spell counts are passed only to the result screen and are not stored
						// here.
						if ( !m_kResult.Create( m_kContext, m_kAudio, m_eLanguageType, m_iTimeHour, m_iTimeMinute, m_iTimeSecond, m_iTimeMilliSecond, iSakuyaUseSpellCount, iMeilingUseSpellCount) )		{	return false;	}

						m_ePhase								= ePhase.ePHASE_RESULT;
						break;
					case eGAME_MODE_TRAINING:
						// When the training-specific end check is false, a new training GameMain
						// replaces the ended one and play starts over in ePHASE_MAIN.
						if ( m_kMain.IsEndGameMainForTraining() )
						{
							if ( !m_kMain.Terminate() ){	return false;	}
							m_kMain	= null;

							m_kTitle				= new GameTitle();
							if ( !m_kTitle.Initialize() )										{	return false;	}
							if ( !m_kTitle.Create( m_kContext, m_kAudio, m_eLanguageType, m_iMyBestTimeHourNormal, m_iMyBestTimeMinuteNormal, m_iMyBestTimeSecondNormal, m_iMyBestTimeMilliSecondNormal, m_iMyBestTimeHourLunatic, m_iMyBestTimeMinuteLunatic, m_iMyBestTimeSecondLunatic, m_iMyBestTimeMilliSecondLunatic ) )	{	return false;	}

							m_ePhase								= ePhase.ePHASE_TITLE;
						}
						else
						{
							m_kMain.Terminate();

							m_kMain	= null;
							m_kMain	= new GameMain();
							m_kMain.Initialize();
							m_kMain.Create( m_kContext, m_kAudio, eGameMode.eGAME_MODE_TRAINING );
							m_ePhase	= ePhase.ePHASE_MAIN;
						}
						break;
					// Watch mode goes straight back to the title and never touches best times or
					// the result screen.
					case eGAME_MODE_WATCH:
						if ( !m_kMain.Terminate() ){	return false;	}
						m_kMain	= null;

						m_kTitle				= new GameTitle();
						if ( !m_kTitle.Initialize() )										{	return false;	}
						if ( !m_kTitle.Create( m_kContext, m_kAudio, m_eLanguageType, m_iMyBestTimeHourNormal, m_iMyBestTimeMinuteNormal, m_iMyBestTimeSecondNormal, m_iMyBestTimeMilliSecondNormal, m_iMyBestTimeHourLunatic, m_iMyBestTimeMinuteLunatic, m_iMyBestTimeSecondLunatic, m_iMyBestTimeMilliSecondLunatic ) )	{	return false;	}

						m_ePhase	= ePhase.ePHASE_TITLE;
						break;
					default:
						break;
					}
				}

				bResult			= true;
			} while ( false );

			break;

		case ePHASE_RESULT:

			do {
				if ( !m_kResult.Update() ){	break;	}

				if ( m_kResult.IsEndGameResult() )
				{
					if ( !m_kResult.Terminate() ){	break;	}
					m_kResult	= null;

					m_kTitle = new GameTitle();
					if ( !m_kTitle.Initialize() )					{	break;	}
					if ( !m_kTitle.Create( m_kContext, m_kAudio, m_eLanguageType, m_iMyBestTimeHourNormal, m_iMyBestTimeMinuteNormal, m_iMyBestTimeSecondNormal, m_iMyBestTimeMilliSecondNormal, m_iMyBestTimeHourLunatic, m_iMyBestTimeMinuteLunatic, m_iMyBestTimeSecondLunatic, m_iMyBestTimeMilliSecondLunatic ) )	{	break;	}

					// The title is rebuilt before the ranking call, which terminates and recreates
					// it again because m_kTitle is then non-null. m_eGameModeType is the mode last
					// passed to ExecuteGameMain.
					ExecuteGameRanking( m_eGameModeType );
				}

				bResult			= true;
			} while ( false );
			break;

		// Nothing inside Update moves this phase on; only SetPhase from outside changes it.
		case ePHASE_RANKING:

			bResult			= true;
			break;

		default:
			bResult			= true;
			break;
		}

		return bResult;
	}

	/**
	 * Converts the time parts into a single count of milliseconds. Example: 1 h, 2 min, 3 s, 4 ms
	 * = 3600000 + 120000 + 3000 + 4 = 3723004.
	 */
	private long CalculateTimeToMilliSecond( int iTimeHour, int iTimeMinute, int iTimeSecond, int iTimeMilliSecond )
	{
		long iTime = 0;

		iTime += iTimeHour * 60 * 60 * 1000;
		iTime += iTimeMinute * 60 * 1000;
		iTime += iTimeSecond * 1000;
		iTime += iTimeMilliSecond;

		return iTime;
	}

	/**
	 * Requires a live m_kTitle, which is terminated first. The mode is recorded before
	 * GameMain.Create, so m_eGameModeType changes even if creation fails. The title-phase caller
	 * ignores the boolean result.
	 */
	private boolean ExecuteGameMain( eGameMode eGameModeType )
	{
		boolean bResult		= false;

		do {
			if ( !m_kTitle.Terminate() ){	break;	}
			m_kTitle	= null;

			m_kMain					= new GameMain();
			if ( !m_kMain.Initialize() )													{	break;	}
			m_eGameModeType	= eGameModeType;
			if ( !m_kMain.Create( m_kContext, m_kAudio, eGameModeType ) )		{	break;	}

			m_ePhase				= ePhase.ePHASE_MAIN;
			bResult					= true;
		} while ( false );

		return bResult;
	}

	/**
	 * Encodes language as 1 for Korean, 2 for Japanese and 0 otherwise. Encodes mode as 1 for
	 * normal, 2 for lunatic and 0 otherwise, so the title menu's UNKNOWN sends 0.
	 */
	public boolean ExecuteGameRanking( eGameMode eGameModeType )
	{
		boolean	bResult		= false;

		int iLanguage = 0;
		switch ( m_eLanguageType )
		{
		case eLANGUAGE_KOREA:
			iLanguage	= 1;
			break;
		case eLANGUAGE_JAPAN:
			iLanguage	= 2;
			break;
		default:
			break;
		}
		// putExtra replaces a value stored under the same key, so repeated calls overwrite the
		// earlier extras.
		m_kRanking.putExtra( GameRanking.eStrResultCodeLanguage,		iLanguage );

		int iGameMode = 0;
		switch ( eGameModeType )
		{
		case eGAME_MODE_NORMAL:
			iGameMode	= 1;
			break;
		case eGAME_MODE_LUNATIC:
			iGameMode	= 2;
			break;
		default:
			break;
		}
		m_kRanking.putExtra( GameRanking.eStrResultCodeGameMode,		iGameMode );
		// When called from the title, these hold whatever the last finished run left here, or
		// zeros after Initialize.
		m_kRanking.putExtra( GameRanking.eStrResultCodeTimeHour,		m_iTimeHour );
		m_kRanking.putExtra( GameRanking.eStrResultCodeTimeMinute,		m_iTimeMinute );
		m_kRanking.putExtra( GameRanking.eStrResultCodeTimeSecond,		m_iTimeSecond );
		m_kRanking.putExtra( GameRanking.eStrResultCodeTimeMilliSecond,	m_iTimeMilliSecond );

		// The flag and the phase are set before the title is rebuilt, so both stay set even if the
		// rebuild below fails.
		m_bIsCallRankingActivity	= true;

		m_ePhase	= ePhase.ePHASE_RANKING;

		do {
			// The title is recreated in place, so it is live again and current once the ranking
			// phase ends.
			if ( m_kTitle != null )
			{
				if ( !m_kTitle.Terminate() )	{	break;	}
				if ( !m_kTitle.Initialize() )										{	break;	}
				if ( !m_kTitle.Create( m_kContext, m_kAudio, m_eLanguageType, m_iMyBestTimeHourNormal, m_iMyBestTimeMinuteNormal, m_iMyBestTimeSecondNormal, m_iMyBestTimeMilliSecondNormal, m_iMyBestTimeHourLunatic, m_iMyBestTimeMinuteLunatic, m_iMyBestTimeSecondLunatic, m_iMyBestTimeMilliSecondLunatic ) )		{	break;	}
			}

			bResult		= true;
		} while ( false );

		return bResult;
	}

	/**
	 * Returns false as soon as the current screen's Draw fails. Phases without a screen still
	 * return true.
	 */
	public boolean Draw( Canvas kCanvas )
	{
		boolean	bResult		= false;

		switch ( m_ePhase )
		{
		case ePHASE_LOGO:
			if ( !m_kLogo.Draw( kCanvas ) ){	return bResult;	}
			break;
		case ePHASE_TITLE:
			if ( !m_kTitle.Draw( kCanvas ) ){	return bResult;	}
			break;
		case ePHASE_MAIN:
			if ( !m_kMain.Draw( kCanvas ) ){	return bResult;	}
			break;
		case ePHASE_RESULT:
			if ( !m_kResult.Draw( kCanvas ) ){	return bResult;	}
			break;
		case ePHASE_RANKING:
			// Fully opaque black fills the canvas while ranking is shown.
			kCanvas.drawColor( Color.argb( 255, 0, 0, 0 ) );
			break;
		default:
			break;
		}

		bResult		= true;
		return bResult;
	}

	/**
	 * Returns true in the logo phase, and in the title phase when the title reports TITLE or
	 * TO_TITLE mode. Every other phase or title mode gives false.
	 */
	public boolean IsEnableEndGame()
	{
		boolean	bResult		= false;

		switch ( m_ePhase )
		{
		case ePHASE_LOGO:
			bResult	= true;
			break;
		case ePHASE_TITLE:
			switch ( m_kTitle.GetTitleMode() )
			{
			case eTITLE_MODE_TITLE:
			case eTITLE_MODE_TO_TITLE:
				bResult	= true;
				break;
			default:
				break;
			}
		default:
			break;
		}

		return bResult;
	}

	/**
	 * The flag is raised only by ExecuteGameRanking. It stays set until the caller clears it
	 * through SetCallRankingActivity.
	 */
	public boolean IsCallRankingActivity()
	{
		return m_bIsCallRankingActivity;
	}
	public void SetCallRankingActivity( boolean bValue )
	{
		m_bIsCallRankingActivity	= bValue;
	}

	/**
	 * Only the title screen receives the touch coordinates. In the ranking and unknown phases,
	 * input is dropped.
	 */
	public void SetControl( eControlState eControlStateType, float fPx, float fPy )
	{
		switch ( m_ePhase )
		{
		case ePHASE_LOGO:
			m_kLogo.SetControl( eControlStateType );
			break;
		case ePHASE_TITLE:
			m_kTitle.SetControl( eControlStateType, fPx, fPy );
			break;
		case ePHASE_MAIN:
			m_kMain.SetControl( eControlStateType );
			break;
		case ePHASE_RESULT:
			m_kResult.SetControl( eControlStateType );
			break;
		default:
			break;
		}
	}

	/**
	 * Changes only the phase and creates or releases nothing. The new phase must be one whose
	 * screen field is non-null, because Update, Draw and SetControl dereference that field
	 * directly.
	 */
	public void SetPhase( ePhase ePhaseType )
	{
		m_ePhase			= ePhaseType;
	}

}
