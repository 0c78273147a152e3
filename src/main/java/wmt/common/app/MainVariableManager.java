package wmt.common.app;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import unnamed.IpAddress;
import unnamed.PersistedComboBoxModel;

/**
 * The model behind the server picker: the recent addresses, the address the user chose, an exit
 * request, and the progress of the connection under way. Listeners hear of every change.
 */
public final class MainVariableManager {

    private final List listeners = new ArrayList();
    private final PersistedComboBoxModel addresses = new PersistedComboBoxModel("");
    private String selectedServer;
    private boolean exitRequested;
    private boolean busy;
    private int progress;
    private String progressText = "";

    /**
     * Creates the model with the recent addresses from the preferences.
     */
    public MainVariableManager() {
        loadAddresses();
    }

    private void loadAddresses() {
        addresses.reload();
    }

    /**
     * @return whether the text is a valid IP address (a host name is not).
     */
    public static boolean isValidAddress(final String address) {
        return IpAddress.isValid(address);
    }

    public final void addListener(final ChangeListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(final ChangeListener listener) {
        listeners.remove(listener);
    }

    private void fireChanged() {
        final ChangeEvent event = new ChangeEvent(this);
        final Object[] copy = listeners.toArray();
        for (int i = 0; i < copy.length; i++) {
            ((ChangeListener) copy[i]).stateChanged(event);
        }
    }

    /** @return the recent addresses; its selected item is the address typed or picked. */
    public final PersistedComboBoxModel getAddressList() {
        return addresses;
    }

    /**
     * Selects the address of the address list as the server to connect to.
     */
    public final void connect() {
        final Object item = addresses.getSelectedItem();
        if (item != null) {
            selectedServer = item.toString().trim();
            busy = true;
            progress = 0;
            fireChanged();
        }
    }

    /** Same as {@link #connect()}. */
    public final void submit() {
        connect();
    }

    /**
     * Cancels: a connection under way is dropped from the display, else the user asks to exit.
     */
    public final void cancel() {
        if (busy) {
            busy = false;
        } else {
            exitRequested = true;
        }
        fireChanged();
    }

    /**
     * Puts the address in the address list as the selected one.
     */
    public final void selectServer(final String address) {
        if (addresses.getIndexOf(address) < 0) {
            addresses.insertElementAt(address, 0);
        }
        addresses.setSelectedItem(address);
        fireChanged();
    }

    /**
     * Goes back to the address input after a failed connection: the selection and progress are
     * cleared and the recent addresses read again.
     */
    public final void refresh() {
        selectedServer = null;
        exitRequested = false;
        busy = false;
        progress = 0;
        progressText = "";
        final Object typed = addresses.getSelectedItem();
        loadAddresses();
        if (typed != null) {
            selectServer(typed.toString());
        }
        fireChanged();
    }

    /**
     * Shows the progress of the connection.
     *
     * @param active whether a connection is under way.
     * @param value the progress, 0 to 100.
     * @param text the progress text.
     */
    public final void setProgress(final boolean active, final int value, final String text) {
        busy = active;
        progress = value;
        progressText = text == null ? "" : text;
        fireChanged();
    }

    public final boolean isExitRequested() {
        return exitRequested;
    }

    public final boolean hasSelection() {
        return selectedServer != null;
    }

    public final String getSelectedServer() {
        return selectedServer;
    }

    /** @return whether a connection is under way (the progress card is shown). */
    public final boolean isBusy() {
        return busy;
    }

    /** @return whether the picker waits for input; false once the user asked to exit. */
    public final boolean isIdle() {
        return exitRequested;
    }

    /** @return whether the picker still shows a connection under way. */
    public final boolean needsUpdate() {
        return busy;
    }

    public final int getProgress() {
        return progress;
    }

    public final String getProgressText() {
        return progressText;
    }
}
