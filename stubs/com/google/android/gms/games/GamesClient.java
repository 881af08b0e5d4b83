// Stand-in for the Play games service client, which can't be had here. Connecting always
// succeeds; the best score of each leaderboard and the unlocked achievements are kept for the
// process, and the two screen intents carry that record.
package com.google.android.gms.games;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;

public class GamesClient
{
	public static final String	eACTION_LEADERBOARDS	= "com.google.android.gms.games.VIEW_LEADERBOARDS";
	public static final String	eACTION_ACHIEVEMENTS	= "com.google.android.gms.games.VIEW_ACHIEVEMENTS";
	public static final String	eEXTRA_SCORES			= "scores";
	public static final String	eEXTRA_ACHIEVEMENTS		= "achievements";

	private static final HashMap<String, Long>	m_kBestScores	= new HashMap<String, Long>();
	private static final ArrayList<String>		m_kUnlocked		= new ArrayList<String>();

	private boolean	m_bIsConnected	= false;

	public void connect()
	{
		m_bIsConnected	= true;
	}

	public boolean isConnected()
	{
		return m_bIsConnected;
	}

	public void submitScore(String strLeaderboardId, long iScore)
	{
		Long kBest	= m_kBestScores.get(strLeaderboardId);
		if (null == kBest || kBest < iScore)	m_kBestScores.put(strLeaderboardId, iScore);
	}

	public void unlockAchievement(String strAchievementId)
	{
		if (!m_kUnlocked.contains(strAchievementId))	m_kUnlocked.add(strAchievementId);
	}

	public Intent getAllLeaderboardsIntent()
	{
		return new Intent(eACTION_LEADERBOARDS).putExtra(eEXTRA_SCORES, new HashMap<String, Long>(m_kBestScores));
	}

	public Intent getAchievementsIntent()
	{
		return new Intent(eACTION_ACHIEVEMENTS).putStringArrayListExtra(eEXTRA_ACHIEVEMENTS, new ArrayList<String>(m_kUnlocked));
	}
}
