/*
 * A panel built from two titled groups. The first holds a message, a status label, a read-only
 * value field and a right-aligned pair of buttons; the second holds a status message and a check
 * box bound to a shared flag publisher. The framework first asks createComponents for the one
 * model descriptor and then delivers the model in onUpdate. updateDisplay reads the model's
 * validity, ready state and timestamp to set the texts and to enable or disable parts of the
 * panel. Both groups are shown or hidden together through a ComponentValidityGroup.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import wmt.common.gui.utilities.PortalLookAndFeel;

public final class SessionDetailsPanel extends BasePanel {
    /**
     * The only model this panel requests; onUpdate looks the model up by this same descriptor.
     */
    private static final ModelDescriptor descriptor = new ModelDescriptor(ComponentId.historyClearModel, ProtectionType.LEVEL_A);
    private static final ModelDescriptor descriptors[] = {
        descriptor
    };
    /**
     * Null until onUpdate runs; updateDisplay dereferences it, so it relies on onUpdate having
     * been called first.
     */
    TimestampedModel model;
    /**
     * Groups the two titled panels so their visibility and enabled state are switched together.
     */
    private final ComponentValidityGroup stateHelper;
    private final MessagePanel messageArea;
    private final JLabel statusLabel;
    private final JTextField valueField;
    private final JButton primaryButton;
    private final JButton secondaryButton;
    private final MessagePanel statusArea;
    private final portal.ui.widgets.CheckBoxField titleLabel;
    private final ToggleablePanel firstGroupPanel;
    private final ToggleablePanel secondGroupPanel;
    private final ToggleablePanel buttonPanel;
    /**
     * One publisher shared by every instance, created and set to false in the static block before
     * any panel is built.
     */
    public static final portal.publishers.Publisher flagPublisher;

    public SessionDetailsPanel(Scope scope) {
        model = null;
        stateHelper = new ComponentValidityGroup();
        messageArea = new MessagePanel();
        statusLabel = new JLabel();
        valueField = new JTextField();
        primaryButton = new JButton();
        secondaryButton = new JButton();
        statusArea = new MessagePanel();
        titleLabel = new portal.ui.widgets.CheckBoxField(AttributeKeys.OPTION_LABEL.text(false, new String[0]), CharacterCache.valueOf('a'));
        firstGroupPanel = new ToggleablePanel(new GridBagLayout());
        secondGroupPanel = new ToggleablePanel(new GridBagLayout());
        buttonPanel = new ToggleablePanel(new GridBagLayout());
        portal.publishers.Publisher publisher = BinaryPayloadTable.createPortPublisher(scope);
        // The check box's default comes from this expression, evaluated by ExtensionPresenceCheck
        // over the port publisher for the scope.
        portal.publishers.OperationExpression expression = new portal.publishers.OperationExpression(new ExtensionPresenceCheck(this, publisher), publisher);
        titleLabel.bindWithDefault(flagPublisher, expression);
        SessionDetailsPanel self = this;
        // Only the two group panels are registered; the secondary button is enabled through
        // buttonPanel in updateDisplay.
        self.stateHelper.addComponent(self.firstGroupPanel);
        self.stateHelper.addComponent(self.secondGroupPanel);
        self.statusLabel.setFont(PortalLookAndFeel.getDefaultFont());
        self.statusLabel.setText(AttributeKeys.ok.text(false, new String[0]));
        // Display only; updateDisplay fills it with the model's status text or clears it.
        self.valueField.setEditable(false);
        self.valueField.setFont(PortalLookAndFeel.getDefaultFont());
        self.primaryButton.setText(AttributeKeys.PRIMARY_ACTION.text(false, new String[0]));
        self.primaryButton.setMnemonic('L');
        self.primaryButton.addActionListener(new ForwardActionListener(self));
        self.secondaryButton.setText(AttributeKeys.SECONDARY_ACTION.text(false, new String[0]));
        self.secondaryButton.setMnemonic('r');
        self.secondaryButton.addActionListener(new BackActionListener(self));
        self.messageArea.setMessage(new StringBuffer().append(AttributeKeys.MESSAGE_TEXT.text(false, new String[0])).append(" ")
                .append(AttributeKeys.MESSAGE_DETAIL.text(false, new String[0])).toString());
        self.messageArea.setFont(PortalLookAndFeel.getDefaultFont());
        // Builds the status text from two parts joined by a space, then a space and the
        // application name, followed directly by the ServerApplication text.
        self.statusArea.setMessage(new StringBuffer().append(AttributeKeys.STATUS_TEXT.text(false, new String[0])).append(" ")
                .append(AttributeKeys.STATUS_DETAIL.text(false, new String[0])).append(" ")
                .append(wmt.common.app.AppBranding.getApplicationName())
                .append(AttributeKeys.ServerApplication.text(false, new String[0])).toString());
        self.statusArea.setFont(PortalLookAndFeel.getDefaultFont());
        // The spacer in column 0 takes all spare width (weight 1), which pushes both buttons to
        // the right; a 6 px inset separates the two buttons.
        self.buttonPanel.add(new SpacerPanel(), new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        self.buttonPanel.add(self.primaryButton, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
        self.buttonPanel.add(self.secondaryButton, new GridBagConstraints(2, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        self.firstGroupPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(AttributeKeys.FIRST_GROUP_TITLE.text(false, new String[0])), BorderFactory.createEmptyBorder(6, 12, 12, 12)));
        self.firstGroupPanel.add(self.messageArea, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 12, 0), 0, 0));
        self.firstGroupPanel.add(self.statusLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 6, 0), 0, 0));
        self.firstGroupPanel.add(self.valueField, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // An ipadx of 200 makes the button row 200 px wider than its preferred size, which also
        // widens the first group.
        self.firstGroupPanel.add(self.buttonPanel, new GridBagConstraints(0, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(12, 0, 0, 0), 200, 0));
        self.secondGroupPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(AttributeKeys.SECOND_GROUP_TITLE.text(false, new String[0])), BorderFactory.createEmptyBorder(6, 12, 12, 12)));
        self.secondGroupPanel.add(self.statusArea, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 12, 0), 0, 0));
        self.secondGroupPanel.add(self.titleLabel.getComponent(), new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        self.setLayout(new GridBagLayout());
        self.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        // The two groups are stacked in column 0; the spacer at cell (10,10) with weight 1 absorbs
        // the leftover space, keeping the groups at the top left.
        self.add(self.firstGroupPanel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        self.add(self.secondGroupPanel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(12, 0, 0, 0), 0, 0));
        self.add(new SpacerPanel(), new GridBagConstraints(10, 10, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // Both groups start hidden until a valid model enables them.
        self.stateHelper.setVisibleState(false);
    }

    protected final void onEnabledChanged(boolean enabled) {
        // Applies the state to the groups before passing it on to the base class.
        applyEnabled(enabled);
        super.onEnabledChanged(enabled);
    }

    protected final ModelDescriptor [] createComponents() {
        return descriptors;
    }

    public final void onUpdate(ModelSet models) {
        // Dispatches first, then fetches the model for the one descriptor and checks it with
        // Preconditions.requireNonNull.
        dispatch(models);
        model = (TimestampedModel)models.getModel(descriptor);
        Preconditions.requireNonNull(model);
    }

    private void applyEnabled(boolean enabled) {
        stateHelper.setVisibleState(enabled);
    }

    public final void updateDisplay(wmt.common.framework.ModelChangeSource source, wmt.common.framework.ParameterEvent event) {
        // An invalid model hides both groups and leaves the texts as they were.
        applyEnabled(model.isModelValid());
        if(model.isModelValid()) {
            boolean ready = model.isReady();
            boolean timestamped = model.hasTimestamp();
            // Outcomes: neither ready nor timestamped gives NOT_AVAILABLE, an empty field, the
            // second group disabled, the first enabled and the secondary button disabled. Ready
            // alone gives ok, the status text, the second group enabled and the first disabled.
            // Timestamped alone enables both groups and the secondary button.
            statusLabel.setText(!timestamped && !ready ? AttributeKeys.NOT_AVAILABLE.text(false, new String[0]) : AttributeKeys.ok.text(false, new String[0]));
            valueField.setText(!timestamped && !ready ? "" : this.model.getStatusText(true));
            stateHelper.setComponentEnabled(secondGroupPanel, timestamped || ready);
            stateHelper.setComponentEnabled(firstGroupPanel, !ready);
            buttonPanel.setComponentEnabled(secondaryButton, timestamped);
        }
    }

    static {
        // Runs once per class load, so every panel binds to the same publisher, whose value starts
        // as false.
        flagPublisher = new portal.publishers.FlagPublisher();
        flagPublisher.setValue(IncrementOperation.toBoolean(false));
    }
}
