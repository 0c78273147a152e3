/*
 * Defines a closed set of four button styles as constants, each pairing a display text, an icon
 * file name and a description text that are handed to IconItem; the texts come from AttributeKeys
 * formatted with false and no arguments, while NONE uses a fixed "None" and no description.
 */
package wmt.common.framework;

import unnamed.AttributeKeys;

/**
 * Defines visual states of a button component.
 *
 */
public final class ButtonStyle extends IconItem
{
    public static final ButtonStyle NONE = new ButtonStyle("None", "state_null16.gif", null);
    public static final ButtonStyle LOWERED = new ButtonStyle(AttributeKeys.BUTTON_LOWERED.format(false, new String[0]),
                                                              "state_lowered16.gif",
                                                              AttributeKeys.BUTTON_LOWERED_DESCRIPTION.format(false, new String[0]));
    public static final ButtonStyle RAISED = new ButtonStyle(AttributeKeys.BUTTON_RAISED.format(false, new String[0]),
                                                             "state_raised16.gif",
                                                             AttributeKeys.BUTTON_RAISED_DESCRIPTION.format(false, new String[0]));
    public static final ButtonStyle ACTIVE = new ButtonStyle(AttributeKeys.BUTTON_ACTIVE.format(false, new String[0]),
                                                             "state_active16.gif",
                                                             AttributeKeys.BUTTON_RAISED_DESCRIPTION.format(false, new String[0]));

    /**
     * Private, so the four constants are the only instances and can be compared by identity.
     */
    private ButtonStyle(String key, String iconName, String descriptionKey)
    {
        super(key, iconName, descriptionKey);
    }

    /**
     * Builds a new array on each call, always in the order NONE, LOWERED, RAISED, ACTIVE.
     */
    protected final ComponentSummary[] getChildren()
    {
        return new ComponentSummary[]{NONE, LOWERED, RAISED, ACTIVE};
    }
}
