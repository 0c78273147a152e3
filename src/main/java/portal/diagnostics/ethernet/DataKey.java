/*
 * Defines a fixed set of keys, each pairing a localized name and description with the Java class
 * of the values it stands for; the five constants are built once in the static block. Keys compare
 * and hash on all three fields, and toString returns just the name, so a key can be shown or used
 * as an action command directly.
 */
package portal.diagnostics.ethernet;

import unnamed.AttributeKeys;
import unnamed.LinkState;
import unnamed.Slot;

public final class DataKey
{
	public static final DataKey headerKey;
	public static final DataKey counterKey;
	public static final DataKey summaryKey;
	public static final DataKey portKey;
	public static final DataKey addressKey;
  
	/**
	 * Class caches filled lazily during static initialisation; integerType is shared by headerKey
	 * and counterKey, so the second lookup reuses the class the first one stored.
	 */
	private static Class integerType = null;
	private static Class macAddressType;
	private static Class slotType;
	private static Class linkStateType;

	private final String name;
	private final String description;
	private Class valueType;

	static
	{
		headerKey = new DataKey(
			AttributeKeys.headerName.format(false),
			AttributeKeys.headerDescription.format(false),
			(null != integerType) ? integerType : (integerType = (new Integer[0]).getClass().getComponentType())
		);

		counterKey = new DataKey(
			AttributeKeys.counterName.format(false),
			AttributeKeys.counterDescription.format(false),
			(null != integerType) ? integerType : (integerType = (new Integer[0]).getClass().getComponentType())
		);
	
		summaryKey = new DataKey(
			AttributeKeys.summaryName.format(false),
			AttributeKeys.summaryDescription.format(false),
			(null != macAddressType) ? macAddressType : (macAddressType = (new MacAddress[0]).getClass().getComponentType())
		);
		
		portKey = new DataKey(
			AttributeKeys.portName.format(false),
			AttributeKeys.portDescription.format(false),
			(null != slotType) ? slotType : (slotType = (new Slot[0]).getClass().getComponentType())
		);
		
		addressKey = new DataKey(
			AttributeKeys.status.format(false),
			AttributeKeys.addressDescription.format(false),
			(null != linkStateType) ? linkStateType : (linkStateType = (new LinkState[0]).getClass().getComponentType())
		);
	}

	private DataKey(String name, String description, Class valueType)
	{
		this.name = name;
		this.description = description;
		this.valueType = valueType;
	}

	public String getName()
	{
		return name;
	}

	public String toString()
	{
		return name;
	}

	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (null == o || getClass() != o.getClass())
			return false;

		DataKey key = (DataKey)o;

		if (valueType != null ? !valueType.equals(key.valueType) : key.valueType != null)
			return false;
		if (description != null ? !description.equals(key.description) : key.description != null)
			return false;
		if (name != null ? !name.equals(key.name) : key.name != null)
			return false;

		return true;
	}

	/**
	 * Example: the result is 31*(31*h(name)+h(description))+h(valueType), with 0 for any null
	 * field, so keys that equals treats as the same hash the same.
	 */
	public int hashCode()
	{
		int result;
		result = (name != null ? name.hashCode() : 0);
		result = 31 * result + (description != null ? description.hashCode() : 0);
		result = 31 * result + (valueType != null ? valueType.hashCode() : 0);
		return result;
	}
}
