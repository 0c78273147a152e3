package unnamed;

import syviza.definition.ObjectDef;
import wmt.common.framework.ContextId;

/**
 * Receives the result texts that tables report for the objects they read, for example a title
 * set on a loaded table.
 */
public interface ResultListener {

    /**
     * Receives one result.
     *
     * @param context       The context the objects were read from.
     * @param query         The objects read.
     * @param result        The result text.
     */
    void onResult(ContextId context, ObjectDef[] query, String result);
}
