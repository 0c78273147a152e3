package unnamed;

/**
 * A text shown by a label; null when there is nothing to show.
 */
public interface Named {

    String getDisplayName();

    default String getText() {
        return getDisplayName();
    }
}
