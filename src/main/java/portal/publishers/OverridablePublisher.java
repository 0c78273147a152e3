package portal.publishers;

import java.util.HashMap;
import java.util.Map;

import unnamed.Callback2;

/**
 * Publishes a map of values with some entries overridden: the entries of an override publisher's
 * map replace those of the data map; while the override publisher has no value, the fallback's
 * map stands in for it.
 */
public final class OverridablePublisher implements Publisher {

    private final Publisher data;
    private final Publisher overrides;
    private final Publisher fallback;

    public OverridablePublisher(Publisher data, Publisher overrides, Publisher fallback) {
        this.data = data;
        this.overrides = overrides;
        this.fallback = fallback;
    }

    public Object getValue() {
        Object base = data.getValue();
        if (!(base instanceof Map)) {
            return base;
        }
        Object over = overrides.isBound() ? overrides.getValue() : fallback.getValue();
        Map result = new HashMap((Map) base);
        if (over instanceof Map) {
            result.putAll((Map) over);
        }
        return result;
    }

    public boolean isBound() {
        return data.isBound();
    }

    public Diagnostics getState() {
        return data.getState();
    }

    public void addListener(Callback2 listener) {
        data.addListener(listener);
        overrides.addListener(listener);
        fallback.addListener(listener);
    }

    public void removeListener(Callback2 listener) {
        data.removeListener(listener);
        overrides.removeListener(listener);
        fallback.removeListener(listener);
    }

    public boolean hasListeners() {
        return data.hasListeners();
    }
}
