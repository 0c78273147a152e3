/*
 * Matches an item only when it equals the stored string; non-String items throw
 * ClassCastException.
 */
package unnamed;

final class StringMatcher
    implements Applicability
{

    public StringMatcher(SelectionEditorPanel host, String s)
    {
        value = s;
    }

    public final boolean applies(Object item)
    {
        String s = (String)item;
        return value.equals(s);
    }

    private String value;
}
