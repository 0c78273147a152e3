/*
 * Holds a component with its index and enabled flag. The public constructor passes the component
 * to Preconditions.requireNonNull before storing anything.
 */
package unnamed;

import javax.swing.JComponent;

public class ComponentSlot {
	JComponent component;
	int index;
	boolean enabled;

	public ComponentSlot(JComponent pComponent, int pIndex, boolean pEnabled) {
		Preconditions.requireNonNull(pComponent);
		this.enabled = pEnabled;
		this.component = pComponent;
		this.index = pIndex;
	}

	private ComponentSlot() {}
}
