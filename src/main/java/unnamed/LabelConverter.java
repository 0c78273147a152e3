package unnamed;

import portal.publishers.Converter;

/**
 * Converts between the radio label text of the device and the label shown: the device text
 * without its surrounding blanks; no text shows as an empty label.
 */
final class LabelConverter implements Converter
{
    public final Object map(Object value)
    {
        return value == null ? "" : value.toString().trim();
    }

    public final Object inverse(Object value)
    {
        return value == null ? "" : value.toString().trim();
    }
}
