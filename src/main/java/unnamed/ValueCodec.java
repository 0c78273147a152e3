/*
 * Formats values as text and parses text back into values, given a site object.
 */
package unnamed;

public interface ValueCodec {
    public String format(Object value);
    public Object parseValue(Object site, String value);
}
