/*
 * Shows the ranking screen at the end of a run, and lets the player sign in to view the
 * leaderboards and achievements. In onCreate it reads a language, a game mode and a run time from
 * the launching intent's int extras into fields. When sign-in succeeds, it shows the leaderboard
 * and achievement buttons and posts the time in milliseconds to the leaderboard for that mode. It
 * also unlocks achievements according to how many seconds the run lasted. When sign-in fails, the
 * buttons are hidden and a language-specific image is shown instead, and the back button returns
 * RESULT_OK to the caller.
 */
package com.quavaren.dangerouschina;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.common.SignInButton;
import com.quavaren.dangerouschina.base_game_utils.BaseGameActivity;

public class GameRanking
		extends BaseGameActivity
{
    // const
	// ======================================
	public static final String eStrResultCodeLanguage = "Language";
	/**
	 * With the language key above, these keys name the int extras the launching intent has to
	 * carry; SetLanguage, SetGameMode and SetTime read them back during onCreate.
	 */
	public static final String eStrResultCodeGameMode = "GameMode";
	public static final String eStrResultCodeTimeHour = "TimeHour";
	public static final String eStrResultCodeTimeMinute = "TimeMinute";
	public static final String eStrResultCodeTimeSecond = "TimeSecond";
	public static final String eStrResultCodeTimeMilliSecond = "TimeMilliSecond";

    // Views
    // ======================================
    private SignInButton	m_kButtonSignIn;
    private ImageButton		m_kImageButtonShowLeaderboard;
    private ImageButton     m_kImageButtonShowAchievement;
    private ImageButton     m_kImageButtonBack;
    private ImageView       m_kImageViewSakuya;

    // Data
	// ======================================
	private GameEnum.eLanguage  m_eLanguageType;
	private GameEnum.eGameMode  m_eGameModeType;
	/**
	 * The run time as the caller split it into units; SubmitScore combines the parts into
	 * milliseconds and UnlockAchievement combines them into whole seconds.
	 */
	private int					m_iTimeHour;
	private int					m_iTimeMinute;
	private int					m_iTimeSecond;
	private int					m_iTimeMilliSecond;

	// constructor
	// ======================================
	public GameRanking ()
	{
		// Placeholder values that hold only until onCreate reads the real ones from the intent
		// extras.
		m_eLanguageType = GameEnum.eLanguage.eLANGUAGE_UNKNOWN;
		m_eGameModeType = GameEnum.eGameMode.eGAME_MODE_UNKNOWN;
		m_iTimeHour = 0;
		m_iTimeMinute = 0;
		m_iTimeSecond = 0;
		m_iTimeMilliSecond = 0;
	}

    // Callback.
	// ======================================
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Window full
        // ======================================
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_game_ranking);

        m_iTimeHour = 0;
        m_iTimeMinute = 0;
        m_iTimeSecond = 0;
        m_iTimeMilliSecond = 0;

        m_kButtonSignIn = findViewById(R.id.btn_sign_in);
        m_kButtonSignIn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Sign-in starts only when the user taps this button, through the base activity's
                // flow.
                beginUserInitiatedSignIn();
            }
        });

        m_kImageButtonShowLeaderboard = findViewById(R.id.btn_ranking_leaderboard);
        m_kImageButtonShowLeaderboard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The leaderboard screen opens only while the user is signed in; a tap while
                // signed out does nothing.
                if( true == isSignedIn() )
                {
                    startActivityForResult(getGamesClient().getAllLeaderboardsIntent(), 777);
                }
            }
        });

        m_kImageButtonShowAchievement = findViewById(R.id.btn_ranking_achievement);
        m_kImageButtonShowAchievement.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if( true == isSignedIn() )
                {
                    startActivityForResult(getGamesClient().getAchievementsIntent(), 777);
                }
            }
        });

        m_kImageButtonBack = findViewById(R.id.btn_ranking_back);
        m_kImageButtonBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The caller gets back its own launching intent, extras included, with RESULT_OK.
                Intent kIntent = getIntent();
                setResult( Activity.RESULT_OK, kIntent);
                finish();
            }
        });

        // This view has to be looked up before SetLanguage runs, because SetLanguage sets its
        // image.
        m_kImageViewSakuya = findViewById(R.id.btn_ranking_sakuya);

		// All three read getIntent().getExtras(), so the activity requires extras on its intent. A
		// missing key makes Bundle.getInt return 0, which maps to the unknown language or mode, or
		// to a zero time part.
		SetLanguage();
		SetGameMode();
		SetTime();
	}

	//Language
	private void SetLanguage()
	{
        Intent kIntent = this.getIntent();
		int iLanguage = kIntent.getExtras().getInt(eStrResultCodeLanguage);

		// Any value other than 1 or 2 leaves the language unknown, including 0 from a missing
		// extra.
		m_eLanguageType = GameEnum.eLanguage.eLANGUAGE_UNKNOWN;
		switch(iLanguage)
		{
            case 1:
            {
				m_eLanguageType = GameEnum.eLanguage.eLANGUAGE_KOREA;
            }
            break;
            case 2:
            {
				m_eLanguageType = GameEnum.eLanguage.eLANGUAGE_JAPAN;
            }
            break;
		}

		//Sakuya
		int iResource = 0;
		switch(m_eLanguageType)
		{
            case eLANGUAGE_KOREA:
            {
                iResource = R.raw.ranking_sakuya_kr;

            }
            break;
            case eLANGUAGE_JAPAN:
            {
                iResource = R.raw.ranking_sakuya_jp;
            }
            break;
			// An unknown language falls through to the English image; an extra of 3, for example,
			// gives ranking_sakuya_en.
			default:
			{
				iResource = R.raw.ranking_sakuya_en;
			}
			break;
		}

		m_kImageViewSakuya.setImageResource(iResource);
	}

	//GameMode
	private void SetGameMode()
	{
		Intent kIntent = this.getIntent();
		int iGameMode = kIntent.getExtras().getInt(eStrResultCodeGameMode);

		// 1 selects normal and 2 selects lunatic; anything else stays unknown, and SubmitScore
		// then posts nothing.
		m_eGameModeType = GameEnum.eGameMode.eGAME_MODE_UNKNOWN;
		switch(iGameMode)
		{
			case 1:
			{
				m_eGameModeType = GameEnum.eGameMode.eGAME_MODE_NORMAL;
			}
			break;
			case 2:
			{
				m_eGameModeType = GameEnum.eGameMode.eGAME_MODE_LUNATIC;
			}
			break;
		}
	}

	//Time
	private void SetTime()
	{
		Intent kIntent = this.getIntent();

		m_iTimeHour = kIntent.getExtras().getInt(eStrResultCodeTimeHour);
		m_iTimeMinute = kIntent.getExtras().getInt(eStrResultCodeTimeMinute);
		m_iTimeSecond = kIntent.getExtras().getInt(eStrResultCodeTimeSecond);
		m_iTimeMilliSecond = kIntent.getExtras().getInt(eStrResultCodeTimeMilliSecond);
	}

    // 구글 로그인 실패!!
	// ======================================
    @Override
    public void onSignInFailed()
    {
        // On failure both buttons are disabled as well as hidden, so taps cannot reach them. The
        // sign-in button stays visible so the user can try again.
        m_kImageButtonShowLeaderboard.setEnabled(false);
        m_kImageButtonShowAchievement.setEnabled(false);

        m_kImageButtonShowLeaderboard.setVisibility(View.INVISIBLE);
        m_kImageButtonShowAchievement.setVisibility(View.INVISIBLE);

        m_kImageViewSakuya.setVisibility( View.VISIBLE);
    }

    // 구글 로그인 성공!!
	// ======================================
    @Override
    public void onSignInSucceeded()
    {
        m_kImageButtonShowLeaderboard.setEnabled(true);
        m_kImageButtonShowAchievement.setEnabled(true);

        m_kImageButtonShowLeaderboard.setVisibility(View.VISIBLE);
        m_kImageButtonShowAchievement.setVisibility(View.VISIBLE);

        m_kImageViewSakuya.setVisibility( View.INVISIBLE);

        // GONE, unlike INVISIBLE, also removes the sign-in button from the layout.
        m_kButtonSignIn.setVisibility(View.GONE);

        // Each successful sign-in submits the score again, using the mode and time that were read
        // in onCreate.
        SubmitScore();
    }

    // 구글 기록 입력
	// ======================================
    private void SubmitScore()
    {
		// Converts the time to milliseconds; 0 h 2 min 5 s 300 ms, for example, gives 120000 +
		// 5000 + 300 = 125300. The sum is computed in int, so it fits only while the hours stay
		// below about 596.
		int iTimeScore = m_iTimeHour * 60 * 60 * 1000 +
						 m_iTimeMinute * 60 * 1000 +
						 m_iTimeSecond * 1000 +
						 m_iTimeMilliSecond;

		// An unknown mode matches no case, so no score is posted and no achievements are unlocked.
		switch(m_eGameModeType)
		{
			case eGAME_MODE_NORMAL:
				getGamesClient().submitScore( getString(R.string.leaderboard_normal), iTimeScore );
				UnlockAchievement(m_iTimeHour, m_iTimeMinute, m_iTimeSecond, m_iTimeMilliSecond);
				break;
			case eGAME_MODE_LUNATIC:
				getGamesClient().submitScore( getString(R.string.leaderboard_lunatic), iTimeScore );
				UnlockAchievement(m_iTimeHour, m_iTimeMinute, m_iTimeSecond, m_iTimeMilliSecond);
				break;
		}
    }

    //업적 해제
	// The longer the survival time in seconds, the more achievements are unlocked.
	private void UnlockAchievement(int iTimeHour, int iTimeMinute, int iTimeSecond, int iTimeMilliSecond)
	{
		// Whole seconds: the milliseconds are dropped, and the sum is computed in int before it is
		// widened to long. For 3 min 30 s the value is 210.
		long iTime  = iTimeMinute * 60 + iTimeSecond + iTimeHour * 60 * 60;

		// The brackets are checked from the shortest upward, and each one unlocks every
		// achievement of the brackets below it as well. So 210 s lands in the under-360 branch and
		// unlocks four achievements. Nothing is unlocked when the games client is not connected.
		if(10 > iTime)
		{
			if( getGamesClient().isConnected() )
			{
				getGamesClient().unlockAchievement(getString(R.string.achievement_meat_shield) );
			}
		}
		else if(60 > iTime)
		{
			if( getGamesClient().isConnected() )
			{
				getGamesClient().unlockAchievement(getString(R.string.achievement_meat_shield) );
				getGamesClient().unlockAchievement(getString(R.string.achievement_gatekeeper) );
			}
		}
		else if(180 > iTime)
		{
			if( getGamesClient().isConnected() )
			{
				getGamesClient().unlockAchievement(getString(R.string.achievement_meat_shield) );
				getGamesClient().unlockAchievement(getString(R.string.achievement_gatekeeper) );
				getGamesClient().unlockAchievement(getString(R.string.achievement_magic_show_helper) );
			}
		}
		else if(360 > iTime)
		{
			if( getGamesClient().isConnected() )
			{
				getGamesClient().unlockAchievement(getString(R.string.achievement_meat_shield) );
				getGamesClient().unlockAchievement(getString(R.string.achievement_gatekeeper) );
				getGamesClient().unlockAchievement(getString(R.string.achievement_magic_show_helper) );
				getGamesClient().unlockAchievement(getString(R.string.achievement_maid_chief) );
			}
		}
		else if(660 > iTime)
		{
			if( getGamesClient().isConnected() )
			{
				getGamesClient().unlockAchievement(getString(R.string.achievement_meat_shield) );
				getGamesClient().unlockAchievement(getString(R.string.achievement_gatekeeper) );
				getGamesClient().unlockAchievement(getString(R.string.achievement_magic_show_helper) );
				getGamesClient().unlockAchievement(getString(R.string.achievement_maid_chief) );
				getGamesClient().unlockAchievement(getString(R.string.achievement_master) );
			}
		}
		else if(1200 > iTime)
		{
			if( getGamesClient().isConnected() )
			{
				getGamesClient().unlockAchievement(getString(R.string.achievement_meat_shield) );
				getGamesClient().unlockAchievement(getString(R.string.achievement_gatekeeper) );
				getGamesClient().unlockAchievement(getString(R.string.achievement_magic_show_helper) );
				getGamesClient().unlockAchievement(getString(R.string.achievement_maid_chief) );
				getGamesClient().unlockAchievement(getString(R.string.achievement_master) );
				getGamesClient().unlockAchievement(getString(R.string.achievement_guardian_of_scarlet_devil_mansion) );
			}
		}
		else
		{
			if( getGamesClient().isConnected() )
			{
				getGamesClient().unlockAchievement(getString(R.string.achievement_meat_shield) );
				getGamesClient().unlockAchievement(getString(R.string.achievement_gatekeeper) );
				getGamesClient().unlockAchievement(getString(R.string.achievement_magic_show_helper) );
				getGamesClient().unlockAchievement(getString(R.string.achievement_maid_chief) );
				getGamesClient().unlockAchievement(getString(R.string.achievement_master) );
				getGamesClient().unlockAchievement(getString(R.string.achievement_guardian_of_scarlet_devil_mansion) );
				getGamesClient().unlockAchievement(getString(R.string.achievement_swordsman) );
			}
		}
	}

    // Callback.
    // ======================================
    @Override
    protected void onActivityResult(int request, int response, Intent data)
    {
        // This only forwards to the base class; the 777 results from the leaderboard and
        // achievement screens get no handling of their own here.
        super.onActivityResult(request, response, data);
    }
}
