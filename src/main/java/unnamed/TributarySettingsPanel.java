package unnamed;

import java.util.List;

import javax.swing.JPanel;

import portal.publishers.Attribute;
import portal.publishers.ColumnTable;
import portal.publishers.Dependency;
import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.TimedActionPanel;
import syviza.definition.ObjectDef;
import syviza.definition.ObjectDefs;
import wmt.common.framework.BitRateType;
import wmt.common.framework.LineCode;
import wmt.common.framework.ServiceCondition;

/**
 * The tributary settings tab: one row per tributary with its segment, line code and service
 * condition. The line codes and service conditions a row may keep follow the line table
 * ({@link AggregateBuilder}) for the tributary bit rate; a value the table no longer offers is set
 * back to none.
 */
public final class TributarySettingsPanel implements PanelProvider
{
    /** The segment column. */
    static final Attribute toggleA = ObjectDefs.tributaryRow;
    /** The line code column. */
    static final Attribute toggleB = ObjectDefs.LINE_CODE;
    /** The service condition column. */
    static final Attribute toggleC = ObjectDefs.SERVICE_CONDITION;

    private final JPanel panel = TimedActionPanel.createBorderPanel();
    private final ComponentBinder binder = new ComponentBinder();
    /** The tributary rows. */
    final ColumnTable state;

    public TributarySettingsPanel(Scope scope)
    {
        state = createState(scope);
        AggregateBuilder lineTable = new AggregateBuilder(scope);
        Publisher bitRate = scope.getMappedPublisher(ObjectDefs.tributaryType, BitRateType.TRIBUTARY_TYPE);
        FilterableTable table = new FilterableTable(state);
        table.addColumn(new EditableColumn(AttributeKeys.segmentColumn.translate(false), toggleA));
        table.addColumn(new DualCellWidget(AttributeKeys.LINE_CODE.translate(false), toggleB, LineCode.TYPE));
        table.addColumn(new DualCellWidget(new LocalizedString("SERVICE_CONDITION").text(), toggleC, ServiceCondition.REGISTRY));
        binder.bind(new Dependency[] { lineTable.getResult(), bitRate, state }, table.getComponent(),
            new TributaryOptionsChecker(this, binder, lineTable, bitRate));
        panel.add(table.getComponent(), "Center");
    }

    /**
     * The tributary table of the scope: segment, type, status, line code, service condition and
     * loopback (the mode the circuit loopbacks screen's LoopbackPanel sets).
     */
    static ColumnTable createState(Scope scope)
    {
        return scope.getParameters(new ObjectDef[] {
            ObjectDefs.tributaryRow, ObjectDefs.tributaryType, ObjectDefs.tributaryStatus, ObjectDefs.LINE_CODE,
            ObjectDefs.SERVICE_CONDITION, syviza.definition.ObjectDefinitions.LOOPBACK });
    }

    /**
     * Sets the row's value in the column to none when the allowed values don't hold it.
     */
    final void updateToggle(List allowed, int row, Attribute toggle, Decimal none)
    {
        Object value = state.getValue(row, toggle);
        if (!(value instanceof Number) || ((Number) value).intValue() == none.intValue()) {
            return;
        }
        for (int i = 0; i < allowed.size(); i++) {
            if (((Number) allowed.get(i)).intValue() == ((Number) value).intValue()) {
                return;
            }
        }
        state.setValue(row, toggle, new Decimal(none.intValue()));
    }

    public final JPanel getPanel()
    {
        return panel;
    }
}
