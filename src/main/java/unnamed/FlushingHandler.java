package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes replies of an asynchronous request to its listener, then sends the requests that were
 * queued because no session id was free.
 */
final class FlushingHandler implements ReplyListener {

    private final TerminalConnection connection;
    private final ReplyListener source;

    FlushingHandler(TerminalConnection connection, ReplyListener source) {
        this.connection = connection;
        this.source = source;
    }

    public final void handleValue(StateChangeEvent event) {
        if (source != null)
            source.handleValue(event);
        List queued;
        synchronized (connection.retryQueue) {
            queued = new ArrayList(connection.retryQueue);
            connection.retryQueue.clear();
        }
        for (int i = 0; i < queued.size(); i++) {
            PendingRequest binding = (PendingRequest) queued.get(i);
            ReplyListener inner = binding.source instanceof FlushingHandler ? ((FlushingHandler) binding.source).source : binding.source;
            connection.sendAsync(inner, null, binding.sink, binding.context);
        }
    }
}
