package wmt.common.gui.utilities;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import portal.diagnostics.ncm.ethernet.MacAddressTablePanel;

/***
 * Paints a wrapped paintable, or a grey "unavailable" box in its place.
 */
public final class DisabledPainter {

	/**
	 * -1 matches no mode, so without a mode of 1 the wrapped content always paints.
	 */
	private int            mode      = -1;
	private boolean        available = true;
	private Paintable      wrapped   = null;

	/***
	 * Wraps the given paintable.  In mode 1 the unavailable box is painted
	 * while the component is unavailable.
	 */
	public DisabledPainter(Paintable wrapped, int mode) {
		// Fails at construction, not at first paint, when no paintable is given.
		MacAddressTablePanel.checkNotNull(wrapped);
		
		this.wrapped   = wrapped;
		this.mode      = mode;
	}

	/*** Passes the enabled state to the wrapped paintable. */
	public final void setEnabled(boolean enabled) {
		wrapped.setActive(enabled); 
	}

	/*** 
	 * Paints the unavailable box in mode 1 while unavailable, otherwise
	 * lets the wrapped paintable paint itself.
	 **/
	public final void paint(Graphics graphics) {
		int mode = this.mode;

		// The box needs mode 1 and available false, but available never changes here, so this
		// branch is not reached.
		if(mode == 1 && !(available)) {
			Graphics2D g2 = (Graphics2D) graphics;
			Dimension d = wrapped.getSize();
			// Width and height are one less than the size so the outline stays inside the bounds.
			Rectangle2D.Float r =
				new Rectangle2D.Float(0,0,d.width-1,d.height-1);

			g2.setColor(PortalLookAndFeel.getColor("Unavailable"));
			g2.fill(r);
			g2.setColor(PortalLookAndFeel.getColor("SecondaryTwo"));
			g2.draw(r);
			// Disposes of the graphics passed in, so the caller must not use it after paint
			// returns.
			g2.dispose();

		} else { wrapped.paintContent(graphics); }
	}
}
