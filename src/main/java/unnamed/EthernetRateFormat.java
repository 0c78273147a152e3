/*
 * Transform that renders a number with the integer format, then a space and a unit label
 * translated once from the ETH_MBPS key.
 */
package unnamed;

public final class EthernetRateFormat implements portal.publishers.Transform {
    public static EthernetRateFormat ethMbps = new EthernetRateFormat("ETH_MBPS");
    private String unit;

    private EthernetRateFormat(String key) {
        this.unit = AttributeKeys.translateConstant(key, new String[0]);
    }

    public final String format(Number value) {
        return (new StringBuffer(String.valueOf(DisplayStyles.INTEGER_FORMAT.format(value)))).append(" ").append(this.unit).toString();
    }

    /**
     * The input is cast to Number, so any other type throws ClassCastException.
     */
    public final Object convert(Object value) {
        return this.format((Number)value);
    }
}
