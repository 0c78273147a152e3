package unnamed;

import wmt.common.gui.utilities.IconLoader;

/**
 * The kind of a port profile's command set (codes 0 to 3), each with an icon and a description.
 */
public final class CommandKind extends EncodedEnumeration {
    public static final CommandKind FIRST_KIND = create("COMMAND_KIND_FIRST", 0);
    public static final CommandKind SECOND_KIND = create("COMMAND_KIND_SECOND", 1);
    public static final CommandKind THIRD_KIND = create("COMMAND_KIND_THIRD", 2);
    public static final CommandKind FOURTH_KIND = create("COMMAND_KIND_FOURTH", 3);

    public static final EnumRegistry descriptor = new EnumRegistry("CommandKind", CommandKind.class, new ResultFactory());

    private final String description;

    public CommandKind(String name, int code, IconLoader icon, String description) {
        super(name, code, icon.getIcon());
        this.description = description;
    }

    private static CommandKind create(String key, int code) {
        final String text = AttributeKeys.getConstant(key).format(false);
        return new CommandKind(text, code, wmt.common.gui.utilities.ActionIcons.commandIcon, text);
    }

    public final String getDescription() {
        return description;
    }
}
