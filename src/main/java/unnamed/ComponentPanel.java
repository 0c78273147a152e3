/*
 * HelpableComponent whose event-handler, clear, visibility and refresh methods do nothing. Its
 * work is in the two setters, which hand this panel to a MessageDisplayer. setSourceAndType also
 * passes the help keys and no options, and ignores displayMode; setSource passes the panel alone.
 * The non-null asserts act only when assertions are enabled.
 */
package unnamed;

import java.awt.Component;

import portal.help.HelpTopic;

public final class ComponentPanel extends HelpableComponent {

    public ComponentPanel(final String s, final HelpItem helpItem, final Component component, final HelpTopic helpContext) {
        super(s, helpItem, component, helpContext);
    }

    public final void setEventHandler(final wmt.common.framework.TrackerListener trackerListener) {
    }

    public final void clear() {
    }

    public final void setVisible(final boolean b) {
    }

    public final void refresh() {
    }

    public final void setSourceAndType(final MessageDisplayer messageDisplayer, final ScreenIdentifier displayMode) {
        assert messageDisplayer != null;
        messageDisplayer.show(this.getPanel(), this.getHelpKeys(), new ConfigOption[0]);
    }

    public final void setSource(final MessageDisplayer messageDisplayer) {
        assert messageDisplayer != null;
        messageDisplayer.showFor(this.getPanel());
    }
}
