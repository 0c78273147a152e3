/*
 * Builds the Swing detail view for one Ethernet port slot, with its text, colours and visibility
 * bound to publishers taken from a model resolved for that scope and slot. The constructor
 * prepares the link-quality channel, the model, the data source and the fonts. It builds the
 * layout only when the model is available; otherwise the primary component stays an empty
 * transparent panel and the secondary component is null. The layout has a caption row, a
 * four-column centre row and a bottom row of status and counters, and the whole panel's visibility
 * follows the mode publisher.
 */
package portal.diagnostics.ethernet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import portal.config.ethernet.qos.EthernetPortConfigs;
import portal.publishers.BundleEntry;
import portal.publishers.Constant;
import portal.publishers.ObjectPublisher;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.ValueLabelWidget;

import unnamed.AttributeKeys;
import unnamed.EqualityFunction;
import unnamed.Scope;
import unnamed.ServiceResolver;
import unnamed.Slot;

import wmt.common.framework.ModuleType;
import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;

import syviza.definition.GeDppStateMode;
import syviza.definition.ObjectDefs;

public final class EthernetDetailPanel
    implements ComponentPair
{

    public EthernetDetailPanel(Scope scope, Slot slot)
    {
        secondaryView = null;
        refresher = new ComponentBinder();
        // channel publishes the LINK_QUALITY object of the port-counter entry keyed by this slot;
        // both the left value widget and the state label read it.
        channel = new ObjectPublisher(BundleEntry.lookup(EthernetPortConfigs.portCounters(scope), EthernetPortConfigs.PORT_KEY, slot), ObjectDefs.LINK_QUALITY);
        model = ServiceResolver.resolve(scope, slot);
        dataSource = model.getSource();
        panel.setOpaque(false);
        baseFont = PortalLookAndFeel.getDefaultFont();
        labelFont = PortalLookAndFeel.getLabelFont();
        // createUI__closure reads model, dataSource, channel and both fonts, so it must run after
        // they are assigned; when the model reports unavailable, no children are added and
        // secondaryView stays null.
        if(!model.isUnavailable())
            createUI__closure();
    }

    public final JComponent getPrimaryComponent()
    {
        return panel;
    }

    public final JComponent getSecondaryComponent()
    {
        // Returns null whenever secondaryView was never built, which is the unavailable-model
        // case, so callers must handle a null secondary component.
        return secondaryView != null ? secondaryView.iconLabel : null;
    }

    private void createUI__closure()
    {
        Publisher connection = model.getStatus();
        Publisher speed = model.getSpeed();
        Publisher mode = model.getMode();
        JPanel topPanel = new JPanel(new BorderLayout());
        JPanel bottomPanel = new JPanel(new BorderLayout());
        JPanel centerPanel = new JPanel(new GridBagLayout());
        centerPanel.setBorder(BorderFactory.createEmptyBorder());
        JLabel leftLabel = new JLabel(AttributeKeys.LEFT_TEXT.resolve(false, new String[0]));
        leftLabel.setFont(baseFont.deriveFont(9F));
        // The 73-pixel left inset here and the 25-pixel right inset below place the two 9-point
        // captions over the columns of the centre row.
        leftLabel.setBorder(BorderFactory.createEmptyBorder(0, 73, 0, 0));
        JLabel rightLabel = new JLabel(AttributeKeys.RIGHT_TEXT.resolve(false, new String[0]));
        rightLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 25));
        rightLabel.setFont(baseFont.deriveFont(9F));
        JPanel clientPanel = new JPanel(new BorderLayout());
        clientPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
        ValueLabelWidget leftWidget = new ValueLabelWidget();
        leftWidget.setFont(baseFont);
        ValueLabelWidget statusWidget = new ValueLabelWidget();
        statusWidget.setFont(labelFont);
        // The primary row shows speed combined with connection through FallbackValue, recomputed
        // when either publisher changes.
        OperationExpression speedLabel = new OperationExpression(speed, connection, new FallbackValue(this, connection, speed));
        primaryView = new LabeledValueRow(this, new Constant(ModuleType.DAC_GE), null, speedLabel, 1);
        LabeledValueRow secondaryMetric = new LabeledValueRow(this, new Constant(ModuleType.RAC), 2, model);
        secondaryView = new LabeledValueRow(
            this, new Constant(ModuleType.RAC), model.getCapacityLabel(), model.getColor(), 1);
        leftWidget.bind(
            OperationExpression.create(
                new SuffixFormatter(this), channel));
        // The port state is bound together with a condition that holds while connection equals
        // GeDppStateMode.OFFLINE.
        primaryView.bindValue(
            model.getPortState(), EqualityFunction.of(new Constant(GeDppStateMode.OFFLINE), connection));
        // The status text depends on both connection and channel, while its foreground colour is
        // derived from connection alone, so the two can update independently.
        OperationExpression stateLabel = new OperationExpression(
            new StateLabelFormatter(this, connection), connection, channel);
        statusWidget.bind(stateLabel);
        OperationExpression stateColor = OperationExpression.create(
            new StateColorFormatter(this, connection), connection);
        statusWidget.bindForeground(stateColor);
        clientPanel.add(statusWidget.getComponent(), "Center");
        clientPanel.add(leftWidget.getComponent(), "West");
        topPanel.add(leftLabel, "West");
        topPanel.add(rightLabel, "East");
        // The centre row uses grid columns 0 to 3 in row 0, anchored NORTHWEST with no fill;
        // 5-pixel side insets separate the columns, and the swatch gets a 15-pixel top inset so it
        // sits lower than its neighbours.
        centerPanel.add(
            primaryView.getComponent(),
            new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
        centerPanel.add(
            secondaryMetric.getComponent(),
            new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
        // The swatch is an opaque label with the default icon and a black border;
        // StateBadgeUpdater receives both the data source and the label, and swatchBinder ties
        // them together.
        Publisher stateBadge = dataSource;
        JLabel swatchLabel = new JLabel();
        swatchLabel.setOpaque(true);
        swatchLabel.setIcon(ModuleType.DEFAULT.getIcon3());
        swatchLabel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        ComponentBinder swatchBinder = new ComponentBinder();
        StateBadgeUpdater swatchAdapter = new StateBadgeUpdater(this, stateBadge, swatchLabel);
        swatchBinder.bind(stateBadge, swatchLabel, swatchAdapter);
        centerPanel.add(
            swatchLabel,
            new GridBagConstraints(2, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(15, 0, 0, 0), 0, 0));
        centerPanel.add(
            secondaryView.getComponent(),
            new GridBagConstraints(3, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
        // ethernetdetailpanel5 is simply this; the counters block below reaches the model and the
        // base font through it.
        EthernetDetailPanel ethernetdetailpanel5 = this;
        Publisher countersPublisher = model.getCounters();
        Publisher configPublisher = ethernetdetailpanel5.model.getConfig();
        // The counters grid has captions in column 0, values in column 1 and units in column 2.
        // Row 0 shows the TYPE caption with the load formatted from counters, and row 1 shows the
        // ADDRESS caption with the usage formatted from config.
        JPanel countersPanel = new JPanel(new GridBagLayout());
        JLabel addressTextLabel = new JLabel(AttributeKeys.ADDRESS_TEXT.resolve(false, new String[0]));
        JLabel txTextLabel = new JLabel(AttributeKeys.TYPE_TEXT.resolve(false, new String[0]));
        JLabel rxTextLabel = new JLabel(AttributeKeys.STATE_TEXT.resolve(false, new String[0]));
        ValueLabelWidget countWidget = new ValueLabelWidget((new OperationExpression(countersPublisher, new LoadFormatter(ethernetdetailpanel5, countersPublisher))));
        ValueLabelWidget capacityWidget = new ValueLabelWidget((new OperationExpression(configPublisher, new UsageFormatter(ethernetdetailpanel5, configPublisher))));
        JLabel txUnitLabel = new JLabel(AttributeKeys.UNIT_TEXT.resolve(false, new String[0]));
        JLabel rxUnitLabel = new JLabel(AttributeKeys.UNIT_TEXT.resolve(false, new String[0]));
        countersPanel.add(
            txTextLabel, (new GridBagBuilder(0, 0, (byte)0)).setAnchorWest().getConstraints());
        countersPanel.add(
            addressTextLabel, (new GridBagBuilder(0, 1, (byte)0)).setAnchorWest().getConstraints());
        countersPanel.add(
            countWidget.getComponent(),
            (new GridBagBuilder(1, 0, (byte)0)).setAnchorWest().getConstraints());
        countersPanel.add(
            capacityWidget.getComponent(),
            (new GridBagBuilder(1, 1, (byte)0)).setAnchorWest().getConstraints());
        countersPanel.add(
            txUnitLabel,
            (new GridBagBuilder(2, 1, (byte)0)).setAnchorWest().getConstraints());
        countersPanel.add(
            rxUnitLabel,
            (new GridBagBuilder(2, 0, (byte)0)).setAnchorWest().getConstraints());
        txTextLabel.setFont(ethernetdetailpanel5.baseFont);
        addressTextLabel.setFont(ethernetdetailpanel5.baseFont);
        rxTextLabel.setFont(ethernetdetailpanel5.baseFont);
        countWidget.setFont(ethernetdetailpanel5.baseFont);
        capacityWidget.setFont(ethernetdetailpanel5.baseFont);
        txUnitLabel.setFont(ethernetdetailpanel5.baseFont);
        rxUnitLabel.setFont(ethernetdetailpanel5.baseFont);
        // A fixed 140 by 30 preferred size keeps the counters block from stretching inside the
        // bottom row.
        countersPanel.setPreferredSize(new Dimension(140, 30));
        bottomPanel.add(countersPanel, "East");
        bottomPanel.add(clientPanel, "West");
        panel.add(topPanel, "North");
        panel.add(centerPanel, "Center");
        panel.add(bottomPanel, "South");
        // refresher is a field rather than a local, so the binding that shows or hides the whole
        // panel by mode is held for as long as the panel.
        DetailPanelVisibilityUpdater visibilityAdapter = new DetailPanelVisibilityUpdater(this, mode);
        refresher.bind(mode, panel, visibilityAdapter);
    }

    final ObjectPublisher channel;
    JPanel panel = new JPanel(new BorderLayout());
    private final ServiceResolver model;
    private Publisher dataSource;
    private Font baseFont;
    Font labelFont;
    private LabeledValueRow primaryView;
    private LabeledValueRow secondaryView;
    private final ComponentBinder refresher;
}
