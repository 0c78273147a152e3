/*
 * Keeps NamedModel instances keyed by ModelDescriptor in two parallel lists. models holds each
 * distinct model once, in insertion order. entries holds one ScopedTargetKey record of key, scope
 * and model for each accepted addition. Lookups by key scan entries, while validity, equality and
 * hash use only models.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ModelSet {

    public ModelSet() {
        models = new ArrayList();
        entries = new ArrayList();
    }

    public final void addModel(ModelDescriptor k, wmt.common.framework.ProtectableComponent sc,
            wmt.common.framework.NamedModel value) {
        // Prints the key when the model is null, before the precondition check on key and model.
        if (value == null)
            System.out.println((new StringBuffer()).append("modelIdentifier =")
                    .append(k).toString());
        Preconditions.requireNonNull(k, value);
        final ScopedTargetKey record = new ScopedTargetKey(this,
                k, sc, value);
        // A model already held under any key is not added again. Adding model M under key A and
        // then under key B keeps only A, so getModel(B) returns null.
        if (models.contains(value) || entries.contains(record))
            return;
        else {
            models.add(value);
            entries.add(record);
            return;
        }
    }

    public final void addAll(ModelSet contexts) {
        if (contexts == null)
            throw new NullPointerException();
        // Each record of the other set goes back through addModel, so the same duplicate rules
        // apply.
        for (int i = 0; i < contexts.entries.size(); i++) {
            final ScopedTargetKey mvalue = (ScopedTargetKey) contexts.entries
                    .get(i);
            addModel(mvalue.getKey(), mvalue.getScope(), mvalue
                    .getTarget());
        }

    }

    public final wmt.common.framework.NamedModel getModel(ModelDescriptor id) {
        if (id == null)
            throw new NullPointerException();
        wmt.common.framework.NamedModel model = null;
        // The first record whose key equals id wins; null means no record has that key.
        for (int i = 0; i < entries.size(); i++) {
            final ScopedTargetKey mvalue = (ScopedTargetKey) entries
                    .get(i);
            if (mvalue.getKey().equals(id)) {
                model = mvalue.getTarget();
                break;
            }
        }

        return model;
    }

    public final wmt.common.framework.NamedModel[] getModels() {
        return (wmt.common.framework.NamedModel[]) models.toArray(new wmt.common.framework.NamedModel[models.size()]);
    }

    /**
     * Returns true for an empty set and stops at the first model that is not valid.
     */
    public final boolean allValid() {
        for (Iterator iter = models.iterator(); iter.hasNext();) {
            wmt.common.framework.NamedModel pc = (wmt.common.framework.NamedModel) iter.next();

            if (!pc.isModelValid()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Only the models lists are compared, in order, so keys and scopes play no part. Two sets with
     * the same models in the same order under different keys are equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ModelSet))
            return false;
        final ModelSet that = (ModelSet) obj;
        if (!models.equals(that.models))
            return false;
        else
            return true;
    }

    public final int hashCode() {
        return models.hashCode();
    }

    public final String toString() {
        return entries.toString();
    }

    private final List models;
    private final List entries;
}
