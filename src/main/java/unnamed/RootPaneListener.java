package unnamed;

import javax.swing.JRootPane;

/**
 * Content of the start-up dialog: told when it is shown in a root pane (e.g. to set the default
 * button) and when it is replaced or the dialog is cancelled. Implementors write the two methods
 * under the names that suit them; each name here reaches them.
 */
public interface RootPaneListener
{
    /** The names callers and implementors use for "shown in this root pane". */
    Notifiable.Implementation ATTACH = new Notifiable.Implementation(void.class, new Class[] {JRootPane.class},
        new String[] {"attach", "attachTo", "applyDefaultButton"}, null, true);

    /** The names callers and implementors use for "no longer shown". */
    Notifiable.Implementation CANCEL = new Notifiable.Implementation(void.class, new Class[0],
        new String[] {"cancel", "detach", "cleanup"}, null, true);

    default void attach(JRootPane rootPane) { ATTACH.invoke(this, new Object[] {rootPane}); }

    default void cancel() { CANCEL.invoke(this); }
}
