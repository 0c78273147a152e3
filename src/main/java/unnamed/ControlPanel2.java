/*
 * Swing widget that lays out a progress bar, an optional refresh button with a status message, and
 * a six-row filterable table of charge rows in a GridBagLayout. The table, the enabled flag and a
 * limit publisher all come from the scope's default scope. A column aggregate of the amount column
 * feeds the progress widget against that limit. A ComponentBinder recomputes control state
 * whenever the table or the negated enabled flag changes. The refresh button and status field are
 * added to the panel only for advanced users, and the table's grid row shifts down by one when
 * they are.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import portal.publishers.Attribute;
import portal.publishers.BooleanAttribute;
import portal.publishers.ColumnAggregatePublisher;
import portal.publishers.ColumnAggregator;
import portal.publishers.ColumnTable;
import portal.publishers.Constant;
import portal.publishers.Dependency;
import portal.publishers.Publisher;
import portal.publishers.ConvertedPublisher;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.ProgressWidget;
import portal.ui.widgets.Widget;
import wmt.common.app.SecuritySettings;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.GridBagBuilder;
import syviza.definition.FieldDefinitions;

public final class ControlPanel2 implements Widget {
    private JPanel panel;
    private Scope context;
    private FilterableTable table;
    /**
     * Package-visible; the panel passes itself to ChargeColumnCodec, ControlStateUpdater and
     * ControlSubmitListener, which are in the same package.
     */
    final JButton refreshButton;
    final MessagePanel statusField;
    private final ProgressWidget valueWidget;
    private ComponentBinder selectWidget;
    /**
     * Constant false attribute used as the attribute of the select column.
     */
    static final Attribute noopCircuit = new BooleanAttribute(false);

    static {
        new BooleanAttribute(true);
    }

    public ControlPanel2(Scope scope) {
        this.panel = new JPanel(new GridBagLayout());
        LocalizedString localizedString = AttributeKeys.REFRESH_BUTTON_TEXT;
        String[] arrstring = new String[0];
        // Each localized label is formatted with no arguments, given as an empty array.
        this.refreshButton = new JButton(localizedString.format(false, arrstring));
        LocalizedString localizedString2 = AttributeKeys.STATUS_MESSAGE;
        String[] arrstring2 = new String[0];
        this.statusField = new MessagePanel(localizedString2.format(false, arrstring2), ActionIcons.WARNING.getIcon());
        this.valueWidget = new ProgressWidget(AttributeKeys.PROGRESS_LABEL);
        this.selectWidget = new ComponentBinder();
        this.context = scope.getDefaultScope();
        // Limit publisher: LIMIT_VALUE read with 5000 passed to getPublisherLimited, then
        // converted through ScaleConverter(1). It serves as the editable column's limit argument
        // and as the progress maximum.
        ConvertedPublisher publisher = new ConvertedPublisher(this.context.getPublisherLimited(FieldDefinitions.LIMIT_VALUE, 5000), new ScaleConverter(1));
        ColumnTable columnTable = ChargeCalculator.create(this.context);
        // Negation of the enabled source. It is shared by the amount column, the state updater and
        // the submit listener.
        Publisher publisher2 = BooleanNegation.negate(ChargeCalculator.createEnabledSource(this.context));
        // The table has no owner (null) and 6 as its last argument, while true is passed as the
        // third argument.
        this.table = new FilterableTable(null, columnTable, true, 6);
        FilterableTable filterableTable = this.table;
        LocalizedString localizedString3 = AttributeKeys.SELECT_HEADER;
        String[] arrstring3 = new String[0];
        filterableTable.addColumn(new PublisherColumn(localizedString3.format(false, arrstring3), noopCircuit));
        FilterableTable filterableTable2 = this.table;
        LocalizedString localizedString4 = AttributeKeys.AMOUNT_HEADER;
        String[] arrstring4 = new String[0];
        // The amount column uses the negated enabled flag and the limit publisher, with
        // Decimal.ZERO and 1 as further arguments.
        filterableTable2.addColumn(new EditableColumn(localizedString4.format(false, arrstring4), ChargeCalculator.amountColumn, publisher2, Decimal.ZERO, publisher, 1));
        FilterableTable filterableTable3 = this.table;
        LocalizedString localizedString5 = AttributeKeys.BASE_HEADER;
        String[] arrstring5 = new String[0];
        filterableTable3.addColumn(new PublisherColumn(localizedString5.format(false, arrstring5), ChargeCalculator.baseColumn, false, 100, 4));
        FilterableTable filterableTable4 = this.table;
        LocalizedString localizedString6 = AttributeKeys.CHARGE_HEADER;
        String[] arrstring6 = new String[0];
        // Only the charge column has a codec, which is given this panel, and a NonBlankValidator.
        filterableTable4.addColumn(new PublisherColumn(localizedString6.format(false, arrstring6), ChargeCalculator.chargeColumn, false, 100, new ChargeColumnCodec(this), new NonBlankValidator(), 4, null));
        FilterableTable filterableTable5 = this.table;
        LocalizedString localizedString7 = AttributeKeys.TOTAL_HEADER;
        String[] arrstring7 = new String[0];
        filterableTable5.addColumn(new PublisherColumn(localizedString7.format(false, arrstring7), ChargeCalculator.totalColumn, false, 100, 4));
        FilterableTable filterableTable6 = this.table;
        LocalizedString localizedString8 = AttributeKeys.FEES_HEADER;
        String[] arrstring8 = new String[0];
        filterableTable6.addColumn(new IconColumn(localizedString8.format(false, arrstring8), ChargeCalculator.feesColumn, (byte)0));
        Attribute amountColumn = ChargeCalculator.amountColumn;
        // Aggregates the amount column of the charge table; this is the current value shown by the
        // progress widget.
        ColumnAggregatePublisher publisher3 = new ColumnAggregatePublisher(columnTable, new ColumnAggregator(), amountColumn);
        // The progress function receives the aggregate and the limit, in that order.
        Publisher publisher4 = AttributeKeys.PROGRESS_FUNCTION.create(new Publisher[]{publisher3, publisher});
        // The binder watches the table and the negated enabled flag, and ControlStateUpdater runs
        // against the panel when either changes.
        this.selectWidget.attach(new Dependency[]{columnTable, publisher2}, this.panel, new ControlStateUpdater(this, publisher2, columnTable));
        this.refreshButton.addActionListener(new ControlSubmitListener(this, publisher2, columnTable));
        this.valueWidget.updateProgress(publisher3, publisher, publisher4, Constant.DEFAULT);
        // Grid row offset for the table. It stays 0 unless the advanced-user block adds a row of
        // controls.
        int n = 0;
        this.panel.add(this.valueWidget.getComponent(), new GridBagBuilder(0, 0, (byte)0).setAnchorNorthWest().fillVerticalExpandHorizontal().setRelativeWidth().getConstraints());
        // Security settings are loaded once, during construction. A later change in user level
        // does not add or remove the controls.
        if (SecuritySettings.loadSettings().isAdvancedUser()) {
            this.panel.add(this.refreshButton, new GridBagBuilder(0, 1, (byte)0).setAnchorNorthWest().setInsets(15, 0, 0, 0).getConstraints());
            this.panel.add(this.statusField, new GridBagBuilder(1, 1, (byte)0).setAnchorNorthWest().setRelativeWidth().setInsets(15, 6, 0, 0).fillVertical().getConstraints());
            n = 1;
        }
        // The table spans 3 columns with horizontal fill and a 15-pixel gap above and below.
        // Example: a non-advanced user gets the table at grid row 1, and an advanced user at row
        // 2.
        this.panel.add(this.table.getComponent(), new GridBagConstraints(0, n + 1, 3, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(15, 0, 15, 0), 0, 0));
    }

    public final Publisher getCircuit() {
        // Creates a new fee publisher from the scope on each call instead of returning a stored
        // one.
        return ChargeCalculator.createFeeSource(this.context);
    }

    public final JComponent getComponent() {
        return this.panel;
    }
}
