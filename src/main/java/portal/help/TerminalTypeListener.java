/*
 * Forwards each change of the terminal type model to terminalTypeDiscovered, passing itself so the
 * owner can unregister it once the type is set.
 */
package portal.help;

import unnamed.Notifiable;
import unnamed.RateSelectionModel;

final class TerminalTypeListener
    implements Notifiable {
    public TerminalTypeListener(HtmlHelpSubsystem owner,
                                RateSelectionModel terminalType) {
        this.owner = owner;
        this.terminalType = terminalType;
    }
    public final void stateChanged() {
        owner.terminalTypeDiscovered(terminalType, this);
        return;
    }
    private final RateSelectionModel terminalType;
    private HtmlHelpSubsystem owner;
}
