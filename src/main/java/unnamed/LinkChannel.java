package unnamed;

/**
 * The direction of a channel in a link bundle: towards the positive (right-hand) side of the
 * drawing or the negative one.
 */
public interface LinkChannel
{
    boolean isPositive();
}
