package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The model that the panels of a {@link TabbedView} share: a label, the formatter of the values,
 * the current selection and the filters added to it, in the order they were added.
 */
public final class LabeledTableModel
{
    private final String label;
    private final List entries = new ArrayList();
    private ZipExtractor formatter;
    private Interval selection;

    public LabeledTableModel(String label)
    {
        this.label = label;
    }

    public final String getLabel()
    {
        return label;
    }

    public final void setFormatter(ZipExtractor formatter)
    {
        this.formatter = formatter;
    }

    public final ZipExtractor getFormatter()
    {
        return formatter;
    }

    public final void setSelection(Interval selection)
    {
        this.selection = selection;
    }

    public final Interval getSelection()
    {
        return selection;
    }

    public final void addEntry(TableFilter filter)
    {
        entries.add(filter);
    }

    /** @return The filters added, oldest first. */
    public final List getEntries()
    {
        return Collections.unmodifiableList(entries);
    }
}
