/*
 * Issues one asynchronous attribute request for a ScopeSource through a RequestDispatcher and
 * passes the reply to a PortalEventForwarder. setListener sends the request and keeps the returned
 * Stateful as the pending call. isRunning reports true until handleResponse sees a complete
 * transaction, or until start or stop clears the call. handleResponse forwards the status on
 * error, or else a value built from the first response. setHandler must be called before any
 * response arrives, because the forwarder is used without a null check.
 */
package unnamed;

import syviza.definition.ObjectDef;

final class AsyncCallHandler implements Controller {
    final ScopeSource context;
    PortalEventForwarder listener;
    Stateful pendingCall;
    private static boolean assertionsDisabled;
    private static final Class assertionClass;

    public AsyncCallHandler(ScopeSource scopeSource) {
        super();
        this.context = scopeSource;
    }

    public final void setHandler(PortalEventForwarder portalEventForwarder) {
        this.listener = portalEventForwarder;
    }

    public final void requestData(ObjectDef[] objectDefs, boolean flag,
                                  RequestDispatcher dispatcher) {
        // When assertions are enabled for this class, every call fails with AssertionError;
        // otherwise the method does nothing.
        if (!AsyncCallHandler.assertionsDisabled) {
            throw new AssertionError();
        }
    }

    public final boolean isRunning() {
        if (this.pendingCall != null) {
            return true;
        }
        return false;
    }

    public final void start() {
        // Any outstanding call is reset before it is dropped, so isRunning then reports false.
        if (this.pendingCall != null) {
            this.pendingCall.reset();
        }
        this.pendingCall = null;
    }

    public final void stop() {
        this.pendingCall = null;
    }

    public final boolean isPaused() {
        return this.context.isPrimary();
    }

    public final void setListener(RequestDispatcher dispatcher) {
        Transaction transaction = new Transaction();
        transaction.add(ObjectDefinitions.createAttribute(this.context));
        ResponseCallback callback = new ResponseCallback(this);
        GetRequestType l = GetRequestType.GET;
        // Read-only contexts use NGET instead of GET; non-primary contexts also pass their count
        // in the request flags.
        if (this.context.isReadOnly()) {
            l = GetRequestType.NGET;
        }
        if (this.context.isPrimary()) {
            this.pendingCall =
                    dispatcher.send(callback, transaction, RequestFlags.forType(l));
        } else
            this.pendingCall =
                    dispatcher.send(callback, transaction, RequestFlags.forTypeWithCount(l,
                                                                  this.context.getCount()));
    }

    // Clears the pending call once the transaction is complete, then forwards either the error status or the first reply.
    static void handleResponse(AsyncCallHandler handler, Transaction transaction) {
        TransactionStatus status;
        // The pending call is cleared only on completion, so a partial update keeps isRunning
        // true.
        if ((status = transaction.getStatus()).isComplete()) {
            handler.pendingCall = null;
        }
        if (status.hasError()) {
            handler.listener.forwardEvent(status);
            return;
        }
        // Only the first response is used. It is cast to MessageBase and converted against the
        // context target.
        handler.listener.forwardValue(ObjectDefinitions.valueOf((MessageBase) transaction.getResponses()[0], handler.context.getDefinition()));
    }

    static {
        Class aClass = new AsyncCallHandler[0].getClass().getComponentType();
        assertionClass = aClass;
        assertionsDisabled = !aClass.desiredAssertionStatus();
    }
}
