/*
 * Runs a character sprite and a magic-circle sprite through a per-tick state machine. Initialize
 * allocates the objects, Create loads and places them using the scaled screen size, and only then
 * may Update and Draw run. Each Update first advances the state, cycling READY → MOVE → KNIFE →
 * FIRE_KNIFE → READY. It then moves the character sprite to the shared position and lets
 * UpdateMagic grow, shrink, spin and place the circle. WAIT never leaves by itself: a caller must
 * use SetState to start the cycle, and SetStateWin freezes it.
 */
package com.quavaren.dangerouschina;

import android.content.Context;
import android.graphics.Canvas;

import com.quavaren.audio2d.Audio2D;
import com.quavaren.graphic2d.Coord2DFloat;
import com.quavaren.graphic2d.Coord2DInt;
import com.quavaren.graphic2d.Images2D;

import java.util.Random;

public class GameMainSakuya extends GameCommon
{

    /**
     * Base circle scale. It is used while no spell is active and is the lower end of the grow and
     * shrink interpolation in UpdateMagic.
     */
    public static final float eMAGIC_SCALE_X  = 0.25f;
    public static final float eMAGIC_SCALE_Y  = 0.125f;

    public enum eSakuyaState
    {
        eSAKUYA_STATE_UNKNOWN,

        eSAKUYA_STATE_WAIT,

        eSAKUYA_STATE_READY,

        eSAKUYA_STATE_MOVE,

        eSAKUYA_STATE_KNIFE,
        eSAKUYA_STATE_FIRE_KNIFE,
        
        eSAKUYA_STATE_WIN
    }

    private Images2D m_kSakuya              = null;
    private Images2D m_kMagic               = null;
    /**
     * Set by UpdateStateKnife and cleared on the first FIRE_KNIFE tick that is still within the
     * delay, so polling IsFireKnife sees one short pulse per throw.
     */
    private boolean m_bIsFireKnife;

    private Coord2DInt m_kPosition          = null;
    private Coord2DInt m_kMoveBegin         = null;
    private Coord2DInt m_kMoveEnd           = null;
    /**
     * Degrees. UpdateMagic subtracts 360 whenever the value passes 360.
     */
    private int m_iMagicRotation            = 0;

    private eSakuyaState m_eStateType       = eSakuyaState.eSAKUYA_STATE_UNKNOWN;
    /**
     * Counts ticks spent in FIRE_KNIFE, and is reset to 0 at each throw.
     */
    private int m_iKnifeDelay               = 0;

    /**
     * Progress of the current horizontal move, from 0 to 1. READY and WAIT reset it to 0.
     */
    private float m_fMoveRatio              = 0.0f;
    /**
     * Initialize overwrites this with 0.1, which is about ten ticks per move; SetMoveSpeed can
     * change it.
     */
    private float m_fMoveSpeed              = 0.02f;

    private Coord2DFloat m_kMagicScale      = null;

    /**
     * Raised by SetSpellType when the spell type changes, and lowered once the grow or shrink
     * finishes.
     */
    private boolean m_bChangedSpell         = false;
    /**
     * Transition progress: 0 means base scale and 1 means fully grown. The exact values 0 and 1
     * trigger animation reloads in UpdateMagic.
     */
    private float m_fChangedMagicRatio      = 0.0f;
    private GameEnum.eSpell m_eSpellType    = GameEnum.eSpell.eSPELL_NONE;

    private Audio2D m_kAudio = null;

    /**
     * Must run before Create, because Create calls Set on the objects created here. The scaled
     * sizes start unscaled until Create calls ScaledScreen.
     */
    public void Initialize()
    {
        m_iScaledScreenWidth                = eSCREEN_WIDTH;
        m_iScaledScreenHeight               = eSCREEN_HEIGHT;
        m_fScaledWidth = m_fScaledHeight    = 1.0f;
        m_bIsFireKnife= false;
        m_iKnifeDelay                       = 0;
        m_fMoveRatio = 0.0f;
        m_fMoveSpeed                        = 0.1f;

        m_kSakuya                           = new Images2D();
        m_kSakuya.Initialize();
        
        m_kMagic                            = new Images2D();
        m_kMagic.Initialize();

        m_kPosition                         = new Coord2DInt();
        m_kPosition.Set( 0, 0 );

        m_kMoveBegin                        = new Coord2DInt();
        m_kMoveBegin.Set( 0, 0 );
        
        m_kMoveEnd                          = new Coord2DInt();
        m_kMoveEnd.Set( 0, 0 );

        m_bChangedSpell                     = false;
        m_kMagicScale                       = new Coord2DFloat();
        m_fChangedMagicRatio                = 0.0f;
        m_iMagicRotation = 0;

        m_kAudio                            = null;
        m_eSpellType                        = GameEnum.eSpell.eSPELL_NONE;
        m_eStateType                        = eSakuyaState.eSAKUYA_STATE_UNKNOWN;
    }

    /**
     * Drops every sprite and coordinate, so Initialize and Create must run again before the next
     * Update or Draw.
     */
    public void Terminate()
    {

        m_kSakuya.Terminate();
        m_kSakuya = null;
        
        m_kMagic.Terminate();
        m_kMagic = null;
        
        m_kPosition                         = null;
        m_kMoveBegin                        = null;
        m_kMoveEnd                          = null;
        
        m_kMagicScale                       = null;
    }
    
    /**
     * Places the character with begin, end and position all equal, so no move is pending. It
     * leaves the state at UNKNOWN, so Draw shows nothing until the first Update.
     */
    public void Create( Context kContext, Audio2D kAudio )
    {
        
        ScaledScreen( kContext );
        
        // For example, a scaled width of 720 starts the character at x 360.
        int iPx = m_iScaledScreenWidth / 2;
        int iPy = (int)( eSAKUYA_POSITION_Y * m_fScaledHeight );
        
        m_kPosition.Set( iPx, iPy );
        m_kMoveBegin.Set( iPx, iPy );
        m_kMoveEnd.Set( iPx, iPy );
        
        m_kMagicScale.Set( eMAGIC_SCALE_X, eMAGIC_SCALE_Y );
        m_iMagicRotation = 0;
        
        CreateSakuya( kContext );
        CreateMagic( kContext );
        
        m_kAudio                            = kAudio;
        
        m_eStateType                        = eSakuyaState.eSAKUYA_STATE_UNKNOWN;
    }
    
    /**
     * Loads 12 frames. The state methods use them in groups: 0 idle, 1 and 2 stepping, 3–7 and
     * 7–11 the two throw animations, and 11 the win pose.
     */
    private void CreateSakuya( Context kContext )
    {
        boolean bEnableScaled   = true;
        
        int iImageWidth         = 200;
        int iImageHeight        = 200;
        int iScaledWidth        = (int)( iImageWidth * m_fScaledWidth );
        int iScaledHeight       = (int)( iImageHeight * m_fScaledHeight );
        
        m_kSakuya.CreateFrames( 12, 0 );
        m_kSakuya.CreateImageResource( kContext, 0, R.raw.sakuya_1_1, bEnableScaled, iScaledWidth, iScaledHeight );
        m_kSakuya.CreateImageResource( kContext, 1, R.raw.sakuya_1_2, bEnableScaled, iScaledWidth, iScaledHeight );
        m_kSakuya.CreateImageResource( kContext, 2, R.raw.sakuya_1_3, bEnableScaled, iScaledWidth, iScaledHeight );
        m_kSakuya.CreateImageResource( kContext, 3, R.raw.sakuya_1_4, bEnableScaled, iScaledWidth, iScaledHeight );
        m_kSakuya.CreateImageResource( kContext, 4, R.raw.sakuya_1_5, bEnableScaled, iScaledWidth, iScaledHeight );
        m_kSakuya.CreateImageResource( kContext, 5, R.raw.sakuya_1_6, bEnableScaled, iScaledWidth, iScaledHeight );
        m_kSakuya.CreateImageResource( kContext, 6, R.raw.sakuya_1_7, bEnableScaled, iScaledWidth, iScaledHeight );
        m_kSakuya.CreateImageResource( kContext, 7, R.raw.sakuya_1_8, bEnableScaled, iScaledWidth, iScaledHeight );
        m_kSakuya.CreateImageResource( kContext, 8, R.raw.sakuya_1_9, bEnableScaled, iScaledWidth, iScaledHeight );
        m_kSakuya.CreateImageResource( kContext, 9, R.raw.sakuya_1_10, bEnableScaled, iScaledWidth, iScaledHeight );
        m_kSakuya.CreateImageResource( kContext, 10, R.raw.sakuya_1_11, bEnableScaled, iScaledWidth, iScaledHeight );
        m_kSakuya.CreateImageResource( kContext, 11, R.raw.sakuya_1_12, bEnableScaled, iScaledWidth, iScaledHeight );
        
        m_kSakuya.SetSize( iScaledWidth, iScaledHeight );
        m_kSakuya.SetCenter( iScaledWidth / 2, iScaledHeight / 2 );
        // Play is one-shot, so IsPlayEnd can report when a throw animation has finished.
        m_kSakuya.SetPlayRepeat( false );
        m_kSakuya.SetPlayReverse( false );
        m_kSakuya.SetFrameBegin( 0 );
        m_kSakuya.SetFrameEnd( 12 );
        m_kSakuya.SetFrameNow( 0 );
        m_kSakuya.SetFrameDelay( 2 );
    }

    /**
     * Loads four circle frames. At rest it loops frames 0–2 back and forth slowly, and the spell
     * transitions play all four frames quickly.
     */
    private void CreateMagic( Context kContext )
    {
        boolean bEnableScaled = true;

        int iImageWidth = 300;
        int iImageHeight = 300;

        int iScaledWidth = (int)( iImageWidth * m_fScaledWidth );
        int iScaledHeight = (int)( iImageHeight * m_fScaledHeight );

        m_kMagic.CreateFrames( 4, 0 );
        m_kMagic.CreateImageResource( kContext, 0, R.raw.magic,
                bEnableScaled, iScaledWidth, iScaledHeight );
        m_kMagic.CreateImageResource( kContext, 1, R.raw.magic_0,
                bEnableScaled, iScaledWidth, iScaledHeight );
        m_kMagic.CreateImageResource( kContext, 2, R.raw.magic_1,
                bEnableScaled, iScaledWidth, iScaledHeight );
        m_kMagic.CreateImageResource( kContext, 3, R.raw.magic_2,
                bEnableScaled, iScaledWidth, iScaledHeight );

        m_kMagic.SetSize( iScaledWidth, iScaledHeight );
        m_kMagic.SetCenter( iScaledWidth / 2, iScaledHeight / 2 );
        m_kMagic.SetPlayRepeat( true );
        m_kMagic.SetPlayReverse( true );
        m_kMagic.SetFrameBegin( 0 );
        m_kMagic.SetFrameEnd( 2 );
        m_kMagic.SetFrameNow( 0 );
        m_kMagic.SetFrameDelay( 10 );
    }

    /**
     * The state step runs before SetPosition, so the sprite draws at this tick's new position. WIN
     * falls to default and changes nothing.
     */
    public void Update()
    {

        switch( m_eStateType )
        {
        // UNKNOWN lasts exactly one Update.
        case eSAKUYA_STATE_UNKNOWN:
            m_eStateType = eSakuyaState.eSAKUYA_STATE_WAIT;
            break;

        case eSAKUYA_STATE_WAIT:
            UpdateMoveWait();
            break;
            
        case eSAKUYA_STATE_READY:
            UpdateMoveReady();
            break;

        case eSAKUYA_STATE_MOVE:
            UpdateStateMove();
            break;

        case eSAKUYA_STATE_KNIFE:
            UpdateStateKnife();
            break;

        case eSAKUYA_STATE_FIRE_KNIFE:
            UpdateStateKnifeFire();
            break;

        default:
            break;
        }

        m_kSakuya.SetPosition( m_kPosition );
        m_kSakuya.Update();

        UpdateMagic();
    }

    /**
     * While a spell change is pending, moves the ratio 0.1 per tick and interpolates the scale
     * linearly between base and 10x, spinning an extra 30° per tick. It then applies the scale and
     * rotation. It sets the circle's position only when no spell is active, so during FAST or SLOW
     * the circle stays where it last was.
     */
    private void UpdateMagic()
    {
        if( m_bChangedSpell )
        {
            switch( m_eSpellType )
            {
            case eSPELL_FAST:
            case eSPELL_SLOW:
                // Exact zero holds only on the first tick of a grow from rest, so this reloads the
                // one-shot four-frame animation just once.
                if( 0.0f == m_fChangedMagicRatio )
                {
                    m_kMagic.SetPlayRepeat( false );
                    m_kMagic.SetPlayReverse( false );
                    m_kMagic.SetFrameBegin( 0 );
                    m_kMagic.SetFrameEnd( 4 );
                    m_kMagic.SetFrameNow( 0 );
                    m_kMagic.SetFrameIncrease( 1 );
                    m_kMagic.SetFrameDelay( 2 );
                }

                {
                    // Grow the magic circle from its base scale up to 10x
                    float fSx = m_fChangedMagicRatio * ( 10.0f - eMAGIC_SCALE_X ) + eMAGIC_SCALE_X;
                    // At ratio 0.5, x = 0.5 × 9.75 + 0.25 = 5.125 and y = 0.5 × 9.875 + 0.125 =
                    // 5.0625. Ratio 0 gives the base scale and ratio 1 gives 10 on both axes.
                    float fSy = m_fChangedMagicRatio * ( 10.0f - eMAGIC_SCALE_Y ) + eMAGIC_SCALE_Y;
                    m_kMagicScale.Set( fSx, fSy );

                }

                // The clamp to exactly 1.0 matters because the NONE branch tests for equality with
                // 1.0. Switching between FAST and SLOW after a full grow starts at 1.0, adds 0.1,
                // clamps and finishes in a single tick.
                m_fChangedMagicRatio += 0.1f;
                if( 1.0f < m_fChangedMagicRatio )
                {
                    m_fChangedMagicRatio = 1.0f;
                    m_bChangedSpell = false;
                }
                break;

            case eSPELL_NONE:
                // True only on the first shrink tick after a completed grow. A return to NONE
                // partway through a grow skips this reload and shrinks from the current ratio.
                if( 1.0f == m_fChangedMagicRatio )
                {
                    m_kMagic.SetPlayRepeat( true );
                    m_kMagic.SetPlayReverse( true );
                    m_kMagic.SetFrameBegin( 3 );
                    m_kMagic.SetFrameEnd( 4 );
                    m_kMagic.SetFrameNow( 3 );
                    m_kMagic.SetFrameIncrease( 1 );
                    m_kMagic.SetFrameDelay( 2 );
                }
                
                {
                    // Shrink the magic circle back down to its base scale
                    float fSx = m_fChangedMagicRatio * ( 10.0f - eMAGIC_SCALE_X ) + eMAGIC_SCALE_X;
                    float fSy = m_fChangedMagicRatio * ( 10.0f - eMAGIC_SCALE_Y ) + eMAGIC_SCALE_Y;
                    m_kMagicScale.Set( fSx, fSy );
                    
                }
                
                m_fChangedMagicRatio -= 0.1f;
                // Once below zero, restores the slow idle loop and base scale and resets the ratio
                // to exactly 0, so the next grow reloads its animation.
                if( 0.0f > m_fChangedMagicRatio )
                {
                    m_kMagic.SetPlayRepeat( true );
                    m_kMagic.SetPlayReverse( true );
                    m_kMagic.SetFrameBegin( 0 );
                    m_kMagic.SetFrameEnd( 2 );
                    m_kMagic.SetFrameNow( 0 );
                    m_kMagic.SetFrameDelay( 10 );
                    m_kMagicScale.Set( eMAGIC_SCALE_X, eMAGIC_SCALE_Y );
                    m_fChangedMagicRatio = 0.0f;
                    m_bChangedSpell = false;
                }
                break;

            default:
                break;
            }

            // Added on top of the one-degree step below, so the circle spins 31° per tick during a
            // transition.
            m_iMagicRotation += 30;
        }
        
        switch( m_eSpellType )
        {
        case eSPELL_FAST:
        case eSPELL_SLOW:
            m_kMagic.SetScale( m_kMagicScale );
            m_kMagic.SetRotation( m_iMagicRotation );
            break;
            
        case eSPELL_NONE:
            m_kMagic.SetScale( m_kMagicScale );
            m_kMagic.SetRotation( m_iMagicRotation );
            // Follows the character's x at a fixed scaled height.
            m_kMagic.SetPosition( 
                    m_kPosition.GetX(), 
                    (int)( eSAKUYA_MINI_MAGIC_CIRCLE_POSITION_Y * m_fScaledHeight ) );
            break;

        default:
            break;
        }
        m_kMagic.Update();

        // At most 31° is added per tick, so one subtraction keeps the value in range; for example
        // 359 + 30 + 1 = 390 becomes 30.
        m_iMagicRotation += 1;
        if( 360 < m_iMagicRotation )
        {
            m_iMagicRotation -= 360;
        }
    }
    
    /**
     * Does not change state. It runs every tick until SetState moves on, holding idle frame 0 and
     * aiming the pending move at the screen centre.
     */
    private void UpdateMoveWait()
    {
        int iPx = m_iScaledScreenWidth / 2;
        m_kMoveBegin.Set( m_kPosition.GetX(), m_kPosition.GetY() );
        m_kMoveEnd.Set( iPx, m_kPosition.GetY() );

        m_kSakuya.SetFrameBegin( 0 );
        m_kSakuya.SetFrameEnd( 1 );
        m_kSakuya.SetFrameNow( 0 );
        m_kSakuya.SetFrameDelay( 1 );
        
        m_fMoveRatio = 0.0f;
    }

    /**
     * Picks one of three columns at random. For a width of 720 these are 360, 240 or 480. It sets
     * the step frame and plays the move sound only when the target differs from the current x, and
     * always enters MOVE.
     */
    private void UpdateMoveReady()
    {

        Random kRandom = new Random();
        int iMoveDirection = kRandom.nextInt( 3 );

        int iPx = 0;
        switch( iMoveDirection )
        {
        case 0:
            iPx = m_iScaledScreenWidth / 2;
            break;

        case 1:
            iPx = m_iScaledScreenWidth / 3;
            break;

        case 2:
            iPx = ( m_iScaledScreenWidth / 3 ) * 2;
            break;

        default:
            break;
        }

        m_kMoveBegin.Set( m_kPosition.GetX(), m_kPosition.GetY() );
        m_kMoveEnd.Set( iPx, m_kPosition.GetY() );

        // A target with a larger x shows frame 2 and a smaller x shows frame 1; an equal x stays
        // idle with no sound.
        if( m_kPosition.GetX() < m_kMoveEnd.GetX() )
        {
            m_kSakuya.SetFrameBegin( 2 );
            m_kSakuya.SetFrameEnd( 3 );
            m_kSakuya.SetFrameNow( 2 );
            m_kSakuya.SetFrameDelay( 1 );

            SetSound( m_kAudio, eSOUND_SAKUYA_MOVE, false, true );
        }
        else if( m_kPosition.GetX() > m_kMoveEnd.GetX() )
        {
            m_kSakuya.SetFrameBegin( 1 );
            m_kSakuya.SetFrameEnd( 2 );
            m_kSakuya.SetFrameNow( 1 );
            m_kSakuya.SetFrameDelay( 1 );

            SetSound( m_kAudio, eSOUND_SAKUYA_MOVE, false, true );
        }
        else if( m_kPosition.GetX() == m_kMoveEnd.GetX() )
        {
            m_kSakuya.SetFrameBegin( 0 );
            m_kSakuya.SetFrameEnd( 1 );
            m_kSakuya.SetFrameNow( 0 );
            m_kSakuya.SetFrameDelay( 1 );
        }

        m_fMoveRatio = 0.0f;

        m_eStateType = eSakuyaState.eSAKUYA_STATE_MOVE;
    }

    /**
     * When a tick starts with the ratio at 1, chooses the throw animation from the move's
     * direction and enters KNIFE. A move with equal begin and end takes the else branch, frames
     * 3–7.
     */
    private void UpdateStateMove()
    {

        if( 1.0f <= m_fMoveRatio )
        {
            if( m_kMoveBegin.GetX() < m_kMoveEnd.GetX() )
            {
                m_kSakuya.SetFrameBegin( 7 );
                m_kSakuya.SetFrameEnd( 11 );
                m_kSakuya.SetFrameNow( 7 );
                m_kSakuya.SetFrameDelay( 2 );
            }
            else
            {
                m_kSakuya.SetFrameBegin( 3 );
                m_kSakuya.SetFrameEnd( 7 );
                m_kSakuya.SetFrameNow( 3 );
                m_kSakuya.SetFrameDelay( 2 );
            }

            m_eStateType = eSakuyaState.eSAKUYA_STATE_KNIFE;

        }
        else
        {
            m_fMoveRatio += m_fMoveSpeed;
            // The clamp makes the last step land exactly on ratio 1.
            m_fMoveRatio = Math.min( m_fMoveRatio, 1.0f );

            // Ease-out movement along a quarter sine wave
            float fRatio    =   (float)Math.sin( ePI * ( m_fMoveRatio * 0.5f ) );

            int iBegin      =   m_kMoveBegin.GetX();
            int iEnd        =   m_kMoveEnd.GetX();
            // With ePI as π, begin 360, end 480 and ratio 0.5: sin(π/4) ≈ 0.7071, 120 × 0.7071 ≈
            // 84.85, which truncates to 84, giving x 444. At ratio 1 the sine is 1 and x equals
            // the end.
            int iPx         =   (int)( ( iEnd - iBegin ) * fRatio ) + iBegin;

            m_kPosition.Set( iPx, m_kPosition.GetY() );
        }

    }

    /**
     * Waits for the one-shot throw animation to finish, then raises the fire flag for one tick and
     * plays the knife sound.
     */
    private void UpdateStateKnife()
    {

        if( m_kSakuya.IsPlayEnd() )
        {
            m_iKnifeDelay = 0;
            m_bIsFireKnife = true;

            SetSound( m_kAudio, eSOUND_SAKUYA_FIRE_KNIFE, false, true );

            m_eStateType = eSakuyaState.eSAKUYA_STATE_FIRE_KNIFE;
        }
    }

    /**
     * With a delay of 3, the ticks with counter 0, 1, 2 and 3 each increment it, and the fifth
     * tick sees 4 > 3 and returns to READY. That makes delay + 2 ticks in this state.
     */
    private void UpdateStateKnifeFire()
    {

        if( m_iKnifeDelay > eSAKUYA_FIRE_KNIFE_DELAY )
        {
            m_eStateType = eSakuyaState.eSAKUYA_STATE_READY;
        }
        else
        {
            m_bIsFireKnife = false;

            m_iKnifeDelay++;
        }
        
    }

    /**
     * Draws the circle first so the character is painted over it.
     */
    public void Draw( Canvas kCanvas )
    {
        switch( m_eStateType )
        {
        case eSAKUYA_STATE_UNKNOWN:
            break;

        default:
            m_kMagic.Draw( kCanvas, null );
            m_kSakuya.Draw( kCanvas, null );
            break;

        }
    }
    
    public boolean IsFireKnife()
    {
        return m_bIsFireKnife;
    }
    
    public void SetMoveSpeed( float fSpeed )
    {
        m_fMoveSpeed = fSpeed;
    }

    /**
     * Sets only the state, with no frame setup. Setting READY is how the cycle leaves WAIT.
     */
    public void SetState( eSakuyaState eSakuyaStateType )
    {
        m_eStateType = eSakuyaStateType;
    }

    /**
     * Holds the last frame. WIN has no case in Update, so the character stops moving while the
     * circle keeps animating.
     */
    public void SetStateWin()
    {
        m_kSakuya.SetFrameBegin( 11 );
        m_kSakuya.SetFrameEnd( 12 );
        m_kSakuya.SetFrameNow( 11 );
        m_kSakuya.SetFrameDelay( 0 );

        m_eStateType = eSakuyaState.eSAKUYA_STATE_WIN;
    }

    /**
     * Setting the same type again starts no transition. Any real change, including between FAST
     * and SLOW, does.
     */
    public void SetSpellType( GameEnum.eSpell eSpellType )
    {
        if( m_eSpellType != eSpellType )
        {
            m_bChangedSpell = true;
        }

        m_eSpellType = eSpellType;
    }
    
    /**
     * Returns the field object itself, so changes by the caller move the character.
     */
    public Coord2DInt GetPosition()
    {
        return m_kPosition;
    }
    
}
