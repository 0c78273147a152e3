package portal.help;

/**
 * Names the help topic that belongs to a view, a dialog or a file chooser. The instances are
 * constants; they are compared by identity.
 */
public final class HelpTopic {
    /** The topic of views that name no topic of their own. */
    public static final HelpTopic DEFAULT = new HelpTopic("DEFAULT");
    public static final HelpTopic PAGE_14 = new HelpTopic("PAGE_14");
    public static final HelpTopic PAGE_15 = new HelpTopic("PAGE_15");
    public static final HelpTopic PAGE_16 = new HelpTopic("PAGE_16");
    /** The topic of read-only views. */
    public static final HelpTopic READ_ONLY = new HelpTopic("READ_ONLY");
    /** The topic of the chooser that picks the file to save to. */
    public static final HelpTopic saveFile = new HelpTopic("saveFile");
    /** The topic of the chooser that picks the backup file to restore. */
    public static final HelpTopic restoreFile = new HelpTopic("restoreFile");

    private final String name;

    private HelpTopic(String name) {
        this.name = name;
    }

    /** Returns the name of the constant. */
    public String toString() {
        return name;
    }
}
