/*
 * Shows one side of the component pair that the owner's renderer produces for a slot. The owner's
 * secondary flag picks which side, and both getters return that same component.
 */
package portal.config.ethernet.qos;

import javax.swing.JComponent;

import portal.diagnostics.ethernet.ComponentPair;

import unnamed.Slot;

final class DelegatingPanelView implements ComponentPair {
    private PortComponentSource owner;
    private Slot key;

    DelegatingPanelView(PortComponentSource owner, Slot key) {
        this.owner = owner;
        this.key = key;
    }

    public final JComponent getPrimaryComponent() {
        // The renderer converts the key again on every call; nothing is cached here.
        return this.owner.secondary ? (
                (ComponentPair) this.owner.renderer.convert(this.key)).getSecondaryComponent() : (
                (ComponentPair) this.owner.renderer.convert(this.key)).getPrimaryComponent();
    }

    /** The view shown for the key, the end of its connector (ComparisonRows) as well. */
    public final JComponent getSecondaryComponent() {
        return getPrimaryComponent();
    }
}
