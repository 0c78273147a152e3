package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TextUpdateListener implements ActionListener
{
    private ConnectionMonitor  owner;
    
    TextUpdateListener(final ConnectionMonitor owner) {
        this.owner = owner;
    }
    
    /**
     * Copies the whole collected message text into the field, replacing what was there.
     */
    public final void actionPerformed(final ActionEvent actionEvent) {
        final String text = this.owner.messages.toString();
        this.owner.messageField.setText(text);
    }
}
