package unnamed;

/**
 * Supplies the ScopeSource items.
 */
public interface ItemProvider {

   /**
    * Gets the items.
    *
    * @return the items
    */
   public ScopeSource[] getItems();
}
