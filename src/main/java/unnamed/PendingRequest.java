package unnamed;

/**
 * A request waiting to be sent: the listener, the transaction and the request kind.
 */
final class PendingRequest {

    final ReplyListener source;
    final Transaction sink;
    final RequestFlags context;

    PendingRequest(ReplyListener source, Transaction sink, RequestFlags context) {
        this.source = source;
        this.sink = sink;
        this.context = context;
    }
}
