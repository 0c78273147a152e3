package unnamed;

/**
 * Shows the page of a screen identifier.
 */
public interface PageNavigator {

    void selectPage(ScreenIdentifier id);
}
