/*
 * Runs a fixed pool of thrown knives: it allocates the pool, loads three colored knife animations
 * plus a trail animation, moves the knives in use each frame, spawns new ones on request and draws
 * them. Call Initialize first, then Create with a Context before any frame, then Update and Draw
 * once per frame; Terminate releases everything. SetFireKnife raises a flag that the next Update
 * uses up to launch one or two knives from the start position set by SetPositionBegin. IsWillHit
 * and IsHit let the caller test the pool against a lane, and the spell type set here goes to every
 * moving knife's Update.
 */
package com.quavaren.dangerouschina;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;

import com.quavaren.graphic2d.Coord2DInt;
import com.quavaren.graphic2d.Images2D;

import java.util.Random;

/**
 * Screen sizes, scale factors, ScaledScreen and the eKNIFE_ constants are not declared here, so
 * they come through GameCommon.
 */
public class GameMainKnives extends GameCommon
{
	// アニメーション
	private Images2D	m_kKnifeR		= null;		///< ナイフ画像
	/**
	 * Draw picks the red, green or blue set by the knife's GetKnife value 0, 1 or 2.
	 */
	private Images2D	m_kKnifeG		= null;		///< ナイフ画像
	private Images2D	m_kKnifeB		= null;		///< ナイフ画像
	/**
	 * Trail images: Draw shows trail slot l with frame l of this set.
	 */
	private Images2D	m_kKnifeA		= null;		///< ナイフ画像

	/**
	 * Pool of eKNIFE_BUFFER_NUMBERS slots; a slot is free while GetUse is false, and the pool
	 * never grows.
	 */
	private GameMainKnife[]	m_akKnifeBuffer	= null;	///< ナイフバッファ
	
	// 投げるタイミング
	private boolean	m_bIsFireKnife	= false;		///< ナイフ投げるか？
	
	// スペル
	private GameEnum.eSpell	m_eSpellType	= GameEnum.eSpell.eSPELL_NONE;	///< スペルタイプ
	
	// パラメータ
	private Coord2DInt	m_kPositionBegin	= null;				///< 開始位置
	/**
	 * Holds the one or two directions for a single volley, each 0 to 2, which AddKnife turns into
	 * a lane.
	 */
	private int[]		m_iKnifeDirection	= null;				///< ナイフの向き
	/**
	 * Given to each new knife; AddKnife spawns nothing while it is below 0.001.
	 */
	private float		m_fKnifeSpeed		= (1.0f / 100.0f);	///< ナイフ速度
	
	// 作業用
	private Paint		m_kPaint	= null;		///< ペイント
	private Random		m_kRnd		= null;		///< 乱数
	
	
	/**
	 * 初期化
	 */
	public void Initialize()
	{
		// アニメーション
		m_kKnifeR		= new Images2D();
		// Each Images2D is built and initialized here so Create can load frames into it later.
		m_kKnifeR.Initialize();
		
		// アニメーション
		m_kKnifeG		= new Images2D();
		m_kKnifeG.Initialize();
		
		// アニメーション
		m_kKnifeB		= new Images2D();
		m_kKnifeB.Initialize();
		
		// アニメーション
		m_kKnifeA		= new Images2D();
		m_kKnifeA.Initialize();
		
		
		// 解像度のスケーリング
		m_iScaledScreenWidth	= eSCREEN_WIDTH;		// 幅
		// Until Create runs, AddKnife aims with these unscaled width and height values.
		m_iScaledScreenHeight	= eSCREEN_HEIGHT;		// 高さ
		
		// とりあえず初期化
		m_fScaledWidth	= 1.0f;						// 幅
		m_fScaledHeight	= 1.0f;						// 高さ
		
		
		// ナイフバッファ
		InitializeKnifeBuffer();
		
		// ナイフ発射全般
		m_bIsFireKnife	= false;						///< ナイフ投げるか？
		m_eSpellType	= GameEnum.eSpell.eSPELL_NONE;	///< スペルタイプ

		// 開始位置
		m_kPositionBegin	= new Coord2DInt();			///< 開始位置
		// Knives start from the origin until SetPositionBegin is called.
		m_kPositionBegin.Set(0, 0);		// 初期化

		// 向き（今回は一応２個作成して、その分発射可能とする）
		m_iKnifeDirection	= new int[2];	///< ナイフの向き

		m_fKnifeSpeed	= (1.0f / 100.0f);		///< ナイフ速度
		
		// 作業用
		m_kPaint	= new Paint();	///< ペイント
		m_kRnd		= new Random();	///< 乱数
	}
	
	
	/**
	 * ナイフバッファ初期化
	 */
	public void InitializeKnifeBuffer()
	{
		// ナイフバッファ
		m_akKnifeBuffer	= new GameMainKnife[eKNIFE_BUFFER_NUMBERS];
		
		// Every slot gets an object up front, so Update, Draw and the hit tests index the pool
		// without null checks.
		for (int i = 0; i < eKNIFE_BUFFER_NUMBERS; ++i)
		{
			m_akKnifeBuffer[i]	= new GameMainKnife();
			m_akKnifeBuffer[i].Initialize();
		}
	}
	
	
    /**
     * 終了
     */
    public void Terminate()
    {
		// アニメーション
		m_kKnifeR.Terminate();
		m_kKnifeR	= null;
		
		// アニメーション
		m_kKnifeG.Terminate();
		m_kKnifeG	= null;
		
		// アニメーション
		m_kKnifeB.Terminate();
		m_kKnifeB	= null;

		// アニメーション
		m_kKnifeA.Terminate();
		m_kKnifeA	= null;

		
		// ナイフバッファ
		TerminateKnifeBuffer();
		
		// ナイフ発射全般
		m_bIsFireKnife	= false;						///< ナイフ投げるか？
		m_eSpellType	= GameEnum.eSpell.eSPELL_NONE;	///< スペルタイプ
		
		// 開始位置
		m_kPositionBegin	= null;		///< 開始位置

		// 向き（今回は一応２個作成して、その分発射可能とする）
		m_iKnifeDirection	= null;		///< ナイフの向き

		
		// 作業用
		m_kPaint	= null;		///< ペイント
		// After this, Initialize and Create must run again before any other call, since the pool
		// and helpers are null.
		m_kRnd		= null;		///< 乱数
    	
    }

    
    /**
     * ナイフバッファを終了
     */
    public void TerminateKnifeBuffer()
    {
    	// 終了
    	for (int i = 0; i < eKNIFE_BUFFER_NUMBERS; ++i)
    	{
    		// Each knife is terminated before its slot is cleared, and the array itself is dropped
    		// last.
    		m_akKnifeBuffer[i].Terminate();
			m_akKnifeBuffer[i]	= null;
    	}
    	m_akKnifeBuffer	= null;
    }
    
    
	/**
	 * 画像作成
	 */
	public void Create(Context kContext)
	{
		// リサイズ
		ScaledScreen(kContext);
		
		// 画像サイズを元にスケーリングを求める
    	final boolean bScaledBitmap	= true;		// スケーリングするか
    	// Knife images are 64 by 64 before scaling.
    	final int iImageW	= 64;	// 画像
    	final int iImageH	= 64;	// 画像
    	
    	// スケーリングサイズ
    	int iScaledWidth	= (int)(iImageW * m_fScaledWidth);	// 幅
    	// The int cast truncates: with a scale of 0.7, 64 gives 44.8, stored as 44.
    	int iScaledHeight	= (int)(iImageH * m_fScaledHeight);	// 高さ
    	
    	
    	// アニメーション作成
    	m_kKnifeR.CreateFrames(eKNIFE_FRAME_NUMBERS, 0);
    	
    	// フレーム毎のサイズ／画像リソースを割り当て
    	m_kKnifeR.CreateImageResource(kContext, 0, R.raw.knife_r, bScaledBitmap, iScaledWidth, iScaledHeight);
    	// Four frame slots are filled, indices 0 to 3, each with its own image.
    	m_kKnifeR.CreateImageResource(kContext, 1, R.raw.knife_r_0, bScaledBitmap, iScaledWidth, iScaledHeight);
    	m_kKnifeR.CreateImageResource(kContext, 2, R.raw.knife_r_1, bScaledBitmap, iScaledWidth, iScaledHeight);
    	m_kKnifeR.CreateImageResource(kContext, 3, R.raw.knife_r_2, bScaledBitmap, iScaledWidth, iScaledHeight);
    	
    	// 表示サイズ
    	m_kKnifeR.SetSize(iScaledWidth, iScaledHeight);
    	
    	// センター
    	m_kKnifeR.SetCenter(iScaledWidth / 2, iScaledHeight / 2);
    	
    	// 繰り返し
    	m_kKnifeR.SetPlayRepeat(false);
    	
    	// リバース
    	m_kKnifeR.SetPlayReverse(false);
    	
    	// フレーム範囲とフレームディレイ
    	m_kKnifeR.SetFrameBegin(0);
    	// The end frame equals the frame count, and a delay of 0 with no repeat leaves frame
    	// choice to the caller.
    	m_kKnifeR.SetFrameEnd(eKNIFE_FRAME_NUMBERS);
    	m_kKnifeR.SetFrameNow(0);
    	m_kKnifeR.SetFrameDelay(0);

    	
    	// アニメーション作成
    	m_kKnifeG.CreateFrames(eKNIFE_FRAME_NUMBERS, 0);
    	
    	// フレーム毎のサイズ／画像リソースを割り当て
    	m_kKnifeG.CreateImageResource(kContext, 0, R.raw.knife_g, bScaledBitmap, iScaledWidth, iScaledHeight);
    	// Same layout as the red set, so Draw can swap between the sets freely.
    	m_kKnifeG.CreateImageResource(kContext, 1, R.raw.knife_g_0, bScaledBitmap, iScaledWidth, iScaledHeight);
    	m_kKnifeG.CreateImageResource(kContext, 2, R.raw.knife_g_1, bScaledBitmap, iScaledWidth, iScaledHeight);
    	m_kKnifeG.CreateImageResource(kContext, 3, R.raw.knife_g_2, bScaledBitmap, iScaledWidth, iScaledHeight);
    	
    	// 表示サイズ
    	m_kKnifeG.SetSize(iScaledWidth, iScaledHeight);
    	
    	// センター
    	m_kKnifeG.SetCenter(iScaledWidth / 2, iScaledHeight / 2);
    	
    	// 繰り返し
    	m_kKnifeG.SetPlayRepeat(false);
    	
    	// リバース
    	m_kKnifeG.SetPlayReverse(false);
    	
    	// フレーム範囲とフレームディレイ
    	m_kKnifeG.SetFrameBegin(0);
    	m_kKnifeG.SetFrameEnd(eKNIFE_FRAME_NUMBERS);
    	m_kKnifeG.SetFrameNow(0);
    	m_kKnifeG.SetFrameDelay(0);


    	// アニメーション作成
    	m_kKnifeB.CreateFrames(eKNIFE_FRAME_NUMBERS, 0);
    	
    	// フレーム毎のサイズ／画像リソースを割り当て
    	m_kKnifeB.CreateImageResource(kContext, 0, R.raw.knife_b, bScaledBitmap, iScaledWidth, iScaledHeight);
    	// Same layout as the red set.
    	m_kKnifeB.CreateImageResource(kContext, 1, R.raw.knife_b_0, bScaledBitmap, iScaledWidth, iScaledHeight);
    	m_kKnifeB.CreateImageResource(kContext, 2, R.raw.knife_b_1, bScaledBitmap, iScaledWidth, iScaledHeight);
    	m_kKnifeB.CreateImageResource(kContext, 3, R.raw.knife_b_2, bScaledBitmap, iScaledWidth, iScaledHeight);
    	
    	// 表示サイズ
    	m_kKnifeB.SetSize(iScaledWidth, iScaledHeight);
    	
    	// センター
    	m_kKnifeB.SetCenter(iScaledWidth / 2, iScaledHeight / 2);
    	
    	// 繰り返し
    	m_kKnifeB.SetPlayRepeat(false);
    	
    	// リバース
    	m_kKnifeB.SetPlayReverse(false);
    	
    	// フレーム範囲とフレームディレイ
    	m_kKnifeB.SetFrameBegin(0);
    	m_kKnifeB.SetFrameEnd(eKNIFE_FRAME_NUMBERS);
    	m_kKnifeB.SetFrameNow(0);
    	m_kKnifeB.SetFrameDelay(0);
    	
    	
    	// アニメーション作成
    	m_kKnifeA.CreateFrames(eKNIFE_TRAIL_NUMBERS, 0);
    	
    	// フレーム毎のサイズ／画像リソースを割り当て
    	m_kKnifeA.CreateImageResource(kContext, 0, R.raw.knife_a, bScaledBitmap, iScaledWidth, iScaledHeight);
    	// The trail set fills six slots; knife_a_1 and knife_a_2 each appear twice, so two
    	// neighbouring trail entries share an image.
    	m_kKnifeA.CreateImageResource(kContext, 1, R.raw.knife_a_0, bScaledBitmap, iScaledWidth, iScaledHeight);
    	m_kKnifeA.CreateImageResource(kContext, 2, R.raw.knife_a_1, bScaledBitmap, iScaledWidth, iScaledHeight);
    	m_kKnifeA.CreateImageResource(kContext, 3, R.raw.knife_a_1, bScaledBitmap, iScaledWidth, iScaledHeight);
    	m_kKnifeA.CreateImageResource(kContext, 4, R.raw.knife_a_2, bScaledBitmap, iScaledWidth, iScaledHeight);
    	m_kKnifeA.CreateImageResource(kContext, 5, R.raw.knife_a_2, bScaledBitmap, iScaledWidth, iScaledHeight);

    	// 表示サイズ
    	m_kKnifeA.SetSize(iScaledWidth, iScaledHeight);
    	
    	// センター
    	m_kKnifeA.SetCenter(iScaledWidth / 2, iScaledHeight / 2);
    	
    	// 繰り返し
    	m_kKnifeA.SetPlayRepeat(false);
    	
    	// リバース
    	m_kKnifeA.SetPlayReverse(false);
    	
    	// フレーム範囲とフレームディレイ
    	m_kKnifeA.SetFrameBegin(0);
    	// Ends at the trail count so Draw can show any trail index from 0 to eKNIFE_TRAIL_NUMBERS
    	// minus 1.
    	m_kKnifeA.SetFrameEnd(eKNIFE_TRAIL_NUMBERS);
    	m_kKnifeA.SetFrameNow(0);
    	m_kKnifeA.SetFrameDelay(0);
	}
    
	
	/**
	 * 更新
	 */
	public void Update()
	{
		// ループ制御用
		int i	= 0;
		
		// バッファ分更新
		for (i = 0; i < eKNIFE_BUFFER_NUMBERS; ++i)
		{
			// 使用中なら
			if (m_akKnifeBuffer[i].GetUse())
			{
				// Only knives in use move, and each gets the current spell type.
				m_akKnifeBuffer[i].Update(m_eSpellType);
			}
		}
		
		// 発射？
		if (m_bIsFireKnife)
		{
			// ナイフの発射数（１～２本）
			int iKnifeNumbers	= m_kRnd.nextInt(2) + 1;
			
			// ナイフの向き
			m_iKnifeDirection[0]	= m_kRnd.nextInt(3);
			
			// ２個の向きが同じにならないようにする
			if (1 < iKnifeNumbers)
			{
				// Draws again until the second direction differs from the first, so the two knives
				// of a volley fly to different lanes.
				do
				{
					// ナイフの向き
					m_iKnifeDirection[1]	= m_kRnd.nextInt(3);
				}
				while (m_iKnifeDirection[0] == m_iKnifeDirection[1]);
			}
			
			// バッファに追加
			for (i = 0; i < iKnifeNumbers; ++i)
			{
				// Takes the first free slot and stops at break; if every slot is in use, that
				// knife is not spawned.
				for (int l = 0; l < eKNIFE_BUFFER_NUMBERS; ++l)
				{
					// 表示されてないバッファを見つける
					if (!m_akKnifeBuffer[l].GetUse())
					{
						// ナイフ追加（向きを採用する）
						AddKnife(m_akKnifeBuffer[l], m_iKnifeDirection[i]);
						break;
					}
				}
			}
			
			// 発射終了
			m_bIsFireKnife	= false;
		}
	}
	
	
	/**
	 * 描画
	 */
	public void Draw(Canvas kCanvas)
	{
		// Each slot is checked; unused ones draw nothing.
		for (int i = 0; i < eKNIFE_BUFFER_NUMBERS; ++i)
		{
			// ナイフ（楽な定義にするためのバッファ）
			GameMainKnife kKnife	= m_akKnifeBuffer[i];
			
			// ナイフ画像
			Images2D kKnifeImages	= null;
			
			// ナイフ画像を振り分け（0:赤, 1:緑, 2:青）
			switch (kKnife.GetKnife())
			{
				// The color set is chosen before the use check.
				case 0:	kKnifeImages	= m_kKnifeR;	break;
				case 1:	kKnifeImages	= m_kKnifeG;	break;
				case 2:	kKnifeImages	= m_kKnifeB;	break;
				default:	break;
			}
			
			// 表示するなら
			if (kKnife.GetUse())
			{
				// 状態にあった残像表示
				switch (kKnife.GetState())
				{
					// A hidden knife skips its trail, but its body is still drawn below.
					case eKNIFE_STATE_HIDE:
							break;
						default:
						{
							// 残像
							for (int l = 0; l < eKNIFE_TRAIL_NUMBERS; ++l)
							{
								// 各パラメータ設定
								m_kKnifeA.SetPosition(kKnife.GetTrailPosition(l));
								// One trail Images2D serves every knife, so position, rotation and
								// scale are set again before each trail draw.
								m_kKnifeA.SetRotation(kKnife.GetTrailDirection(l));
								m_kKnifeA.SetScale(kKnife.GetTrailScale(l), kKnife.GetTrailScale(l));
								
								// 描画
								m_kKnifeA.Draw(kCanvas, l, null);
							}
						}
						// Once the trail is drawn, the knife body follows so it sits on top.
						break;
				}					

				// 色適用
				m_kPaint.setColorFilter(new LightingColorFilter(kKnife.GetColor(), 1));

				// 各パラメータ設定
				kKnifeImages.SetPosition(kKnife.GetPosition());
				// The color set is shared by all knives of that color, so its settings are
				// overwritten for each knife before drawing; the colour filter goes on m_kPaint,
				// which is used only for the body.
				kKnifeImages.SetRotation(kKnife.GetDirection());
				kKnifeImages.SetScale(kKnife.GetScale(), kKnife.GetScale());
				
				// 必ず０フレーム
				kKnifeImages.SetFrameNow(0);
				
				// 現在フレームを描画
				kKnifeImages.Draw(kCanvas, kKnife.GetFrame(), m_kPaint);
			}
		}

	}
	
	
	/**
	 * ナイフ追加
	 * @param kKnife		ナイフ
	 * @param iFireDirection	撃つ方角
	 */
	private void AddKnife(GameMainKnife kKnife, int iFireDirection)
	{
		// スピードの許容値をチェック
		if (0.001f > m_fKnifeSpeed)
		{
			// A speed below the limit leaves the slot untouched and free.
			return ;
		}
		// 開始位置を元に登録
		Coord2DInt kPositionBegin	= new Coord2DInt();	///< 開始位置
		// End y is fixed at 1000 times the height scale, for example 1200 when the scale is 1.2.
		Coord2DInt kPositionEnd		= new Coord2DInt();	///< 終了位置
		
		// 開始位置
		kPositionBegin.Set(m_kPositionBegin);
		
		// ターゲットとなる位置に合わせて、終了位置を決める
		GameEnum.ePosition	ePositionType	= GameEnum.ePosition.ePOSITION_UNKNOWN;	// 位置タイプ
		// An unexpected direction keeps UNKNOWN and x = 0.
		int					iPx				= 0;									// 終了位置（Ｘ座標）

		
		// ターゲットとなる位置にナイフを飛ばす
		switch (iFireDirection)
		{
			// 真ん中
			case 0:
				
				// 終わり
				ePositionType	= GameEnum.ePosition.ePOSITION_CENTER;
				// Center lane: a width of 480 gives x = 240.
				iPx	= m_iScaledScreenWidth / 2;
				break;
				
				// 左
			case 1:

				// 終わり
				ePositionType	= GameEnum.ePosition.ePOSITION_LEFT;
				// Left lane at one fifth of the width; the division comes first, so 480 gives 96.
				iPx	= (m_iScaledScreenWidth / 5) * 1;
				break;
				
				// 右
			case 2:
				// 終わり
				ePositionType	= GameEnum.ePosition.ePOSITION_RIGHT;
				// Right lane at four fifths: with 480, 96 times 4 gives 384; with 482, integer
				// division still gives 96, so 384.
				iPx	= (m_iScaledScreenWidth / 5) * 4;
				break;

			// Only the values 0, 1 and 2 are drawn in Update.
			default:
				break;
		}
		
		// 終了位置を設定
		kPositionEnd.Set(
							iPx,
							(int)(1000.0f * m_fScaledHeight)
						);
		
		// セット
		kKnife.Set(true, ePositionType, kPositionBegin, kPositionEnd, m_fKnifeSpeed);
	}

	
	/**
	 * ナイフ消去
	 */
	public void ClearAllKnives()
	{
		// ループ制御用
		int i	= 0;
		
		// バッファ分
		for (i = 0; i < eKNIFE_BUFFER_NUMBERS; ++i)
		{
			// 使用フラグを折る
			m_akKnifeBuffer[i].SetUse(false);
		}
	}
	
	
	/**
	 * 当たるか確認
	 * @param ePositionType	位置
	 * @retval	true	あたる
	 * @retval	false	あたらない
	 */
	public boolean IsWillHit(GameEnum.ePosition ePositionType)
	{
		// ループ制御用
		int i	= 0;
		
		// バッファ分
		for (i = 0; i < eKNIFE_BUFFER_NUMBERS; ++i)
		{
			// 当たる可能性があり、かつ、位置タイプが一致するなら
			if (	(m_akKnifeBuffer[i].IsDanger())
				&&	(ePositionType == m_akKnifeBuffer[i].GetPositionType())
				)
			{
				// Returns on the first dangerous knife in the lane, whatever the other slots hold.
				return true;
			}
		}
		
		// ナイフは飛んできていない
		return false;
	}
	

	/**
	 * 当たったか確認
	 * @param ePositionType	位置
	 * @retval	true	あたる
	 * @retval	false	あたらない
	 */
	public boolean IsHit(GameEnum.ePosition ePositionType)
	{
		// ループ制御用
		int i	= 0;
		
		// バッファ分
		for (i = 0; i < eKNIFE_BUFFER_NUMBERS; ++i)
		{
			// 当たっているなら
			if (m_akKnifeBuffer[i].IsHit(ePositionType))
			{
				// Any one knife reporting a hit is enough; each knife decides by itself through
				// its own IsHit.
				return true;
			}
		}
		
		// 当たっていない
		return false;
	}
	
	
	/**
	 * ナイフ速度設定
	 * @param fKnifeSpeed	速度
	 */
	public void SetKnifeSpeed(float fKnifeSpeed)
	{
		// Accepted without checks here; AddKnife enforces the minimum when knives spawn.
		m_fKnifeSpeed	= fKnifeSpeed;
	}
	
	
	/**
	 * ナイフ投げフラグを設定
	 * @param bFireKnife	ナイフ投げるか？
	 */
	public void SetFireKnife(boolean bFireKnife)
	{
		// Update reads this once, launches the volley and resets it to false, so one true launches
		// one volley.
		m_bIsFireKnife	= bFireKnife;
	}
	
	
	/**
	 * スペルタイプを設定
	 * @param eSpellType	スペルタイプ
	 */
	public void SetSpellType(GameEnum.eSpell eSpellType)
	{
		// Applies from the next Update to every knife in use, including ones already in flight.
		m_eSpellType	= eSpellType;
	}
	
	
	/**
	 * 開始位置を設定
	 * @param kPosition	位置
	 */
	public void SetPositionBegin(Coord2DInt kPosition)
	{
		// Goes through Set on the object created in Initialize, and only knives spawned afterwards
		// start from it.
		m_kPositionBegin.Set(kPosition);
	}
	
	
}
