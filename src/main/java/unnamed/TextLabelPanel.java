/*
 * A transparent panel that paints one line of text, centred vertically, and sizes itself to that
 * text.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JPanel;

final class TextLabelPanel
	extends JPanel
{
	private String text;
	private int padding = 2;

	public TextLabelPanel()
	{
		super();
		setOpaque(false);
	}

	public final void paint( Graphics g )
	{
		super.paint( g );

		if( text != null )
		{
			FontMetrics fm =
				this.getFontMetrics( getFont() );

			// The baseline is the ascent plus half the spare height, so a height of 20, font
			// height of 14 and ascent of 11 give y 14.
			g.drawString( text, 0,
				fm.getAscent() +
				( ( this.getHeight() - fm.getHeight() )/2 ));
		}
	}

	public final Dimension getMinimumSize()
	{
		try
		{
			FontMetrics fm =
				this.getFontMetrics( this.getFont() );

			// The height is the font height less twice the padding, so 14 minus 4 gives 10. Any
			// NullPointerException while measuring gives 0 by 0.
			return( new Dimension( fm.stringWidth( text ), fm.getHeight() - ( padding<<1 )));
		}
		catch( NullPointerException e )
		{
			return( new Dimension( 0, 0 ));
		}
	}

	public final Dimension getPreferredSize() {
		return getMinimumSize();
	}

	public final void setText( final String s )
	{
		text = s;
		this.invalidate();
		this.revalidate();
	}

	/**
	 * Visibility requests are ignored, so the panel keeps its current visibility.
	 */
	public final void setVisible( boolean aFlag ) {}
}
