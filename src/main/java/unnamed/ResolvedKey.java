/*
 * Immutable value key that can be built either from a request descriptor or from explicit parts.
 * equals and hashCode use the same four fields, so equal keys always hash alike.
 */
package unnamed;

import syviza.definition.ObjectDef;

/**
 * Value key comparing a definition, two identifiers and a special-descriptor flag.
 *
 */
final class ResolvedKey {
    private final ObjectDef definition;
    private final boolean isSpecial;
    private final ContextIdentifier first;
    private final ContextIdentifier second;

    public ResolvedKey(RequestKey descriptor) {
        this.first = descriptor.getFirstValue();
        second = descriptor.getSecondValue();
        definition = descriptor.getDefinition();
        // The flag is taken from the descriptor's isCached result.
        isSpecial = descriptor.isCached();
    }

    /**
     * The last argument is ignored, so keys built here always have the flag set to false.
     */
    public ResolvedKey(ObjectDef definition, ContextIdentifier firstId,
                       ContextIdentifier secondId, boolean dummy) {
        first = firstId;
        second = secondId;
        this.definition = definition;
        isSpecial = false;
    }

    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(obj == null || getClass() != obj.getClass()) {
            return false;
        }

        ResolvedKey other = (ResolvedKey)obj;
        // The definition and both identifiers must be non-null, since equals is called on them
        // directly.
        return (definition.equals(other.definition)) &&
                     (first.equals(other.first)) && (second.equals(other.second)) &&
                     (isSpecial == other.isSpecial);
    }

    public final int hashCode() {
        int i = 0;
        i = 31 * i + definition.hashCode();
        i = 31 * i + first.hashCode();
        i = 31 * i + second.hashCode();
        // The flag adds 0 when true and 1 when false. With parts hashing to 1, 2 and 3 and the
        // flag false, the steps are 1, 33, 1026 and then 31807.
        i = 31 * i + (isSpecial ? 0 : 1);
        return i;
    }
}
