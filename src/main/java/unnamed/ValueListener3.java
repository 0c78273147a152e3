package unnamed;

/**
 * Receives a text and a flag value.
 */
public interface ValueListener3 {
   void setText(String text);

   void setFlag(boolean flag);
}
