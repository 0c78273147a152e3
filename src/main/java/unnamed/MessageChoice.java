/*
 * Defines eight message choices, each with a label, a description, an icon and a code from 0 to 7,
 * registered in an EnumRegistry under a localized title. The static block creates the constants in
 * code order and builds REGISTRY only after all eight exist. fromValue maps a code back to its
 * entry through EncodedEnumeration, using the MessageChoice class cached in choiceClass.
 */
package unnamed;

import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.IconLoader;

public final class MessageChoice extends EncodedEnumeration implements StatusIconSource
{
    public static final MessageChoice FIRST;
    public static final MessageChoice OK;
    public static final MessageChoice THIRD;
    public static final MessageChoice FOURTH;
    public static final MessageChoice FIFTH;
    public static final MessageChoice SIXTH;
    public static final MessageChoice SEVENTH;
    public static final MessageChoice EIGHTH;
    private final String description;
    public static final EnumRegistry REGISTRY;
    private static Class choiceClass;

    static
    {
        final String text = Messages.FIRST_CHOICE_LABEL.format(false, new String[0]);
        final String description = Messages.FIRST_CHOICE_DESCRIPTION.format(false, new String[0]);
        FIRST = new MessageChoice(text, description, ActionIcons.FIRST_CHOICE, 0);
        // OK's label is the literal "OK"; every other label comes from Messages.
        OK = new MessageChoice("OK", Messages.OK_DESCRIPTION.format(false, new String[0]), ActionIcons.OK, 1);
        THIRD = new MessageChoice(Messages.THIRD_CHOICE_LABEL.format(false, new String[0]), Messages.THIRD_CHOICE_DESCRIPTION.format(false, new String[0]), ActionIcons.DEFAULT, 2);
        FOURTH = new MessageChoice(Messages.FOURTH_CHOICE_LABEL.format(false, new String[0]), Messages.FOURTH_CHOICE_DESCRIPTION.format(false, new String[0]), ActionIcons.DEFAULT, 3);
        FIFTH = new MessageChoice(Messages.FIFTH_CHOICE_LABEL.format(false, new String[0]), Messages.FIFTH_CHOICE_DESCRIPTION.format(false, new String[0]), ActionIcons.DEFAULT, 4);
        SIXTH = new MessageChoice(Messages.SIXTH_CHOICE_LABEL.format(false, new String[0]), Messages.SIXTH_CHOICE_DESCRIPTION.format(false, new String[0]), ActionIcons.DEFAULT, 5);
        SEVENTH = new MessageChoice(Messages.SEVENTH_CHOICE_LABEL.format(false, new String[0]), Messages.SEVENTH_CHOICE_DESCRIPTION.format(false, new String[0]), ActionIcons.DEFAULT, 6);
        EIGHTH = new MessageChoice(Messages.EIGHTH_CHOICE_LABEL.format(false, new String[0]), Messages.EIGHTH_CHOICE_DESCRIPTION.format(false, new String[0]), ActionIcons.DEFAULT, 7);
        final String title = Messages.CHOICE_REGISTRY_TITLE.format(false, new String[0]);
        final Class clazz = choiceType();
        REGISTRY = new EnumRegistry(title, clazz, new MessageChoiceFactory());
    }

    /**
     * Gets MessageChoice's Class from an empty array's component type and caches it in
     * choiceClass; later calls reuse the cache.
     */
    private static Class choiceType() {
        Class clazz = choiceClass;
        if (clazz == null) {
            clazz = new MessageChoice[0].getClass().getComponentType();
            choiceClass = clazz;
        }
        return clazz;
    }

    /**
     * The byte parameter only separates this signature; entries made here get an empty description
     * and the default icon.
     */
    private MessageChoice(String s, int i, byte byte0) {
        this(s, "", ActionIcons.DEFAULT, i);
    }

    private MessageChoice(String label, String description, IconLoader widgetLayout, int i) {
        super(label, i, widgetLayout.getIcon());
        // A null description fails here, before the field is set.
        Preconditions.requireNonNull(description);
        this.description = description;
    }

    /**
     * Returns the description, not the label passed to the superclass.
     */
    public final String getText() {
        return description;
    }

    /**
     * Repeats the lazy class lookup of choiceType, then finds the entry by code, for example 1
     * gives OK.
     */
    public static MessageChoice fromValue(int code) {
        Class clazz = choiceClass;
        if (clazz == null) {
            clazz = new MessageChoice[0].getClass().getComponentType();
            choiceClass = clazz;
        }
        return (MessageChoice) EncodedEnumeration.getEnumerationEntry(clazz, code);
    }

    MessageChoice(String s, int i) {
        this(s, i, (byte) 0);
    }
}
