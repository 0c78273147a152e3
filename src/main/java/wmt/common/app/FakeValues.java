package wmt.common.app;

/**
 * The objects given made-up values: in fake mode, those named in the fake list of
 * {@link AppPreferences}.
 */
public final class FakeValues {
    private FakeValues() {
    }

    /**
     * @return Whether the named object gets a made-up value.
     */
    public static boolean hasFakeValue(String name) {
        return AppPreferences.isFakeMode() && AppPreferences.getFakeList().contains(name);
    }
}
