package unnamed;

/**
 * Interface implemented by value receivers marked as responsible for accepting
 * new values.
 */
public interface ValueSink {

   /**
    * Accept the value specified.
    *
    * @param v the new value
    */
   void accept(final Object v);
}
