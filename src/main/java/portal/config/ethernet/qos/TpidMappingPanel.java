/*
 * Builds an editable table of per-port tagging settings beneath a warning status label. The
 * constructor lays out the columns and handlers. load then supplies a merged source of port
 * configs and port keys, and binds the ingress and egress columns to EnableBinding and
 * TpidBinding. It also sets the row selection from a port-group publisher whose value drives the
 * status label through VisibilityUpdater. The table shows no data until load runs.
 */
package portal.config.ethernet.qos;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import portal.publishers.BasicColumnKey;
import portal.publishers.BooleanPublisher;
import portal.publishers.ColumnKey;
import portal.publishers.Constant;
import portal.publishers.ColumnPublisher;
import portal.publishers.ListDataSource;
import portal.publishers.ListScalarWrapper;
import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.CheckBoxField;
import portal.ui.widgets.TimedActionPanel;
import portal.ui.widgets.Widget;

import unnamed.AttributeKeys;
import unnamed.ChoiceColumn;
import unnamed.ChoiceField;
import unnamed.ComboColumn;
import unnamed.EditableColumn;
import unnamed.EqualityFunction;
import unnamed.FilterableTable;
import unnamed.CheckBoxSlotSelectorWidget;
import unnamed.MergedSeries;
import unnamed.PublisherColumn;
import unnamed.QueryOptions;
import unnamed.RenderedCellPanel;
import unnamed.Scope;
import unnamed.WeightedVerticalLayout;
import unnamed.ZeroCheck;

import wmt.common.gui.utilities.ActionIcons;
import syviza.definition.AcceptedVlanFrameType;
import syviza.definition.Attributes;
import syviza.definition.Tagging;
import syviza.definition.TpidOption;

public final class TpidMappingPanel implements Widget {
    private final JPanel panel = new JPanel(new WeightedVerticalLayout(6));
    private final FilterableTable form = new FilterableTable(QueryOptions.defaultOptions());
    /**
     * Bound in load to the scope's TPID mapping attribute as a Boolean.
     */
    private final CheckBoxField mappingField;
    private final ComponentBinder updater;

    /**
     * Shown or hidden by VisibilityUpdater according to tpidPublisher.
     */
    final JLabel statusLabel;
    
    /**
     * Set by load; it feeds both the row selection and the status label.
     */
    Publisher tpidPublisher;

    /**
     * Static keys shared by every panel; each load binds them on its own ColumnPublisher, so the
     * bindings belong to that panel.
     */
    final static ColumnKey ingressKey = new BasicColumnKey(true);
    final static ColumnKey egressKey = new BasicColumnKey(true);

    public TpidMappingPanel(Scope rawScope) {
        mappingField = new CheckBoxField(AttributeKeys.MAPPING_CAPTION.format(false, new String[0]), (String) null);

        updater = new ComponentBinder();
        
        form.setKeyAttribute(Attributes.ROW_KEY);
        form.addColumn(new RenderedCellPanel(EthernetPortConfigs.PORT_KEY));
        // Reads and writes go through ingressKey, so checking a row also sets that row's accepted
        // frames to only tagged.
        form.addColumn(new ChoiceField(AttributeKeys.INGRESS_TAGGING_COLUMN.format(false, new String[0]), ingressKey, true));
        final ListScalarWrapper tagSource = new ListScalarWrapper(new ListDataSource(AcceptedVlanFrameType.all));
        final RowStateFilter tpidSelector = new RowStateFilter(this);
        // The frame-type choices come from AcceptedVlanFrameType.all, with a RowStateFilter for
        // this panel wrapped in a Constant.
        form.addColumn(new ComboColumn(AttributeKeys.ACCEPTED_FRAMES_COLUMN.format(false, new String[0]), Attributes.ACCEPTED_FRAMES, new Constant(tpidSelector), null, tagSource).makeEditable());
        form.addColumn(new ComboColumn("Tag0 Ing TPIDs", TagMapper.INGRESS_TAG, new Constant(new IngressTpidEditor()), null, TagMapper.createKeyPublisher(rawScope)));
        // Through egressKey, this column shows Tagging.all while ingress tagging is on.
        form.addColumn(new ChoiceColumn(AttributeKeys.EGRESS_TAGGING_COLUMN.format(false, new String[0]), egressKey, Tagging.registry.choices()));
        // VLAN IDs are limited to 0..4095, the full 12-bit range of an 802.1Q VLAN ID.
        form.addColumn(new EditableColumn(AttributeKeys.VLAN_ID_COLUMN.format(false, new String[0]), Attributes.VLAN_ID, 0, 4095));
        form.addColumn(new PublisherColumn(AttributeKeys.TAG_VALUE_COLUMN.format(false, new String[0]), Attributes.TAG_VALUE, true,
                PublisherColumn.columnWidthFor(Attributes.TAG_VALUE), new ValueFormatter(), new ValueFormatter(), ValueFormatter.DEFAULT_FORMAT));
        // The TPID options are offered from FOURTH down to FIRST.
        form.addColumn(new ChoiceColumn(AttributeKeys.TPID_OPTION_COLUMN.format(false, new String[0]),
                Attributes.TPID_OPTION, new TpidOption[] {TpidOption.FOURTH, TpidOption.THIRD,
                TpidOption.SECOND, TpidOption.FIRST}));
        form.addColumn(new ComboColumn("Tag0 Egr TPIDs", TagMapper.EGRESS_TAG, new Constant(new PortKey()), null, TagMapper.createValuePublisher(rawScope)));
        form.setOnChange(new ValueRangeFilter(this));
        form.setOnRemove(new RowEditFilter(this, rawScope));
        final JPanel statusPanel = TimedActionPanel.createBorderPanel();
        statusLabel = new JLabel(AttributeKeys.STATUS_NOTE.format(false, new String[0]));
        statusLabel.setIcon(ActionIcons.WARNING.getIcon());
        statusPanel.add(TimedActionPanel.wrapWest((Component) statusLabel), "North");
        statusPanel.add(form.getComponent());
        panel.add(statusPanel, new ZeroCheck(10));
        // An open cell edit is ended when the table loses focus rather than left pending.
        form.setTerminateEditOnFocusLost();
        panel.setBorder(TimedActionPanel.createEmptyBorder());       
    }

    public final void load(Scope scope) {
        ColumnPublisher rawData = new ColumnPublisher(MergedSeries.unionAll(
                EthernetPortConfigs.loadPortConfigs(scope),
                EthernetPortConfigs.loadPortKeys(scope)));
        // Both synthetic columns are bound before the source is handed to the form.
        rawData.bind(ingressKey, new EnableBinding(this));
        rawData.bind(egressKey, new TpidBinding(this));
        form.setDataSource(rawData);
        mappingField.bind(BooleanPublisher.wrap(
                scope.getCachedPublisher(Attributes.TPID_MAPPING)));
        tpidPublisher = PortGroupColumn.createSimple(scope);
        // Selection compares tpidPublisher against the boxed integer 1, the same value
        // VisibilityUpdater tests to hide the status label.
        form.setSelectionSource(EqualityFunction.ofValue(CheckBoxSlotSelectorWidget.boxInteger(1), new Publisher[] {tpidPublisher}));
        updater.bind(tpidPublisher, panel, new VisibilityUpdater(this));
    }

    @Override
    public final JComponent getComponent() {
        return panel;
    }
}
