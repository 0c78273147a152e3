/*
 * Builds a table panel of interface rows and hands out level numbers for new rows. bindModel must
 * run before any row is read. It creates the column publisher from the scope, gives it to the
 * actions panel and both helper views, adds seven columns, and attaches a refresher to the scope's
 * cached interface list. rebuildLevels recomputes which levels from 5 to 139 the existing rows
 * take, and access$800 uses it to pick the lowest free one. actionPerformed keeps the protocol
 * mode chosen in a combo box.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JComponent;

public final class AlarmOptionsPanel implements ActionListener, portal.ui.widgets.Widget {
    final AlarmActionsPanel presenterHolder;
    private final OrderedColumnModel columnModel;
    private final ColumnModelFactory filter;
    ProtocolMode selectedOption;
    Decimal defaultLevel;
    /**
     * Levels in use, keyed by the Decimal level with the same number as an Integer value; rebuilt
     * from the rows on each rebuildLevels call.
     */
    Map levelsByValue;
    /**
     * Levels still free, keyed the same way as levelsByValue.
     */
    Map pendingLevels;
    private TributaryPanel stateView;
    private final InterfaceEditPanel infoView;
    Scope model;
    private portal.publishers.DelegatingCursor publisher;
    private portal.ui.widgets.ComponentBinder refresher;

    public AlarmOptionsPanel() {
        this.columnModel = new OrderedColumnModel();
        this.filter = new ColumnModelFactory();
        this.selectedOption = ProtocolMode.SECOND;
        this.defaultLevel = Decimal.TWO;
        this.levelsByValue = new HashMap();
        this.pendingLevels = new HashMap();
        this.refresher = new portal.ui.widgets.ComponentBinder();
        // The actions panel is built first because both views below are given its filterable
        // table.
        this.presenterHolder = new AlarmActionsPanel(this.createActions(), null);
        this.stateView = new TributaryPanel(this.presenterHolder.getFilterableTable());
        this.infoView = new InterfaceEditPanel(this.presenterHolder.getFilterableTable());
        this.presenterHolder.setApplyAction(new BundleApplyAction(this));
        this.presenterHolder.setRemoveAction(new CallbackAdapter(this));
    }

    final void rebuildLevels() {
        this.levelsByValue.clear();
        this.pendingLevels.clear();
        // Every level starts out free: i runs 0 to 134, giving levels 5 to 139.
        for (int i = 0; i < 135; ++i) {
            this.pendingLevels.put(new Decimal(i + 5), new Integer(i + 5));
        }
        // The row count comes from the table but the values come from publisher, so bindModel must
        // have run first. Each row's interface number leaves the free set and is recorded as used;
        // a number outside 5 to 139 is still recorded but frees nothing.
        for (int size = this.presenterHolder.getFilterableTable().getItems().size(), j = 0; j < size; ++j) {
            final Decimal integerValue = (Decimal)this.publisher.getValue(j, syviza.definition.ProtocolKeys.interfaceNumber);
            this.pendingLevels.remove(integerValue);
            this.levelsByValue.put(integerValue, Integers.valueOf(integerValue.intValue()));
        }
    }

    public final void bindModel(final Scope model) {
        this.model = model;
        this.publisher = ColumnModelFactory.createColumnModel(model);
        this.presenterHolder.setSource(this.publisher);
        this.stateView.attach(model, this.publisher);
        this.infoView.bindPublisher(model, this.publisher);
        this.presenterHolder.getFilterableTable().getTable().setColumnModel(this.columnModel);
        this.presenterHolder.getFilterableTable().setTerminateEditOnFocusLost();
        this.presenterHolder.addColumn(new PublisherColumn(PppOption.INTERFACE.getLabel(), ColumnModelFactory.sortKey, false).withWidth(0, false), 10, portal.publishers.Constant.DEFAULT);
        this.presenterHolder.addColumn(new PublisherColumn(PppOption.TYPE.getLabel(), PppOption.TYPE.getDisplay(), false).withWidth(80, false));
        this.presenterHolder.addColumn(new PublisherColumn(PppOption.NAME.getLabel(), syviza.definition.ProtocolKeys.interfaceName, true).withWidth(100, true));
        this.presenterHolder.addColumn(this.stateView.getSelectedTribsHeader().withWidth(80, false));
        this.presenterHolder.addColumn(this.stateView.getContentSelector());
        this.presenterHolder.addColumn(this.infoView.getBundleInfoDialog().withWidth(250, true));
        this.presenterHolder.addColumn(this.infoView.getDiscovery());
        final portal.publishers.Publisher cachedPublisher = model.getCachedPublisher(syviza.definition.ProtocolKeys.interfaceList);
        this.refresher.attach(new portal.publishers.Dependency[] { cachedPublisher }, this.getComponent(), new ApplyCodeAction(this, cachedPublisher));
    }

    final portal.alarms.alarmactions.AlarmActionRowBuilder createActions() {
        return new AlarmFactory(this);
    }

    public final JComponent getComponent() {
        final JComponent component;
        (component = this.presenterHolder.getComponent()).setSize(2, 2);
        return component;
    }

    public final FilterableTable getPresenter() {
        return this.presenterHolder.getFilterableTable();
    }

    public final void actionPerformed(final ActionEvent actionEvent) {
        // The event source must be a combo box holding ProtocolMode items, or the casts throw
        // ClassCastException.
        this.selectedOption = (ProtocolMode)((JComboBox)actionEvent.getSource()).getSelectedItem();
    }

    // Takes the lowest level that is still free, or null when none is left.
    static Decimal access$800(final AlarmOptionsPanel panel) {
        panel.rebuildLevels();
        // Example: rows at levels 5 and 6 leave 7 as the lowest free level, which is moved to the
        // used map and returned. Each call rebuilds both maps from the rows, so calling again
        // before a row with level 7 exists returns 7 again.
        for (int i = 0; i < 135; ++i) {
            final Decimal level = new Decimal(i + 5);
            if (panel.pendingLevels.containsKey(level)) {
                panel.pendingLevels.remove(level);
                panel.levelsByValue.put(level, new Integer(i + 5));
                return level;
            }
        }
        return null;
    }
}
