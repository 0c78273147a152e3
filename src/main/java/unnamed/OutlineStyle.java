/*
 * Holds outline drawing settings as an immutable-style value. Nearly every with method copies the
 * current style through the copy constructor, changes a few fields and returns the copy, leaving
 * the receiver as it was. Getters and package-visible fields expose the values to the drawing
 * code.
 */
package unnamed;

import java.awt.Color;

public final class OutlineStyle
{
	public OutlineStyle withWidth(float width)
	{
		OutlineStyle style = new OutlineStyle(this);
		style.width = width;
		// Keeps halfWidth in step with the new width; for example, width 5 gives 2.5.
		style.halfWidth = width/2;
		return style;
	}
	
	public OutlineStyle withShadow()
	{
		OutlineStyle style = new OutlineStyle(this);
		// Shadow sizes come from this style: with the defaults, outerSize becomes 1 (the border),
		// innerSize 1.5 (halfWidth) and innerHalfSize 0.75, drawn 3 units offset without
		// antialiasing.
		style.outerSize = border;
		style.innerSize = halfWidth;
		style.innerHalfSize = innerSize/2;
		style.offset = 3;
		style.antialiased = false;
		return style;
	}	
	
	public OutlineStyle withFillColor(Color color)
	{
		// When visible is set, the fill colour stays unchanged and this same instance is returned.
		if(visible) return this;

		OutlineStyle style = new OutlineStyle(this);
		style.fillColor = color;
		return style;
	}

	public OutlineStyle withTranslucentFill(int alpha)
	{
		OutlineStyle style = new OutlineStyle(this);
		// Alpha is taken from the parameter.
		style.fillColor = new Color(fillColor.getRed(), fillColor.getGreen(), fillColor.getBlue(), alpha);
		return style;
	}
	
	public OutlineStyle withShadowAlpha(int alpha)
	{
		OutlineStyle style = new OutlineStyle(this);
		// Alpha is taken from the parameter.
		style.alpha = alpha;
		return style;
	}
	
	public boolean isFilled()
	{
		return filled;
	}

	public boolean isBordered()
	{
		return bordered;
	}
	
	public int getDashLength()
	{
		return dashLength;
	}

	public Color getFillColor()
	{
		return fillColor;
	}

	public Color getBorderColor()
	{
		return borderColor;
	}

	public Alignment getMode()
	{
		return mode;
	}

	public OutlineStyle withBorderColor(Color color)
	{
		OutlineStyle style = new OutlineStyle(this);
		style.borderColor = color;
		return style;
	}
	
	public OutlineStyle withoutGap(int width)
	{
		OutlineStyle style = new OutlineStyle(this);
		style.gap = 0;
		return style;
	}

	public OutlineStyle withoutBorder(int width)
	{
		OutlineStyle style = new OutlineStyle(this);
		style.border = 0;
		return style;
	}

	/**
	 * Defaults: black fill, half-transparent black border (alpha 128), width 3 so halfWidth is
	 * 1.5, and innerSize 9 so innerHalfSize is 4.5.
	 */
	public OutlineStyle()
	{
		fillColor = Color.BLACK;
		borderColor = new Color(0, 0, 0, 128);
		width = 3;
		border = 1;
		gap = 2;
		halfWidth = width/2;
		outerSize = 9;
		innerSize = 9;
		innerHalfSize = innerSize/2;
		offset = 0;
		antialiased = true;
	}

	public OutlineStyle(OutlineStyle other)
	{
		visible = other.visible;
		filled = other.filled;
		bordered = other.bordered;
		fillColor = other.fillColor;
		dashLength = other.dashLength;
		mode = other.mode;
		width = other.width;
		// The two halves are recomputed from width and innerSize rather than copied, so in a copy
		// they match the copied sizes.
		halfWidth = width/2;
		outerSize = other.outerSize;
		innerSize = other.innerSize;
		innerHalfSize = innerSize/2;
		border = other.border;
		gap = other.gap;
		offset = other.offset;
		antialiased = other.antialiased;
		alpha = other.alpha;
		borderColor = other.borderColor;
	}

	private boolean visible;
	private boolean filled;
	private boolean bordered;
	private Color fillColor;
	private Color borderColor;
	private int dashLength;
	private Alignment mode = Alignment.AUTO;
	private float width;
	float halfWidth;
	float outerSize;
	private float innerSize;
	float innerHalfSize;
	float border;
	float gap;
	float offset;
	boolean antialiased;
	int alpha;
}
