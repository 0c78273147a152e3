package unnamed;

import java.awt.Component;

import portal.help.HelpTopic;
import wmt.common.framework.ProtectableComponent;

/**
 * A screen that subscribes its listeners' models through the session and shows its panel with
 * its title path and config option buttons.
 */
public class ActionPanel extends TaskController {
    private final ConfigOption[] buttons;

    public ActionPanel(String title, HelpItem help, Component panel, BaseMarker marker, ManagedSession session,
                       ViewListener[] listeners, HelpTopic topic, ConfigOption... buttons) {
        super(title, help, panel, marker, session, listeners, topic);
        this.buttons = buttons == null ? new ConfigOption[0] : buttons;
    }

    /** Shows the panel with its title path and buttons; the screen identifier is not needed here. */
    public void setSourceAndType(MessageDisplayer displayer, ScreenIdentifier identifier) {
        displayer.show(getPanel(), getHelpKeys(), buttons);
    }

    public void setSource(MessageDisplayer displayer) {
        displayer.showFor(getPanel());
    }

    /** The component the models are opened for; none by default. */
    protected ProtectableComponent getTerminalComponent() {
        return null;
    }

    protected final ProtectableComponent createContext() {
        return getTerminalComponent();
    }
}
