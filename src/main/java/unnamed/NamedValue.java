/*
 * Pairs a label with an int. toString returns only the label, and two instances are equal only
 * when both the label and the value match; any non-NamedValue argument, including null, gives
 * false.
 */
package unnamed;

final class NamedValue {
	private final String label;
	private final int value;
	
	public NamedValue(RadioLinkConfigView view,String label,int value) {
		this.label = label;
		this.value = value;
	}
	
	public final int getValue() {
		return value;
	}
	
	public final String toString() {
		return label;
	}
	
	public final boolean equals(Object object) {
		if(!(object instanceof NamedValue)) {
			return false;
		}
		else {
			NamedValue owner;
			if(!(owner=(NamedValue)object).label.equals(this.label)
					|| owner.value!=value) {
				return false;
			}
			else {
			return true;
			}
		}
	}

}
