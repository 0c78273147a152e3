package unnamed;

public final class NonBlankValidator implements CellSettings
{
    public final boolean validate(final String s) {
        // A null value throws; whitespace-only text is invalid.
        return s.trim().length() > 0;
    }
    
    public final String getValue() {
        return AttributeKeys.nonBlankDescription.format(false, new String[0]);
    }
}
