package unnamed;

/**
 * Cache of boxed <code>Long</code> values from -128 to 127.
 */
final class LongValueCache {
   /**
    * Cache to hold Long values.
    */
   static final Long cache[] = new Long[256];
   
   /**
    *  Static initializer to fill cache.
    */
   static {
      // Index i+128 holds the value i, so cache[0] is -128 and cache[255] is 127.
      for(int i = -128; i <= 127; i++)
         cache[i+128] = new Long( i );
   }
}
