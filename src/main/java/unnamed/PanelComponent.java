package unnamed;

/**
 * A screen panel that can be made active or inactive and enabled or disabled as a whole.
 */
public interface PanelComponent {

    void activate();

    void deactivate();

    void changeEnabled(boolean enabled);
}
