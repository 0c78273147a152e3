/*
 * Builds a Swing panel of error-rate settings and binds it to a scope's protocol attributes. The
 * constructor creates the widgets and places them in a GridBagLayout. bindModel then connects each
 * widget to publishers derived from the scope's cached attribute publishers, through helper
 * operations that receive this panel. The error-mode publisher is kept in currentPublisher and
 * shared by the mode, EC and level bindings. The level value drives both the check box and the
 * time spinner. setSelectorsVisible shows or hides the left-hand selectors as a group.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import portal.publishers.Constant;
import portal.publishers.FlagPublisher;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.publishers.ValuePublisher;
import portal.ui.widgets.CheckBoxField;
import portal.ui.widgets.ComboField;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.ZonedTimeSpinnerWidget;
import wmt.common.gui.utilities.PortalLookAndFeel;
import syviza.definition.ProtocolAttributes;

public final class ErrorRateConfigPanel
{
    /**
     * Fixed choice lists: each array is wrapped in a Constant at bind time, and the array order is
     * the order shown in the combo box.
     */
    private static final ErrorRateType[] modeValues = {ErrorRateType.NORMAL, ErrorRateType.BER_10_6};
    private static final Duration[] intervalValues = {
        new Duration(10, false), new Duration(60, false), new Duration(300, true), new Duration(600, false)
    };

    private static final BerMode[] ecValues = {BerMode.NORMAL, BerMode.BER_10_6};

    private JPanel panel;
    ComboField modeSelector;

    private ComboField intervalSelector;
    private CheckBoxField levelControl;
    private final ZonedTimeSpinnerWidget sensorControl;

    private JLabel statusLabel;

    JLabel titleLabel;

    ComboField ecSelector;

    /**
     * Holds the ERROR_MODE publisher once bindModel has run, and stays null before that. It is not
     * private, so helpers given this panel can reach it alongside the other non-private widgets.
     */
    Publisher currentPublisher;

    private final ComponentBinder binder;

    public ErrorRateConfigPanel()
    {
        ecSelector = new ComboField(AttributeKeys.SLOT_TYPES.resolve(false, new String[0]));
        modeSelector = new ComboField(AttributeKeys.STATUS_SECTION.resolve(false, new String[0]));
        intervalSelector = new ComboField(AttributeKeys.RESET.resolve(false, new String[0]));

        levelControl =
            new CheckBoxField(AttributeKeys.DECIMAL.resolve(false, new String[0]), CharacterCache.valueOf('l'));
        sensorControl =
            new ZonedTimeSpinnerWidget(AttributeKeys.TIME_LABEL, 'e');

        statusLabel = new JLabel(AttributeKeys.TIME_CHOOSER.resolve(false, new String[0]));

        binder = new ComponentBinder();

        panel = new ToggleablePanel(new GridBagLayout());

        // Two renderers show each enum value as a resolved label paired with the value's own
        // label: one for the ErrorRateType mode list, one for the BerMode EC list.
        final TooltipListCellRenderer ren = new TooltipListCellRenderer();
        ren.addSubstitution(ErrorRateType.NORMAL,
            new LabelledValue(AttributeKeys.NORMAL_LABEL.resolve(false, new String[0]), ErrorRateType.NORMAL.getLabel()));
        ren.addSubstitution(ErrorRateType.BER_10_6,
            new LabelledValue(AttributeKeys.BER_LABEL.resolve(false, new String[0]), ErrorRateType.BER_10_6.getLabel()));

        final TooltipListCellRenderer ecRen = new TooltipListCellRenderer();
        ecRen.addSubstitution(BerMode.NORMAL,
            new LabelledValue(AttributeKeys.NORMAL_LABEL.resolve(false, new String[0]), BerMode.NORMAL.getLabel()));
        ecRen.addSubstitution(BerMode.BER_10_6,
            new LabelledValue(AttributeKeys.BER_LABEL.resolve(false, new String[0]), BerMode.BER_10_6.getLabel()));

        modeSelector.setRenderer(ren);
        modeSelector.getComboBox().setOpaque(false);
        modeSelector.setMnemonic('w');

        ecSelector.setRenderer(ecRen);
        ecSelector.getComboBox().setOpaque(false);
        ecSelector.setActionListener(new EcSelectionListener(this));
        ecSelector.setMnemonic('u');

        titleLabel = new JLabel();
        titleLabel.setText(AttributeKeys.TITLE.resolve(false, new String[0]));

        final JLabel label = new JLabel();
        label.setText(AttributeKeys.SENSOR_LABEL.resolve(false, new String[0]));
        label.setDisplayedMnemonic('e');

        statusLabel.setFont(PortalLookAndFeel.getDialogBold11());

        // Left block: the title spans columns 0 and 1 on row 0, then the mode and EC label/combo
        // pairs sit on rows 1 and 2.
        panel.add(
            titleLabel, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0));

        panel.add(modeSelector.getLabel(), new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 1, 6), 0, 0));
        panel.add(modeSelector.getComboBox(), new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 1, 12), 0, 0));

        panel.add(ecSelector.getLabel(), new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
        panel.add(ecSelector.getComponent(),
            new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 12), 0, 0));

        // Right block: this label spans columns 2 to 4 on row 0. It shares mnemonic 'e' with the
        // time spinner created above.
        panel.add(label, new GridBagConstraints(2, 0, 3, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 12, 0), 0, 0));

        panel.add(intervalSelector.getComponent(),
            new GridBagConstraints(2, 1, 3, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        panel.add(levelControl.getComponent(),
            new GridBagConstraints(2, 2, 3, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        // Row 3 holds the spinner's label (indented 24 pixels), the spinner, and then the status
        // label.
        panel.add(sensorControl.getLabel(),
            new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 24, 0, 0), 0, 0));
        panel.add(sensorControl.getComponent(),
            new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 12, 0, 0), 0, 0));
        panel.add(statusLabel, new GridBagConstraints(4, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 6, 0, 0), 0, 0));

        // The spacer is the only cell with a non-zero x weight, so it takes all spare width and
        // the other cells stay packed to the west.
        panel.add(new SpacerPanel(), new GridBagConstraints(5, 4, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

    public void bindModel(final Scope scope)
    {
        // Visibility is read once here from the framework and is not re-evaluated later by this
        // method.
        panel.setVisible(scope.getFramework().isVisible());

        final Publisher clr = scope.getCachedPublisher(ProtocolAttributes.PAIRED_MODE);
        final Publisher cpr = scope.getCachedPublisher(ProtocolAttributes.ERROR_MODE);
        // Assigned before the bindings below, because they pass both this panel and this publisher
        // to their helper operations.
        currentPublisher = cpr;
        // The mode value combines the error-mode and paired-mode publishers; the EC, level and
        // enable expressions reuse it.
        final ValuePublisher mode = new ValuePublisher(new PairedOperation(this, cpr, clr));

        modeSelector.bind(new Constant(Arrays.asList(modeValues)), mode,
            new OperationExpression(new NotBerOtherEvaluator(this, currentPublisher), currentPublisher));
        // The interval selector is bound only to the INTERVAL attribute paired with the number
        // 300, with no enable expression.
        intervalSelector.bind(new Constant(Arrays.asList(intervalValues)), new ValuePublisher(
            new IntEqualityOperation(scope.getCachedPublisher(ProtocolAttributes.INTERVAL), 300)));
        ecSelector.bind(new Constant(Arrays.asList(ecValues)),
            new ValuePublisher(new BerModeViewOperation(this, currentPublisher)),
            new OperationExpression(new NotEqualPair(this, currentPublisher, mode), currentPublisher, mode));

        // The flags hold the NORMAL values of both enums and are handed to ToggleOperator along
        // with the live mode publishers.
        final FlagPublisher ecDefault = new FlagPublisher();
        final FlagPublisher modeDefault = new FlagPublisher();
        ecDefault.setValue(BerMode.NORMAL);
        modeDefault.setValue(ErrorRateType.NORMAL);
        // One level publisher is shared: it is bound to the check box, and it is also passed as
        // the second argument when binding the time spinner.
        final ValuePublisher level =
            new ValuePublisher(new ToggleOperator(this, currentPublisher, mode, ecDefault, modeDefault));
        levelControl.bind(level);

        // The spinner's value pairs the TIME_SETTING attribute with the publisher that
        // SntpSettingsPanel builds for the same scope.
        sensorControl.bind(new ValuePublisher(new PairOperation(scope.getCachedPublisher(ProtocolAttributes.TIME_SETTING),
            SntpSettingsPanel.createSntpPublisher(scope))), level);

        final Publisher ctx = CircuitViewModel.forContext(scope).getLabelPublisher();
        // The binder ties the whole panel to the circuit view's label publisher, using a
        // SuperProtectionCheck that receives this panel and that publisher.
        binder.bind(ctx, panel, new SuperProtectionCheck(this, ctx));
    }

    public final JComponent getPanel()
    {
        return panel;
    }

    /** Shows or hides the mode and EC selectors together with the title label. */
    static void setSelectorsVisible(final ErrorRateConfigPanel configPanel, final boolean visible)
    {
        // The title label is toggled together with the two selectors, so the left column's heading
        // never appears without them.
        configPanel.modeSelector.setVisible(visible);
        configPanel.ecSelector.setVisible(visible);
        configPanel.titleLabel.setVisible(visible);
    }
}
