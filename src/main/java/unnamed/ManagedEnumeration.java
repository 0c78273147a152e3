package unnamed;

import wmt.common.framework.AttributeSetComponent;
import wmt.common.framework.MessageBuilder;
import syviza.definition.ObjectDef;

/**
 * Synchronizes a database enumeration with a managed value.
 * <p>
 * Backing database enumerations are represented as an <i>encoding</i> and an
 * <i>item</i>. The <i>encoding</i> is an <code>int</code> used by the agent
 * to interpret a given instance. The {@code item} is a descriptive string
 * to make the encoding value meaningful to the end user.
 */
public final class ManagedEnumeration
   implements DatabaseHolder {

   // current enumeration value
   private final ObservableValue value;
   // metadata specifying possible
   // enumeration values and their
   // encodings.
   private final EnumRegistry codec;
   /**
    * Name of enumeration variable.
    */
   private final String name;
   // definition of the database
   // message
   private final ObjectDef definition;
   /**
    * Parameters used for creating database
    * messages.
    */
   private final IntValue encodingContext;

   /**
    * Creates a <b>DatabaseHolder</b> for the named enumeration, using the
    * mappings contained in <i>codec</i> to decode values.
    *
    * @param codec           enumeration mappings
    * @param name            enumeration name
    * @param definition      message definition
    * @param encodingContext parameters for creating messages
    * @param initial         initial value
    */
   public ManagedEnumeration(EnumRegistry codec,
                             String name,
                             ObjectDef definition,
                             IntValue encodingContext,
                             EncodedEnumeration initial) {

      this.codec = codec;
      this.name = name;
      this.definition = definition;
      this.encodingContext = encodingContext;
      value = new ObservableValue(this,
                                  this.codec.getEnumType(),
                                  initial);
   }

   // === DatabaseHolder Implementation =====================================

   public final void setDaBase(MessageBase message) throws AttributeSetComponent {

      // The message must match this enumeration's definition; this is checked only when assertions
      // are on.
      assert message.getDefinition().equals(definition);

      try {
         // The decoded value becomes the committed value, so a later commit has nothing to send.
         value.setCommitted(codec.lookup((IntegerAttribute) message));
      }
      catch (UnknownMibEncodingException e) {
         // An unknown encoding resets to the default first, so the error reports the default's
         // name as the parameter.
         value.resetToDefault();
         String persistentId = name;
         // The reason is the decode error text, the raw integer, then a closing parenthesis.
         String reason = new StringBuffer().append(
            Messages.DECODE_ERROR_TEXT.format(false, new String[0])).append(
            ((IntegerAttribute) message).getValue())
                                           .append(")").toString();
         String parameter = getValue().getName();
         MessageBuilder details = MessageBuilder.create(
            persistentId, reason, parameter);
         throw new AttributeSetComponent("Decode error",
                                                 details);
      }
   }

   public final MessageBase getDaBase(ContextIdentifier context) {

      IntegerAttribute message = new IntegerAttribute(
         context, definition, encodingContext);
      // Only the encoding goes into the message; the item name stays local.
      message.setInt(getValue().getEncoding());
      return message;
   }

   public final String getName() {

      return name;
   }

   public final void addManagedObjectChangeListener(ValueListener l) {

      value.addListener(l);
   }

   public final void removeManagedObjectChangeListener(ValueListener l) {

      value.removeListener(l);
   }

   // === Accessors ===========================================================

   /**
    * Gets the current enumeration value as an {@code EncodedEnumeration}.
    *
    * @return current value
    */
   public final EncodedEnumeration getValue() {

      return (EncodedEnumeration) value.getValue();
   }

   /**
    * Sets the current enumeration <i>value</i>.
    *
    * @param value to be set
    */
   public final void setValue(EncodedEnumeration value) {

      this.value.setValue(value);
   }

   public final void setReadOnly(boolean readOnly) {

      value.setFrozen(readOnly);
   }

   public final boolean isReadOnly() {

      return value.isFrozen();
   }

   /**
    * Called after a write so the current value becomes the committed one.
    */
   public final void wrote() {

      value.commit();
   }

   public final String stringValue() {

      return getValue().getName();
   }

   public final Object getObject() {
      return getValue();
   }

   public final void setObject(Object value) {
      setValue((EncodedEnumeration) value);
   }

   public final String toString() {
      return new StringBuffer().append("ManagedEnumeration:").append(
         name).toString();
   }

}
