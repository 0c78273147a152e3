/*
 * Contract for loaders that are validated, refreshed and given enabled and visible states.
 */
package unnamed;

public interface RefreshableLoader {
    void validate();

    void setEnabledState(boolean enabled);

    void setVisibleState(boolean visible);

    void refresh();
}
