package unnamed;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * A window that collects messages (results, notices, errors) and shows them as they arrive.
 */
public final class MessageDialog extends JDialog {

    /** The messages not yet shown. */
    final List ready = new ArrayList();
    private final JTextArea text = new JTextArea(12, 50);
    private final boolean persistent;
    private boolean active;

    /**
     * @param owner the window the dialog belongs to.
     * @param persistent whether showing the dialog is remembered in the settings.
     */
    public MessageDialog(final Frame owner, final boolean persistent) {
        super(owner, false);
        this.persistent = persistent;
        setName("messageDialog");
        text.setEditable(false);
        getContentPane().add(new JScrollPane(text), BorderLayout.CENTER);
        pack();
    }

    /**
     * Queues lines to show; null lines are left out. The dialog shows them on the event thread.
     */
    public final void enqueue(final String[] lines) {
        synchronized (ready) {
            for (int i = 0; i < lines.length; i++) {
                if (lines[i] != null) {
                    ready.add(lines[i]);
                }
            }
        }
        SwingUtilities.invokeLater(new DialogRunner(this));
    }

    /** Queues a message. */
    public final void showMessage(final String message) {
        enqueue(new String[] { message });
    }

    /** Queues an error message. */
    public final void showError(final String message) {
        enqueue(new String[] { message });
    }

    /**
     * Sets the title and appends the lines to the text shown.
     */
    final void display(final String title, final String[] lines) {
        setTitle(title);
        for (int i = 0; i < lines.length; i++) {
            text.append(lines[i]);
            text.append("\n");
        }
        if (active) {
            toFront();
        }
    }

    /** While active, new messages bring the dialog to the front. */
    final void setActive(final boolean active) {
        this.active = active;
    }

    /** @return whether showing the dialog is remembered in the settings. */
    final boolean isPersistent() {
        return persistent;
    }
}
