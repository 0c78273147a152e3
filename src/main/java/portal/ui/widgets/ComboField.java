package portal.ui.widgets;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;

import portal.publishers.Dependency;
import portal.publishers.IndexedList;
import portal.publishers.Operand;
import portal.publishers.Publisher;

import unnamed.ToggleablePanel;

/**
 * A labelled combo box bound to a list of options and to the value it chooses from them. The
 * selection follows the value; choosing an item writes it to the value. The combo is enabled
 * while the value is valid and the optional enabled publisher holds true.
 */
public final class ComboField implements Widget {
    final JComboBox comboBox = new JComboBox() {
        /** The combo's action listeners hear a choice, not the value shown from code (updatingDepth). */
        protected void fireActionEvent() {
            if (updatingDepth == 0)
                super.fireActionEvent();
        }
    };
    private final JLabel label = new JLabel();
    private final ToggleablePanel panel = new ToggleablePanel(new BorderLayout());
    private final ComponentBinder optionsBinder = new ComponentBinder();
    private final ComponentBinder valueBinder = new ComponentBinder();
    /** The options: a publisher of a collection, or an indexed list. */
    private Operand options;
    Publisher valueSource;
    private Publisher enabledSource;
    private boolean enabledFlag = true;
    /** Above 0 while the combo is changed from code, so its events are not written back. */
    int updatingDepth;

    public ComboField() {
        this("");
    }

    public ComboField(String text) {
        label.setText(text);
        label.setLabelFor(comboBox);
        panel.add(comboBox, BorderLayout.CENTER);
        comboBox.addItemListener(new ComboItemListener(this));
        comboBox.addFocusListener(new FocusHandler(this));
    }

    public ComboField(String text, Operand options, Publisher value) {
        this(text);
        bind(options, value);
    }

    public void bind(Operand options, Publisher value) {
        bind(options, value, null);
    }

    /**
     * @param enabled   A Boolean publisher that must hold true for the combo to be enabled, or null.
     */
    public void bind(Operand options, Publisher value, Publisher enabled) {
        this.options = options;
        this.valueSource = value;
        this.enabledSource = enabled;
        optionsBinder.attach(options, comboBox, new TableRefreshAction(this));
        valueBinder.attach(enabled == null ? new Dependency[] {value} : new Dependency[] {value, enabled}, comboBox,
            new ComboSelectionSync(this));
    }

    /** Same as {@link #bind(Operand, Publisher)}. */
    public void bindItems(Operand options, Publisher value) {
        bind(options, value);
    }

    /** Fills the combo with the current options and selects the value again. */
    final void refreshOptions() {
        if (options == null) {
            return;
        }
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        if (options instanceof IndexedList) {
            IndexedList list = (IndexedList) options;
            if (list.hasValue()) {
                for (int i = 0; i < list.size(); i++) {
                    model.addElement(list.getItem(i));
                }
            }
        } else if (options.hasValue() && options instanceof Publisher) {
            Object values = ((Publisher) options).getValue();
            if (values instanceof Collection) {
                for (Iterator i = ((Collection) values).iterator(); i.hasNext();) {
                    model.addElement(i.next());
                }
            } else if (values instanceof Object[]) {
                Object[] array = (Object[]) values;
                for (int i = 0; i < array.length; i++) {
                    model.addElement(array[i]);
                }
            }
        }
        // The new list keeps the item shown (not its first one), so the combo's item events tell a change of it.
        model.setSelectedItem(comboBox.getSelectedItem());
        updatingDepth++;
        try {
            comboBox.setModel(model);
        } finally {
            updatingDepth--;
        }
        syncSelection();
    }

    /** Selects the value in the combo and updates the enabled state. */
    final void syncSelection() {
        if (valueSource == null) {
            return;
        }
        boolean valid = valueSource.hasValue();
        Object value = valid ? valueSource.getValue() : null;
        updatingDepth++;
        try {
            comboBox.setSelectedItem(value);
            // A value the options do not hold is shown as it is, not the item selected before.
            if (value != null && !value.equals(comboBox.getSelectedItem()))
                comboBox.getModel().setSelectedItem(value);
        } finally {
            updatingDepth--;
        }
        boolean enabled = enabledFlag && valid
            && (enabledSource == null || (enabledSource.hasValue() && Boolean.TRUE.equals(enabledSource.getValue())));
        panel.setComponentEnabled(comboBox, enabled);
        label.setEnabled(enabled);
    }

    /** The user chose an item: it is written to the value once the event is handled. */
    final void itemChanged() {
        if (valueSource != null) {
            SwingUtilities.invokeLater(new SelectionRunnable(this));
        }
    }

    public JComboBox getComboBox() {
        return comboBox;
    }

    public JLabel getLabel() {
        return label;
    }

    public JComponent getComponent() {
        return panel;
    }

    public void setRenderer(ListCellRenderer renderer) {
        comboBox.setRenderer(renderer);
    }

    public void setMnemonic(char mnemonic) {
        label.setDisplayedMnemonic(mnemonic);
    }

    public void setActionListener(ActionListener listener) {
        comboBox.addActionListener(listener);
    }

    public void addListener(ActionListener listener) {
        comboBox.addActionListener(listener);
    }

    /** Shows or hides the label and the combo. */
    public void setVisible(boolean visible) {
        label.setVisible(visible);
        panel.setVisible(visible);
    }

    /** Shows or hides the combo only. */
    public void setComponentVisible(boolean visible) {
        panel.setVisible(visible);
    }

    /** False keeps the combo disabled whatever its value. */
    public void setEnabledFlag(boolean enabled) {
        enabledFlag = enabled;
        syncSelection();
    }

    /** True keeps the combo disabled whatever its value; the opposite of {@link #setEnabledFlag}. */
    public void setLocked(boolean locked) {
        setEnabledFlag(!locked);
    }
}
