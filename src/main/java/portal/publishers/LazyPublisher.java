package portal.publishers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.Applicability;
import unnamed.Notifiable;
import unnamed.ChannelSet;
import unnamed.DescribedTreeNode;
import unnamed.Scope;
import unnamed.ServiceBinder;
import wmt.common.app.AutoVersionException;

/**
 * Publisher whose value is computed on demand and re-evaluated when its
 * dependencies change.
 */
public final class LazyPublisher implements DescribedTreeNode, Publisher, DataRefresher {
    private final FlagPublisher cell = new FlagPublisher();
    private final Evaluator source;
    final Map cache = new HashMap();
    private final Notifiable listener = new RefreshCallback(this);

    /**
     * Instantiates a lazy evaluator.
     * @param source the evaluator.
     */
    public LazyPublisher(Evaluator source) {
        this.source = source;
    }

    /**
     * Re-evaluates the value and rebinds to its dependencies.
     */
    public final void refresh() {

        // Collect dependencies during evaluation
        List list = new ArrayList();
        Object value = null;
        try {
            // Reads made during evaluation are recorded into the list as the dependencies.
            value = source.evaluate(new DependencyCollector(this, list));
        } catch (AutoVersionException e) {

            // Evaluation failed; the value stays unset
        }

        // Remove obsolete items in cache
        Set obsolete = new HashSet();
        // Cache entries whose value no longer appears among the dependencies are removed; the
        // removals are gathered first to avoid changing the map while iterating it.
        for (Object key : cache.keySet()) {
            if (!list.contains(cache.get(key)))
                obsolete.add(key);
        }
        for (Object obj : obsolete) {
            cache.remove(obj);
        }

        // Update cell with new value
        if (value == null) {

            // Reset cell
            cell.reset();
        } else {

            cell.setValue(value);
        }

        // Reconnect to dependencies
        cell.bind((Dependency[])list.toArray(new Dependency[0]), listener);
    }

    public final Object getValue() {
        return cell.getValue();
    }

    public final boolean setValue(final Object o) {
        // The value is computed, so it cannot be written.
        throw new UnsupportedOperationException();
    }

    public final Diagnostics getState() {
        return cell.getState();
    }

    public final boolean isBound() {
        return cell.isBound();
    }

    public final boolean isReadOnly() {
        return cell.isReadOnly();
    }

    public final void addListener(final Notifiable listener) {
        // Checked before adding, so only the first listener triggers evaluation; until then the
        // value is not computed.
        boolean hadListeners = cell.hasListeners();

        // Add listener and update
        cell.addListener(listener);

        // Evaluate on the first listener
        if (!hadListeners) refresh();
    }

    public final boolean hasListeners() {
        return cell.hasListeners();
    }

    public final void removeListener(final Notifiable listener) {
        cell.removeListener(listener);
    }

    public final Object[] getChildren() {
        return cell.getChildren();
    }

    public final String getDescription() {
        return new StringBuffer().
            append("LazyPublisher").append(source).toString();
    }

    /**
     * Returns a lazily evaluated publisher for the given scope.
     * @param scope the scope.
     * @param options the options.
     * @param mu the applicability.
     * @return the lazy publisher.
     */
    public static Publisher create(final Scope scope, final Options options,
        final Applicability mu) {
        Publisher setting = ServiceBinder.createPrimary(scope);
        ChannelSet service = ChannelSet.getInstance(scope);

        // Return on-demand evaluator
        return new LazyPublisher(new CreatePublisher(setting, service, mu, options, scope));
    }
}
