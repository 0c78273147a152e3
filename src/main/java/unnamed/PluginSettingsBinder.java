/*
 * Holds two parameters backed by one IntValue host: an integer plugin-enabled flag and a
 * tributary-direction enumeration whose default is DOUBLE. Both are registered with a
 * HolderChangeTracker built around the given listener. getContent hands out that tracker, and the
 * accessors read and write the two parameters.
 */
package unnamed;

/**
 * 插件设置绑定器
 *
 */
public final class PluginSettingsBinder implements DataSupplier
{
    private final HolderChangeTracker controller;

    private final IntegerParameter enabledFlag;

    private final ManagedEnumeration valueHolder;


    /**
     * 构造插件设置绑定器
     *
     * @param listener 值监听器
     * @param host 整数值宿主
     */
    public PluginSettingsBinder(ValueListener listener, IntValue host)
    {
        controller = new HolderChangeTracker(listener);

        enabledFlag = new IntegerParameter(
                AttributeKeys.PLUGIN_ENABLED.getText(false),
                syviza.definition.ProtocolIds.PLUGIN_ENABLED,
                host);

        valueHolder = new ManagedEnumeration(
                TributaryDirection.TRIBUTARY_DIRECTION,
                AttributeKeys.TRIBUTARY_DIRECTION.getText(false),
                syviza.definition.ProtocolIds.TRIBUTARY_DIRECTION,
                host,
                TributaryDirection.DOUBLE);

        // Both parameters are tracked by the same tracker that getContent returns.
        controller.track(enabledFlag);
        controller.track(valueHolder);
    }

    /** {@inheritDoc} */
    public final HolderChangeTracker getContent()
    {
        return controller;
    }

    /**
     * 获取使能状态
     *
     * @return 是否启用
     */
    public final boolean isEnabled()
    {
        // Any non-zero value counts as enabled, so 1 or -1 both read back as true.
        return enabledFlag.get() != 0;
    }

    /**
     * 设置使能状态
     *
     * @param enabled 是否启用
     */
    public final void setEnabled(boolean enabled)
    {
        // Enabling writes -1 and disabling writes 0.
        enabledFlag.set(enabled ? -1 : 0);
    }

    /**
     * 设置支路方向值
     *
     * @param direction 支路方向
     */
    public final void setValue(TributaryDirection direction)
    {
        valueHolder.setValue(direction);
    }

    /**
     * 获取支路方向值
     *
     * @return 当前设置的支路方向
     */
    public final TributaryDirection getValue()
    {
        // The cast throws ClassCastException if the holder contains a value of another type.
        return (TributaryDirection) valueHolder.getValue();
    }
}
