/*
 * Points a handle at the manager's frame, then clears it.
 */
package unnamed;

public class GuiManagerNode {

	public void accept(ViewHandle h) {
        h.setSource(tf.frame);
        h.clear();
	}

	GuiManagerNode(GuiManager adapter) {
		this.tf = adapter;
	}

	final GuiManager tf;    
}
