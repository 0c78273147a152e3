package unnamed;

import javax.swing.JPanel;

import portal.publishers.Constant;
import portal.publishers.Dependency;
import portal.publishers.FlagPublisher;
import portal.publishers.Publisher;
import portal.ui.widgets.ComboField;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.TimedActionPanel;
import syviza.definition.ProtocolAttributes;

/**
 * The settings mode of the terminal (SETTINGS_VISIBILITY: default, alternate or extended), chosen
 * in a combo. The combo follows the terminal. Choosing a mode other than the terminal's asks for an
 * administrator login first (PasswordVerifier), then writes the mode; a cancelled login puts the
 * choice back to the default. Going back to the default needs no login.
 */
public final class PortSettingsPanel implements PanelProvider {
    private final JPanel panel = TimedActionPanel.createBorderPanel();
    private final ComboField modeField = new ComboField(AttributeKeys.SELECTOR_TEXT.format(false, new String[0]));
    /** The terminal's mode, as its code. */
    private final Publisher mode;
    /** The terminal's mode as a ConnectionState. */
    final Publisher enabledPublisher;
    /** The mode chosen in the combo. */
    private final Publisher choice = new FlagPublisher();
    /** True once an administrator login was given in this panel. */
    final Publisher selectedPort = new FlagPublisher(IncrementOperation.toBoolean(false));
    private final ComponentBinder choiceBinder = new ComponentBinder();

    public PortSettingsPanel(Scope scope) {
        this.mode = scope.getPublisher(ProtocolAttributes.SETTINGS_VISIBILITY);
        this.enabledPublisher = scope.getMappedPublisher(ProtocolAttributes.SETTINGS_VISIBILITY, ConnectionState.descriptor);
        this.modeField.bind(new Constant(ConnectionState.descriptor.getEntryList()), this.choice);
        this.panel.add(this.modeField.getComponent(), "North");
        new ComponentBinder().bind(new Dependency[] {this.enabledPublisher, this.mode}, this.panel, new ChangeApplyTask(this, this.mode));
        this.choiceBinder.bind(new Dependency[] {this.choice, this.mode}, this.panel, new ConditionalRefreshTask(this, this.choiceBinder, this.choice));
        new ComponentBinder().bind(this.choice, this.panel, new RemoveIfOwnedTask(this, this.choice));
        new ComponentBinder().bind(new Dependency[] {this.selectedPort, this.choice}, this.panel, new RemoveIfEnabledTask(this, this.choice));
    }

    public final JPanel getPanel() {
        return this.panel;
    }

    private static int codeOf(Publisher property) {
        return ((Decimal) property.getValue()).intValue();
    }

    /** The mode a code publisher holds. */
    static ConnectionState resolveEncoding(PortSettingsPanel panel, Publisher property) {
        return ConnectionState.fromCode(codeOf(property));
    }

    /** Shows the terminal's mode in the combo. */
    static void applyResolved(PortSettingsPanel panel, ConnectionState state) {
        panel.choice.setValue(state);
    }

    /** Whether the terminal already has the chosen mode. */
    static boolean isEncodingSet(PortSettingsPanel panel, Publisher property) {
        return panel.mode.isValid() && codeOf(property) == codeOf(panel.mode);
    }

    static boolean isDefaultEncoding(PortSettingsPanel panel, Publisher value) {
        return codeOf(value) == ConnectionState.DEFAULT.intValue();
    }

    /** Asks for the administrator login before the chosen mode is written. */
    static void applyEncodingChange(PortSettingsPanel panel, Publisher property) {
        LoginDialog.showLoginDialog(MainFrame.getInstance(),
            new StringBuffer().append(Messages.loginTitle.format(false, new String[0])).append(":").toString(),
            Messages.loginPrompt.format(false, new String[0]),
            Messages.loginRequiredText.format(false, new String[0]),
            new PasswordVerifier(panel, property));
    }

    /**
     * Writes the chosen mode to the terminal, unless it has it already; a mode other than the
     * default only after the login.
     */
    static void applyEncoding(PortSettingsPanel panel, Publisher property) {
        boolean permitted = isDefaultEncoding(panel, property) || Boolean.TRUE.equals(panel.selectedPort.getValue());
        if (permitted && !isEncodingSet(panel, property)) {
            panel.mode.setValue(new Decimal(codeOf(property)));
        }
    }
}
