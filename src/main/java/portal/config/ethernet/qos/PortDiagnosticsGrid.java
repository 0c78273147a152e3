/*
 * Lays out a diagnostics view between two caller-supplied components on a grid. The first
 * component sits at the top left, filling vertically and growing horizontally, with the view to
 * its right. The second component spans both columns underneath. The view draws from two component
 * sources over one shared renderer, and setData pushes a scope into the renderer and then into the
 * view.
 */
package portal.config.ethernet.qos;

import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import portal.diagnostics.ethernet.EntryRenderer;
import portal.diagnostics.ethernet.EthernetDiagnosticsPanel;

import unnamed.OutlineStyle;
import unnamed.Scope;

import wmt.common.gui.utilities.GridBagBuilder;

public final class PortDiagnosticsGrid {
    private final JPanel panel = new JPanel(new GridBagLayout());
    private final EntryRenderer diagnosticsModel = new EntryRenderer();
    /**
     * Both sources wrap the same renderer and differ only in their boolean flag.
     */
    private final EthernetDiagnosticsPanel diagnosticsView =
            new EthernetDiagnosticsPanel(new PortComponentSource(false, this.diagnosticsModel),
                    new PortComponentSource(true, this.diagnosticsModel), new OutlineStyle(),
                    true, false, 3);

    public PortDiagnosticsGrid(Scope scope, JComponent component, JComponent component1) {
        this(component, component1);
        setData(scope);
    }

    public final void setData(Scope scope) {
        diagnosticsModel.setModel(scope);
        diagnosticsView.loadDevice(scope);
    }

    public PortDiagnosticsGrid(JComponent component, JComponent component1) {
        panel.add(component,
                new GridBagBuilder(0, 0, (byte) 0)
                        .fillVerticalExpandHorizontal().getConstraints());
        panel.add(diagnosticsView.getPanel(),
                new GridBagBuilder(1, 0, (byte) 0)
                        .getConstraints());
        panel.add(component1,
                new GridBagBuilder(0, 1, (byte) 0).setSpan(2, 1)
                        .fillHorizontalExpand().getConstraints());
    }

    public final JComponent getPanel() {
        return this.panel;
    }
}
