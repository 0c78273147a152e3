/*
 * Chooses between two publishers using the boolean in the first one. compute reads publisher 1
 * when publisher 0 is true and publisher 2 otherwise, and assign writes to the same choice.
 */
package unnamed;

public final class ConditionalSelector implements portal.publishers.InverseComputation, portal.publishers.Computation
{
    public final Object compute(final portal.publishers.Publisher[] array) {
        assert array.length == 3;
        // The boolean cast unboxes the value, so a null in publisher 0 throws
        // NullPointerException.
        if ((boolean)array[0].getValue()) {
            return array[1].getValue();
        }
        return array[2].getValue();
    }
    
    public final void assign(final Object o, final portal.publishers.Publisher[] array) {
        assert array.length == 3;
        if ((boolean)array[0].getValue()) {
            array[1].setValue(o);
        }
        else {
            array[2].setValue(o);
        }
    }
}
