/*
 * A mutable holder of two ints; equals is not overridden, so equality is identity.
 */
package unnamed;

public final class IntPair
{
    public int first;
    public int second;
    
    public IntPair(final int first, final int second) {
        super();
        this.first = first;
        this.second = second;
    }
}
