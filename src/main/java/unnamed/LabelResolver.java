/*
 * Maps an attribute name to a category label by its first four characters; resolveLabel is static,
 * so the lazily created singleton from getInstance plays no part in it.
 */
package unnamed;

public final class LabelResolver {
	private static LabelResolver instance = null;
	
	public static LabelResolver getInstance() {
		if (instance == null) {
			instance = new LabelResolver();
		}
		return instance;
	}
	
	private LabelResolver() {}
	
	/**
	 * attName needs at least four characters, or substring throws StringIndexOutOfBoundsException.
	 * Prefixes are tested in order and the first match wins. Primary, secondary and other
	 * categories return the matched text itself, the rest map to their own key, and no match gives
	 * null. Example: "Diag_x" yields DIAG_CATEGORY's text.
	 */
	public static String resolveLabel(String attName) {
		String candName = attName.substring(0, 4);
		String label = null;
	    if (candName.equals(AttributeKeys.PRIMARY_CATEGORY.getText(false, new String[0]))) {
	    	label = AttributeKeys.PRIMARY_CATEGORY.getText(false, new String[0]);
	    }
	    else if (candName.equals(AttributeKeys.SECONDARY_CATEGORY.getText(false, new String[0]))) {
	    	label = AttributeKeys.SECONDARY_CATEGORY.getText(false, new String[0]);
	    }
	    else if (candName.equals("Inst")) {
	    	label = AttributeKeys.INST_CATEGORY.getText(false, new String[0]);
	    }
	    else if (candName.equals("Conf")) {
	    	label = AttributeKeys.CONF_CATEGORY.getText(false, new String[0]);
	    }
	    else if (candName.equals("Diag")) {
	    	label = AttributeKeys.DIAG_CATEGORY.getText(false, new String[0]);
	    }
	    else if (candName.equals(AttributeKeys.ALIAS_CATEGORY_PREFIX.getText(false, new String[0]))) {
	    	label = AttributeKeys.ALIAS_CATEGORY.getText(false, new String[0]);
	    }
	    else if (candName.equals(AttributeKeys.OTHER_CATEGORY.getText(false, new String[0]))) {
	    	label = AttributeKeys.OTHER_CATEGORY.getText(false, new String[0]);
	    }
	    return label;
	}
}
