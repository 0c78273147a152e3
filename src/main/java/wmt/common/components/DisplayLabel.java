/*
 * Provides a fixed set of display label constants, each built from a LinkType and text formatted
 * from AttributeKeys. The private constructor keeps no fields, so the constants carry no readable
 * state and are told apart only by reference, since equals is not overridden.
 */
package wmt.common.components;

import unnamed.AttributeKeys;

public final class DisplayLabel
{
	public static final DisplayLabel PRIMARY;
	public static final DisplayLabel SECONDARY;
	public static final DisplayLabel DEFAULT;
	public static final DisplayLabel EXTENDED;
	public static final DisplayLabel MINIMAL;
	public static final DisplayLabel ALTERNATE;
	public static final DisplayLabel DETAILED;

	static {
		new DisplayLabel(LinkType.THIRD_KIND,AttributeKeys.DISPLAY_BEFORE_PRIMARY.format(false));
		PRIMARY = new DisplayLabel(LinkType.THIRD_KIND,AttributeKeys.DISPLAY_PRIMARY.format(false));
		new DisplayLabel(LinkType.THIRD_KIND,AttributeKeys.DISPLAY_BEFORE_SECONDARY.format(false));
		SECONDARY = new DisplayLabel(LinkType.THIRD_KIND,AttributeKeys.DISPLAY_SECONDARY.format(false));
		DEFAULT = new DisplayLabel(LinkType.THIRD_KIND,AttributeKeys.DISPLAY_DEFAULT.format(false));
		new DisplayLabel(LinkType.THIRD_KIND,AttributeKeys.DISPLAY_BEFORE_EXTENDED.format(false));
		EXTENDED = new DisplayLabel(LinkType.THIRD_KIND,AttributeKeys.DISPLAY_EXTENDED.format(false));
		MINIMAL = new DisplayLabel(LinkType.FIRST_KIND,AttributeKeys.DISPLAY_MINIMAL.format(false));
		ALTERNATE = new DisplayLabel(LinkType.SECOND_KIND,AttributeKeys.DISPLAY_ALTERNATE.format(false));
		DETAILED = new DisplayLabel(LinkType.FOURTH_KIND,AttributeKeys.DISPLAY_DETAILED.format(false));
		new DisplayLabel(LinkType.FIFTH_KIND,AttributeKeys.DISPLAY_FIFTH_KIND.format(false));
	}

	private DisplayLabel(LinkType linkType, String description)
	{
	}
}
