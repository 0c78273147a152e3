package unnamed;

import java.awt.Dimension;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import wmt.common.components.ModelSlot;
import wmt.common.components.TimelinePeriodList;
import wmt.common.components.TimelinePeriod;
import wmt.common.framework.ModelChangeSource;
import wmt.common.framework.ParameterEvent;
import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;
import wmt.common.gui.utilities.TableExportPanel;
import wmt.common.sensormodels.DoubleValueInterface;

/**
 * The performance screen of a radio link: the operational history header (ConnectionFactory's
 * period choice and history switch), the live sensor values of its (primary) radio (fade margin
 * and forward power, polled), the
 * buckets of the history period chosen (quarter hours or days: operationalHistoryViewModel) and
 * the export of both tables as CSV.
 */
public final class PerformancePanel extends BasePanel {

    private static final ConnectionFactory header = new ConnectionFactory();
    private static final ModelDescriptor fadeMargin = new ModelDescriptor(ComponentId.fadeMarginSensor, ProtectionType.LEVEL_C);
    private static final ModelDescriptor forwardPower = new ModelDescriptor(ComponentId.forwardPowerSensor, ProtectionType.LEVEL_C);

    final DefaultTableModel values = table(AttributeKeys.NAME_LABEL, AttributeKeys.VALUE_LABEL);
    final DefaultTableModel buckets = table(AttributeKeys.columnTitleStart, AttributeKeys.columnTitleEnd);
    private DoubleValueInterface[] sensors = new DoubleValueInterface[0];
    private ModelSlot history;

    public PerformancePanel() {
        super.setLayout(new GridBagLayout());
    }

    private static DefaultTableModel table(final LocalizedString first, final LocalizedString second) {
        return new DefaultTableModel(new Object[] {first.getText(false), second.getText(false)}, 0) {
            public boolean isCellEditable(final int row, final int column) {
                return false;
            }
        };
    }

    protected final ModelDescriptor[] createComponents() {
        final ModelDescriptor[] keys = header.getFunctions();
        final ModelDescriptor[] all = new ModelDescriptor[keys.length + 2];
        System.arraycopy(keys, 0, all, 0, keys.length);
        all[keys.length] = fadeMargin;
        all[keys.length + 1] = forwardPower;
        return all;
    }

    public final void onUpdate(final ModelSet models) {
        this.history = (ModelSlot) models.getModel(header.getFunctions()[0]);
        this.sensors = new DoubleValueInterface[] {(DoubleValueInterface) models.getModel(fadeMargin),
            (DoubleValueInterface) models.getModel(forwardPower)};
        this.dispatch(models);
        removeAll();
        final TableExportPanel export = new TableExportPanel();
        add(header.createRunner(models).getComponent(), new GridBagBuilder(0, 0).fillHorizontalExpandHorizontal().build());
        add(titled(new JTable(values), AttributeKeys.SENSORS_TAB, export), new GridBagBuilder(0, 1).fillHorizontalExpandHorizontal().build());
        add(titled(new JTable(buckets), AttributeKeys.HISTORY, export), new GridBagBuilder(0, 2).fillBothExpand().build());
        add(export.getPanel(), new GridBagBuilder(0, 3).setAnchorEast().build());
        fill();
        revalidate();
        repaint();
    }

    private static JScrollPane titled(final JTable table, final LocalizedString title, final TableExportPanel export) {
        final JScrollPane pane = new JScrollPane(table);
        pane.setPreferredSize(new Dimension(500, 150));
        PortalLookAndFeel.applyTitledBorder(pane, title.getText(false));
        export.addTable(table, title.getText(false));
        return pane;
    }

    public final void onModelChanged(final ModelChangeSource source, final ParameterEvent event) {
        wmt.common.gui.utilities.ComponentUtils.runOnEventDispatchThread(new Runnable() {
            public void run() {
                fill();
            }
        });
    }

    final void fill() {
        values.setRowCount(0);
        final LocalizedString[] names = {AttributeKeys.fadeMarginItemLabel, AttributeKeys.forwardPowerItemLabel};
        for (int i = 0; i < sensors.length; i++) {
            values.addRow(new Object[] {names[i].getText(false),
                sensors[i].isModelValid() ? sensors[i].getFormat().format(sensors[i].getDoubleValue()) : ""});
        }
        buckets.setRowCount(0);
        final TimelinePeriodList periods = history == null ? null : history.getChildModel();
        for (int i = 0; periods != null && i < periods.size4(); i++) {
            final TimelinePeriod period = periods.get(i);
            buckets.addRow(new Object[] {format(period.getStart()), format(period.getEnd())});
        }
    }

    private static String format(final wmt.common.framework.ZonedDate date) {
        return DateFormats.format(date.getDate(), "dd-MMM-yyyy HH:mm", date.getZone(), false);
    }
}
