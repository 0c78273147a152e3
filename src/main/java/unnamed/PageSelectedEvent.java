package unnamed;

import java.awt.event.ActionEvent;

/**
 * Tells page listeners which page (screen) was selected.
 */
public final class PageSelectedEvent extends ActionEvent {
    private final ScreenIdentifier page;

    public PageSelectedEvent(Object source, int id, ScreenIdentifier page) {
        super(source, id, page.getName());
        this.page = page;
    }

    public final ScreenIdentifier getPage() {
        return page;
    }
}
