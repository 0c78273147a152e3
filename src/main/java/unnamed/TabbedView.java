package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * A tabbed pane of scrolled panels that share one labelled model.
 */

public final class TabbedView {
    private final List panels = new ArrayList();
    private final LabeledTableModel model;
    private final JTabbedPane tabPane = new JTabbedPane();

    public TabbedView(ZipExtractor formatter) {
        // The model's label is the localized colon label text followed by a literal colon.
        this.model = new LabeledTableModel(new StringBuffer().append(AttributeKeys.colonLabel.getText(false, new String[0])).append(":").toString());
        model.setFormatter(formatter);
    }

    public final void dispatchEvent(Interval event) {
        // Events without a selection are dropped before the model or any panel sees them.
        if (!event.isNonEmpty()) {
            return;
        }
        // The shared model is updated first, so panels read the new selection when they update.
        model.setSelection(event);
        Iterator iterator = panels.iterator();
        while (iterator.hasNext()) {
            // The try is inside the loop, so one panel throwing does not stop the remaining panels
            // from updating.
            try {
                ItemPanel panel = (ItemPanel) iterator.next();
                panel.refresh(event);
            } catch (Exception e) {
                // a failing panel does not stop the others from being updated
                continue;
            }
        }
    }

    public final void addPanel(String title, ItemPanel panel) {
        this.panels.add(panel);
        // The panel's own component gets a 2-pixel empty border inside the borderless scroll pane.
        panel.getPanel().setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        JScrollPane pane = new JScrollPane(panel.getPanel());
        pane.setBorder(null);
        tabPane.add(title, pane);
    }

    public final JComponent getComponent() {
        return tabPane;
    }

    public final void setFilter(TableFilter filter) {
        // Each call adds an entry to the model rather than replacing an earlier filter.
        model.addEntry(filter);
    }

    public final LabeledTableModel getTableModel() {
        return model;
    }

    /**
     * Adds a handler told of the model's selection whenever another tab is chosen.
     */
    public final void addListener(final Handler handler) {
        tabPane.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent event) {
                if (model.getSelection() != null) {
                    handler.handle(model.getSelection());
                }
            }
        });
    }

    private portal.ui.widgets.ValueLabelWidget header;

    /**
     * The title shown above the tabs: the shared model's label (guess: the label alone).
     */
    public final portal.ui.widgets.ValueLabelWidget getHeader() {
        if (header == null) {
            header = new portal.ui.widgets.ValueLabelWidget(model.getLabel());
        }
        return header;
    }
}
