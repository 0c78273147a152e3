package unnamed;

import portal.publishers.Operand;
import wmt.common.framework.ContextId;

/**
 * A module told about protection changes: a channel removed (one context), a pairing made (the
 * new context and the two it joins) and a pairing undone (four contexts).
 */
public interface Notifier extends Operand {

    void notifyOne(ContextId removed);

    void notifyThree(ContextId ring, ContextId primary, ContextId secondary);

    void notifyFour(ContextId protection, ContextId first, ContextId second, ContextId changed);

    /** The pairing notice under the name the protection task calls it by. */
    default void handleUpdate(ContextId ring, ContextId primary, ContextId secondary) {
        notifyThree(ring, primary, secondary);
    }
}
