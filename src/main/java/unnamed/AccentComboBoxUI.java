/*
 * Metal combo-box UI whose arrow button border switches between an empty one-pixel border and a
 * line border in the look-and-feel colour "PrimaryTwo". The arrow starts with the plain border
 * once it is configured.
 */
package unnamed;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.plaf.metal.MetalComboBoxUI;

import wmt.common.gui.utilities.PortalLookAndFeel;

final class AccentComboBoxUI extends MetalComboBoxUI {
    private static final Color accentColor = PortalLookAndFeel.getColor("PrimaryTwo");
    private static final Border plainBorder = BorderFactory.createEmptyBorder(1,1,1,1);
    private static final Border accentBorder = BorderFactory.createLineBorder(accentColor);
    
    public final void configureArrowButton() {
	super.configureArrowButton();
	setArrowBorder(false);
    }

    /**
     * Does nothing while arrowButton is null, so a call made before the arrow button exists has no
     * effect.
     */
    public final void setArrowBorder(boolean accented) {
	if (arrowButton != null) {
	    arrowButton.setBorder(accented ? accentBorder : plainBorder);
	}
    }
}
