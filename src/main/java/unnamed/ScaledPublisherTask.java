/*
 * Task that scales a publisher's value by 1000 and pushes it to both ranges, with a tenth of it to
 * both ticks.
 */
package unnamed;

import portal.publishers.Publisher;

final class ScaledPublisherTask implements Task {
    private ItemBinding binding;
    private Publisher publisher;

    ScaledPublisherTask(ItemBinding binding, Publisher publisher) {
        this.binding = binding;
        this.publisher = publisher;
    }

    public final void run() {
        final double value;
        if (publisher.isAvailable()) {
            ScaledValue unscaled = (ScaledValue)publisher.getValue();
            // For example 0.5 becomes 500, so each tick gets 50.
            value = unscaled.doubleValue() * 1000;
        } else {
            // An unavailable publisher resets all four displays to zero.
            value = 0d;
        }

        binding.primaryRange.update(value);
        binding.primaryTick.update(value / 10);
        binding.secondaryRange.update(value);
        binding.secondaryTick.update(value / 10);
    }

}
