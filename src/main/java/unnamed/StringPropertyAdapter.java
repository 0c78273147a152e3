package unnamed;

import portal.publishers.Publisher;
import portal.publishers.ValueReader;
import portal.publishers.ValueSetter;
import wmt.common.framework.ContextId;

/**
 * A string property adapter for an entry of a ProtectionPairManager.
 */
final class StringPropertyAdapter implements ValueReader, ValueSetter {
	private final ProtectionPairManager source;

	private final ContextId key;
	
	public final Object getValue(Publisher[] arrDepen) {

		// Reads the entry on every call and keeps no copy of the text.
		return source.getProtectionInfo2(key).getText();
	}
	
	public final void setValue(Object obj, Publisher[] arrDepen) {

		// Throws ClassCastException for a non-string value before the entry changes.
		String info = (String) obj;

		source.getProtectionInfo2(key).setText(info);

	}
	
	/**
	 * Constructor
	 * 
	 * @param manager
	 *            the data source
	 * @param type
	 *            the entry key
	 */
	private StringPropertyAdapter(ProtectionPairManager manager, ContextId type, byte b2) {

		source = manager;
		key = type;
	}

	/**
	 * Constructs a new adapter accessing a string entry of the source.
	 * 
	 * @param manager
	 *            the data source
	 * @param type
	 *            the entry key
	 */
	StringPropertyAdapter(ProtectionPairManager manager, ContextId type) {
		
		this(manager, type, (byte) 0);
	}
}
