package unnamed;

/**
 * Gets and sets a single TransportType value.
 */
public interface ValueAccessor {

   /**
    * Sets the value.
    */
   public void setValue(TransportType value);

   /**
    * Gets the value.
    *
    * @return The value
    */
   public TransportType getValue();
}
