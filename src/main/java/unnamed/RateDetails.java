package unnamed;

/**
 * A description of the chosen rate option, as shown in a capability result.
 */
public interface RateDetails
{
    /** The one-line text. */
    String getText();

    /** The longer explanation. */
    String getDetail();
}
