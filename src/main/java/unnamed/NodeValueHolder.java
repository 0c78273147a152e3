package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import portal.publishers.Constant;
import portal.publishers.Dependency;
import portal.publishers.FlagPublisher;
import portal.publishers.Operand;
import portal.publishers.Publisher;
import portal.publishers.PublisherSource;

/**
 * Holds the values of a panel for the node of a scope: the node is the key, and each role gets a
 * value of its own. When the panel turns to another node, the values of the old one are saved and
 * those of the new one put back, or cleared for a node not seen before.
 */
final class NodeValueHolder implements PublisherHolder {
    private final Publisher key;
    private final Map roles = new HashMap();
    private final Map groups = new HashMap();

    NodeValueHolder(Scope scope) {
        this.key = new Constant(scope.getContext());
    }

    public final Publisher getPublisher() {
        return this.key;
    }

    public final Dependency[] getPublishers() {
        return (Dependency[]) this.roles.values().toArray(new Dependency[this.roles.size()]);
    }

    public final Operand resolve(ModelKey role) {
        FlagPublisher value = (FlagPublisher) this.roles.get(role);
        if (value == null) {
            value = new FlagPublisher();
            this.roles.put(role, value);
        }
        return value;
    }

    public final ObserverGroup lookup(Object request) {
        ObserverGroup group = (ObserverGroup) this.groups.get(request);
        if (group == null) {
            group = new ObserverGroup();
            this.groups.put(request, group);
        }
        return group;
    }

    public final void release(Object client) {
        this.groups.remove(client);
    }

    public final SavedState saveState(Object oldKey) {
        final Map values = new HashMap();
        for (Iterator i = this.roles.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            values.put(entry.getKey(), ((Publisher) entry.getValue()).getValue());
        }
        return new SavedState() {
            public void restore(PublisherHolder owner) {
                for (Iterator i = values.entrySet().iterator(); i.hasNext();) {
                    Map.Entry entry = (Map.Entry) i.next();
                    ((Publisher) owner.resolve((ModelKey) entry.getKey())).setValue(entry.getValue());
                }
            }
        };
    }

    public final void initState(Object newKey) {
        for (Iterator i = this.roles.values().iterator(); i.hasNext();) {
            ((FlagPublisher) i.next()).reset();
        }
    }

    public final PublisherSource getCurrent() {
        return this.key;
    }
}
