/*
 * Keeps one named boolean in an ObservableValue and converts it to and from an IntegerAttribute
 * message of a fixed definition and key. setDaBase decodes an incoming message through
 * setCommitted, setActive and setObject change the value through setValue, and wrote() calls
 * commit on the holder. getDaBase encodes the current value into a new attribute. The inverse flag
 * picks one of two integer encodings and is used for both decoding and encoding. Listener
 * registration and the read-only state are passed straight through to the value holder.
 */
package unnamed;

import portal.core.protocol.commander.CommandSender;
import wmt.common.framework.AttributeSetComponent;
import wmt.common.framework.MessageBuilder;
import syviza.definition.ObjectDef;

/**
 * Manages the persistence and presentation of a
 * boolean {@link MessageBase}  object.
 */
public final class BooleanSetting implements Activatable, DatabaseHolder
{
    private final ObservableValue valueHolder;

    private final String name;
    private final ObjectDef type;
    private final IntValue key;

    /**
     * True selects the 1/0 encoding with toAvailableValue decoding; false selects the 1/2 encoding
     * with toTruthValue decoding.
     */
    private boolean alternateFormat = false;

    public BooleanSetting(String name, ObjectDef type, IntValue key)
    {
        this(name, type, key, false);
    }

    private BooleanSetting(String name, ObjectDef type, IntValue key, boolean initial)
    {
        // Delegates to the full constructor with the value, read-only and inverse flags all false.
        this(name, type, key, false, false, false);
    }

    public BooleanSetting(String name, ObjectDef type, IntValue key, boolean initial, boolean readOnly, boolean inverse)
    {
        this.name = name;
        this.type = type;
        this.key = key;
        // The holder is typed to Boolean, so every later read casts its value back to Boolean.
        this.valueHolder = new ObservableValue(this, Boolean.class, new Boolean(initial));
        this.alternateFormat = inverse;
        setReadOnly(readOnly);
    }

    public final void setDaBase(MessageBase message) throws AttributeSetComponent
    {
        // The message must carry this setting's definition. That check runs only when assertions
        // are enabled, and the casts below assume the message is an IntegerAttribute.
        assert message.getDefinition().equals(type);
        try
        {
            if (alternateFormat) valueHolder.setCommitted(Booleans.boxBoolean(CommandSender.toAvailableValue(((IntegerAttribute) message).getValue())));
            else                 valueHolder.setCommitted(Booleans.boxBoolean(CommandSender.toTruthValue(((IntegerAttribute) message).getValue())));
        }
        catch (IllegalArgumentException e)
        {
            // On a value the decoder rejects, the holder is reset before the error is built, so
            // the stringValue() text passed to the error reflects the holder after its reset.
            valueHolder.resetToDefault();
            throw new AttributeSetComponent ("Decode error : " + name, MessageBuilder.create(name, Messages.DECODE_ERROR_PREFIX.format(false, new String[0]) + ((IntegerAttribute) message).getValue() + ")", stringValue()));
        }
    }

    public final MessageBase getDaBase(ContextIdentifier id)
    {
        IntegerAttribute ret = new IntegerAttribute(id, type, key);

        // With the inverse flag, true is 1 and false is 0; otherwise true is 1 and false is 2.
        if (alternateFormat) ret.setInt(getValue() ? 1 : 0);
        else                 ret.setInt(getValue() ? 1 : 2);
        return ret;
    }

    public final String getName()
    {
        return name;
    }

    public final void addManagedObjectChangeListener(ValueListener listener)
    {
        valueHolder.addListener(listener);
    }

    public final void removeManagedObjectChangeListener(ValueListener listener)
    {
        valueHolder.removeListener(listener);
    }

    public final boolean getValue()
    {
        return ((Boolean) valueHolder.getValue()).booleanValue();
    }

    public final void setActive(boolean value)
    {
        // Goes through setValue, whereas setDaBase uses setCommitted and wrote() calls commit on
        // the same holder.
        valueHolder.setValue(Booleans.boxBoolean(value));
    }

    public final void setReadOnly(boolean val)
    {
        valueHolder.setFrozen(val);
    }

    public final boolean isReadOnly()
    {
        return valueHolder.isFrozen();
    }

    public final void wrote()
    {
        valueHolder.commit();
    }

    public final String stringValue()
    {
        return getValue() ? Messages.TRUE_TEXT.format(false, new String[0]) : Messages.FALSE_TEXT.format(false, new String[0]);
    }

    public final Object getObject()
    {
        return Booleans.boxBoolean(getValue());
    }

    public final void setObject(Object o)
    {
        // o must be a Boolean: any other type throws ClassCastException, and null throws
        // NullPointerException when unboxed.
        setActive(((Boolean)o).booleanValue());
    }

    public final String toString()
    {
        return name + "[" + key + "]=" + valueHolder.getValue();
    }
}
