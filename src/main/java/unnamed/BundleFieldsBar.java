/*
 * Shows a bundle's PPP options as a row of colored boxes, with an HTML tooltip that lists the
 * options. The constructor builds the tooltip once, so later changes to the bundle do not reach
 * it. paint draws the fields from left to right through drawField, sharing the column counter.
 * drawField works out the total column count from the same flags that paint checks, so the two
 * lists must be changed together or boxes will overlap or leave gaps.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.ToolTipManager;

/**
 * Displays information about a bundle in PPP Bundles View.
 * 
 */
final class BundleFieldsBar extends JComponent
{
	/**
	 * The bundle.
	 */
	private final PppConfig bundleInfo;
	
	/**
	 * Index of the column being drawn.
	 */
	private int column = 0;
	
	/**
	 * Constructor.
	 */
	public BundleFieldsBar(	final BundlesView parent, 
																final PppConfig bundle )
	{
		super();
		
		this.bundleInfo = bundle;
		// The current width is kept and the height is fixed at 25, which leaves drawField boxes
		// that are 17 pixels tall.
		setSize(getSize().width, 25);

		String fragFormatted = "";
		String egressFormatted = "";
		String ingressFormatted = "";

		// The shared ToolTipManager is global to Swing, so a zero initial delay applies to every
		// tooltip in the application.
		ToolTipManager.sharedInstance().setInitialDelay(0);

		// Optional fields stay empty strings when they are disabled, so the concatenation below
		// leaves them out.
		if (this.bundleInfo.isFragmentation()) {
		    fragFormatted = formatField(PppOption.FRAGMENT_SIZE);
		}
		if (this.bundleInfo.isEgressVidEnable()) {
		    egressFormatted = formatField(PppOption.EGRESS_VID);
		}
		if (this.bundleInfo.isIngressVidEnable()) {
		    ingressFormatted = formatField(PppOption.INGRESS_VID);
		}
		final String tooltip = 
		    "<html><BODY BGCOLOR='#FFFFFF'><B> Bundle Interface: " 
      	+ this.bundleInfo.getTransport().getName() + "<br><br>" 
      	+ formatField(PppOption.MRRU) 
      	+ formatField(PppOption.FRAGMENT) + fragFormatted
      	+ formatField(PppOption.ACFC) + formatField(PppOption.SEQUENCE_SIZE)          					
      	+ formatField(PppOption.PFC) + formatField(PppOption.EGRESS_VID_ENABLE) + egressFormatted
      	+ formatField(PppOption.INGRESS_VID_ENABLE) + ingressFormatted  + "</B></Body></html>";
		this.setToolTipText(tooltip);
	}	

	/**
	 * Builds a one-row HTML table: a cell 15 wide filled with the option's color as six hex
	 * digits, then the bold label, the bundle's value and the option's tooltip text.
	 */
	private String formatField(final PppOption option){
	    final String color = (toHex(option.getColor().getRed()) + toHex(option.getColor().getGreen())+ toHex(option.getColor().getBlue()));
	    String formattedField = "";
	    return formattedField = new StringBuffer()
    			                    .append("<table height=10 >")
    			                    	.append("<tr><td width=15 bgcolor='")
    			                    	.append(color)
    			    	                .append("'></td><B>")
    			    	                .append(option.getLabel())
    			    	                .append(":</B> ")
    			    	                .append(this.bundleInfo.getOptionValue(option))
    			    	                .append(option.getTooltip())
    			      	            .append("</tr>")
              			    		.append("</table>")
              			    		.toString();
	}
	
    /**
     * OR-ing with 0x100 forces three hex digits, so substring(1) always leaves two, padded with
     * zero: 10 gives 0x10A, "10a", "0A"; 255 gives "1ff", "FF". Inputs must lie in 0..255.
     */
    private static String toHex(final int value)
    {
    	return Integer.toHexString(value | 0x100).substring(1).toUpperCase();
    }	
	
	public void paint(final Graphics g)
	{
		Graphics2D graphics = (Graphics2D)g;
		
		// Resets the column on each paint so that a repaint starts again at the left edge.
		this.column = 0;
    	drawField(graphics, PppOption.MRRU);
    	this.column++;
		if (this.bundleInfo.isFragmentation()) {
        	drawField(graphics, PppOption.FRAGMENT_SIZE);		
        	this.column++;
		}
		if (this.bundleInfo.isAcfc()) {
        	drawField(graphics, PppOption.ACFC);		
			this.column++;
		}
		drawField(graphics, PppOption.SEQUENCE_SIZE);
    	this.column++;
		if (this.bundleInfo.isPfc()) {	
			drawField(graphics, PppOption.PFC);
			this.column++;
		}
		if (this.bundleInfo.isEgressVidEnable()) {	
			drawField(graphics, PppOption.EGRESS_VID);
			this.column++;
		}	
		if (this.bundleInfo.isIngressVidEnable()) {	
			drawField(graphics, PppOption.INGRESS_VID);
			this.column++;
		}
	}
	
	/**
	 * Draws one option as a colored box in the current column.
	 * 
	 * @param graphics the graphics to draw on
	 * @param option the option to draw
	 */
	private void drawField(Graphics2D graphics, PppOption option)
	{
		// Starts at 2 because paint always draws MRRU and SEQUENCE_SIZE, whatever the flags are.
		int columns = 2;
		if (this.bundleInfo.isFragmentation()) {columns++;}
		if (this.bundleInfo.isAcfc()) {columns++;}
		if (this.bundleInfo.isPfc()) {columns++;}
		if (this.bundleInfo.isEgressVidEnable()) {columns++;}
		if (this.bundleInfo.isIngressVidEnable()) {columns++;}
		
		int gap = 5;
		// Splits the width evenly, with a gap before, between and after the boxes: a width of 400
		// and 4 columns gives (400 - 25) / 4 = 93, and column 2 then starts at 5 + 186 + 10 = 201.
		int width = (getSize().width - (columns + 1) * (gap)) / columns;
		int offset = (gap) + width * this.column + this.column * (gap);
		// Boxes are drawn at y = 4, so subtracting 8 leaves a 4 pixel margin above and below, and
		// the text baseline at height + 2 sits 2 pixels above the box bottom.
		int height = getSize().height - 8;
		
		graphics.setFont(new Font("Dialog", Font.BOLD, 10));
		graphics.setColor(option.getColor());	
					
		graphics.fill3DRect(offset, 4, width, height, true);
		graphics.setColor(Color.BLACK);
		String description;
		
		// Boolean options, matched against "true" or "false" in any case, show only their label.
		if (this.bundleInfo.getOptionValue(option).toLowerCase().equals(Boolean.TRUE.toString().toLowerCase())
		||  this.bundleInfo.getOptionValue(option).toLowerCase().equals(Boolean.FALSE.toString().toLowerCase()))
		{
			description = option.getLabel();
		} else {
			description = this.bundleInfo.getOptionValue(option) + " " + option.getTooltip();
			// Assumes about 5.55 pixels per character: 20 characters need 111 pixels, so in a 93
			// pixel box the shorter suffix replaces the tooltip text.
			if (width < (description.length() * 5.55))
				description = this.bundleInfo.getOptionValue(option) + " " + option.getSuffix();
		}
		graphics.drawString(description, offset + 2, height + 2);
	}
}
