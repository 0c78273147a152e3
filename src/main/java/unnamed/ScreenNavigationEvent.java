/*
 * Defines an ActionEvent whose command is always "ShowScreen" and which carries the screen to
 * show. toString joins the screen, a resolved suffix and the event source.
 */
package unnamed;

import java.awt.event.ActionEvent;

/**
 * An event to be used to show a screen.
 */
public final class ScreenNavigationEvent extends ActionEvent
{
    private final ScreenIdentifier screen;

    public ScreenNavigationEvent(final Object source, final int id,
        final ScreenIdentifier screen) {
        super(source, id, "ShowScreen");
        // Only checked when assertions are enabled; otherwise a null screen is stored.
        assert screen != null;
        this.screen = screen;
    }

    public ScreenIdentifier getScreen()
    {
        return screen;
    }

    public String toString() {
        return "ShowScreenEvent:" + screen +
            AttributeKeys.SCREEN_SUFFIX.resolve(false, new String[0]) + " " + getSource();
    }
}
