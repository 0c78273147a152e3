/*
 * Wraps a pane in an action panel and picks which protectable component acts as its terminal. When
 * the owning controller has a current selection with a presenter, the selection's context id is
 * resolved through the controller's session. Otherwise the superclass's terminal component is
 * used, or, when that is null, the component resolved for the IDU context. Both paths print a line
 * to standard output.
 */
package unnamed;

import java.awt.Component;

import portal.help.HelpTopic;
import wmt.common.framework.ContextId;
import wmt.common.framework.ProtectableComponent;

public final class ComponentScreen extends ActionPanel {
  public ComponentScreen(
    ViewController parent,
    Component pane,
    BaseMarker guiObj,
    ManagedSession message,
    ViewListener[] listeners,
    boolean doNotApply,
    BooleanFlag helpSystem,
    HelpTopic helpKey,
    ConfigOption ... buttons) {

    // The panel name embeds the pane's class name, so pane must be non-null.
    super("ComponentScreen[" + pane.getClass().getName() + "]",
          HelpItem.versionInfo,
          pane,
          guiObj,
          message,
          listeners,
          helpKey,
          buttons);

    this.owner = parent;
    this.visible = doNotApply;
    this.helpSystem = helpSystem;
  }

  protected final ProtectableComponent getTerminalComponent() {
    ProtectableComponent terminalComponent;
    // Both the selection and a presenter for it are required; a selection without a presenter
    // takes the fallback path.
    if (owner.currentSelection != null &&
        ViewController.hasPresenterFor(owner,
            owner.currentSelection)) {

      terminalComponent =
          owner.session.resolve(owner.currentSelection.getContextId());

      // getParent is called on the resolved component here, so resolve must return non-null on
      // this path.
      System.out.println(
          "ScreenComponentPane.ComponentScreen::getTerminalComponent" +
          terminalComponent +
          " parent =" +
          terminalComponent.getParent());
    }
    else {
      System.out.println(Messages.TERMINAL_COMPONENT_FALLBACK.format(false, new String[0]));
      if ( (terminalComponent = super.getTerminalComponent()) == null) {
        // Falls back to the component for the IDU context when the superclass has none.
        terminalComponent = owner.session.resolve(ContextId.IDU);
      }
    }

    return terminalComponent;
  }

  private boolean visible;
  final BooleanFlag helpSystem;
  private ViewController owner;
}
