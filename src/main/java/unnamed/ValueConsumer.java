/*
 * Single-method callback that receives one value.
 */
package unnamed;

public interface ValueConsumer
{
    void accept(final Object p0);
}
