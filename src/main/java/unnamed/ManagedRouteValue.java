/*
 * Holds one IP address in an ObservableValue and converts it to and from an octet-string message
 * for a fixed definition and order. setDaBase decodes incoming bytes into the committed value, and
 * getDaBase encodes the current address into a new attribute. setAddress changes the working
 * value, and wrote commits it. Listeners and the read-only flag are handed to the same holder.
 */
package unnamed;

public final class ManagedRouteValue implements DatabaseHolder {
   private final ObservableValue valueHolder;
   private final String name;
   private final syviza.definition.ObjectDef type;
   private final IntValue order;
   /**
    * Class of IpAddress, filled in on first construction and reused afterwards.
    */
   private static Class addressClass;

   public ManagedRouteValue(String name, syviza.definition.ObjectDef type, IntValue order, IpAddress initialValue) {
      this.name = name;
      this.type = type;
      this.order = order;
      Class addressType = addressClass;
      if(addressType == null) {
         // The component type of an IpAddress array is the IpAddress class itself; it is stored in
         // the static field for later instances.
         addressType = (addressClass = (new IpAddress[0]).getClass().getComponentType());
      }

      this.valueHolder = new ObservableValue(this, addressType, initialValue);
   }

   public final void setDaBase(MessageBase message) throws wmt.common.framework.AttributeSetComponent {
      // Precondition: the message must be for this value's definition, checked only when
      // assertions are enabled.
      assert message.getDefinition().equals(this.type);
      try {
         this.valueHolder.setCommitted(new IpAddress(((OctetStringAttribute)message).getBytes()));
      } catch (IllegalArgumentException e) {
         // On bytes IpAddress rejects, the holder goes back to its default before the error is
         // thrown, and the error detail shows that reset address.
         this.valueHolder.resetToDefault();
         throw new wmt.common.framework.AttributeSetComponent("Decode error", wmt.common.framework.MessageBuilder.create(this.name, AttributeKeys.decodeErrorDetail.format(false, new String[0]), this.getAddress().toString()));
      }
   }

   public final MessageBase getDaBase(ContextIdentifier context) {
      OctetStringAttribute attribute;
      (attribute = new OctetStringAttribute(context, this.type, this.order)).setBytes(this.getAddress().toBytes());
      return attribute;
   }

   public final String getName() {
      return this.name;
   }

   public final void addManagedObjectChangeListener(ValueListener listener) {
      this.valueHolder.addListener(listener);
   }

   public final void removeManagedObjectChangeListener(ValueListener listener) {
      this.valueHolder.removeListener(listener);
   }

   public final IpAddress getAddress() {
      return (IpAddress)this.valueHolder.getValue();
   }

   public final void setAddress(IpAddress address) {
      this.valueHolder.setValue(address);
   }

   public final void setReadOnly(boolean readOnly) {
      this.valueHolder.setFrozen(readOnly);
   }

   public final boolean isReadOnly() {
      return this.valueHolder.isFrozen();
   }

   public final String stringValue() {
      return this.getAddress().toString();
   }

   public final Object getObject() {
      return this.getAddress();
   }

   public final void setObject(Object value) {
      this.setAddress((IpAddress)value);
   }

   public final void wrote() {
      // Commits the working value once it has been written.
      this.valueHolder.commit();
   }
}
