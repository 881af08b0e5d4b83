/*
 * Runs the game in a full-screen portrait activity. A custom view owns a handler that invalidates
 * it on a fixed tick. Each draw advances the shared Game object only when a tick has passed since
 * the last update, and then renders it. Touches, gestures and the back key become Game control
 * states, and lifecycle callbacks pause and resume the game. The game raises a flag, checked
 * during drawing, to ask for the ranking activity; coming back from that activity returns the game
 * to the title phase.
 */
package com.quavaren.dangerouschina;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.Locale;

public class DangerousChina extends Activity {
	
	private GestureDetector			m_kGestureDetector	= null;	// 제스쳐 감지
	private GameEnum.eLanguage		m_eLanguageType		= GameEnum.eLanguage.eLANGUAGE_UNKNOWN;	// 게임 언어
	private boolean					m_bIsPause			= false;// 일시 정지 여부
	private Game					m_kGame				= new Game();	// 게임 메인
	private Intent					m_kGameRanking		= null;	// 게임 랭킹 인텐트
	/**
	 * Elapsed-realtime milliseconds of the last Game.Update; onDraw compares against it to limit
	 * how often updates run.
	 */
	private long					m_iLastUpdateTime	= 0L;	// 업데이트 딜레이 타임
	private MyView					m_kView				= null;	// 게임 뷰

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Built before the view, because the MyView constructor passes this intent to Game.Create.
		this.m_kGameRanking = new Intent(this, GameRanking.class);
		
        this.m_kView = new MyView(this);
        this.setContentView(this.m_kView);
        this.m_kGestureDetector = new GestureDetector(this, new CustomGestureListener());
		// Overwrites the timestamp the view constructor just set, so the first onDraw sees a large
		// delay and runs an update at once.
		this.m_iLastUpdateTime = 0L;
	}
    
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Stops the view's 16 ms redraw loop, which would otherwise re-post itself for ever.
		this.m_kView.mHandler.removeMessages(0);
		// The pause and resume callbacks check for the null left here.
		this.m_kGame.Terminate();
		this.m_kGame = null;
		this.m_iLastUpdateTime = 0L;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back goes to the default handling only when the game allows ending; otherwise the
			// press is reported as unhandled without calling super.
			if (this.m_kGame.IsEnableEndGame())	return super.onKeyDown(keyCode, event);
			break;

		default:
			break;
    	}
    	
        return false;
    }
    
	@Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// A cancel control is sent on every back release, before deciding whether the activity
			// may end.
			this.m_kGame.SetControl(GameEnum.eControlState.eCONTROL_STATE_CANCEL, 0, 0);
			if (this.m_kGame.IsEnableEndGame())	return super.onKeyUp(keyCode, event);
			break;

		default:
			break;
    	}
    	
        return false;
    }
    
    @Override
    protected void onUserLeaveHint() {
    	super.onUserLeaveHint();
    	
    	// Leaving by the user is followed by onPause as well, so Game.Pause can run twice in a
    	// row.
    	if (this.m_kGame != null)	this.m_kGame.Pause();
    	this.m_bIsPause = true;
    }

    @Override
    protected void onResume() {
    	super.onResume();
    	
    	// The flag makes Game.Resume run only after a pause, not on the first onResume that
    	// follows onCreate.
    	if (this.m_bIsPause) {
    		if (this.m_kGame != null)	this.m_kGame.Resume();
    		this.m_bIsPause = false;
    	}
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	
    	if (this.m_kGame != null)	this.m_kGame.Pause();
    	this.m_bIsPause = true;
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	
    	// Any result, with any request code, returns the game to the title screen.
    	this.m_kGame.SetPhase(Game.ePhase.ePHASE_TITLE);
    }

    private final class CustomGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
        	DangerousChina.this.m_kGame.SetControl(GameEnum.eControlState.eCONTROL_STATE_DOUBLE_TOUCH, e.getX(), e.getY());
        	
            return true;
        }
        
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        	// distanceX is the previous x minus the current x, so a positive value means the
        	// finger moved left. Each scroll event past 10 px sends one steering control, so a
        	// long drag can send many.
        	if (distanceX > 10.0f) {
        		DangerousChina.this.m_kGame.SetControl(GameEnum.eControlState.eCONTROL_STATE_LEFT, 0.0f, 0.0f);
        	}
        	else if (distanceX < -10.0f) {
        		DangerousChina.this.m_kGame.SetControl(GameEnum.eControlState.eCONTROL_STATE_RIGHT, 0.0f, 0.0f);
        	}

            return true;
        }
    }
	
	class MyView extends View 
	{
		/**
		 * A Handler made with no Looper uses the thread that creates the view, here the UI thread,
		 * so invalidate runs there.
		 */
		Handler mHandler = new Handler() 
		{
		    @Override
		    public void handleMessage(Message msg) 
		    {
		        invalidate();
		        // Re-posts itself every 16 ms, about 60 redraws a second, until onDestroy removes it.
		        mHandler.sendEmptyMessageDelayed(0, GameEnum.eUPDATE_TICK);
		    }
		};
 
		public MyView(Context context) {
			super(context);

			// 언어 설정
			this.SetLanguage();

			// 게임 생성
			DangerousChina.this.m_kGame.Initialize();
			// SetLanguage runs first because Create takes the chosen language.
			DangerousChina.this.m_kGame.Create(context, DangerousChina.this.m_kGameRanking, DangerousChina.this.m_eLanguageType);

			// Starts the redraw loop; onDestroy removes message 0 to end it.
			this.mHandler.sendEmptyMessageDelayed(0, GameEnum.eUPDATE_TICK);

			DangerousChina.this.m_iLastUpdateTime = SystemClock.elapsedRealtime();
		}
		
		private void SetLanguage() {
			Locale systemLocale = getResources().getConfiguration().locale;
			String strLanguage = systemLocale.getLanguage();
			DangerousChina.this.m_eLanguageType = GameEnum.eLanguage.eLANGUAGE_UNKNOWN;
			// matches needs the whole code to equal the pattern, so only exactly "ko" or "ja"
			// select a language; every other locale stays unknown.
			if (strLanguage.matches("ko"))	DangerousChina.this.m_eLanguageType = GameEnum.eLanguage.eLANGUAGE_KOREA;
			if (strLanguage.matches("ja"))	DangerousChina.this.m_eLanguageType = GameEnum.eLanguage.eLANGUAGE_JAPAN;
		}
		
		@Override
		public void onDraw(Canvas canvas) {
			// The game raises this flag itself. It is cleared right after the launch, so the
			// ranking activity starts once per request, with 888 as the request code.
			if (DangerousChina.this.m_kGame.IsCallRankingActivity()) {
				DangerousChina.this.startActivityForResult(DangerousChina.this.m_kGameRanking, 888);
				DangerousChina.this.m_kGame.SetCallRankingActivity(false);
			}

			long iTime = SystemClock.elapsedRealtime();
			long iDelay = iTime - DangerousChina.this.m_iLastUpdateTime;
			// Updates run only when strictly more than one tick has elapsed, while drawing happens
			// on every frame. With a 16 ms tick and the last update at 1000, a draw at 1017
			// updates, but one at 1016 only draws.
			if (iDelay > GameEnum.eUPDATE_TICK)	DangerousChina.this.m_kGame.Update();
			DangerousChina.this.m_kGame.Draw(canvas);
			// The timestamp is taken after drawing, so the next interval also counts the time
			// spent updating and drawing.
			if (iDelay > GameEnum.eUPDATE_TICK)	DangerousChina.this.m_iLastUpdateTime = SystemClock.elapsedRealtime();
		}
		
		@Override
		public boolean onTouchEvent(MotionEvent event) {
	        // Only events the detector leaves unhandled reach the plain down/up mapping; its
	        // double-tap and scroll callbacks return true.
	        if (!DangerousChina.this.m_kGestureDetector.onTouchEvent(event)) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
		        	DangerousChina.this.m_kGame.SetControl(GameEnum.eControlState.eCONTROL_STATE_NONE, event.getX(), event.getY());
					break;
					
				default:
					break;
				}
	        	
				// getAction is not masked, so the down and up actions of extra fingers fall to
				// default and are ignored.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
		        	DangerousChina.this.m_kGame.SetControl(GameEnum.eControlState.eCONTROL_STATE_DOWN, event.getX(), event.getY());
		        	break;
	
				case MotionEvent.ACTION_UP:
		        	DangerousChina.this.m_kGame.SetControl(GameEnum.eControlState.eCONTROL_STATE_NONE, event.getX(), event.getY());
		        	break;
	
				default:
					break;
				}
	        }
	        
	        // Returning true keeps the view receiving the rest of the gesture after ACTION_DOWN.
	        return true;
		}
	}
}
