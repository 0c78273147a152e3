package unnamed;

/**
 * The values a result view shows, by index.
 */
public interface ViewPolicy
{
    FormattedLongValue getValue(int index);
}
