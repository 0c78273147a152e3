/*
 * Returns the string form of the first publisher's current value; an empty array or a null value
 * throws instead of giving a default.
 */
package unnamed;

/**
 * 选取第一个Publisher值并格式化为字符串的求值器
 *
 */
public final class FirstValueFormatter implements portal.publishers.ExpressionFunction
{
    /**
     * 将第一个Publisher的值格式化为字符串
     *
     * @param publishers Publisher数组
     * @return 格式化后的字符串
     */
    public final Object format(portal.publishers.Publisher[] publishers)
    {
        return publishers[0].getValue().toString();
    }
}
