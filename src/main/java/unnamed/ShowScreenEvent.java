package unnamed;

import java.awt.event.ActionEvent;

/**
 * ActionEvent that is fired when a new screen should be presented.
 */
public final class ShowScreenEvent extends ActionEvent {

    /** Screen identifier. */
    private final ScreenIdentifier screen;

    /**
     * Constructor.
     * 
     * @param source
     *            The object from which the event originated.
     * @param id
     *            Ignored; the event type is always ActionEvent.ACTION_PERFORMED.
     * @param screenId
     *            The target screen.
     */
    public ShowScreenEvent(Object source, int id, ScreenIdentifier screenId) {
        // The id argument is ignored; the event is always ACTION_PERFORMED with the command
        // "ShowScreen".
        super(source, ActionEvent.ACTION_PERFORMED, "ShowScreen");
        // A null screen is rejected only when assertions are enabled.
        assert (screenId != null);

        screen = screenId;
    }

    /**
     * Accessor to obtain the screen to show.
     * 
     * @return The screen.
     */
    public final ScreenIdentifier getScreen() {

        return screen;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.AWTEvent#toString()
     */
    public final String toString() {

        // The label is appended directly after the screen with no separator.
        return new StringBuffer().append("ShowScreenEvent:").append(screen).append(
                AttributeKeys.SHOW_SCREEN_SOURCE_LABEL.format(false)).append(" ").append(getSource()).toString();
    }
}
