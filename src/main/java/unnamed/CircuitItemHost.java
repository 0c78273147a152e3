/*
 * Declares the contract for a host that shows a circuit item as a Swing component. Callers can
 * attach value listeners by Side, pass on style changes and reach the host's parent. Implementers
 * are set up through initialize, which takes a framework node, an observer registry and the
 * circuit types.
 */
package unnamed;

import javax.swing.JComponent;

import portal.publishers.Publisher;
import wmt.common.framework.CircuitType;

public interface CircuitItemHost extends ItemStateListener {

    public abstract JComponent getComponent();

    /** The host's value: the component it shows. */
    default JComponent getValue() {
        return getComponent();
    }

    public abstract int getRowHeight();

    public abstract int getColumnWidth();

    public abstract void addValueListener(Side side);

    public abstract void removeValueListener(Side side);

    public abstract void setComponent(JComponent component);

    public abstract void onStyleChanged(MouseHandler mouseColorHover);

    public abstract NameLabelPanel getRenderSettings();

    public abstract Publisher getPanel();

    public abstract CircuitItemHost getParent();

    public abstract JComponent getEditor();

    public abstract void initialize(FrameworkNode node, ObserverRegistry registry, CircuitType circuitTypes[]);
}
