/*
 * On its own named thread, reads the current server address from the owner's context and sends the
 * owner a status line for the given index. The line is the server label, a space, and the
 * address's string form.
 */
package wmt.radiodist.app;

import unnamed.IpAddress;
import unnamed.Messages;

final class MessageThread
extends Thread {
    private int target;
    private int index;
    private RadioWmtBuilderInternal owner;

    MessageThread(RadioWmtBuilderInternal radioWmtBuilderInternal, String string, int n, int n2) {
        super(string);
        this.owner = radioWmtBuilderInternal;
        this.target = n;
        this.index = n2;
    }

    @Override
    public final void run() {
        IpAddress address = this.owner.context.getScreen();
        RadioWmtBuilderInternal.showStatusLater(this.owner, this.index, new StringBuffer().append(Messages.serverLabel.toText(false, new String[0])).append(" ").append(address).toString());
    }
}
