/*
 * Builds the license page: organization and license number as live fields, an options table, a
 * license summary, a license selector, and a change button that opens a LicenseDialog. The
 * summary's circuit publisher, licenseValue, splits the page: the options table is watched against
 * its negation, the summary and selector against it directly. onUpdate must run before
 * onModelChanged, since it supplies the license chooser that onModelChanged reads and the dialog
 * edits. The change button and new-license label sit in licenseGroup, whose visibility follows
 * that model's validity.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;

public final class LicensePanel extends BasePanel {

    public LicensePanel(Frame licenseFrame, Scope context) {
        super();

        context3=context;
        licenseSummary = new ControlPanel2(context3);
        // The summary is built first because licenseValue, taken from it, feeds the layout
        // watchers at the end of the constructor.
        licenseValue=licenseSummary.getCircuit();

        licenseGroup.addComponent(titleLabel);
        licenseGroup.addComponent(changeButton);
        licenseGroup.addComponent(newLicenseLabel);
        // Hidden until onModelChanged sees a valid license model.
        licenseGroup.setVisibleState(false);
        LicensePanelActionListener changeListener = new LicensePanelActionListener(this);

        JLabel generalInformationLabel = new JLabel(AttributeKeys.generalInformationText.getText(false, new String[0]));
        JLabel organizationLabel = new JLabel((new StringBuffer()).append(AttributeKeys.organizationText.getText(false, new String[0])).append(" ").toString());
        JLabel licenseNumberLabel = new JLabel((new StringBuffer()).append(AttributeKeys.licenseNumberText.getText(false, new String[0])).append(" ").toString());
        portal.publishers.Publisher companyImplied = context3.getPublisherLimited(syviza.definition.ProtocolAttributes.organizationName, 5000);
        portal.publishers.Publisher licenseImplied = context3.getPublisherWithOptionsLimited(syviza.definition.ProtocolAttributes.licenseNumber, LicenseStatus.DEFAULT_FORMAT, 5000);
        portal.ui.widgets.LiveValueField companyField = new portal.ui.widgets.LiveValueField(companyImplied);
        portal.ui.widgets.LiveValueField licenseField = new portal.ui.widgets.LiveValueField(licenseImplied, new NameExtractor(this));
        portal.publishers.ColumnTable brokerModel = PublisherRegistry.createBaseSet(context3);
        portal.publishers.ColumnPublisher usabilityImplied;
        usabilityImplied = new portal.publishers.ColumnPublisher(brokerModel);
        // Each row gets a derived value stored under disabledFlag and computed by StatusEvaluator;
        // the second column displays it.
        usabilityImplied.addDerivedAttribute(disabledFlag, new StatusEvaluator(this));
        optionsPanel=new FilterableTable(AttributeKeys.optionsTableTitle.getText(false, new String[0]), usabilityImplied,true, 6);

        optionsPanel.addColumn(new PublisherColumn(AttributeKeys.optionNameText.getText(false, new String[0]), enabledFlag));
        optionsPanel.addColumn(new TriStateColumn(AttributeKeys.defaultStatusText.getText(false, new String[0]), disabledFlag, false));
        optionsPanel.addColumn(new PublisherColumn(AttributeKeys.optionValueText.getText(false, new String[0]), syviza.definition.ProtocolAttributes.optionValue, false));

        licenseSelector=(new LicenseSelectorFactory(context3)).create();
        titleLabel.setText(AttributeKeys.licenseTitleText.getText(false, new String[0]));
        changeButton.setText(AttributeKeys.changeLicenseText.getText(false, new String[0]));
        changeButton.addActionListener(changeListener);
        changeButton.setFocusable(false);
        changeButton.setMnemonic('S');
        changeButton.setName("ChangeLicenseButton");
        changeButton.setToolTipText(AttributeKeys.changeLicenseToolTip.getText(false, new String[0]));
        newLicenseLabel.setIcon(wmt.common.gui.utilities.ActionIcons.newLicenseIcon.loadIcon(this, false));
        newLicenseLabel.setName("NewLicenseLabel");
        newLicenseLabel.setMaximumSize(new Dimension(400, 50));
        // Starts at -1 so the first ++row gives row 0; a component placed with plain row shares
        // the previous row, as each value field does with its label.
        int row = -1;
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        setLayout(new GridBagLayout());
        // Content sits in columns 0 and 1; column 2 holds only spacers.
        add(generalInformationLabel, new GridBagConstraints(0, ++row, 2, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 12, 12 + 3, 0), 0, 0));
        add(organizationLabel, new GridBagConstraints(0, ++row, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 12, 6, 0), 0, 0));
        add(companyField.getComponent(), new GridBagConstraints(1, row, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 12, 6, 0), 0, 0));

        add(licenseNumberLabel, new GridBagConstraints(0, ++row, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 12, 0, 0), 0, 0));

        add(licenseField.getComponent(), new GridBagConstraints(1, row, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 12, 0, 0), 0, 0));
        SpacerPanel spacer1 = new SpacerPanel();
        add(spacer1, new GridBagConstraints(2, ++row, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 12 + 3, 0), 0, 0));

        add(optionsPanel.getComponent(), new GridBagConstraints(0, ++row, 2, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(12, 12, 0, 0), 0, 0));
        add(licenseSummary.getComponent(), new GridBagConstraints(0, ++row, 2, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(12, 12, 0, 0), 0, 0));

        SpacerPanel spacer3 = new SpacerPanel();
        // Spacers with weightx 1.0 in column 2 take the extra width, leaving the content at its
        // preferred size on the left.
        add(spacer3, new GridBagConstraints(2, ++row, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        SpacerPanel spacer0 = new SpacerPanel();
        add(spacer0, new GridBagConstraints(2, ++row, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        add(licenseSelector.getComponent(), new GridBagConstraints(0, ++row, 2, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(12, 12, 0, 0), 0, 0));
        // The change button and new-license label are added only when this security flag is set;
        // otherwise licenseGroup still manages them, but they never appear in the panel.
        if (wmt.common.app.SecuritySettings.loadSettings().hasFlag2056()) {
            add(newLicenseLabel, new GridBagConstraints(0, ++row, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH, new Insets(12, 0, 0, 0), 0, 0));
            add(changeButton, new GridBagConstraints(1, row, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(12 + 6, 0, 0, 0), 0, 0));
        }
        SpacerPanel spacer2 = new SpacerPanel();
        // weighty 1.0 takes the spare height, so the rows stay at the top.
        add(spacer2, new GridBagConstraints(2, ++row, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // ipadx 600 gives this two-column spacer a minimum width of roughly 600 pixels, setting
        // the panel's minimum width.
        add(new SpacerPanel(), new GridBagConstraints(0, ++row, 2, 1, 0.0D, 0.0D, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 600, 0));
        // Stays hidden until onModelChanged finds a license to announce.
        newLicenseLabel.setVisible(false);

        // Opposite states of one publisher: the options table is watched with the negated value,
        // the summary and selector with the value itself.
        lowerLayout.watchComponents(BooleanNegation.negate(licenseValue), this, optionsPanel.getComponent());
        upperLayout.watchComponents(licenseValue, this, licenseSummary.getComponent(), licenseSelector.getComponent());

        // Maps each StatusOption to an icon and its label text.
        iconSet = new IconCellRenderer();
        iconSet.putIcon(StatusOption.DEFAULT, wmt.common.gui.utilities.ActionIcons.defaultStatusIcon.loadIcon(this, false), AttributeKeys.defaultStatusText.getText(false, new String[0]));
        iconSet.putIcon(StatusOption.ALTERNATE, wmt.common.gui.utilities.ActionIcons.alternateStatusIcon.loadIcon(this, false), AttributeKeys.alternateStatusText.getText(false, new String[0]));
        iconSet.putIcon(StatusOption.SEPARATOR, wmt.common.gui.utilities.ActionIcons.separatorStatusIcon.loadIcon(this, false), AttributeKeys.separatorStatusText.getText(false, new String[0]));
        licenseDialog = new LicenseDialog(licenseFrame);
    }

    /**
     * Requests the single model described by licenseKey, which onUpdate then reads.
     */
    protected final ModelDescriptor[] createComponents() {
        return keys;
    }

    /**
     * requireNonNull fails at once if the update lacks the license model, rather than leaving a
     * null for onModelChanged to dereference. The dialog gets the same chooser before dispatch
     * passes the update on.
     */
    public final void onUpdate(ModelSet n) {
        wmt.common.components.LicenseChooser licenseChooser = (wmt.common.components.LicenseChooser) n.getModel(licenseKey);
        Preconditions.requireNonNull(licenseChooser);
        licenseComponent=licenseChooser;
        licenseDialog.setModel(licenseComponent);
        dispatch(n);
    }

    /**
     * Calls applyAll on the group before closing, and hides the dialog so it does not remain open
     * without the panel.
     */
    public final void onClose() {
        licenseGroup.applyAll();
        if (licenseDialog.isShowing()) {
            licenseDialog.hide();
        }
        super.onClose();
    }

    protected final void onStop2() {
        if (licenseDialog.isShowing()) {
            licenseDialog.hide();
        }
        super.onStop2();
    }

    /**
     * Group visibility follows validity on every change; the label changes only for events from
     * the license chooser while its model is valid.
     */
    public final void onModelChanged(wmt.common.framework.ModelChangeSource source, wmt.common.framework.ParameterEvent event) {
        licenseGroup.setVisibleState(licenseComponent.isModelValid());
        if (source == licenseComponent && licenseComponent.isModelValid()) {
            if (licenseComponent.hasLicense()) {
                String s = licenseComponent.getLicenseName();
                // Names over 20 characters are cut to 17 plus '...', keeping the result at 20: a
                // 25-character name shows its first 17 characters and the ellipsis.
                if (s.length() > 20) {
                    s = (new StringBuffer()).append(s.substring(0, 17)).append("...").toString();
                }
                newLicenseLabel.setText((new StringBuffer()).append(AttributeKeys.newLicensePrefix.getText(false, new String[0])).append(s).append(AttributeKeys.newLicenseSuffix.getText(false, new String[0])).toString());
            }
            // With no license the text is left as it was, but the label is hidden.
            newLicenseLabel.setVisible(licenseComponent.hasLicense());
        }
    }

    /**
     * Keeps the group's enabled state in step with the panel's.
     */
    protected final void onEnabledChanged(boolean newValue) {
        super.onEnabledChanged(newValue);
        licenseGroup.setEnabledState(newValue);
    }

    // Shows the license dialog when the change button fires the event.
    static void handleAction(LicensePanel panel, ActionEvent event) {
        if (event.getSource() == panel.changeButton) {
            panel.licenseDialog.show();
        }
    }

    /**
     * Descriptor of the license view model; keys holds it alone.
     */
    private static final ModelDescriptor licenseKey;
    private static final ModelDescriptor[] keys;
    static {
        new ModelDescriptor(ComponentId.licensingModel, ProtectionType.LEVEL_A);
        licenseKey= new ModelDescriptor(ComponentId.licensingViewModel, ProtectionType.LEVEL_A);
        keys= new ModelDescriptor[]{licenseKey};
    }

    private final portal.ui.widgets.HierarchyWatcher upperLayout = new portal.ui.widgets.HierarchyWatcher();
    private final portal.ui.widgets.HierarchyWatcher lowerLayout = new portal.ui.widgets.HierarchyWatcher();
    private final ComponentValidityGroup licenseGroup = new ComponentValidityGroup();
    private final JLabel titleLabel = new JLabel();
    /**
     * Read by handleAction to pick out the change button's events.
     */
    final JButton changeButton = new JButton();
    private final JLabel newLicenseLabel = new JLabel();
    private wmt.common.components.LicenseChooser licenseComponent = null;
    private final IconCellRenderer iconSet;
    final LicenseDialog licenseDialog;
    private FilterableTable licenseSelector;
    private FilterableTable optionsPanel;
    private portal.publishers.Publisher licenseValue;

    private final static portal.publishers.Attribute enabledFlag;
    private final static portal.publishers.Attribute disabledFlag;
    private final Scope context3;
    private final ControlPanel2 licenseSummary;

    static {
        enabledFlag=syviza.definition.ProtocolAttributes.optionEnabled;
        // A new BooleanValue serves as the attribute key for the derived default-status column.
        disabledFlag=new portal.publishers.BooleanValue(false);
        new portal.publishers.BooleanValue(false);
    }


}
