package wmt.common.components;

/**
 * A table of settings that can be loaded from a file, edited and applied.
 */
public interface ConfigurableItem extends TableSelectionView {
}
