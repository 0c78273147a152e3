/*
 * Converts between a numeric model value and a Boolean display value, using one of two mappings
 * fixed by the constructor flag. toDisplayValue takes the number's int value and passes it through
 * one of two CommandSender helpers. inverse turns the Boolean back into a Decimal.
 */
package unnamed;

/**
 * 布尔型值转换器（用于在模型值与显示值之间转换）
 *
 */
public final class BooleanValueConverter implements portal.publishers.Converter
{
    private boolean useAlternate;

    /**
     * 构造值转换器，默认不使用替代值。
     */
    public BooleanValueConverter()
    {
        this(false);
    }

    /**
     * 构造值转换器
     *
     * @param useAlternate 是否使用替代值
     */
    public BooleanValueConverter(boolean useAlternate)
    {
        this.useAlternate = useAlternate;
    }

    /**
     * 将模型值转换为显示值
     *
     * @param value 模型值
     * @return 显示值(Boolean)
     */
    public final Object toDisplayValue(Object value)
    {
        // The value is cast to Number, so any other type throws ClassCastException.
        if (useAlternate)
            return IncrementOperation.toBoolean(portal.core.protocol.commander.CommandSender.toAvailableValue(((Number) value).intValue()));
        else
            return IncrementOperation.toBoolean(portal.core.protocol.commander.CommandSender.toTruthValue(((Number) value).intValue()));
    }

    /**
     * 将显示值转换回模型值
     *
     * @param value 显示值
     * @return 模型值(Decimal)
     */
    public final Object inverse(Object value)
    {
        // With the alternate mapping, false becomes 0; otherwise false becomes 2. True becomes 1
        // in both cases.
        if (useAlternate)
            return new Decimal(((Boolean) value).booleanValue() ? 1 : 0);
        else
            return new Decimal(((Boolean) value).booleanValue() ? 1 : 2);
    }
}
