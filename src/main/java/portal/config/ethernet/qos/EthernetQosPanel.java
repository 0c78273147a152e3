/*
 * Builds an editable table of Ethernet port settings, one row per port, and fills it from the
 * scope's stored port configuration. The constructor lays out the fixed columns (port, label,
 * info, port use, port number setting, speed/duplex) and installs the remove and change handlers.
 * configure then merges the loaded port configs with the primary and secondary flag parameters and
 * attaches computed label, port-use and speed/duplex columns to that data. It then appends the
 * failure-detection and flag columns and sets the data source. The three attribute keys join the
 * two phases, so configure is meant to run after the constructor.
 */
package portal.config.ethernet.qos;

import java.util.Arrays;

import javax.swing.JComponent;

import portal.config.circuits.CircuitProviders;
import portal.publishers.Attribute;
import portal.publishers.BooleanAttribute;
import portal.publishers.ColumnPublisher;
import portal.publishers.ColumnTable;
import portal.publishers.Constant;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.ui.widgets.Widget;

import unnamed.QueryOptions;
import unnamed.FilterableTable;
import unnamed.EditableColumn;
import unnamed.MultilineHeaderRenderer;
import unnamed.RenderedCellPanel;
import unnamed.Scope;
import unnamed.FailureDetectionMode;
import unnamed.DisplaySettings;
import unnamed.MergedSeries;
import unnamed.ChoiceField;
import unnamed.ComboColumn;
import unnamed.PublisherColumn;
import unnamed.AnyTextValidator;
import unnamed.TableColumnSpec;
import unnamed.EthernetPortDuplexSpeed;
import unnamed.AttributeKeys;

import wmt.common.gui.utilities.ActionIcons;

import syviza.definition.EthernetPortUse;
import syviza.definition.ProtocolAttributes;

public final class EthernetQosPanel implements Widget {
    /**
     * Key of the port label column; its values are computed by LabelProvider, attached in
     * configure.
     */
    private static final Attribute defaultKey = new BooleanAttribute(false);
    /**
     * Key edited by the port-use combo; ModeConverter supplies its values once configure has run.
     */
    static final Attribute sharedKey = new BooleanAttribute(true);
    private final FilterableTable table;
    /**
     * Assigned in the static block below, which runs after the two field initializers above, so
     * all three keys exist before any panel is constructed.
     */
    static Attribute speedDuplexKey;
    
    public EthernetQosPanel(final Scope env) {
        this.table = new FilterableTable(null, QueryOptions.defaultOptions().withoutFlagF());
        // Read once here and handed to the change handler, so a later change of the framework's
        // read-only state is not seen by this panel.
        final boolean readOnly = env.getFramework().isReadOnly();
        this.table.disableMinimumSize();
        this.table.addColumn(applyDefaults(new RenderedCellPanel(EthernetPortConfigs.PORT_KEY)));
        this.table.addColumn(new PublisherColumn(AttributeKeys.PORT_LABEL_HEADER.format(false, new String[0]), defaultKey, false), 75, Constant.DEFAULT);
        this.table.addColumn(new PublisherColumn(AttributeKeys.PORT_INFO_HEADER.format(false, new String[0]), ProtocolAttributes.PORT_INFO, true, new AnyTextValidator()));
        // Port-use choices shown by the combo, in this order: normal, optical Y, DPP, disabled.
        final Constant portUseOptions = new Constant(Arrays.asList(new EthernetPortUse[] { EthernetPortUse.NORMAL, EthernetPortUse.OPTICAL_Y, EthernetPortUse.DPP, EthernetPortUse.DISABLED }));
        final Publisher queueOptions = CircuitProviders.buildCountProvider(env);
        // The combo's model is built from the circuit count provider and is given that same
        // publisher as its input.
        final OperationExpression queueModel = new OperationExpression(new ModelFactory(this, queueOptions, env), queueOptions);
        final ComboColumn queueRef = new ComboColumn(AttributeKeys.PORT_USE_HEADER.format(false, new String[0]), EthernetQosPanel.sharedKey, portUseOptions, null, queueModel, new DisplaySettings().withLabel(AttributeKeys.PORT_USE_LABEL.format(false, new String[0])));
        queueRef.makeEditable();
        this.table.addColumn(applyDefaults(queueRef.toColumn()));
        // The port number setting is edited as an integer limited to 0 through 255.
        this.table.addColumn(new EditableColumn(AttributeKeys.PORT_NUMBER_SETTING_HEADER.format(false, new String[0]), ProtocolAttributes.PORT_NUMBER_SETTING, 0, 255), 70, Constant.DEFAULT);
        // Six speed/duplex choices, listed by the combo in this array order with auto-negotiate
        // first.
        final Constant sd = Constant.ofArray(new EthernetPortDuplexSpeed[] { EthernetPortDuplexSpeed.AUTO_NEGOTIATE, EthernetPortDuplexSpeed.HALF_DUPLEX_1000, EthernetPortDuplexSpeed.FULL_DUPLEX_100, EthernetPortDuplexSpeed.FULL_DUPLEX_10, EthernetPortDuplexSpeed.HALF_DUPLEX_100, EthernetPortDuplexSpeed.HALF_DUPLEX_10 });
        // Bound to speedDuplexKey, whose values come from DuplexSpeedIndex once configure has
        // attached it.
        final ComboColumn duplexRef = new ComboColumn(AttributeKeys.SPEED_DUPLEX_HEADER.format(false, new String[0]), EthernetQosPanel.speedDuplexKey, sd, null, new Constant(new AccessRowFilter(this)));
        this.table.addColumn(applyDefaults(duplexRef.toColumn().makeEditable()));
        // Row removal and cell changes go to handlers that keep a reference to this panel.
        this.table.setOnRemove(new ScheduleRowFilter(this));
        this.table.setOnChange(new InvertibleRowFilter(this, readOnly));
        // Installed on the underlying table once the constructor's columns are in place.
        MultilineHeaderRenderer.install(this.table.getTable());
        // Ends a pending cell edit when the table loses focus, so a typed value is committed
        // rather than left in the editor.
        this.table.setTerminateEditOnFocusLost();
    }
    
    @Override
    public final JComponent getComponent() {
        return this.table.getComponent();
    }
    
    public final void configure(final Scope env) {
        // Port configuration and the two flag parameters come from the same scope and are merged
        // with unionAll into the single table behind every row.
        final ColumnTable configTable = EthernetPortConfigs.loadPortConfigs(env);
        final ColumnTable configMap = env.getParameters(ProtocolAttributes.PRIMARY_FLAG, ProtocolAttributes.SECONDARY_FLAG);
        final ColumnTable doc = MergedSeries.unionAll(configTable, configMap);
        final ColumnPublisher configPanelData = new ColumnPublisher(doc);
        // These three computed columns feed the keys used by the constructor's speed/duplex,
        // port-use and label columns; without them those columns have no values.
        configPanelData.setColumn(EthernetQosPanel.speedDuplexKey, new DuplexSpeedIndex(this));
        configPanelData.setColumn(EthernetQosPanel.sharedKey, new ModeConverter(this));
        configPanelData.setColumn(defaultKey, new LabelProvider(this));
        // The header text is the prefix and the suffix joined by one space.
        this.table.addColumn(applyDefaults(new ComboColumn(String.valueOf(new StringBuffer().append(AttributeKeys.FAILURE_DETECTION_HEADER_PREFIX.format(false, new String[0])).append(" ").append(AttributeKeys.FAILURE_DETECTION_HEADER_SUFFIX.format(false, new String[0]))), ProtocolAttributes.FAILURE_DETECTION, FailureDetectionMode.DETECTION_TYPE.choices(), false, false)));
        // The primary and secondary flags are two-state columns, each with its own on and off icon
        // and text.
        this.table.addColumn(applyDefaults(new ChoiceField(AttributeKeys.PRIMARY_FLAG_HEADER.format(false, new String[0]), ProtocolAttributes.PRIMARY_FLAG, false, ActionIcons.PRIMARY_ON_ICON.loadIcon(this, false), AttributeKeys.PRIMARY_FLAG_ON.format(false, new String[0]), ActionIcons.PRIMARY_OFF_ICON.loadIcon(this, false), AttributeKeys.PRIMARY_FLAG_OFF.format(false, new String[0]))));
        this.table.addColumn(applyDefaults(new ChoiceField(AttributeKeys.SECONDARY_FLAG_HEADER.format(false, new String[0]), ProtocolAttributes.SECONDARY_FLAG, false, ActionIcons.SECONDARY_ON_ICON.loadIcon(this, false), AttributeKeys.SECONDARY_FLAG_ON.format(false, new String[0]), ActionIcons.SECONDARY_OFF_ICON.loadIcon(this, false), AttributeKeys.SECONDARY_FLAG_OFF.format(false, new String[0]))));
        // Set last, after every column is added and every computed column is attached.
        this.table.setDataSource(configPanelData);
    }
    
    /**
     * Applies withSortOrder(0, false) to the spec in place and returns the same instance, so a
     * column can be wrapped inline where it is added.
     */
    private static TableColumnSpec applyDefaults(final TableColumnSpec spec) {
        spec.withSortOrder(0, false);
        return spec;
    }
    
    static {
        EthernetQosPanel.speedDuplexKey = new BooleanAttribute("speed duplex", true);
    }
}
