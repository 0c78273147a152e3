package unnamed;

import wmt.common.framework.AttributeSetComponent;

/**
 * A managed value that is read from and written to the device database as one attribute message.
 */
public interface DatabaseHolder extends ManagedObject {

    /** Takes the value from a message read from the device; fails when it cannot be decoded. */
    void setDaBase(MessageBase message) throws AttributeSetComponent;

    /** A message carrying the current value, for the given context. */
    MessageBase getDaBase(ContextIdentifier context);

    void setReadOnly(boolean readOnly);

    boolean isReadOnly();

    /** Marks the current value as written to the device. */
    void wrote();
}
