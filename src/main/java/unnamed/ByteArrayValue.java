/*
 * Holds a named byte-array value inside an ObservableValue, which keeps the listeners, the frozen
 * read-only flag and the committed state. setDaBase loads bytes from a decoded message as the
 * committed value. getDaBase builds a fresh OctetStringAttribute in the given context from the
 * current bytes, the stored definition and the owner. Edits arrive through setObject, and wrote()
 * commits them.
 */
package unnamed;

import wmt.common.framework.AttributeSetComponent;
import wmt.common.framework.MessageBuilder;
import syviza.definition.ObjectDef;

public final class ByteArrayValue implements DatabaseHolder {
  public ByteArrayValue(final String name, final ObjectDef def, final IntValue model) {
    // New values start as an empty byte array rather than null.
    this(name, def, model, new byte[0]);
  }

  private ByteArrayValue(final String name, final ObjectDef def, final IntValue model, final byte[] value) {
    this.name = name;
    this.protocolType = def;
    this.owner = model;
    this.managedValue = new ObservableValue(this, byte[].class, value);
  }

  public final String getName() {
    return this.name;
  }

  public final void addManagedObjectChangeListener(final ValueListener listener) {
    this.managedValue.addListener(listener);
  }

  public final void removeManagedObjectChangeListener(final ValueListener listener) {
    this.managedValue.removeListener(listener);
  }

  public final byte[] getBytes() {
    return (byte[]) this.managedValue.getValue();
  }

  public final void setReadOnly(final boolean newReadOnly) {
    this.managedValue.setFrozen(newReadOnly);
  }

  public final boolean isReadOnly() {
    return this.managedValue.isFrozen();
  }

  public final void wrote() {
    this.managedValue.commit();
  }

  /**
   * Byte values have no string form here, so every call throws.
   */
  public final String stringValue() { throw new UnsupportedOperationException(); }

  public final Object getObject() {
    return getBytes();
  }

  public final void setObject(final Object k) {
    // An argument that is not a byte array throws ClassCastException before the value changes.
    this.managedValue.setValue((byte[]) k);
  }

  public final void setDaBase(final MessageBase information) throws AttributeSetComponent {
    // Method inherited from DatabaseHolder.
    assert information.getDefinition().equals(this.protocolType);
    try {
      // A message that is not an OctetStringAttribute throws ClassCastException, which is not
      // caught here.
      this.managedValue.setCommitted(((OctetStringAttribute) information).getBytes());
    }
    catch (NullPointerException ex) {
      // On a NullPointerException the value is reset to its default first. The reported error
      // therefore carries the name and the hex of the reset bytes, not the failed input.
      this.managedValue.resetToDefault();
      throw new AttributeSetComponent("Decode error", MessageBuilder.create(this.name, Messages.DECODE_FAILED.format(false, new String[0]), StringUtils.toHex(getBytes())));
    }
  }

  public final MessageBase getDaBase(final ContextIdentifier context) {
    // Method inherited from DatabaseHolder.
    final OctetStringAttribute information;
    (information = new OctetStringAttribute(context, this.protocolType, this.owner)).setBytes(getBytes());
    return information;
  }

  public final String toString() {
    return this.name + "[" + this.owner + "]=" + this.managedValue.getValue();
  }

  private final IntValue owner;
  private final ObservableValue managedValue;
  private final String name;
  private final ObjectDef protocolType;

}
