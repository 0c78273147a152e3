/*
 * Supplies a Metal theme that replaces the default primary, secondary and control colours with
 * fixed RGB values and uses one plain 12-point Dialog font for all six text fonts. Each getter
 * returns a field built once per theme instance, so repeated calls hand back the same resource
 * object.
 */
package wmt.common.gui.utilities;

import java.awt.Font;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

final class CustomMetalTheme extends DefaultMetalTheme {

	/**
	 * Shared by every font getter below. As a FontUIResource it is marked as a look-and-feel
	 * value, so a look-and-feel update may replace it.
	 */
	private final FontUIResource font = 
		new FontUIResource("Dialog", Font.PLAIN, 12);

	/**
	 * Primary shades go from darkest (1) to lightest (3), from 36,97,170 up to 172,202,237. The
	 * secondary greys follow the same order, from 102 up to 221.
	 */
	private final ColorUIResource primary1Color   = 
		new ColorUIResource(36, 97, 170);
	private final ColorUIResource primary2Color   = 
		new ColorUIResource(130, 175, 228);
	private final ColorUIResource primary3Color   = 
		new ColorUIResource(172, 202, 237);

	private final ColorUIResource controlColor    = 
		new ColorUIResource(236, 236, 236);

	private final ColorUIResource secondary1Color = 
		new ColorUIResource(102, 102, 102);
	private final ColorUIResource secondary2Color = 
		new ColorUIResource(153, 153, 153);
	private final ColorUIResource secondary3Color = 
		new ColorUIResource(221, 221, 221);

	public CustomMetalTheme() { super(); }

	public final String getName() { return "AcmeMetal"; }

	/**
	 * Black and white keep the default theme's values; these overrides only make the methods
	 * final.
	 */
	protected final ColorUIResource getBlack() { return super.getBlack(); }
	
	protected final ColorUIResource getWhite() { return super.getWhite(); }
	
	protected final ColorUIResource getPrimary1() { return primary1Color; }
	protected final ColorUIResource getPrimary2() { return primary2Color; }
	protected final ColorUIResource getPrimary3() { return primary3Color; }
	
	protected final ColorUIResource getControlColor() { return controlColor; }
	/**
	 * Routed through getControlColor, so both methods return the same light grey, 236,236,236.
	 */
	public final ColorUIResource getControl() { return getControlColor(); }
	
	protected final ColorUIResource getSecondary1() { return secondary1Color; }
	protected final ColorUIResource getSecondary2() { return secondary2Color; }
	protected final ColorUIResource getSecondary3() { return secondary3Color; }
	
	public final FontUIResource getControlTextFont() { return font; }
	public final FontUIResource getMenuTextFont()    { return font; }
	public final FontUIResource getSubTextFont()     { return font; }
	public final FontUIResource getSystemTextFont()  { return font; }
	public final FontUIResource getUserTextFont()    { return font; }
	public final FontUIResource getWindowTitleFont() { return font; }
}
