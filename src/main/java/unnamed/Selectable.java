package unnamed;

/**
 * A model that can be selected or not.
 */
public interface Selectable {

    boolean isSelected();

    void setSelected(boolean selected);
}
