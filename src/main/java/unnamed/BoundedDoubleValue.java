package unnamed;

import wmt.common.framework.AttributeSetComponent;
import wmt.common.framework.MessageBuilder;
import syviza.definition.ObjectDef;

/**
 * Double attribute bound to an object definition and limited to an inclusive range. It travels
 * as the decimal text of the value.
 */
public final class BoundedDoubleValue implements ManagedObject, DatabaseHolder {
    private final ObservableValue value;
    private final String name;
    private final ObjectDef definition;
    private final IntValue instance;
    private final double min, max;

    public BoundedDoubleValue(String name, ObjectDef definition, IntValue instance, double min, double max) {
        this.name = name;
        this.definition = definition;
        this.instance = instance;
        this.min = min;
        this.max = max;
        this.value = new ObservableValue(this, Double.class, new Double(Math.max(min, Math.min(max, 0.0D))));
    }

    /** Takes a decoded value; out of range resets to the default and fails. */
    public final void setDaBase(MessageBase message) throws AttributeSetComponent {
        String text = message.toString().trim();
        double d;
        try {
            d = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            d = Double.NaN;
        }
        if (!(d >= min && d <= max)) {
            value.resetToDefault();
            throw new AttributeSetComponent("Out of range", MessageBuilder.create(name, text, Double.toString(getDoubleValue())));
        }
        value.setCommitted(new Double(d));
    }

    public final MessageBase getDaBase(ContextIdentifier id) {
        StringAttribute attribute = new StringAttribute(id, definition, instance);
        attribute.setString(Double.toString(getDoubleValue()));
        return attribute;
    }

    public final String getName() {
        return name;
    }

    public final void addManagedObjectChangeListener(ValueListener listener) {
        value.addListener(listener);
    }

    public final void removeManagedObjectChangeListener(ValueListener listener) {
        value.removeListener(listener);
    }

    public final double getDoubleValue() {
        return ((Double) value.getValue()).doubleValue();
    }

    /** Same as {@link #getDoubleValue()}. */
    public final double getValue() {
        return getDoubleValue();
    }

    public final void setDoubleValue(double d) {
        if (!(d >= min && d <= max))
            throw new IllegalArgumentException("Expected range: " + min + "-" + max + " got: " + d);
        value.setValue(new Double(d));
    }

    public final void setReadOnly(boolean readOnly) {
        value.setFrozen(readOnly);
    }

    public final boolean isReadOnly() {
        return value.isFrozen();
    }

    /** Marks the current value as committed after it has been written. */
    public final void wrote() {
        value.commit();
    }

    public final String stringValue() {
        return Double.toString(getDoubleValue());
    }

    public final Object getObject() {
        return value.getValue();
    }

    public final void setObject(Object o) {
        setDoubleValue(((Number) o).doubleValue());
    }

    public final String toString() {
        return name + "[" + instance + "]=" + value.getValue();
    }
}
