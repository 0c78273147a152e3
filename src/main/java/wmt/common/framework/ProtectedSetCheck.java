/*
 * Filter that accepts a context id only when it is in the set held by the sorted publisher of the
 * scope's port protection publishers. That publisher is registered with addModels in the
 * constructor.
 */
package wmt.common.framework;

import java.util.Set;

import unnamed.Scope;
import unnamed.ModelService;
import unnamed.PortProtectionPublishers;

public final class ProtectedSetCheck extends ModelService implements ModelFilter {
    private PortProtectionPublishers publishers;

    public ProtectedSetCheck(NamedStateHolder namedstateholder, Scope scope) {
        super(namedstateholder, null);
        this.publishers = new PortProtectionPublishers(scope);
        addModels(this.publishers.getSortedPublisher());
    }

    /**
     * The publisher's value is cast to Set, so it must hold a Set when this is called.
     */
    public final boolean supports(ContextId k) {
        return ((Set) this.publishers.getSortedPublisher().getValue()).contains(k);
    }
}
