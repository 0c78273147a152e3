package portal.publishers;

import unnamed.Applicability;

/**
 * A text filter: applies to a value whose text contains the filter text, ignoring case; an empty
 * filter text applies to every value.
 */
public final class TextPublisher implements Applicability
{
    private final String text;

    public TextPublisher(String text)
    {
        this.text = text.toLowerCase();
    }

    public boolean applies(Object value)
    {
        return String.valueOf(value).toLowerCase().indexOf(text) >= 0;
    }
}
