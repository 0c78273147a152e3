package portal.ui.widgets;

import java.util.HashMap;
import java.util.Map;

/**
 * Options of a {@link ListEditorWidget}, set one by one: title (suffix), tooltip (prefix), whether
 * the table is shown bordered (visible) and whether the add and remove buttons are shown (enabled).
 */
public final class ColumnBuilder {
    static final String prefixKey = "prefix";
    static final String suffixKey = "suffix";
    static final String visibleKey = "visible";
    static final String enabledKey = "enabled";
    static final String rendererKey = "renderer";

    /** The options set so far, by key. */
    final Map properties = new HashMap();

    public ColumnBuilder withPrefix(String prefix) {
        properties.put(prefixKey, prefix);
        return this;
    }

    public ColumnBuilder withSuffix(String suffix) {
        properties.put(suffixKey, suffix);
        return this;
    }

    public ColumnBuilder withVisible(boolean visible) {
        properties.put(visibleKey, Boolean.valueOf(visible));
        return this;
    }

    public ColumnBuilder withEnabled(boolean enabled) {
        properties.put(enabledKey, Boolean.valueOf(enabled));
        return this;
    }

    /** @return the cell renderer set in the options, or null for the default one. */
    public javax.swing.table.TableCellRenderer getRenderer() {
        return (javax.swing.table.TableCellRenderer) properties.get(rendererKey);
    }

    /** @return whether the list may be edited: the same option that shows the add and remove buttons. */
    public boolean isEditable() {
        return Boolean.TRUE.equals(properties.get(enabledKey));
    }
}
