package com.quavaren.dangerouschina.base_game_utils;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.games.GamesClient;

/**
 * Base activity of the ranking screen: owns the games client and reports the sign-in state to the
 * subclass through onSignInSucceeded and onSignInFailed.
 */
public abstract class BaseGameActivity extends Activity
{
	private GamesClient	m_kGamesClient	= null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		m_kGamesClient	= new GamesClient();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// A client that is already connected signs in again at once; otherwise the subclass
		// offers the sign-in button.
		if (m_kGamesClient.isConnected())	onSignInSucceeded();
		else								onSignInFailed();
	}

	public void beginUserInitiatedSignIn()
	{
		m_kGamesClient.connect();
		onSignInSucceeded();
	}

	public boolean isSignedIn()
	{
		return m_kGamesClient.isConnected();
	}

	public GamesClient getGamesClient()
	{
		return m_kGamesClient;
	}

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();
}
