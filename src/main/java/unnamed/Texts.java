package unnamed;

/**
 * Language texts of the framework's services and of the report names; a constant's key is its name.
 * The texts themselves are not part of this source (see {@link LocalizedString}).
 */
public final class Texts
{
    private Texts()
    {
    }

    public static final LocalizedString ACTIVE_CONDITION_NAME = new LocalizedString("ACTIVE_CONDITION_NAME");
    public static final LocalizedString AUXILIARY_MAIN_LABEL = new LocalizedString("AUXILIARY_MAIN_LABEL");
    public static final LocalizedString CONDITION_1_NAME = new LocalizedString("CONDITION_1_NAME");
    public static final LocalizedString CONDITION_3_NAME = new LocalizedString("CONDITION_3_NAME");
    public static final LocalizedString CONDITION_4_NAME = new LocalizedString("CONDITION_4_NAME");
    public static final LocalizedString DEFAULT_SERVICE_NAME = new LocalizedString("DEFAULT_SERVICE_NAME");
    public static final LocalizedString ERROR_RESULT_NAME = new LocalizedString("ERROR_RESULT_NAME");
    public static final LocalizedString RING_CORE_LABEL = new LocalizedString("RING_CORE_LABEL");
    public static final LocalizedString RING_MAIN_LABEL = new LocalizedString("RING_MAIN_LABEL");
    public static final LocalizedString SERVICE_CONDITION_REGISTRY_NAME = new LocalizedString("SERVICE_CONDITION_REGISTRY_NAME");
    public static final LocalizedString SERVICE_FAILED_PREFIX = new LocalizedString("SERVICE_FAILED_PREFIX");
    public static final LocalizedString SERVICE_MESSAGE_PREFIX = new LocalizedString("SERVICE_MESSAGE_PREFIX");
    public static final LocalizedString SUCCESS_RESULT_NAME = new LocalizedString("SUCCESS_RESULT_NAME");
    public static final LocalizedString UNAVAILABLE_LINE_1 = new LocalizedString("UNAVAILABLE_LINE_1");
    public static final LocalizedString UNAVAILABLE_LINE_2 = new LocalizedString("UNAVAILABLE_LINE_2");
    public static final LocalizedString UNAVAILABLE_LINE_3 = new LocalizedString("UNAVAILABLE_LINE_3");
    public static final LocalizedString WARNING_RESULT_NAME = new LocalizedString("WARNING_RESULT_NAME");
    public static final LocalizedString WAYSIDE_MAIN_LABEL = new LocalizedString("WAYSIDE_MAIN_LABEL");
    public static final LocalizedString asBuiltReport = new LocalizedString("asBuiltReport");
    public static final LocalizedString helpdeskArchive = new LocalizedString("helpdeskArchive");
}
