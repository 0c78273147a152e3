package unnamed;

import java.awt.Component;

import portal.help.HelpTopic;

/**
 * Base of the screens: a title, a help item, the component shown and the help context, and the
 * title path the main window shows for the screen.
 */
public abstract class HelpableComponent implements ViewHandle {

    private final String title;
    private final HelpItem helpItem;
    private final Component component;
    private final HelpTopic help;

    protected HelpableComponent(final String title, final HelpItem helpItem, final Component component,
                                final HelpTopic help) {
        this.title = title;
        this.helpItem = helpItem;
        this.component = component;
        this.help = help;
    }

    public String getTitle() {
        return title;
    }

    public Component getPanel() {
        return component;
    }

    public HelpTopic getHelp() {
        return help;
    }

    /** @return the help item of the screen, or null. */
    public final HelpItem getHelpItem() {
        return helpItem;
    }

    /**
     * @return the title path shown in the main window's title: the title, followed by the help
     *      item's title when it differs.
     */
    public String[] getHelpKeys() {
        if (helpItem == null || helpItem.getTitle().equals(title)) {
            return new String[] { title };
        }
        return new String[] { title, helpItem.getTitle() };
    }
}
