package unnamed;

import portal.publishers.Publisher;

/**
 * The key under which a scope keeps its shared {@link ChannelSet}; it picks that set's selection
 * publisher.
 */
final class NamedItemFactory implements ValueSelector {
    public Publisher publisherFor(Scope scope) {
        return ChannelSet.getInstance(scope).getSelectionPublisher();
    }
}
