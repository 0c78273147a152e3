/*
 * Fixed set of dialog button constants. Each carries a display text, an icon, a numeric code that
 * fromCode looks up, and a priority that precedes compares.
 */
package unnamed;

import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.IconLoader;

/**
 * This is a strict typesafe enum.
 *
 */
public final class ButtonType
    extends EncodedEnumeration
    implements StatusIconSource
{
    private ButtonType(
        final String shortName,
        final String text,
        final IconLoader iconLoader,
        final int value,
        final int priority)
    {
        // Java needs the super call first, so the text null check runs only after the base
        // constructor has finished.
        super(shortName, value, iconLoader.getIcon());

        this.priority = priority;

        Preconditions.requireNonNull(text);
        this.text = text;
    }

    public final String getText()
    {
        return this.text;
    }

    public static ButtonType fromCode(final int code)
    {
        return (ButtonType) getEnumerationEntry(ButtonType.class, code);
    }

    /**
     * A lower priority number comes first, and ties give false; with the constants below, OK (0)
     * precedes every other button, and NO.precedes(YES) is true because 1 < 4.
     */
    public final boolean precedes(final ButtonType e)
    {
        if (priority < e.priority)
            return true;
        else
            return false;
    }

    private final String text;

    private final int priority;

    /**
     * The fourth argument is the code matched by fromCode (0 to 4 here) and the fifth is the
     * priority; these two orders differ.
     */
    public static final ButtonType YES =      new ButtonType( AttributeKeys.YES_NAME.get(false), AttributeKeys.YES_TEXT.get(false), ActionIcons.CONFIRM, 0, 4 );
    public static final ButtonType NO =       new ButtonType( AttributeKeys.NO_NAME.get(false), AttributeKeys.NO_TEXT.get(false), ActionIcons.DECLINE, 1, 1 );
    public static final ButtonType OK =       new ButtonType( "OK", AttributeKeys.OK_TEXT.get(false), ActionIcons.OK,  2, 0 );
    public static final ButtonType ABORT =    new ButtonType( AttributeKeys.ABORT_NAME.get(false), AttributeKeys.ABORT_TEXT.get(false), ActionIcons.DECLINE, 3, 2 );
    public static final ButtonType IGNORE =   new ButtonType( AttributeKeys.IGNORE_NAME.get(false), AttributeKeys.IGNORE_TEXT.get(false), ActionIcons.DECLINE, 4, 3 );
}
