/*
 * Immutable key made of a resource kind and three integer indices. Equality and hashing are both
 * passed to ReflectionHelper instead of being written out field by field.
 */
package unnamed;

final class SlotKey implements ValueChangeListener2 {
    private final ResourceKind _type;
    private final int _mibIndex;
    private final int _index;
    private final int _slotIndex;

    public SlotKey(final ResourceKind type, final int mibIndex, final int index,
            final int slotIndex) {
        this._type = type;
        this._mibIndex = mibIndex;
        this._index = index;
        this._slotIndex = slotIndex;
    }

    /**
     * Passes this and the other object to ReflectionHelper.equalsDeep.
     */
    public final boolean equals(final Object object) {
        return ReflectionHelper.equalsDeep(this, object);
    }

    /**
     * Computed by the same helper class as equals, from this instance.
     */
    public final int hashCode() {
        return ReflectionHelper.hashCode(this);
    }

}
