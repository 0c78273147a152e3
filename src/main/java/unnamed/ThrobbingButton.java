/*
 * Pulses a translucent overlay on a button by fading its alpha between 0 and 0.5 on a Swing timer.
 * setThrobbing starts or stops the timer and resets the fade. animate moves the fade one step per
 * tick and stops after maxCycles full cycles when that is positive. paintComponent draws the
 * overlay only while throbbing. An attached Action can switch throbbing through its "Throbbing"
 * value.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Action;
import javax.swing.Timer;

/**
 * A button that can "throb".  This visual effect is accomplished by animating
 * a translucent colored overlay that fades in and out.
 */
public final class ThrobbingButton extends ActionButton
{
    public ThrobbingButton()
    {
        // The timer fires every 50 ms. It is created here so that it exists before the Action
        // constructor calls setAction, which reaches setThrobbing through
        // configurePropertiesFromAction.
        timer = new Timer( 50, new ThrobActionListener( this ) );
    }

    public ThrobbingButton( Action action )
    {
        this();
        // A null action is refused with a NullPointerException.
        if ( action == null ) {
            throw new NullPointerException();
        } else {
            setAction( action );
            action.addPropertyChangeListener(
                    new ThrobPropertyListener( this ) );
            return;
        }
    }

    public void paintComponent( Graphics g )
    {
        Graphics2D g2d = (Graphics2D) g;
        super.paintComponent( g );
        if ( throbbing ) {
            // Rule 3 is SRC_OVER, which blends the fill over the painted button at the current
            // alpha.
            g2d.setComposite( AlphaComposite.getInstance( 3, alpha ) );
            g2d.setColor( throbColor );
            Dimension d = getSize();
            g2d.fillRect( 0, 0, ( int ) d.getWidth(), ( int ) d.getHeight() );
            g2d.setComposite( AlphaComposite.getInstance( 2 ) );
        }
    }

    public void setThrobbing( boolean b )
    {
        if ( b )
        {
            timer.start();
        }
        else
        {
            timer.stop();
        }
        // Each start or stop restarts the fade from transparent and rising, with no cycles
        // counted.
        alpha = 0.0F;
        cycles = 0;
        step = 0.125F;
        throbbing = b;
        repaint();
    }

    public void setMaxCycles( int i )
    {
        // Zero or a negative value means throbbing continues until stopped; the default is -1.
        maxCycles = i;
    }

    public void setThrobColor( Color color )
    {
        throbColor = color;
    }

    protected void configurePropertiesFromAction( Action action )
    {
        super.configurePropertiesFromAction( action );
        if ( action != null )
        {
            Boolean value;
            // A missing Throbbing value leaves the current state unchanged; a null action stops
            // throbbing.
            if ( ( value = (Boolean) action.getValue( "Throbbing" ) ) !=
                    null )
            {
                setThrobbing( value.booleanValue() );
            }
        }
        else
        {
            setThrobbing( false );
        }
    }

    // advances the overlay fade by one timer tick
    static void animate( ThrobbingButton button )
    {
        // One cycle takes ten ticks. Alpha rises by 0.125 per tick and is clamped to 0.5 and
        // reversed on the fifth tick. It then falls to 0 and is clamped and reversed on the tenth
        // tick, which counts the cycle. At 50 ms per tick a cycle is 500 ms.
        button.alpha += button.step;
        if ( button.step > 0.0F )
        {
            if ( button.alpha > 0.5F )
            {
                button.alpha = 0.5F;
                button.step = -button.step;
            }
        }
        else if ( button.step < 0.0F && button.alpha < 0.0F )
        {
            button.alpha = 0.0F;
            button.step = -button.step;
            button.cycles++;
            // With maxCycles set to 2, throbbing stops at the end of the second cycle.
            if ( button.maxCycles > 0 && button.cycles >= button.maxCycles )
            {
                button.setThrobbing( false );
            }
        }
        button.repaint();
    }

    private final Timer timer;
    private boolean throbbing = false;
    float alpha = 0.0F;
    float step = 0.125F;
    public static final Color THROB_COLOR = Color.yellow;
    public static final Color ALT_COLOR = Color.red;
    private Color throbColor = THROB_COLOR;
    int maxCycles = -1;
    int cycles = 0;
}
