package unnamed;

/**
 * The status a device reply gives a transaction: 0 is success, any other code an error
 * (33 = no more instances, 71 = access denied...). It also tells whether the last reply message of
 * the request has arrived.
 */
public final class TransactionStatus {

    private final short code;
    private final boolean complete;

    TransactionStatus(int code, boolean complete) {
        this.code = (short) code;
        this.complete = complete;
    }

    public final short getCode() {
        return code;
    }

    public final boolean hasError() {
        return code != 0;
    }

    /** True once the last reply message of the request has been read. */
    public final boolean isComplete() {
        return complete;
    }

    public final String getDescription() {
        switch (code) {
        case 0:
            return "OK";
        case 33:
            return "no more instances (33)";
        case 71:
            return "access denied (71)";
        default:
            return "error status " + code;
        }
    }

    public final String toString() {
        return getDescription();
    }
}
