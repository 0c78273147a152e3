package portal.publishers;

import unnamed.Notifiable;

/**
 * Answers a call made on a typed table interface: implementors write the handler under one of
 * the names below (call or invoke), taking the call's arguments; a call under either name reaches it.
 */
interface Listener {

    /** The names implementors give the handler. */
    Notifiable.Implementation HANDLER = new Notifiable.Implementation(Object.class, new Class[] {Object[].class},
        new String[] {"call", "invoke"}, null, true);

    /** Answers the call with the given arguments. */
    default Object call(Object[] args) throws Exception {
        return HANDLER.invoke(this, new Object[] {args});
    }

    /** Same as {@link #call}. */
    default Object invoke(Object[] args) throws Exception {
        return call(args);
    }
}
