/*
 * Draws the in-game overlay: remaining-stock icons along the top-right edge, a blinking game-mode
 * label and an elapsed-time counter. Initialize must run first because it allocates the image
 * array, coordinates, fonts and paints that Create then loads, positions and colours. Each frame
 * the caller runs Update to advance the icon animations and the blink timer, then Draw to paint
 * them. UpdateTime and UpdateStockNumbers only store new values into fields that Draw reads, and
 * UpdateStockNumbers also starts an icon animation. Terminate releases what Initialize made.
 */
package com.quavaren.dangerouschina;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;

import com.quavaren.graphic2d.Coord2DInt;
import com.quavaren.graphic2d.Font2D;
import com.quavaren.graphic2d.Images2D;

public class GameMainUI extends GameCommon
{
	//----------------------------
	//　ゲームモード表示の点滅カウンタ初期値
	//----------------------------
	public static final int ePLAY_MODE_COUNT_NUMBERS = 1160;

	//---------------------------------------------
	//　インスタンス
	//---------------------------------------------
	//ストック
	private Images2D m_akStock[] = null;
	
	//ストックの座標
	private Coord2DInt m_akStockPosition[] = null;
	
	//残り回数
	private int m_iStockNumbers = eMEILING_STOCK_NUMBERS;
	
	
	//ゲームモード
	private GameEnum.eGameMode m_eGameMode = GameEnum.eGameMode.eGAME_MODE_UNKNOWN;
	
	//タイムカウンタ
	private int m_iHour = 0;
	private int m_iMinute = 0;
	private int m_iSecond = 0;
	private int m_iMilliSecond = 0;
	
	//フォント
	private Font2D m_kFont = null;
	
	//時間フォント
	private Font2D m_kFontTime = null;
	
	//フォント装飾
	private Paint m_kFontBackGroundPaint = null;
	private Paint m_kFontGameModePaint = null;
	
	
	//ゲームモード切り替えテキスト
	private int m_iPlayTextCounter = ePLAY_MODE_COUNT_NUMBERS;
	/**
	 * Toggled by Update and read by DrawGameMode; while false the mode label is skipped for that
	 * frame.
	 */
	private boolean m_bDrawPlayText = true;
	
	
	
	
	//---------------------------------------------
	//　初期化
	//---------------------------------------------
	public void Initialize()
	{
		//------------------
		//　ストック作成
		//------------------
		m_akStock = new Images2D[eMEILING_STOCK_NUMBERS];
		// CreateStock configures entries 0, 1 and 2 by fixed index, so these arrays must have at
		// least three slots.
		m_akStockPosition = new Coord2DInt[eMEILING_STOCK_NUMBERS];
		
		for(int i = 0; i < eMEILING_STOCK_NUMBERS; i++)
		{
			//作成
			m_akStock[i] = new Images2D();
			// Each image is initialized here, and CreateStock later gives it frames and bitmaps.
			m_akStock[i].Initialize();
			
			//座標
			m_akStockPosition[i] = new Coord2DInt();
		}
		
		//ストック数
		m_iStockNumbers = eMEILING_STOCK_NUMBERS;
		
		
		//タイムカウンタ
		m_iHour = 0;
		m_iMinute = 0;
		m_iSecond = 0;
		m_iMilliSecond = 0;
		
		
		//------------------
		//　フォントの初期化
		//------------------
		m_kFont = 		 new Font2D();
		m_kFontTime =	 new Font2D();
		
		// Only the Paint objects are made here. Their colour filters are set in CreateFont, so
		// Create must run before DrawGameMode or DrawTime use them.
		m_kFontBackGroundPaint =  new Paint();
		m_kFontGameModePaint =  new Paint();
		
		//ゲームモード切り替えテキスト
		m_iPlayTextCounter = ePLAY_MODE_COUNT_NUMBERS;
		m_bDrawPlayText = true;
	}
	

	//---------------------------------------------
	//　終了
	//---------------------------------------------
	public void Terminate()
	{
		//------------------
		//　ストック削除
		//------------------
		for(int i = 0; i < eMEILING_STOCK_NUMBERS; i++)
		{
			//削除
			m_akStock[i].Terminate();
			// Every slot is dereferenced without a null check, so Terminate is only valid after
			// Initialize.
			m_akStock[i] = null;
			
			//座標
			m_akStockPosition[i] = null;
		}
		m_akStock = null;
		m_akStockPosition = null;
		


		//------------------
		//　フォントの終了
		//------------------
		m_kFont.Terminate();
		m_kFont = null;
		
		m_kFontTime.Terminate();
		m_kFontTime = null;
		
		m_kFontBackGroundPaint = null;
		m_kFontGameModePaint = null;
	}
	
	
	//---------------------------------------------
	//　生成
	//---------------------------------------------
	public void Create(Context kContext,GameEnum.eGameMode eGameModeType)
	{
		//スケールドモードの調整
		ScaledScreen(kContext);
		
		//ゲームモード
		m_eGameMode = eGameModeType;
		
		//ストック作成
		CreateStock(kContext);
		
		//フォントの作成
		CreateFont(kContext);
		
		//時間の作成
		CreateFontTimeCounter(kContext, m_kFontTime);
	}
	

	//---------------------------------------------
	//　ストックの作成
	//---------------------------------------------
	private void CreateStock(Context kContext)
	{
		int iImageWidth = 64;
		int iImageHeight = 64;
		// The 64-pixel source size follows the screen scale. For example, a factor of 1.5 gives 96
		// by 96 icons, and the cast truncates any fraction.
		int iScaledWidth = (int)(iImageWidth * m_fScaledWidth);
		int iScaledHeight = (int)(iImageHeight * m_fScaledHeight);
		
		//------------------
		//　ストック１
		//------------------
		//フレーム
		m_akStock[0].CreateFrames(4,0);

		//イメージ設定
		m_akStock[0].CreateImageResource(kContext,0,	R.raw.stock1,	true,iScaledWidth,iScaledHeight);
		m_akStock[0].CreateImageResource(kContext,1,	R.raw.stock1_0,	true,iScaledWidth,iScaledHeight);
		m_akStock[0].CreateImageResource(kContext,2,	R.raw.stock1_1,	true,iScaledWidth,iScaledHeight);
		m_akStock[0].CreateImageResource(kContext,3,	R.raw.stock1_2,	true,iScaledWidth,iScaledHeight);
		
		//サイズ設定
		m_akStock[0].SetSize(iScaledWidth,iScaledHeight);
		
		//中心点設定
		m_akStock[0].SetCenter(iScaledWidth/2,iScaledHeight/2);
		
		//アニメーション
		m_akStock[0].SetPlayRepeat(false);
		m_akStock[0].SetPlayReverse(false);
		m_akStock[0].SetFrameBegin(0);
		// A begin of 0 with an end of 1 is a one-frame range, so the icon rests on frame 0 with no
		// delay.
		m_akStock[0].SetFrameEnd(1);
		m_akStock[0].SetFrameNow(0);
		m_akStock[0].SetFrameDelay(0);

		//------------------
		//　ストック２
		//------------------
		//フレーム
		m_akStock[1].CreateFrames(4,0);

		//イメージ設定
		m_akStock[1].CreateImageResource(kContext,0,	R.raw.stock2,	true,iScaledWidth,iScaledHeight);
		m_akStock[1].CreateImageResource(kContext,1,	R.raw.stock2_0,	true,iScaledWidth,iScaledHeight);
		m_akStock[1].CreateImageResource(kContext,2,	R.raw.stock2_1,	true,iScaledWidth,iScaledHeight);
		m_akStock[1].CreateImageResource(kContext,3,	R.raw.stock2_2,	true,iScaledWidth,iScaledHeight);

		//サイズ設定
		m_akStock[1].SetSize(iScaledWidth,iScaledHeight);
		
		//中心点設定
		m_akStock[1].SetCenter(iScaledWidth/2,iScaledHeight/2);
		
		//アニメーション
		m_akStock[1].SetPlayRepeat(false);
		m_akStock[1].SetPlayReverse(false);
		m_akStock[1].SetFrameBegin(0);
		m_akStock[1].SetFrameEnd(1);
		m_akStock[1].SetFrameNow(0);
		m_akStock[1].SetFrameDelay(0);
					
		
		//------------------
		//　ストック３
		//------------------
		//フレーム
		m_akStock[2].CreateFrames(4,0);

		//イメージ設定
		m_akStock[2].CreateImageResource(kContext,0,	R.raw.stock3,	true,iScaledWidth,iScaledHeight);
		m_akStock[2].CreateImageResource(kContext,1,	R.raw.stock3_0,	true,iScaledWidth,iScaledHeight);
		m_akStock[2].CreateImageResource(kContext,2,	R.raw.stock3_1,	true,iScaledWidth,iScaledHeight);
		m_akStock[2].CreateImageResource(kContext,3,	R.raw.stock3_2,	true,iScaledWidth,iScaledHeight);

		//サイズ設定
		m_akStock[2].SetSize(iScaledWidth,iScaledHeight);

		//中心点設定
		m_akStock[2].SetCenter(iScaledWidth/2,iScaledHeight/2);

		//アニメーション
		m_akStock[2].SetPlayRepeat(false);
		m_akStock[2].SetPlayReverse(false);
		m_akStock[2].SetFrameBegin(0);
		m_akStock[2].SetFrameEnd(1);
		m_akStock[2].SetFrameNow(0);
		m_akStock[2].SetFrameDelay(0);
		
		
		//------------------
		//　座標セット
		//------------------
		int iX = m_iScaledScreenWidth - iScaledWidth/2;
		int iY = iScaledHeight/2;
		
		//ストック１が一番右、以降は左へ並べる
		m_akStockPosition[0].Set(iX,iY);
		iX -= iScaledWidth;
		m_akStockPosition[1].Set(iX,iY);
		iX -= iScaledWidth;
		m_akStockPosition[2].Set(iX,iY);
		
		
		
		//------------------
		//　ゲームモード別
		//------------------
		switch (m_eGameMode)
		{
			// Lunatic mode starts with every icon parked on its last frame and the stock count at
			// zero. A later call that raises the count therefore takes the restore branch in
			// UpdateStockNumbers.
			case eGAME_MODE_LUNATIC:

				//全ストックを最終フレームで停止
				for(int i = 0; i < eMEILING_STOCK_NUMBERS; i++)
				{
					Images2D kStock = m_akStock[i];
					kStock.SetPlayRepeat(false);
					kStock.SetPlayReverse(false);
					kStock.SetFrameBegin(3);
					kStock.SetFrameEnd(4);
					kStock.SetFrameNow(3);
					kStock.SetFrameDelay(2);
				}

				//残機０
				m_iStockNumbers = 0;
				break;
			default:
				break;
		}

	}
	
	//---------------------------------------------
	//　フォントの作成
	//---------------------------------------------
	private void CreateFont(Context kContext)
	{
		//日付のフォント
		CreateFontFixedDays(kContext,m_kFont);
		
		//フォント装飾
		int iBackColor = Color.argb(255,0,0,0);					//装飾は黒
		// LightingColorFilter multiplies each channel by the first colour and then adds the second
		// value. A black multiplier wipes the glyph colour to almost black, which gives the
		// outline paint.
		m_kFontBackGroundPaint.setColorFilter(new LightingColorFilter( iBackColor,1));
		
		int iGameModeColor = Color.argb(255,200,255,200);		//若干暗めの黄緑
		// The multiplier keeps green at full strength and scales red and blue by 200/255, tinting
		// the label.
		m_kFontGameModePaint.setColorFilter(new LightingColorFilter( iGameModeColor,1));
		

		
	}
	
	
	
	//---------------------------------------------
	//　毎フレームの更新
	//---------------------------------------------
	public void Update()
	{
		//ストックの更新
		for(int i = 0; i < eMEILING_STOCK_NUMBERS; i++)
		{
			m_akStock[i].Update();
		}
		
		
		//--------------------
		//　ゲームモードフォント点滅
		//--------------------
		if(m_iPlayTextCounter <= 0)
		{
			//カウンタ戻す
			m_iPlayTextCounter = ePLAY_MODE_COUNT_NUMBERS;
			
			//フラグ反転
			m_bDrawPlayText = !m_bDrawPlayText;
		}
		m_iPlayTextCounter -= eUPDATE_MILLISECOND;
	}


	//---------------------------------------------
	//　結果の経過時間（カウンタ）更新
	//---------------------------------------------
	public void UpdateTime(int iHour,int iMinute,int iSecond,int iMilliSecond)
	{
		//更新
		m_iHour 		= iHour;
		m_iMinute 		= iMinute;
		m_iSecond		= iSecond;
		m_iMilliSecond 	= iMilliSecond;
	}
	
	
	
	//---------------------------------------------
	//　ストック（残機）の更新
	//---------------------------------------------
	void UpdateStockNumbers(int iStockNumbers)
	{
		//変更があった場合
		if(m_iStockNumbers != iStockNumbers)
		{
			// On a loss, the animated icon is the one at index old count minus one. For example,
			// going from 3 to 2 plays frames 0 to 3 once on index 2, the leftmost icon, which then
			// stays on the last frame. A drop of two or more animates only that one icon.
			if(m_iStockNumbers > iStockNumbers)
			{
				//スマッシュアニメーション
				int iIndex = m_iStockNumbers - 1;
				Images2D kStock = m_akStock[iIndex];
				kStock.SetPlayRepeat(false);
				kStock.SetPlayReverse(false);
				kStock.SetFrameBegin(0);
				kStock.SetFrameEnd(4);
				kStock.SetFrameNow(0);
				kStock.SetFrameDelay(2);
			}
			else
			{
				//通常静止
				int iIndex = m_iStockNumbers;
				Images2D kStock = m_akStock[iIndex];
				kStock.SetPlayRepeat(false);
				kStock.SetPlayReverse(false);
				kStock.SetFrameBegin(0);
				kStock.SetFrameEnd(1);
				kStock.SetFrameNow(0);
				kStock.SetFrameDelay(0);
			}
		}
		
		
		//いれかえ
		m_iStockNumbers = iStockNumbers;
	}



	
	//---------------------------------------------
	//　毎フレームの描画
	//---------------------------------------------
	public void Draw(Canvas kCanvas)
	{
		//----------------
		//　ストックの表示
		//----------------
		for(int i = 0; i < eMEILING_STOCK_NUMBERS; i++)
		{
			// Scale, rotation and position are reset before every draw, so nothing set elsewhere
			// on these images carries over into the HUD.
			m_akStock[i].SetScale(1.0f,1.0f);
			m_akStock[i].SetRotation(0);
			m_akStock[i].SetPosition(m_akStockPosition[i]);
			m_akStock[i].Draw(kCanvas,null);
		}
		
		
		
		//ゲームモード
		DrawGameMode(kCanvas);
		
		//時間
		DrawTime(kCanvas);
		
	}
	
	//---------------------------------------------
	//   ゲームモード描画
	//---------------------------------------------
	private void DrawGameMode(Canvas kCanvas)
	{
		// While the flag is false the whole label is skipped, which produces the blinking.
		if(false == m_bDrawPlayText)
			return;
		

		//------------------
		//　文字列作成
		//------------------
		String strText = "";
		
		// Any mode not listed, including unknown, leaves the string empty.
		switch (m_eGameMode)
		{
			case eGAME_MODE_NORMAL:
				strText += "NORMAL MODE";
				break;
			case eGAME_MODE_LUNATIC:
				strText += "LUNATIC MODE";
				break;
			case eGAME_MODE_TRAINING:
				strText += "TRAINING MODE";
				break;
			case eGAME_MODE_WATCH:
				strText += "WATCH MODE";
				break;
		default:
			break;
		}
		
		//------------------
		//　スケールと位置
		//------------------
		float fScale = 0.9f * m_fScaledWidth;

		// Here the screen factor is applied on top of fScale. At a factor of 1.0, fScale is 0.9,
		// iPx is 18 and iPy is 47 × 0.9 = 42.3, truncated to 42.
		int iPx = (int)(20.0f * fScale * m_fScaledWidth);
		
		int iPy = (int)(47.0f * fScale);
		
		//------------------
		//　描画
		//------------------
		//フォント装飾
		m_kFont.DrawText(kCanvas,m_kFontBackGroundPaint,iPx -1,iPy,fScale,strText);
		m_kFont.DrawText(kCanvas,m_kFontBackGroundPaint,iPx +2,iPy,fScale,strText);
		m_kFont.DrawText(kCanvas,m_kFontBackGroundPaint,iPx,iPy -1,fScale,strText);
		m_kFont.DrawText(kCanvas,m_kFontBackGroundPaint,iPx,iPy +1,fScale,strText);

		//本体
		m_kFont.DrawText(kCanvas,m_kFontGameModePaint,iPx +1,iPy,fScale,strText);

		// The body is drawn twice, one pixel apart horizontally, which thickens the strokes.
		m_kFont.DrawText(kCanvas,m_kFontGameModePaint,iPx,iPy,fScale,strText);

		
	}
	
	

	//---------------------------------------------
	//   時間（経過時間）描画等
	//---------------------------------------------
	private void DrawTime(Canvas kCanvas)
	{
		//------------------
		//　文字列作成
		//------------------
		String strText = BuildTimeCounterToString(m_iHour, m_iMinute, m_iSecond, m_iMilliSecond);
		
		//------------------
		//　スケールと位置
		//------------------
		float fScale = 1.2f * m_fScaledWidth;
		
		//画面中央に寄せる
		int iPx =  (m_iRealScreenWidth/2) - (int)((( strText.length() )/2) * 20 * fScale);
		
		int iPy = (int)(30.0f * fScale);
		
		//------------------
		//　描画
		//------------------
		//フォント装飾
		m_kFontTime.DrawText(kCanvas,m_kFontBackGroundPaint,iPx -2,iPy,fScale,strText);
		m_kFontTime.DrawText(kCanvas,m_kFontBackGroundPaint,iPx +2,iPy,fScale,strText);
		m_kFontTime.DrawText(kCanvas,m_kFontBackGroundPaint,iPx,iPy -1,fScale,strText);
		m_kFontTime.DrawText(kCanvas,m_kFontBackGroundPaint,iPx,iPy +1,fScale,strText);
		
		//本体
		m_kFontTime.DrawText(kCanvas,null,iPx  -1,iPy,fScale,strText);
		
		m_kFontTime.DrawText(kCanvas,null,iPx  +1,iPy,fScale,strText);

		m_kFontTime.DrawText(kCanvas,null,iPx,iPy,fScale,strText);

	}
	
	
	
}
