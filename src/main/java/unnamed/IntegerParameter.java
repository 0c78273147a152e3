/*
 * Holds a named integer attribute of an object definition as an observable value with a committed
 * state, a read-only flag and an inclusive range. Incoming database messages are range-checked and
 * set the committed value. Outgoing messages carry the current value. Local edits through set or
 * setObject are range-checked as well. Listeners attach to the observable value, and wrote commits
 * the current value.
 */
package unnamed;

import java.io.PrintStream;

import wmt.common.framework.AttributeSetComponent;
import wmt.common.framework.MessageBuilder;
import syviza.definition.ObjectDef;

public final class IntegerParameter implements ValueChangeListener2, ManagedObject, DatabaseHolder {
    /**
     * Holds the value boxed as Integer; get relies on that cast.
     */
    private final ObservableValue _managedObject;
    private final String _name;
    private final ObjectDef _objectDef;
    private final IntValue _instance;
    /**
     * Every public constructor passes Integer.MIN_VALUE and Integer.MAX_VALUE, so through them
     * every int is in range.
     */
    private final int _min, _max;
    /**
     * Computed once from the class's desired assertion status. When assertions are enabled, the
     * checks below throw AssertionError.
     */
    private static final boolean assertionsOff;
    private static Class managedIntegerClass;
    private static  Class integerClass;

    public IntegerParameter(String name, ObjectDef objectDef, IntValue instance) {
        this(name, objectDef, instance, 0);
    }

    /**
     * Starts at 0, read-only when readOnly is set.
     */
    public IntegerParameter(String name, ObjectDef objectDef, IntValue instance, boolean readOnly) {
        this(name, objectDef, instance, 0);
        this.setReadOnly(readOnly);
    }

    /**
     * Starts at the given initialValue with the full int range.
     */
    public IntegerParameter(String name, ObjectDef objectDef, IntValue instance, int initialValue) {
        this(name, objectDef, instance, initialValue, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    private IntegerParameter(String name, ObjectDef objectDef, IntValue instance, int initialValue, int min, int max) {
        // With assertions enabled, a null definition fails here.
        if (!assertionsOff && objectDef == null)
            throw new AssertionError();
        this._name = name;
        this._objectDef = objectDef;
        this._instance = instance;
        this._min = min;
        this._max = max;
        Class integerClass1;
        if ((integerClass1 = IntegerParameter.integerClass) == null) {
            // The component type of an Integer array is Integer.class. It is cached for later
            // instances.
            integerClass1 = new Integer[0].getClass().getComponentType();
            IntegerParameter.integerClass = integerClass1;
        }
        this._managedObject = new ObservableValue(this, integerClass1, new Integer(initialValue));
    }

    public final void setDaBase(MessageBase message1) throws AttributeSetComponent {
        // The message must carry this parameter's definition. It is then read as an
        // IntegerAttribute, and any other type gives a ClassCastException.
        if (!assertionsOff && !message1.getDefinition().equals(this._objectDef))
            throw new AssertionError();
        int value;
        IntegerAttribute attribute;
        value = (attribute = (IntegerAttribute)message1).getValue();
        if (!this.isValueValid(value)) {
            // The reset happens before the error is built, so the error reports the rejected value
            // next to the value after the reset.
            this._managedObject.resetToDefault();
            String name1;
            String valueText;
            name1 = this._name;
            valueText = Integer.toString(value);
            IntegerParameter parameter1;
            MessageBuilder builder;
            parameter1 = this;
            builder = MessageBuilder.create(name1, valueText, Integer.toString(parameter1.get()));
            throw new AttributeSetComponent("Out of range", builder);
        }
        else {
            this._managedObject.setCommitted(new Integer(value));
        }
    }

    private boolean isValueValid(int value) {
        // Both bounds are inclusive: with min 1 and max 10, both 1 and 10 pass and 11 fails.
        if (value >= this._min && value <= this._max)
            return true;
        else
            return false;
    }

    public final MessageBase getDaBase(ContextIdentifier id) {
        // The attribute pairs the caller's id with this parameter's definition and instance,
        // holding the current value.
        IntegerAttribute attribute;
        (attribute = new IntegerAttribute(id, this._objectDef, this._instance)).setInt(this.get());
        return attribute;
    }

    public final String getName() {
        return this._name;
    }

    public final void addManagedObjectChangeListener(ValueListener listener) {
        this._managedObject.addListener(listener);
    }

    public final void removeManagedObjectChangeListener(ValueListener listener) {
        this._managedObject.removeListener(listener);
    }

    public final int get() {
        return ((Integer)this._managedObject.getValue()).intValue();
    }

    public final long getUnsigned() {
        int value;
        // Reads the bits as an unsigned 32-bit number: -1 gives 4294967295, while 5 stays 5.
        return (long)(value = this.get()) & 0xFFFFFFFFL;
    }

    public final void set(int value) {
        if (!this.isValueValid(value)) {
            // An out-of-range value is printed to standard output and then rejected, leaving the
            // stored value unchanged.
            PrintStream out = System.out;
            StringBuffer buffer = new StringBuffer();
            LocalizedString message = AttributeKeys.INVALID_VALUE_MESSAGE;
            String[] noArgs = new String[0];
            out.println(buffer.append(message.format(false, noArgs)).append(" ").append(value).toString());
            // Example message: "Expected range: 0-10 got: 12".
            throw new IllegalArgumentException(new StringBuffer().append("Expected range: ").append(this._min).append("-").append(this._max).append(" got: ").append(value).toString());
        }
        else {
            this._managedObject.setValue(new Integer(value));
        }
    }

    public final void setReadOnly(boolean readOnly) {
        this._managedObject.setFrozen(readOnly);
    }

    public final boolean isReadOnly() {
        return this._managedObject.isFrozen();
    }

    public final void wrote() {
        this._managedObject.commit();
    }

    public final String stringValue() {
        return Integer.toString(this.get());
    }

    public final Object getObject() {
        return new Integer(this.get());
    }

    public final void setObject(Object o) {
        // A non-Integer argument fails with ClassCastException before any range check.
        this.set(((Integer)o).intValue());
    }

    public final String toString() {
        return new StringBuffer().append(this._name).append("[").append(this._instance).append("]=").append(this._managedObject.getValue()).toString();
    }

    /**
     * Sets the committed value to the given value.
     */
    public final void setRadioValue(int value) {
        // Unlike set and setDaBase, this makes no range check.
        this._managedObject.setCommitted(new Integer(value));
    }

    static {
        Class managedIntegerClass1 = IntegerParameter.managedIntegerClass;
        if (managedIntegerClass1 == null) {
            managedIntegerClass1 = new IntegerParameter[0].getClass().getComponentType();
            managedIntegerClass = managedIntegerClass1;
        }
        // Stored negated, so true means assertions are disabled for this class.
        assertionsOff = !managedIntegerClass1.desiredAssertionStatus();
    }
}
