package com.quavaren.audio2d;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

/**
 * @brief	음악/사운드 재생
 */
public class Audio2D {
	/**
	 * Sixteen caps how many SoundPool streams can play at once and sizes both per-index arrays, so
	 * every sound index must be 0 to 15.
	 */
	private static final int eSOUND_POOL_CHANNEL = 16;
	private Context					m_kContext;						// 컨텍스트
	/**
	 * These fields are static, so all Audio2D instances share one music player and one sound pool.
	 */
	private static MediaPlayer		m_kMediaPlayer					= null;	// 미디어 플레이어
	private static int				m_iMusicResourceId				= -1;	// 음악 리소스 아이디
	private static boolean			m_bMusicRepeat					= false;// 음악 반복
	
	private static SoundPool		m_kSoundPool					= null;	// 사운드 풀
	/**
	 * Holds the id that SoundPool.load returned for each index, or -1 until a resource is set for
	 * it.
	 */
	private static int[]			m_iSoundPoolId					= null;	// 사운드 풀 아이디
	private static boolean[]		m_bSoundPoolRepeat				= null;	// 사운드 반복
	/**
	 * Holds the stream id that SoundPool.play last returned for each index; stop, pause, loop and
	 * volume act on that stream.
	 */
	private static int[]			m_iSoundPoolStreamId			= null;	// 사운드 스트림 아이디
	
	/**
	 * One volume for every sound index: the last SetSoundVolume value applies to all later
	 * PlaySound calls.
	 */
	private static float			m_fSoundPoolVolume				= 1.0f;	// 사운드 볼륨

	/**
	 *	@brief		초기화
	 */
	public boolean Initialize() {
		// 컨텍스트
		this.m_kContext = null;

		// 음악 플레이어
		Audio2D.m_kMediaPlayer = null;
		Audio2D.m_bMusicRepeat = false;
		
		// 사운드 풀
		Audio2D.m_kSoundPool = null;
		Audio2D.m_iSoundPoolId = null;
		Audio2D.m_bSoundPoolRepeat = null;
		Audio2D.m_fSoundPoolVolume = 1.0f;

		return true;
	}

	/**
	 *	@brief		해지
	 */
	public boolean Terminate() {
		// 음악 플레이어
		if (Audio2D.m_kMediaPlayer != null) {
			Audio2D.m_kMediaPlayer.release();
			Audio2D.m_kMediaPlayer = null;
		}
		
		// 사운드 플레이어
		if (Audio2D.m_kSoundPool != null) {
			Audio2D.m_kSoundPool.release();
			Audio2D.m_kSoundPool = null;
		}
		Audio2D.m_iSoundPoolId = null;
		Audio2D.m_bSoundPoolRepeat = null;

		// 컨텍스트
		this.m_kContext = null;

		return true;
	}
	
	/**
	 *	@brief		생성
	 *	@param		kContext				:context
	 *	@return		true/false
	 */
	public boolean Create(Context kContext) {
		// 컨텍스트 등록
		this.m_kContext = kContext;

		// 음악 반복 초기화
		Audio2D.m_bMusicRepeat = false;

		// 사운드 풀 생성
		Audio2D.m_kSoundPool = new SoundPool(eSOUND_POOL_CHANNEL, AudioManager.STREAM_MUSIC, 0);
		if (Audio2D.m_kSoundPool == null)	return false;
		
		Audio2D.m_iSoundPoolId = new int[eSOUND_POOL_CHANNEL];
		for (int i = 0; i < Audio2D.m_iSoundPoolId.length; i++)	Audio2D.m_iSoundPoolId[i] = -1;

		Audio2D.m_bSoundPoolRepeat = new boolean[eSOUND_POOL_CHANNEL];
		for (int i = 0; i < Audio2D.m_bSoundPoolRepeat.length; i++)	Audio2D.m_bSoundPoolRepeat[i] = false;

		Audio2D.m_iSoundPoolStreamId = new int[eSOUND_POOL_CHANNEL];

		return true;
	}
	
	/**
	 *	@brief		일시정지
	 *	@return		true/false
	 */
	public boolean Pause() {
		// 음악 처리
		this.PauseMusic();

		return true;
	}
	/**
	 *	@brief		재시작
	 *	@return		true/false
	 */
	public boolean Resume() {
		// 음악 처리
		this.PlayMusic();
		
		return true;
	}
	
	/**
	 *	@brief		음악 재생
	 */
	public void PlayMusic() {
		if (Audio2D.m_kMediaPlayer != null)	Audio2D.m_kMediaPlayer.start();
	}
	
	/**
	 *	@brief		음악 중지
	 */
	public void StopMusic() {
		if (Audio2D.m_kMediaPlayer != null)	Audio2D.m_kMediaPlayer.stop();
	}
	
	/**
	 *	@brief		음악 일시정지
	 */
	public void PauseMusic() {
		if (Audio2D.m_kMediaPlayer != null)	Audio2D.m_kMediaPlayer.pause();
	}
	
	/**
	 *	@brief		음악 반복 여부
	 *	@return		true/false
	 */
	public boolean IsMusicLoop() {
		// Needs a successful SetMusicResource first, since the player is not null-checked here.
		return Audio2D.m_kMediaPlayer.isLooping();
	}
	
	/**
	 *	@brief		음악 재생중 여부
	 *	@return		true/false
	 */
	public boolean IsMusicPlay() {
		return Audio2D.m_kMediaPlayer.isPlaying();
	}
	
	/**
	 *	@brief		사운드 재생
	 *	@param		iIndex					:사운드 인덱스
	 *	@param		bLoop					:반복
	 */
	public void PlaySound(int iIndex, boolean bLoop) {
		if (Audio2D.m_kSoundPool != null) {
			int iLoop = 0;
			// SoundPool reads loop -1 as repeat forever and 0 as play once.
			if (bLoop)	iLoop = -1;
			Audio2D.m_bSoundPoolRepeat[iIndex] = bLoop;
			Audio2D.m_iSoundPoolStreamId[iIndex] = Audio2D.m_kSoundPool.play(Audio2D.m_iSoundPoolId[iIndex], Audio2D.m_fSoundPoolVolume, Audio2D.m_fSoundPoolVolume, 0, iLoop, 1.0f);
		}
	}
	
	/**
	 *	@brief		사운드 중지
	 *	@param		iIndex					:사운드 인덱스
	 */
	public void StopSound(int iIndex) {
		if (Audio2D.m_kSoundPool != null)	Audio2D.m_kSoundPool.stop(Audio2D.m_iSoundPoolStreamId[iIndex]);
	}
	
	/**
	 *	@brief		사운드 일시정지
	 *	@param		iIndex					:사운드 인덱스
	 */
	public void PauseSound(int iIndex) {
		if (Audio2D.m_kSoundPool != null)	Audio2D.m_kSoundPool.pause(Audio2D.m_iSoundPoolStreamId[iIndex]);
	}
	
	/**
	 *	@brief		음악 반복 설정
	 *	@param		bLoop					:반복 여부
	 */
	public void SetMusicLoop(boolean bLoop) {
		// Needs a player from SetMusicResource, which must come first because a new player starts
		// without looping.
		Audio2D.m_kMediaPlayer.setLooping(bLoop);
		Audio2D.m_bMusicRepeat = bLoop;
	}
	
	/**
	 *	@brief		음악 볼륨 설정
	 *	@param		fVolume					:볼륨
	 */
	public void SetMusicVolume(float fVolume) {
		Audio2D.m_kMediaPlayer.setVolume(fVolume, fVolume);
	}
	
	/**
	 *	@brief		음악 리소스 설정
	 *	@param		iResource				:리소스 아이디
	 *	@return		true/false
	 */
	public boolean SetMusicResource(int iResource) {
		// 리소스 저장
		Audio2D.m_iMusicResourceId = iResource;

		// 미디어 플레이어 생성
		if (Audio2D.m_kMediaPlayer != null) {
			// The old player is released before a new one is created so its native resources are
			// not held.
			Audio2D.m_kMediaPlayer.release();
			Audio2D.m_kMediaPlayer = null;
		}
		// MediaPlayer.create returns null if the resource cannot be prepared, and the result
		// reports that.
		Audio2D.m_kMediaPlayer = MediaPlayer.create(this.m_kContext, Audio2D.m_iMusicResourceId);

		return (Audio2D.m_kMediaPlayer != null);
	}
	
	/**
	 *	@brief		사운드 반복 여부
	 *	@param		iIndex					:사운드 인덱스
	 *	@param		bLoop					:반복 여부
	 */
	public void SetSoundLoop(int iIndex, boolean bLoop) {
		int iLoop = 0;
		if (bLoop)	iLoop = -1;
		Audio2D.m_bSoundPoolRepeat[iIndex] = bLoop;
		Audio2D.m_kSoundPool.setLoop(Audio2D.m_iSoundPoolStreamId[iIndex], iLoop);
	}
	
	/**
	 *	@brief		사운드 볼륨 설정
	 *	@param		iIndex					:사운드 인덱스
	 *	@param		fVolume					:볼륨
	 */
	public void SetSoundVolume(int iIndex, float fVolume) {
		Audio2D.m_fSoundPoolVolume = fVolume;
		Audio2D.m_kSoundPool.setVolume(Audio2D.m_iSoundPoolStreamId[iIndex], Audio2D.m_fSoundPoolVolume, Audio2D.m_fSoundPoolVolume);
	}
	
	/**
	 *	@brief		사운드 리소스 설정
	 *	@param		iIndex					:사운드 인덱스
	 *	@param		iResource				:리소스 아이디
	 */
	public void SetSoundResource(int iIndex, int iResource) {
		// SoundPool.load is asynchronous, so playing this index right after loading may play
		// nothing.
		Audio2D.m_iSoundPoolId[iIndex] = Audio2D.m_kSoundPool.load(this.m_kContext, iResource, 1);
	}
	
	/**
	 *	@brief		음악 리소스 아이디 획득
	 *	@return		아이디
	 */
	public int GetMusicResourceId()		{ return Audio2D.m_iMusicResourceId; }
	/**
	 *	@brief		사운드 리소스 아이디 획득
	 *	@param		iIndex					:사운드 인덱스
	 *	@return		아이디
	 */
	public int GetSoundResourceId(int iIndex)		{ return Audio2D.m_iSoundPoolId[iIndex]; }
}
