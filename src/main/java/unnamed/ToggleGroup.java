package unnamed;

import portal.publishers.Publisher;

/**
 * Keeps an on/off publisher and an integer value publisher in step: the flag is on while the
 * value is non-zero, and switching the flag on or off sets the value to 1 or 0.
 */
final class ToggleGroup {
    final Publisher valuePublisher;
    final Publisher enabledPublisher;

    ToggleGroup(Publisher valuePublisher, Publisher enabledPublisher) {
        this.valuePublisher = valuePublisher;
        this.enabledPublisher = enabledPublisher;
        valuePublisher.addListener(new BooleanPublisherUpdater(this, enabledPublisher));
        enabledPublisher.addListener(new ToggleValueListener(this, valuePublisher));
    }
}
