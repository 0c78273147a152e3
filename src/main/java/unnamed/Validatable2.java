package unnamed;

/**
 * Contract for objects that validate and follow an enabled and visible state.
 */
public interface Validatable2 {
    void validate();

    void setEnabledState(boolean enabled);

    void setVisibleState(boolean visible);

    void refresh();
}
