package unnamed;

/**
 * Told of the option hints (see {@link ConfigOption}) that apply to the screen the main window
 * shows.
 */
public interface FrameController {

    /** @param options the hints of the current screen; empty for none. */
    void setActiveOptions(ConfigOption[] options);
}
