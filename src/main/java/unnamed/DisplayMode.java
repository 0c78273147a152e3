/*
 * Encoded enumeration with three entries, ids 0, 1 and 2, each named from an AttributeKeys text.
 * The static block creates an EnumRegistry for the class before building the entries, and
 * fromIndex asks EncodedEnumeration for this class's entry with the given id.
 */
package unnamed;

public final class DisplayMode extends EncodedEnumeration {
	/**
	 * Caches DisplayMode's class, taken on first use from the component type of an empty
	 * DisplayMode array.
	 */
	private static Class enumType = null;
	
	static {
		new EnumRegistry(
				AttributeKeys.DISPLAY_MODE_TYPE_NAME.getText(false, new String[0]),
				(enumType != null) ? enumType : (enumType = new DisplayMode[0].getClass().getComponentType()),
				new EnumEntryFactory());
		new DisplayMode(AttributeKeys.DISPLAY_MODE_0_NAME.getText(false, new String[0]), 0);
		new DisplayMode(AttributeKeys.DISPLAY_MODE_1_NAME.getText(false, new String[0]), 1);
		new DisplayMode(AttributeKeys.DISPLAY_MODE_2_NAME.getText(false, new String[0]), 2);
	}
	
	public DisplayMode(String name, int id) {
		super(name, id);
	}
	
	public static DisplayMode fromIndex(int id) {
		return (DisplayMode) EncodedEnumeration.getEnumerationEntry(
				(enumType != null) ? enumType : (enumType = new DisplayMode[0].getClass().getComponentType()),
				id);
	}
}
