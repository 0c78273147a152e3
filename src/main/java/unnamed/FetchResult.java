package unnamed;

/**
 * The outcome of fetching a model's data: a status ({@link #SUCCESS}, "SuccessWithWarning" or
 * "Failure"; compared by identity, so the status is one of these literals) and its messages.
 */
public final class FetchResult {

    public static final String SUCCESS = "Success";

    private final String status;
    private final String[] messages;

    public FetchResult(String status, String[] messages) {
        this.status = status;
        this.messages = messages;
    }

    public String getStatus() {
        return status;
    }

    /** @return The warnings or errors of the fetch. */
    public String[] getMessages() {
        return messages;
    }
}
