package portal.ui.widgets;

import javax.swing.tree.TreeCellEditor;

/**
 * Immutable-style config: hide and withEditor return changed clones and never modify the receiver.
 */
public final class CellConfig implements Cloneable {
    public static CellConfig of(String label, String tooltip) {
        return new CellConfig(label, tooltip);
    }

    /**
     * Returns a hidden copy; the original stays visible.
     */
    public final CellConfig hide() {
        CellConfig config = copy();
        config.hidden = true;
        return config;
    }

    private CellConfig(String label, String tooltip) {
        this.label = label;
        this.tooltip = tooltip;
    }

    private CellConfig copy() {
        try {
            return (CellConfig)clone();
        } catch (CloneNotSupportedException e) {
            // Not expected, since the class implements Cloneable; it is wrapped so callers need
            // not handle a checked exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * The clone is shallow, so the copy shares the same editor instance with anything else that
     * holds it.
     */
    public final CellConfig withEditor(TreeCellEditor editor) {
        try {
            CellConfig config = (CellConfig)clone();
            config.editor = editor;
            return config;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public final TreeCellEditor getEditor() {
        return editor;
    }

    public String getLabel() {
        return label;
    }

    public boolean isVisible() {
        return !hidden;
    }

    public boolean hasEditor() {
        return editor != null;
    }

    /** Returns an editable copy; the original stays read-only. */
    public final CellConfig editable() {
        CellConfig config = copy();
        config.editable = true;
        return config;
    }

    public final boolean isEditable() {
        return editable;
    }

    public final boolean isRootVisible() {
        return !hidden;
    }

    /** The root shown before the tree has data: the label. */
    public final Object getRootObject() {
        return label;
    }

    /** The root shown while the tree's source is not valid: the label. */
    public final Object rootValue() {
        return label;
    }

    /** The root shown while the tree's source is empty: the tooltip text. */
    public final Object emptyRootValue() {
        return tooltip;
    }

    private TreeCellEditor editor = null;
    private boolean editable = false;
    private boolean hidden = false;
    private final String label;
    private final String tooltip;

    public final String getTooltip() {
        return tooltip;
    }
}
