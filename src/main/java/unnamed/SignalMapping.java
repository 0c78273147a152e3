/*
 * Registers two lock handlers on the HandlerRegistry base, ring east and ring west, each pairing a
 * LockType with its lock and lock-state protocol ids. The registrations run after the base
 * constructor has taken the name, source, locatable and listener.
 */
package unnamed;

/**
 * 信令映射处理器
 *
 */
public final class SignalMapping extends HandlerRegistry
{
    /**
     * 构造信令映射处理器
     *
     * @param name 名称
     * @param source 可寻址源
     * @param locatable 可定位对象
     * @param listener 选择监听器
     */
    public SignalMapping(
        String name,
        wmt.common.framework.AddressableSource source,
        wmt.common.framework.Locatable locatable,
        ItemSelectionListener listener)
    {
        super(name, source, locatable, listener);
        register(LockType.ringEastLock, syviza.definition.ProtocolIds.RING_EAST_LOCK, syviza.definition.ProtocolIds.RING_EAST_LOCK_STATE);
        register(LockType.ringWestLock, syviza.definition.ProtocolIds.RING_WEST_LOCK, syviza.definition.ProtocolIds.RING_WEST_LOCK_STATE);
    }
}
