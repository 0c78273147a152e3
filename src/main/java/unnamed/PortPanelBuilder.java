/*
 * Builds the port-mirroring section for one slot. It reads publishers for mirror mode, mirror port
 * list, slot selection and port key from the Scope, and joins the port list with the slot position
 * into a CompositePublisher. It pairs that with the mode publisher, and uses the result to drive
 * three toggle menu entries (ingress, egress, both) and a labeled section holding the port combo
 * box. The panel, the publisher list and the menu items are then exposed through three separate
 * getters.
 */
package unnamed;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import portal.config.ethernet.qos.EthernetPortConfigs;
import portal.config.ethernet.qos.GeV3PortAndChannelTable$PortKeyTable;
import portal.ui.widgets.ComboField;
import portal.ui.widgets.EnumLabelWidget;
import wmt.common.gui.utilities.GridBagBuilder;
import syviza.definition.MirrorMode;
import syviza.definition.ParameterIds;

public final class PortPanelBuilder implements ComponentSource
{
    public PortPanelBuilder(final Scope scope, final Slot slot, final JComponent component) {
        this.items = new ArrayList();
        new JPanel(new GridBagLayout());
        this.panel = new JPanel(new GridBagLayout());
        this.components = new ArrayList();
        this.titleWidget = new ComboField(Messages.portSelectorTitle.translate(false, new String[0]));
        // Mode, slot selection and port key are read asynchronously, while the port list comes
        // from the five-second publisher.
        final portal.publishers.ResettableOperator mirrorModePublisher = (portal.publishers.ResettableOperator)scope.getAsyncPublisher(ParameterIds.mirrorMode);
        final portal.publishers.ResettableOperator portListPublisher = (portal.publishers.ResettableOperator)scope.getPublisherFiveSeconds(ParameterIds.mirrorPortList);
        final CompositePublisher compositePublisher = new CompositePublisher(portListPublisher);
        final portal.publishers.ResettableOperator slotSelectionPublisher = (portal.publishers.ResettableOperator)scope.getAsyncPublisher(ParameterIds.mirrorSlotSelection);
        final portal.publishers.ResettableOperator portKeyPublisher = (portal.publishers.ResettableOperator)scope.getAsyncPublisher(ParameterIds.mirrorPortKey);
        // Binds the slot-selection publisher to this slot's position, so the composite port list
        // refers to the given slot.
        compositePublisher.bind(slotSelectionPublisher, new Decimal(slot.getPosition()));
        // Mirror mode and the slot-bound port list together drive the menu entries and the section
        // panel.
        final CombinedValue combinedValue = new CombinedValue(mirrorModePublisher, compositePublisher);
        (this.items).add(compositePublisher);
        final GeV3PortAndChannelTable$PortKeyTable loadPortKeys = EthernetPortConfigs.loadPortKeys(scope);
        // The combo box lists the port values from the loaded port key table. Its selection goes
        // through an OperationPublisher that pairs this builder with the port-key publisher and
        // the table, and the NameCellRenderer also receives this builder.
        this.titleWidget.bindItems(loadPortKeys.port().getValues(), new portal.publishers.OperationPublisher(new OperandPair(this, portKeyPublisher, loadPortKeys)));
        this.titleWidget.setRenderer(new NameCellRenderer(this));
        // All three mode entries share one range publisher from TestModeRules.excludeOverlaps,
        // built over the composite and raw port lists for this slot.
        final portal.publishers.Publisher axisRange = TestModeRules.excludeOverlaps(scope, MACHeuristic.combine(compositePublisher, portListPublisher), ParameterIds.mirrorPortList, slot);
        final ToggleMenuEntry mirrorModeMenu = new ToggleMenuEntry(Messages.ingressMirrorLabel.translate(false, new String[0]), combinedValue, axisRange, MirrorMode.INGRESS, null);
        final ToggleMenuEntry mirrorModeMenu2 = new ToggleMenuEntry(Messages.egressMirrorLabel.translate(false, new String[0]), combinedValue, axisRange, MirrorMode.EGRESS, null);
        final ToggleMenuEntry mirrorModeMenu3 = new ToggleMenuEntry(Messages.bothMirrorLabel.translate(false, new String[0]), combinedValue, axisRange, MirrorMode.BOTH, null);
        final EnumLabelWidget labelWidget2 = new EnumLabelWidget(mirrorModePublisher);
        (this.components).add(mirrorModeMenu.getMenuItem());
        (this.components).add(mirrorModeMenu2.getMenuItem());
        (this.components).add(mirrorModeMenu3.getMenuItem());
        // The section combines the mode label, the caller's component, the combined value and a
        // translated title. The port combo box is then added to it, and the whole section goes
        // into grid cell (0,0).
        final LabeledSectionPanel labeledSectionPanel = new LabeledSectionPanel(labelWidget2.getComponent(), component, combinedValue, Messages.mirrorSectionTitle.translate(false, new String[0]));
        labeledSectionPanel.addComponent(this.titleWidget.getComponent());
        this.panel.add(labeledSectionPanel.getComponent(), new GridBagBuilder(0, 0, (byte)0).getConstraints());
    }

    @Override
    public final Component getComponent() {
        return this.panel;
    }

    /**
     * Returns the items list, which holds the composite publisher, not Swing components.
     */
    @Override
    public final Collection getComponents() {
        return this.items;
    }

    /**
     * The three mirror-mode menu items, in ingress, egress, both order.
     */
    public final List getComponentList() {
        return this.components;
    }

    private final List items;
    private final JPanel panel;
    private List components;
    private final ComboField titleWidget;
}
