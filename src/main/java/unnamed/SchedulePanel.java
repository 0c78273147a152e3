/*
 * Builds a schedule settings panel whose controls are bound to publishers from a Scope and switch
 * together through combined conditions. A license publisher for FeatureLicense.Radius is combined
 * with the title-enabled publisher into one condition, and that condition governs the hour and
 * minute spinners, the name check box and the options table. That condition combined with the
 * name-enabled publisher governs the time picker and the duration labels, and the owner publisher
 * is added in for the end-action field. All widgets are created, bound and laid out once in the
 * constructor, and getPanel hands out the finished main panel.
 */
package unnamed;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

import portal.publishers.BranchingOperator;
import portal.publishers.Constant;
import portal.publishers.Dependency;
import portal.publishers.ParameterSet;
import portal.publishers.Publisher;
import portal.ui.widgets.CheckBoxField;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.SlotSelectorWidget;
import portal.ui.widgets.TimeSpinnerWidget;
import portal.ui.widgets.TimedActionPanel;
import wmt.common.gui.utilities.GridBagBuilder;
import syviza.definition.FeatureLicense;
import syviza.definition.ObjectDef;
import unnamed.ObjectDefinitions;

public final class SchedulePanel implements PanelProvider {
    /**
     * Outer panel returned by getPanel; it holds detailPanel and a spacer.
     */
    private final JPanel mainPanel = new JPanel(new GridBagLayout());
    /**
     * Holds the title check box, the hour and minute rows, contentPanel and the options table in a
     * three-column grid.
     */
    private JPanel detailPanel = new JPanel(new GridBagLayout());
    private JLabel nameLabel = new JLabel(Messages.nameLabel.text(false, new String[0]));
    private JLabel durationLabel = new JLabel(Messages.durationLabel.text(false, new String[0]));
    CheckBoxField titleField;
    private SlotSelectorWidget hoursSpinner;
    private SlotSelectorWidget minutesSpinner;
    private CheckBoxField nameField;
    private TimeSpinnerWidget recurrencePicker;
    private TimedActionPanel endField;
    /**
     * Grid holding the name row and the duration row, which has the time picker, the format label
     * and the end-action field.
     */
    private Container2 contentPanel = new Container2(new GridBagLayout());
    private FilterableTable optionsTable;
    /**
     * License publisher for FeatureLicense.Radius, part of every combined condition built in the
     * constructor.
     */
    Publisher publisher;
    /**
     * Registers a ColorUpdater2 on the main panel with the license and title publishers as its
     * dependencies.
     */
    ComponentBinder publisherBinding = new ComponentBinder();

    /**
     * leftBinding ties labels and the table to the title-and-license condition; rightBinding ties
     * the duration and format labels to the condition that also combines in the name flag.
     */
    private ComponentBinder leftBinding = new ComponentBinder();
    private ComponentBinder rightBinding = new ComponentBinder();
    private JLabel hoursLabel;
    private JLabel timeFormatLabel;
    /**
     * Extra condition that is combined in for the end-action field only.
     */
    private final Publisher ownerPublisher;

    public SchedulePanel(Scope scope, Publisher ownerPublisher) {
        super();
        this.hoursLabel = new JLabel(Messages.hoursLabel.text(false, new String[0]));
        this.timeFormatLabel = new JLabel("HH:MM");
        this.ownerPublisher = ownerPublisher;

        Scope scope1 = scope;
        SchedulePanel schedulePanel = this;
        schedulePanel.publisher =
                           new LicenseQuery(scope1).licensed(FeatureLicense.Radius);
        Publisher titlePublisher = scope1.getPublisher(ObjectDefinitions.titleEnabled);
        schedulePanel.titleField = new CheckBoxField(Messages.titleText.text(false, new String[0]), Messages.titleDescription.text(false, new String[0]));
        // The title check box's second publisher is anyOfAll of the title and license publishers,
        // unlike the other widgets, which receive AndOperator combinations.
        schedulePanel.titleField.bindWithDefault(titlePublisher, AnyOfFunction.anyOfAll(titlePublisher, schedulePanel.publisher));
        // The check box's foreground color is captured after binding and handed to ColorUpdater2
        // together with the title publisher.
        Color color = schedulePanel.titleField.getCheckBox().getForeground();
        // Condition A: the title-enabled publisher combined with the license publisher; used by
        // the spinners, the name check box and leftBinding.
        Publisher andOperator = AndOperator.and(titlePublisher, schedulePanel.publisher);
        Publisher publisher = scope1.getPublisher(ObjectDefinitions.nameEnabled);
        // Condition B: condition A combined with the name-enabled publisher; used by the time
        // picker and rightBinding, and, together with the owner publisher, by the end-action
        // field.
        Publisher mergeFunction = AndOperator.and(andOperator, publisher);
        schedulePanel.publisherBinding.attach(new Dependency[]{schedulePanel.publisher, titlePublisher}, schedulePanel.mainPanel, new ColorUpdater2(schedulePanel, color, titlePublisher));
        schedulePanel.hoursSpinner = new SlotSelectorWidget(Messages.hoursSpinner, CharacterCache.valueOf('r'), 0);
        schedulePanel.hoursSpinner.setWidth(4);
        // Both spinners take fixed Constant publishers (1, 10 and 1 here; 1, 60 and 1 for
        // minutes), their value publisher from the scope, condition A and an empty-string
        // constant.
        schedulePanel.hoursSpinner.bind(new Constant(1), new Constant(10), new Constant(1),
                                                                  scope1.getPublisher(ObjectDefinitions.hoursValue), andOperator, Constant.EMPTY_STRING);
        schedulePanel.minutesSpinner = new SlotSelectorWidget(Messages.minutesSpinner, CharacterCache.valueOf('i'), 0);
        schedulePanel.minutesSpinner.setWidth(4);
        schedulePanel.minutesSpinner.bind(new Constant(1), new Constant(60), new Constant(1),
                                                                    scope1.getPublisher(ObjectDefinitions.minutesValue), andOperator, Constant.EMPTY_STRING);
        Publisher publisher2 = scope1.getPublisher(ObjectDefinitions.timeValue);
        BranchingOperator endActionBranching = scope1.getOperator(ObjectDefinitions.endAction);
        // Created with empty texts because nameLabel supplies the visible caption; setLabelFor
        // below makes the label's mnemonic n move focus to the check box.
        schedulePanel.nameField = new CheckBoxField("", "");
        schedulePanel.recurrencePicker = new TimeSpinnerWidget();
        schedulePanel.endField = new TimedActionPanel(Messages.endActionText.text(false, new String[0]), Messages.endActionDescription.text(false, new String[0]));
        schedulePanel.nameField.bindWithDefault(publisher, andOperator);
        schedulePanel.nameLabel.setLabelFor(schedulePanel.nameField.getCheckBox());
        schedulePanel.nameLabel.setDisplayedMnemonic('n');
        // The time picker and the end field depend on condition B, so they follow both the title
        // publisher and the name check box's publisher.
        schedulePanel.recurrencePicker.bind(publisher2, mergeFunction);
        schedulePanel.endField.bind(endActionBranching, AndOperator.and(schedulePanel.ownerPublisher, mergeFunction));
        // Parameters for the four column definitions are fetched together, and the columns are
        // added below in the same order.
        ParameterSet params =
                              scope1.getParameters(new ObjectDef[]{ObjectDefinitions.choiceColumn, ObjectDefinitions.selectableColumn,
                                                                 ObjectDefinitions.editableColumn,
                                                                 ObjectDefinitions.adapterColumn});

        schedulePanel.optionsTable = new FilterableTable(Messages.optionsTitle.text(false, new String[0]), params, true);
        schedulePanel.optionsTable.setTerminateEditOnFocusLost();
        schedulePanel.optionsTable.addColumn(new ChoiceField(Messages.choiceColumn.text(false, new String[0]),
                                                             ObjectDefinitions.choiceColumn));
        schedulePanel.optionsTable.addColumn(new IpAddressColumn(Messages.selectableColumn.text(false, new String[0]),
                                                                  ObjectDefinitions.selectableColumn, true, FilterType.INCLUDE));
        // Only this column gets a preferred width, 80; the 1024 and 65535 arguments pass straight
        // to EditableColumn.
        schedulePanel.optionsTable.addColumn(new EditableColumn(Messages.editableColumn.text(false, new String[0]),
                                                                ObjectDefinitions.editableColumn, 1024, 65535).withPreferredWidth(80, false));
        schedulePanel.optionsTable.addColumn(new TableCellAdapter(Messages.adapterColumn.text(false, new String[0]),
                                                                  ObjectDefinitions.adapterColumn, true));
        // The hours label, the name label and the whole table follow condition A, matching the
        // spinners and the name check box.
        schedulePanel.leftBinding.bind(andOperator, schedulePanel.hoursLabel, schedulePanel.nameLabel, schedulePanel.optionsTable.getComponent());
        // The duration label and the HH:MM format label follow condition B, matching the time
        // picker they describe.
        schedulePanel.rightBinding.bind(mergeFunction, schedulePanel.durationLabel,
                                        schedulePanel.timeFormatLabel);
        SchedulePanel schedulePanel2 = this;
        // contentPanel grid: row 0 holds the name label and check box; row 1 holds the duration
        // label, time picker, format label and end-action field in columns 0 to 3.
        schedulePanel2.contentPanel.add(schedulePanel2.nameLabel,
                           new GridBagBuilder(0, 0, (byte)0).setInsets(6, 0, 0, 6).getConstraints());
        schedulePanel2.contentPanel.add(schedulePanel2.nameField.getComponent(),
                                        new GridBagBuilder(1, 0,
                                                           (byte)0).setInsets(6,
                                                                                    0,
                                                                                    0,
                                                                                    6).getConstraints());
        schedulePanel2.contentPanel.add(schedulePanel2.durationLabel,
                                        new GridBagBuilder(0, 1,
                                                           (byte)0).setInsets(6,
                                                                              0, 0,
                                                                              6).getConstraints());
        schedulePanel2.contentPanel.add(schedulePanel2.recurrencePicker.getComponent(),
                                        new GridBagBuilder(1, 1,
                                                           (byte)0).setInsets(6,
                                                                              6, 0,
                                                                              3).getConstraints());
        schedulePanel2.contentPanel.add(schedulePanel2.timeFormatLabel,
                                        new GridBagBuilder(2, 1,
                                                           (byte)0).setInsets(6,
                                                                              0, 0,
                                                                              6).getConstraints());
        // Only the end-action field is anchored west, which keeps it at the left of its cell when
        // the cell is wider than the field.
        schedulePanel2.contentPanel.add(schedulePanel2.endField.getComponent(),
                                        new GridBagBuilder(3, 1,
                                                           (byte)0).setAnchorWest().setInsets(6,
                                                                                              6,
                                                                                              0,
                                                                                              6).getConstraints());
        // This spacer at column 3, row 2 is the only contentPanel cell built with
        // fillHorizontalExpand, making it the cell meant to take the extra width.
        schedulePanel2.contentPanel.add(new SpacerPanel(),
                                        new GridBagBuilder(3, 2,
                                                           (byte)0).fillHorizontalExpand().getConstraints());
        // Zero weights keep detailPanel from claiming extra space; the 12-pixel left inset indents
        // it from the panel edge.
        schedulePanel2.mainPanel.add(schedulePanel2.detailPanel,
                                     GridBagBuilder.newConstraints(0, 0, 1, 1, 0.0, 0.0,
                                                                   GridBagConstraints.NORTHWEST,
                                                                   GridBagConstraints.BOTH,
                                                                   new Insets(0, 12, 0,
                                                                              0)));
        // detailPanel grid: row 0 holds the title check box, rows 1 and 2 the hour and minute
        // spinners with their labels, row 3 contentPanel and row 4 the options table; the last two
        // span three columns.
        schedulePanel2.detailPanel.add(schedulePanel2.titleField.getComponent(),
                                       new GridBagBuilder(0, 0,
                                                          (byte)0).setInsets(6, 0,
                                                                             3, 6).getConstraints());
        schedulePanel2.detailPanel.add(schedulePanel2.hoursSpinner.getLabel(),
                                       new GridBagBuilder(0, 1,
                                                          (byte)0).setInsets(6, 3,
                                                                             0, 6).getConstraints());
        schedulePanel2.detailPanel.add(schedulePanel2.hoursSpinner.getComponent(),
                                       new GridBagBuilder(1, 1,
                                                          (byte)0).setInsets(6, 0,
                                                                             0,
                                                                             0).getConstraints());

        schedulePanel2.detailPanel.add(schedulePanel2.minutesSpinner.getLabel(),
                                       new GridBagBuilder(0, 2,
                                                          (byte)0).setInsets(6, 3,
                                                                             0, 6).getConstraints());
        schedulePanel2.detailPanel.add(schedulePanel2.minutesSpinner.getComponent(),
                                       new GridBagBuilder(1, 2,
                                                          (byte)0).setInsets(6, 0,
                                                                             6, 0).getConstraints());
        // hoursLabel is placed in the minutes row at column 2, to the right of the minute spinner.
        schedulePanel2.detailPanel.add(schedulePanel2.hoursLabel,
                                       new GridBagBuilder(2, 2,
                                                          (byte)0).setInsets(6, 6,
                                                                             6,
                                                                             0).getConstraints());
        schedulePanel2.detailPanel.add(schedulePanel2.contentPanel,
                                       GridBagBuilder.newConstraints(0, 3, 3, 1, 0.0,
                                                                     0.0,
                                                                     GridBagConstraints.NORTHWEST,
                                                                     GridBagConstraints.BOTH,
                                                                     new Insets(0, 3, 0,
                                                                                0)));
        // The spacer at column 2 of row 0 has a 70-pixel left inset, which reserves that width
        // beside the title check box.
        schedulePanel2.detailPanel.add(new SpacerPanel(),
                        new GridBagBuilder(2, 0,
                                        (byte)0).fillHorizontalExpand().setInsets(0, 70,
                                                                       0,
                                                                       0).getConstraints());
        schedulePanel2.detailPanel.add(schedulePanel2.optionsTable.getComponent(),
                                       GridBagBuilder.newConstraints(0, 4, 3, 1, 0.0,
                                                                     0.0,
                                                                     GridBagConstraints.NORTHWEST,
                                                                     GridBagConstraints.BOTH,
                                                                     new Insets(6, 3, 0,
                                                                                0)));
        // Placed diagonally at column 1, row 1, this spacer is the main panel's only expanding
        // cell, so detailPanel stays at the top left.
        schedulePanel2.mainPanel.add(new SpacerPanel(),
                                     new GridBagBuilder(1, 1,
                                                        (byte)0).fillHorizontalExpand().getConstraints());
    }

    @Override
    public final JPanel getPanel() {
        // Returns the same panel on every call; all binding and layout were done in the
        // constructor.
        return this.mainPanel;
    }
}
