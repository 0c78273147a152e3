/*
 * An action panel opened under the read-only help topic. finish() returns a flag that the
 * constructor fixes to true, so it reports true on every call.
 */
package unnamed;

import java.awt.Component;

import portal.help.HelpTopic;

public final class ReadOnlyEvent extends ActionPanel {
	
public ReadOnlyEvent(String prefix, HelpItem help, Component owner, BaseMarker base, 
                     ManagedSession session, ViewListener[] listeners, boolean launch) {
    super(prefix, help, owner, base, session, listeners, HelpTopic.READ_ONLY);
    this.singleSelect = true;
}
	 
  public final boolean finish() {
	return this.singleSelect;  
  }

  public final void setSource(final MessageDisplayer source) {
  }


public final void setSourceAndType(final MessageDisplayer source, final ScreenIdentifier selectedIndices) {
	
}

private final boolean singleSelect;


}
