package unnamed;

/**
 * Cell settings that accept any text.
 */
public final class AnyTextValidator implements CellSettings
{
    public final boolean validate(final String value) {
        return true;
    }

    /**
     * Nothing is refused, so there is no rule to describe: the text is empty.
     */
    public final String getValue() {
        return "";
    }
}
