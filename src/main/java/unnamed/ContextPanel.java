/*
 * Builds the Swing panel for a scope's context and its grid of component icons. The constructor
 * binds root, through ContextPanelContentUpdater, to the selection model, the ChannelSet component
 * list and the publisher from ServiceBinder.createPrimary. buildComponentGrid reads those same
 * values and lays out one panel per listed component, with each icon coloured through
 * StatusColorUpdater. It also registers a ComponentCircuitListener with circuitHub for
 * Ethernet-TDM plain circuits, both on the component's context and on the contexts found along its
 * path.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import portal.config.circuits.ConnectableKey;
import portal.config.circuits.CircuitKind;
import portal.ui.widgets.ComponentBinder;
import wmt.common.framework.CircuitType;
import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;
import wmt.common.gui.utilities.PortalLookAndFeel;

public final class ContextPanel {

    /**
     * One hand cursor shared by all component panels.
     */
    static final Cursor handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);

    final ObserverRegistry circuitHub;
    final Scope contextSource;
    final ChannelSet alarmSource;
    final RateSelectionModel contextRow;
    final Container2 root;
    final ComponentBinder widgetBinder;
    /**
     * Its value is read as a list of FrameworkNode by propagateCircuits.
     */
    portal.publishers.Publisher contextPublisher;

    public ContextPanel(final Scope scope, final ObserverRegistry circuitHub) {
        root = new Container2(new BorderLayout());
        widgetBinder = new ComponentBinder();

        this.contextSource = scope;
        this.circuitHub = circuitHub;

        contextRow = new RateSelectionModel(contextSource);
        alarmSource = ChannelSet.getInstance(contextSource);
        contextPublisher = ServiceBinder.createPrimary(contextSource);

        widgetBinder.attach(
                new portal.publishers.Dependency[]{contextRow, alarmSource, contextPublisher},
                root,
                new ContextPanelContentUpdater(this)
        );
    }

    /**
     * Registers listener for the contexts on the path between contextId and the first component
     * that yields a non-empty path, skipping contextId itself: a path [C, P, Q] from context C
     * registers P and Q.
     */
    private void propagateCircuits(final List components, final ContextId contextId, final ItemStateListener listener) {
        Object component;
        for (Iterator contexts = components.iterator(); contexts.hasNext(); ) {
            component = contexts.next();
            final List nodes = new FrameworkNode(contextId).findPath(((FrameworkNode) component));
            if (!nodes.isEmpty()) {
                Object context;
                for (Iterator it = nodes.iterator(); it.hasNext(); ) {
                    context = it.next();
                    if (!((ContextId) context).equals(contextId)) {
                        circuitHub.register(
                                new ConnectableKey(((ContextId) context), CircuitType.ETHERNET_TDM, CircuitKind.plainKind),
                                listener
                        );
                    }
                }
                // Only the first component with a path is used; later components are not tried.
                break;
            }
        }
    }

    /**
     * Makes the icon for one component inside a tooltip panel and binds it, with
     * StatusColorUpdater, to alarmSource and row. row is null for the IDU icon, which is why the
     * dependency array passes through SetUtils.nonNullArray.
     */
    private JPanel buildComponentRow(final ModuleType moduleType, final portal.publishers.Publisher alarmSource, final portal.publishers.Publisher row) {
        TooltipLabel moduleLabel = new TooltipLabel(moduleType.getIcon3());
        TooltipPanel tooltipPanel = new TooltipPanel(this, new GridBagLayout());
        tooltipPanel.add(moduleLabel, new GridBagConstraints(0, 0, 1, 1, .0D, .0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        (new ComponentBinder()).attach(
                (portal.publishers.Dependency[]) SetUtils.nonNullArray(new portal.publishers.Dependency[]{alarmSource, row}),
                tooltipPanel,
                new StatusColorUpdater(this, alarmSource, tooltipPanel, row, moduleLabel)
        );
        return tooltipPanel;
    }

    public final JComponent getComponent() {
        return root;
    }

    /** Same as {@link #getComponent()}. */
    public final JComponent getPanel() {
        return root;
    }

    // Builds one panel per listed component and subscribes each panel to the circuits of its context.
    ComponentGrid buildComponentGrid() {
        // The grid starts from the current selection of contextRow.
        final ComponentGrid grid = new ComponentGrid(contextRow.getSelection());
        for (Iterator it = ((List) alarmSource.getValue()).iterator(); it.hasNext(); ) {
            final ComponentDescriptor info = (ComponentDescriptor) it.next();
            final ModuleType type = info.getAnyComponentType();
            // With contextRow enabled, the IDU gets its own fixed panel and contexts without a
            // variant are skipped; with it disabled, every component that is not HIDDEN gets a
            // panel.
            if (contextRow.isEnabled()) {
                final ContextId contextId = info.getContextId();
                if (contextId == ContextId.IDU) {
                    final JPanel iduPanel = new JPanel(new GridBagLayout());
                    iduPanel.setOpaque(false);
                    // The IDU icon takes its colour source from StatusPublisherFactory.createIdu
                    // and has no row publisher.
                    final JPanel iconPanel = buildComponentRow(ModuleType.IDU, StatusPublisherFactory.createIdu(contextSource), null);
                    iconPanel.setOpaque(true);
                    // Fixed 30 by 30 pixel icon for the IDU.
                    iconPanel.setPreferredSize(new Dimension(30, 30));
                    iduPanel.add(iconPanel, new GridBagConstraints(0, 0, 1, 1, .0D, .0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(1, 1, 1, 1), 4, 4));
                    final JLabel iduLabel = new JLabel("IDU");
                    iduLabel.setFont(PortalLookAndFeel.getDialogBold10());
                    iduPanel.add(iduLabel, new GridBagConstraints(1, 0, 1, 1, 1.0D, .0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
                    WaitCursorManager.setCursor(iduPanel, handCursor);
                    grid.addPanel(iduPanel);
                    // The IDU panel gets no circuit listener and no addComponent entry.
                    continue;
                }
                if (!contextId.hasVariant()) {
                    continue;
                }
            }
            // HIDDEN components never get a panel or a listener.
            if (type != ModuleType.HIDDEN) {
                final Scope componentScope = new Scope(contextSource.getRegistry(), info.getContextId());
                // Wraps the status read now in a constant.
                final portal.publishers.Constant status = new portal.publishers.Constant(info.getStatus());
                final String id = info.getId();
                final JPanel iconPanel = buildComponentRow(type, new StatusPublisherFactory(componentScope).create(), componentScope.getPublisher(syviza.definition.ProtocolParameters.NAME));
                final JLabel idLabel = new JLabel(id);
                idLabel.setFont(PortalLookAndFeel.getLabelFont());
                final JPanel componentPanel = new JPanel(new GridBagLayout());
                // Horizontal types put the id to the right of the icon, and ICON_ONLY drops the
                // id; the two vertical types stack the id under the icon.
                if (type != ModuleType.VERTICAL_MODULE && type != ModuleType.VERTICAL_UNIT) {
                    componentPanel.add(iconPanel, new GridBagConstraints(0, 0, 1, 1, .0D, .0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
                    if (type != ModuleType.ICON_ONLY) {
                        componentPanel.add(idLabel, new GridBagConstraints(1, 0, 1, 1, 1.0D, .0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
                    }
                } else {
                    componentPanel.add(iconPanel, new GridBagConstraints(0, 0, 1, 1, .0D, .0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(1, 0, 0, 0), 0, 0));
                    componentPanel.add(idLabel, new GridBagConstraints(0, 1, 1, 1, .0D, .0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                }
                WaitCursorManager.setCursor(componentPanel, handCursor);
                // One listener per panel, shared by the direct registration and every path
                // registration.
                final ComponentCircuitListener listener = new ComponentCircuitListener(componentPanel, info.isGhosted(), type, grid);
                final ContextId contextId = info.getContextId();
                // A context with a variant registers on its variant-free form, and the path search
                // also starts from that form.
                if (contextId.hasVariant()) {
                    circuitHub.register(
                            new ConnectableKey(contextId.withoutVariant(), CircuitType.ETHERNET_TDM, CircuitKind.plainKind),
                            listener
                    );
                    propagateCircuits((List) contextPublisher.getValue(), contextId.withoutVariant(), listener);
                } else {
                    circuitHub.register(
                            new ConnectableKey(contextId, CircuitType.ETHERNET_TDM, CircuitKind.plainKind),
                            listener
                    );
                    propagateCircuits((List) contextPublisher.getValue(), contextId, listener);
                }
                // The grid is keyed by the full context, variant included, unlike the circuit
                // registration above.
                grid.addComponent(info.getContextId(), type, status, componentPanel);
            }
        }
        return grid;
    }
}
