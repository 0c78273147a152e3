/*
 * Builds a protection status panel from a protection-type publisher and a ProtocolFactory of MIB
 * publishers. Each run of updateStatus clears the panel. If the type is valid, it rebuilds the
 * panel with new publishers and widgets: a Tx Online status and choice row in both layouts, plus
 * two more Tx rows for the hot-standby non-protected tributary type or one Rx Online row for any
 * other type. A header icon combines the shown statuses, each decoded to a ProtectionMode through
 * DESCRIPTOR.
 */
package unnamed;

import javax.swing.JPanel;

public final class TributaryStatusPanel implements PanelProvider {
    public TributaryStatusPanel(ProtocolFactory mibEncoders,
            portal.publishers.Publisher protType) {
        panel = new AddressItemsPanel();
        // The listener is added before the first build and receives this panel together with the
        // same factory and publisher.
        protType.addListener(new ActionAdapter(this, mibEncoders, protType));
        // Builds once for the current type, so the panel is filled without waiting for a change.
        updateStatus(mibEncoders, protType);
    }

    void updateStatus(ProtocolFactory mibEncoders,
            portal.publishers.Publisher protType) {
        // An invalid type leaves the panel empty but still revalidated and repainted.
        if (protType.isValid()) {
            final wmt.common.framework.ProtectionType ptype = (wmt.common.framework.ProtectionType) protType.getValue();
            // The Tx Online value, decoded to a ProtectionMode, serves both layouts. It feeds the
            // status widget and is the first input of the header icon.
            final portal.publishers.ConvertedPublisher map1 = new portal.publishers.ConvertedPublisher(
                    mibEncoders.publisherFor(TX_ONLINE_KEY), new portal.publishers.EnumConverter(ProtectionMode.DESCRIPTOR));
            // The choice widget sits beside the status in the same row and writes through the
            // TX_ONLINE_ROW command descriptor.
            final portal.ui.widgets.ChoiceWidget widget1 = createRowWidget(mibEncoders,
                    TX_ONLINE_ROW);
            final portal.ui.widgets.StatusWidget primary = new portal.ui.widgets.StatusWidget("Tx Online");
            primary.bind(map1);
            // Clearing happens after the common widgets are made and before anything is added, so
            // a rebuild replaces the old content instead of appending to it.
            panel.removeAll();
            // An identity test against this one constant; any other valid type falls through to
            // the Tx and Rx layout.
            if (ptype == wmt.common.framework.ProtectionType.IDU_HOT_STANDBY_NON_PROTECTED_TRIBUTARY) {
                // Two more statuses, the secondary and the tertiary, are read and decoded the same
                // way as Tx Online.
                final portal.publishers.ConvertedPublisher host = new portal.publishers.ConvertedPublisher(
                        mibEncoders.publisherFor(TX_OFFLINE_KEY), new portal.publishers.EnumConverter(ProtectionMode.DESCRIPTOR));
                final portal.publishers.ConvertedPublisher status = new portal.publishers.ConvertedPublisher(
                        mibEncoders.publisherFor(TX_STATE_KEY), new portal.publishers.EnumConverter(ProtectionMode.DESCRIPTOR));
                final portal.ui.widgets.StatusWidget slave = new portal.ui.widgets.StatusWidget(
                        AttributeKeys.SECONDARY_STATUS_LABEL.getText(false, new String[0]));
                slave.bind(host);
                final portal.ui.widgets.StatusWidget timing = new portal.ui.widgets.StatusWidget(
                        AttributeKeys.TERTIARY_STATUS_LABEL.getText(false, new String[0]));
                timing.bind(status);
                // Each extra status gets its own choice widget, bound to its own command
                // descriptor.
                final portal.ui.widgets.ChoiceWidget backup = createRowWidget(mibEncoders,
                        TX_ONLINE_ROW_ALT);
                final portal.ui.widgets.ChoiceWidget rate = createRowWidget(mibEncoders,
                        TX_ONLINE_ROW_BACKUP);
                // The header icon starts from the triple base icon. Each putIcon key holds one
                // mode per input, in the order map1, host, status later given to setStates. So
                // ENABLED, ACTIVE, ENABLED selects TRIPLE_STATE_010. Only combinations of ENABLED
                // and ACTIVE are mapped, eight in all.
                final portal.ui.widgets.IconLabelWidget mode = new portal.ui.widgets.IconLabelWidget(
                        wmt.common.gui.utilities.ActionIcons.TRIPLE_STATE_BASE.getIcon());
                mode.putIcon(new Object[] { ProtectionMode.ENABLED,
                        ProtectionMode.ENABLED, ProtectionMode.ENABLED },
                        wmt.common.gui.utilities.ActionIcons.TRIPLE_STATE_000.getIcon());
                mode
                        .putIcon(
                                new Object[] { ProtectionMode.ENABLED,
                                        ProtectionMode.ENABLED,
                                        ProtectionMode.ACTIVE },
                                wmt.common.gui.utilities.ActionIcons.TRIPLE_STATE_001.getIcon());
                mode
                        .putIcon(
                                new Object[] { ProtectionMode.ENABLED,
                                        ProtectionMode.ACTIVE,
                                        ProtectionMode.ENABLED },
                                wmt.common.gui.utilities.ActionIcons.TRIPLE_STATE_010.getIcon());
                mode.putIcon(new Object[] { ProtectionMode.ENABLED,
                        ProtectionMode.ACTIVE, ProtectionMode.ACTIVE },
                        wmt.common.gui.utilities.ActionIcons.TRIPLE_STATE_011.getIcon());
                mode
                        .putIcon(
                                new Object[] { ProtectionMode.ACTIVE,
                                        ProtectionMode.ENABLED,
                                        ProtectionMode.ENABLED },
                                wmt.common.gui.utilities.ActionIcons.TRIPLE_STATE_100.getIcon());
                mode
                        .putIcon(
                                new Object[] { ProtectionMode.ACTIVE,
                                        ProtectionMode.ENABLED,
                                        ProtectionMode.ACTIVE },
                                wmt.common.gui.utilities.ActionIcons.TRIPLE_STATE_101.getIcon());
                mode
                        .putIcon(
                                new Object[] { ProtectionMode.ACTIVE,
                                        ProtectionMode.ACTIVE,
                                        ProtectionMode.ENABLED },
                                wmt.common.gui.utilities.ActionIcons.TRIPLE_STATE_110.getIcon());
                mode
                        .putIcon(
                                new Object[] { ProtectionMode.ACTIVE,
                                        ProtectionMode.ACTIVE,
                                        ProtectionMode.ACTIVE },
                                wmt.common.gui.utilities.ActionIcons.TRIPLE_STATE_111.getIcon());
                // This order of publishers must match the positions in the icon keys above.
                mode.setStates(new portal.publishers.ConvertedPublisher[] { map1, host, status });
                panel.addHeaderComponent(mode.getComponent());
                // In this layout the section title goes on the top item, whereas the other layout
                // sets it as the panel title.
                panel.addTopItem(AttributeKeys.STATUS_SECTION_TITLE.getText(false, new String[0]), "Tx Online", primary
                        .getComponent(), widget1
                        .getComponent());
                // The secondary and tertiary rows are indented under Tx Online, each pairing a
                // status with its choice widget under a shared subtitle.
                panel.addIndentedItem(AttributeKeys.SECONDARY_ITEM_TITLE.getText(false, new String[0]), AttributeKeys.ITEM_SUBTITLE
                        .getText(false, new String[0]), slave.getComponent(), backup
                        .getComponent());
                panel.addIndentedItem(AttributeKeys.TERTIARY_ITEM_TITLE.getText(false, new String[0]), AttributeKeys.ITEM_SUBTITLE
                        .getText(false, new String[0]), timing.getComponent(), rate
                        .getComponent());
            } else {
                // The Rx Online status is read from its own key and decoded like the Tx statuses.
                final portal.publishers.ConvertedPublisher slot = new portal.publishers.ConvertedPublisher(
                        mibEncoders.publisherFor(RX_ONLINE_KEY), new portal.publishers.EnumConverter(ProtectionMode.DESCRIPTOR));
                final portal.ui.widgets.StatusWidget ready = new portal.ui.widgets.StatusWidget("Rx Online");
                ready.bind(slot);
                final portal.ui.widgets.ChoiceWidget db = createRowWidget(mibEncoders,
                        RX_ONLINE_ROW);
                // The two-state icon takes Tx Online first and Rx Online second, so ACTIVE,
                // ENABLED selects DUAL_STATE_10; only the four ENABLED and ACTIVE pairs are
                // mapped.
                final portal.ui.widgets.IconLabelWidget bitErrorRate = new portal.ui.widgets.IconLabelWidget(
                        wmt.common.gui.utilities.ActionIcons.DUAL_STATE_BASE.getIcon());
                bitErrorRate
                        .putIcon(
                                new Object[] { ProtectionMode.ENABLED,
                                        ProtectionMode.ENABLED },
                                wmt.common.gui.utilities.ActionIcons.DUAL_STATE_00.getIcon());
                bitErrorRate
                        .putIcon(
                                new Object[] { ProtectionMode.ENABLED,
                                        ProtectionMode.ACTIVE },
                                wmt.common.gui.utilities.ActionIcons.DUAL_STATE_01.getIcon());
                bitErrorRate
                        .putIcon(
                                new Object[] { ProtectionMode.ACTIVE,
                                        ProtectionMode.ENABLED },
                                wmt.common.gui.utilities.ActionIcons.DUAL_STATE_10.getIcon());
                bitErrorRate
                        .putIcon(
                                new Object[] { ProtectionMode.ACTIVE,
                                        ProtectionMode.ACTIVE },
                                wmt.common.gui.utilities.ActionIcons.DUAL_STATE_11.getIcon());
                bitErrorRate
                        .setStates(new portal.publishers.ConvertedPublisher[] { map1, slot });
                panel.addHeaderComponent(bitErrorRate.getComponent());
                // The rows here get no group title; the title is set on the panel below instead.
                panel.addTopItem(null, "Tx Online", primary.getComponent(),
                        widget1.getComponent());
                panel.addIndentedItem(null, "Rx Online", ready.getComponent(),
                        db.getComponent());
                panel.setTitle(AttributeKeys.STATUS_SECTION_TITLE.getText(false, new String[0]));
            }
            // Swing containers need validate and repaint after children are removed or added, or
            // the old layout stays on screen.
            panel.validate();
            panel.repaint();
        } else {
            panel.removeAll();
            panel.validate();
            panel.repaint();
        }
    }

    /**
     * Makes a choice widget that offers STATE_MODELS, ENABLED and ACTIVE, with DISABLED as its
     * initial value. Its value is a CombinedValue built from the row's ControlDescriptor and the
     * factory.
     */
    private static portal.ui.widgets.ChoiceWidget createRowWidget(ProtocolFactory mibEncoders,
            ControlDescriptor state) {
        final EncodedEnumeration states[] = STATE_MODELS;
        final ProtectionMode stateInitial = DEFAULT_STATE;
        final CombinedValue value = new CombinedValue(state,
                mibEncoders);
        final portal.ui.widgets.ChoiceWidget widget = new portal.ui.widgets.ChoiceWidget(states,
                stateInitial);
        widget.setValue(value);
        return widget;
    }

    public final JPanel getPanel() {
        return panel;
    }

    /**
     * All status keys use context PROT0 and the same third argument, 5000; each one names the MIB
     * object read for one status.
     */
    private static final RequestKey TX_ONLINE_KEY;
    private static final RequestKey TX_OFFLINE_KEY;
    private static final RequestKey TX_STATE_KEY;
    private static final RequestKey RX_ONLINE_KEY;
    /**
     * Each row descriptor pairs a command object with its command-status object in context PROT0,
     * and both are decoded through ProtectionMode.DESCRIPTOR.
     */
    private static final ControlDescriptor TX_ONLINE_ROW;
    private static final ControlDescriptor TX_ONLINE_ROW_ALT;
    private static final ControlDescriptor TX_ONLINE_ROW_BACKUP;
    private static final ControlDescriptor RX_ONLINE_ROW;
    /**
     * The choices offered by every row widget; they are the same two modes that
     * ProtectionMode.getSelectableModes returns.
     */
    private static final EncodedEnumeration STATE_MODELS[];
    private static final ProtectionMode DEFAULT_STATE;
    private final AddressItemsPanel panel;

    static {
        TX_ONLINE_KEY = RequestKey.ofContextPriority(
                wmt.common.framework.ContextId.PROT0, syviza.definition.MibDefinitions.TX_ONLINE, 5000);
        TX_OFFLINE_KEY = RequestKey.ofContextPriority(
                wmt.common.framework.ContextId.PROT0, syviza.definition.MibDefinitions.TX_OFFLINE, 5000);
        TX_STATE_KEY = RequestKey.ofContextPriority(
                wmt.common.framework.ContextId.PROT0, syviza.definition.MibDefinitions.TX_STATE, 5000);
        RX_ONLINE_KEY = RequestKey.ofContextPriority(
                wmt.common.framework.ContextId.PROT0, syviza.definition.MibDefinitions.RX_ONLINE, 5000);
        TX_ONLINE_ROW = new ControlDescriptor(
                wmt.common.framework.ContextId.PROT0, syviza.definition.MibDefinitions.TX_ONLINE_COMMAND,
                syviza.definition.MibDefinitions.TX_ONLINE_COMMAND_STATUS, ProtectionMode.DESCRIPTOR);
        TX_ONLINE_ROW_ALT = new ControlDescriptor(
                wmt.common.framework.ContextId.PROT0, syviza.definition.MibDefinitions.TX_ONLINE_ALT_COMMAND,
                syviza.definition.MibDefinitions.TX_ONLINE_ALT_COMMAND_STATUS, ProtectionMode.DESCRIPTOR);
        TX_ONLINE_ROW_BACKUP = new ControlDescriptor(
                wmt.common.framework.ContextId.PROT0, syviza.definition.MibDefinitions.TX_ONLINE_BACKUP_COMMAND,
                syviza.definition.MibDefinitions.TX_ONLINE_BACKUP_COMMAND_STATUS, ProtectionMode.DESCRIPTOR);
        RX_ONLINE_ROW = new ControlDescriptor(
                wmt.common.framework.ContextId.PROT0, syviza.definition.MibDefinitions.RX_ONLINE_COMMAND,
                syviza.definition.MibDefinitions.RX_ONLINE_COMMAND_STATUS, ProtectionMode.DESCRIPTOR);
        STATE_MODELS = new EncodedEnumeration[] {
                ProtectionMode.ENABLED, ProtectionMode.ACTIVE };
        DEFAULT_STATE = ProtectionMode.DISABLED;
    }
}
