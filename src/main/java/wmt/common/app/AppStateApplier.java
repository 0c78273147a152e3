/*
 * Value sink that casts each accepted value to a state notifier and hands it the state captured at
 * construction.
 */
package wmt.common.app;

import unnamed.ValueSink;

final class AppStateApplier implements ValueSink {
    private AppState state;

    AppStateApplier(final AppState state) {
        this.state = state;
    }

    public final void accept(final Object value) {
        ((StateNotifier) value).onStateChanged(this.state);
    }
}
