package portal.publishers;

/**
 * A publisher that can be told of an error in the value it holds, to show it.
 */
public interface ErrorReportingPublisher extends Publisher
{
    void setError(String message);
}
