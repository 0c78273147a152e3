/*
 * Long value held in an observable cell with a name, an object definition and a manager, checked
 * against an inclusive range on every set and every decode. Messages go both ways: setDaBase takes
 * a decoded LongIntegerValue and commits it, and getDaBase builds a new LongIntegerValue from the
 * current value. The public constructor starts at zero with the full long range.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.Format;

import wmt.common.framework.AttributeSetComponent;
import wmt.common.framework.MessageBuilder;
import syviza.definition.ObjectDef;

/**
 * Range-checked long value. Values outside the range are rejected when set or decoded.
 */

public final class RangedLongValue implements FormattedLongValue, DatabaseHolder {
    private final ObservableValue owner;
    private final String name;
    private final ObjectDef definition;
    private final IntValue manager;
    private final long minValue;
    private final long maxValue;
    private Format format = new DecimalFormat();

    public RangedLongValue(String name, ObjectDef objectDef, IntValue manager) {
        this(name, objectDef, manager, 0L);
    }

    private RangedLongValue(String name, ObjectDef objectDef, IntValue manager, long l) {
        // The start value l is ignored and 0 passed on, and the bounds are Long.MIN_VALUE and
        // Long.MAX_VALUE.
        this(name, objectDef, manager, 0L, 0x8000000000000000L, 0x7fffffffffffffffL);
    }

    private RangedLongValue(String name, ObjectDef objectDef, IntValue manager, long l, long minValue, long maxValue) {
        this.name = name;
        definition = objectDef;
        this.manager = manager;
        this.minValue = minValue;
        this.maxValue = maxValue;

        owner = new ObservableValue(this, Long.class, new Long(l));
    }

    public final void setDaBase(MessageBase message) throws AttributeSetComponent {
        // The assertion only runs with assertions enabled; the message must be a LongIntegerValue
        // or the cast throws.
        assert message.getDefinition().equals(definition);
        long l = ((LongIntegerValue) message).getValue();
        // Bounds are inclusive, so with min 0 and max 10 both 0 and 10 pass and 11 fails. A
        // rejected value first resets the cell to its default, so the error reports the rejected
        // value alongside the value after the reset.
        if (!inRange(l)) {
            owner.resetToDefault();
            String s = name;
            throw new AttributeSetComponent("Decode error", MessageBuilder.create(s, AttributeKeys.DECODE_ERROR_DETAIL.format(false, new String[0]) + l + ")", Long.toString(getValue())));
        } else {
            // Decoded values go to setCommitted, while setValue uses the cell's plain setValue and
            // wrote() later calls commit.
            owner.setCommitted(new Long(l));
            return;
        }
    }

    private boolean inRange(long l) {
        return l >= minValue && l <= maxValue;
    }

    public final MessageBase getDaBase(ContextIdentifier contextIdentifier) {
        LongIntegerValue copy = new LongIntegerValue(contextIdentifier, definition, manager);
        copy.setLong(getValue());
        return copy;
    }

    public final String getName() {
        return name;
    }

    public final void addManagedObjectChangeListener(ValueListener listener) {
        owner.addListener(listener);
    }

    public final void removeManagedObjectChangeListener(ValueListener listener) {
        owner.removeListener(listener);
    }

    public final long getValue() {
        return ((Long) owner.getValue()).longValue();
    }

    public final void setValue(long l) {
        if (!inRange(l))
            throw new IllegalArgumentException("Expected range: " + minValue + "-" + maxValue + " got: " + l);
        else
            owner.setValue(new Long(l));
    }

    public final void setReadOnly(boolean readOnly) {
        owner.setFrozen(readOnly);
    }

    public final boolean isReadOnly() {
        return owner.isFrozen();
    }

    public final void wrote() {
        owner.commit();
    }

    public final String stringValue() {

        // Formatting uses a DecimalFormat by default, so large values may show grouping separators
        // for the default locale.
        return format.format(getObject());
    }

    public final Object getObject() {
        return new Long(getValue());
    }

    public final void setObject(Object value) {
        setValue(((Long) value).longValue());
    }

    public final String toString() {
        return name + "[" + manager + "]=" + owner.getValue();
    }

    public final Format getFormat() {
        return format;
    }

    public final void setFormat(Format newFormat) {
        format = newFormat;
    }

}
