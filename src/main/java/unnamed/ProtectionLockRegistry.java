/*
 * A HandlerRegistry that, once the superclass is set up with the given arguments, registers three
 * lock types, protRxOnlineLock, protTxOnlineLock and protRxSourceLock, each with a primary and a
 * secondary attribute.
 */
package unnamed;

import wmt.common.framework.AddressableSource;
import wmt.common.framework.Locatable;
import syviza.definition.Attributes;

public final class ProtectionLockRegistry extends HandlerRegistry {

    public ProtectionLockRegistry(String s, AddressableSource addressablesource, Locatable locatable, ItemSelectionListener selectionlistener) {
        super(s, addressablesource, locatable, selectionlistener);
        register(LockType.protRxOnlineLock, Attributes.PROT_RX_ONLINE_LOCK_PRIMARY, Attributes.PROT_RX_ONLINE_LOCK_SECONDARY);
        register(LockType.protTxOnlineLock, Attributes.PROT_TX_ONLINE_LOCK_PRIMARY, Attributes.PROT_TX_ONLINE_LOCK_SECONDARY);
        register(LockType.protRxSourceLock, Attributes.PROT_RX_SOURCE_LOCK_PRIMARY, Attributes.PROT_RX_SOURCE_LOCK_SECONDARY);
    }
}
