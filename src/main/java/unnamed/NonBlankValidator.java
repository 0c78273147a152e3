/*
 * Accepts text with at least one non-whitespace character. getValue gives the localized rule
 * description, and null text throws.
 */
package unnamed;

public final class NonBlankValidator implements CellSettings
{
    public final boolean validate(final String text) {
        return text.trim().length() > 0;
    }
    
    public final String getValue() {
        return AttributeKeys.nonBlankDescription.format(false, new String[0]);
    }
}
