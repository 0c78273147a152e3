package unnamed;

import wmt.common.framework.ContextId;

/**
 * Identifies a model binding: the model's descriptor, the context of the component it belongs
 * to, and whether the binding is made for a secondary (protected) component.
 */
public final class ModelBindingKey {

    final ModelDescriptor scope;
    final ContextId location;
    final boolean flag;

    public ModelBindingKey(final ModelDescriptor scope, final ContextId location, final boolean flag) {
        this.scope = scope;
        this.location = location;
        this.flag = flag;
    }

    public final boolean equals(final Object obj) {
        if (!(obj instanceof ModelBindingKey)) {
            return false;
        }
        final ModelBindingKey other = (ModelBindingKey) obj;
        return flag == other.flag && Preconditions.equalsNullSafe(scope, other.scope)
               && Preconditions.equalsNullSafe(location, other.location);
    }

    public final int hashCode() {
        return (scope == null ? 0 : scope.hashCode()) * 31 + (location == null ? 0 : location.hashCode())
               + (flag ? 1 : 0);
    }
}
