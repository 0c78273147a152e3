package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import portal.publishers.Constant;
import portal.publishers.Publisher;
import wmt.common.framework.ContextId;

/**
 * Where the context list of a root context goes: the last list built (kept to tell a change), its
 * publisher, and the sink that is handed each new list with the root context and its resolver.
 */
final class ContextListTarget {
    /** Receives each new context list. */
    interface Sink {
        void update(Publisher contexts, ContextId rootContext, ChannelSet resolver);
    }

    final List contexts = new ArrayList();
    Publisher publisher = create(null, Collections.EMPTY_LIST);
    final Sink sink;
    final ContextId rootContext;
    final ChannelSet resolver;

    ContextListTarget(Sink sink, ContextId rootContext, ChannelSet resolver) {
        this.sink = sink;
        this.rootContext = rootContext;
        this.resolver = resolver;
    }

    /** A publisher of a copy of the list, so later changes to the list do not reach it. */
    static Publisher create(Scope scope, List list) {
        return new Constant(Collections.unmodifiableList(new ArrayList(list)));
    }
}
