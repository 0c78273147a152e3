package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action implementor that holds an immutable argument value that is passed to the registered callback when the action is fired.
 */
final class CallbackAction extends AbstractAction {
  /**
   * The handler and argument are fixed at construction.
   */
  private final ValueConsumer handler;
  private final Object argument;

  public CallbackAction(String label, ValueConsumer callback, Object arg) {
    this.putValue(NAME, label);
    this.handler = callback;
    this.argument = arg;
  }

  public CallbackAction(String label, ValueConsumer callback, Object argument, int keyCode) {
    this(label, callback, argument);
    this.putValue(MNEMONIC_KEY, new Integer(keyCode));
  }

  public final void actionPerformed(ActionEvent event) {
    // Every firing passes the same argument object to the handler, whatever the event.
    this.handler.accept(this.argument);
  }
}
