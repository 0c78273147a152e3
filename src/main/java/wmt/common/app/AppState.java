package wmt.common.app;

/**
 * A named client setting or state: its name is the key its value is stored under in
 * {@link AppPreferences}, and listeners of a {@link ListenerHolder} owned by it hear of its changes.
 * The connection states ({@link #ONLINE}, {@link #OFFLINE}, {@link #CONNECTING}) name the window's
 * state.
 */
public final class AppState
{
    public static final AppState ONLINE = new AppState("Online");
    public static final AppState OFFLINE = new AppState("Offline");
    public static final AppState CONNECTING = new AppState("Connecting");

    public static final AppState ADVANCED_MODE = new AppState("AdvancedMode");
    public static final AppState CSV_SEPARATOR = new AppState("Separator");
    public static final AppState SEPARATOR = new AppState("Separator");
    public static final AppState DETAILED_ROWS = new AppState("DetailedRows");
    public static final AppState childDetails = new AppState("ChildDetails");
    public static final AppState HIDE_HELP_VERSION_WARNING = new AppState("HideHelpVersionWarning");
    public static final AppState MESSAGES_SHOWN = new AppState("MessagesShown");
    public static final AppState SUPPRESS_STARTUP = new AppState("SuppressStartup");
    public static final AppState SAVE_DEFAULT = new AppState("SaveDefault");
    public static final AppState LAST_FILE = new AppState("LastFile");
    public static final AppState LICENSE_DIRECTORY = new AppState("LicenseDirectory");
    public static final AppState LAST_CONTEXT = new AppState("LastContext");
    public static final AppState LAST_INSTANCE = new AppState("LastInstance");
    public static final AppState LAST_OBJECT = new AppState("LastObject");

    public static final AppState CURRENT_ADDRESS = new AppState("CurrentAddress");
    /** The addresses connected to before, most recent first; the first is the current one. */
    public static final AppState[] ADDRESS_HISTORY = {
        CURRENT_ADDRESS, new AppState("Address1"), new AppState("Address2"), new AppState("Address3"),
        new AppState("Address4")};
    public static final AppState STATUS_FLAG = new AppState("StatusFlag");
    public static final AppState SCHEDULE_INTERVAL = new AppState("ScheduleInterval");
    public static final AppState SCHEDULE_FLAG = new AppState("ScheduleFlag");
    public static final AppState OPTIONAL_FEATURE = new AppState("OptionalFeature");
    public static final AppState SECONDARY_FEATURE = new AppState("SecondaryFeature");
    public static final AppState FAKE_LIST = new AppState("FakeList");
    public static final AppState FAKE_MODE = new AppState("FakeMode");
    /** The main window's bounds (see unnamed.WindowBoundsStore). */
    public static final AppState WINDOW_BOUNDS = new AppState("WindowBounds");

    private final String name;

    /**
     * @param name      The key of the setting.
     */
    public AppState(String name)
    {
        this.name = name;
    }

    /**
     * @return The key of the setting.
     */
    public String toString()
    {
        return name;
    }
}
