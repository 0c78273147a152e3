package portal.publishers;

import java.util.Arrays;

import unnamed.TransactionStatus;
import syviza.definition.ObjectDef;

/**
 * The error status a device request for some objects ended with.
 */
final class StatusResult implements Result {

    /** The error status. */
    final TransactionStatus _status;

    /** The objects requested. */
    private final ObjectDef[] operands;

    StatusResult(TransactionStatus status, ObjectDef[] operands) {
        this._status = status;
        this.operands = operands;
    }

    public String getMessage() {
        return _status.getDescription() + " " + Arrays.asList(operands);
    }

    public boolean equals(Object other) {
        return other instanceof StatusResult && ((StatusResult) other)._status.getCode() == _status.getCode()
            && Arrays.equals(((StatusResult) other).operands, operands);
    }

    public int hashCode() {
        return _status.getCode() * 31 + Arrays.hashCode(operands);
    }
} //class StatusResult
