package portal.config.ethernet.qos;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import portal.publishers.Dependency;
import portal.publishers.Operand;
import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.Widget;

import unnamed.Applicator;
import unnamed.AttributeKeys;
import unnamed.Notifiable;
import unnamed.CircuitViewModel;
import unnamed.FilterableTable;
import unnamed.LocalizedString;
import unnamed.PreferenceStore;
import unnamed.Scope;
import unnamed.ValueMapper;

import wmt.common.framework.ModuleType;

/**
 * Preset bar above an editor: a list of the presets that fit the device's module type (the
 * predefined ones, then those the user saved in the preference store), with save and remove
 * buttons. Choosing a preset applies it to the edited data; the list shows the preset that matches
 * the data, or the custom entry when none does. Saving stores the data, read through the mapper,
 * under a name the user gives.
 */
public final class PresetSelectorPanel {
    private final String customName;
    /** Predefined presets: module type to a sorted map of name to Applicator. */
    private final Map presets;
    private final PreferenceStore store;
    private final Object mapper;
    private final JPanel view = new JPanel(new BorderLayout(6, 6));
    private final JPanel toolbar = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 0));
    private final JComboBox names = new JComboBox();
    private final JButton saveButton = new JButton(AttributeKeys.save.format(false, new String[0]));
    private final JButton removeButton = new JButton(AttributeKeys.remove.format(false, new String[0]));
    private final ComponentBinder binder = new ComponentBinder();
    private final ComponentBinder offeredBinder = new ComponentBinder();
    /** The names of the presets offered (a collection), or null to offer all. */
    private Publisher offered;
    private Operand target;
    private Publisher moduleSource;
    private Publisher enabledSource;
    /** Above 0 while the list is filled from code, so its events are not applied. */
    private int updating;

    /**
     * @param customName    The entry shown when the data matches no preset.
     * @param label         The caption of the list, or null.
     * @param presets       Module type to a sorted map of preset name to Applicator.
     * @param store         The presets the user saved.
     * @param mapper        An unnamed.ValueMapper that reads the data into a preset, for saving.
     * @param editor        The editor shown below the bar (a Widget, a FilterableTable or a component).
     */
    public PresetSelectorPanel(Object customName, LocalizedString label, char mnemonic, Map presets, PreferenceStore store,
                            Object mapper, Object editor) {
        this.customName = String.valueOf(customName);
        this.presets = presets;
        this.store = store;
        this.mapper = mapper;
        JLabel caption = new JLabel(label == null ? "" : label.format(false, new String[0]));
        caption.setDisplayedMnemonic(mnemonic);
        caption.setLabelFor(names);
        toolbar.add(caption);
        toolbar.add(names);
        toolbar.add(saveButton);
        toolbar.add(removeButton);
        view.add(toolbar, BorderLayout.NORTH);
        JComponent editorComponent = editor instanceof Widget ? ((Widget) editor).getComponent()
            : editor instanceof FilterableTable ? ((FilterableTable) editor).getComponent()
            : editor instanceof JComponent ? (JComponent) editor : null;
        if (editorComponent != null) {
            view.add(editorComponent, BorderLayout.CENTER);
        }
        names.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (updating == 0) {
                    applySelected();
                }
            }
        });
        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                saveCurrent();
            }
        });
        removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                removeSelected();
            }
        });
        enableControls();
    }

    public JComponent getView() {
        return view;
    }

    public JComponent getToolbar() {
        return toolbar;
    }

    /** Makes the preset list as wide as the given number of characters. */
    public void setZoom(int characters) {
        Dimension size = names.getPreferredSize();
        size.width = names.getFontMetrics(names.getFont()).charWidth('m') * characters;
        names.setPreferredSize(size);
    }

    /** Edits the data of the publisher, with the presets of the scope's module type. */
    public void load(Scope scope, Publisher source) {
        attach(scope, source);
    }

    /** Edits the table, with the presets of the scope's module type. */
    public void bind(Scope scope, Operand data) {
        attach(scope, data);
    }

    /**
     * @param enabled   A Boolean publisher: presets can be chosen and saved only while it holds true.
     */
    public void bind(Scope scope, Operand data, Publisher enabled) {
        enabledSource = enabled;
        attach(scope, data);
    }

    private void attach(Scope scope, Operand data) {
        target = data;
        moduleSource = CircuitViewModel.buildBinding(scope);
        Dependency[] dependencies = enabledSource == null ? new Dependency[] {data, moduleSource}
            : new Dependency[] {data, moduleSource, enabledSource};
        binder.attach(dependencies, view, new Notifiable() {
            public void update() {
                PresetSelectorPanel.this.refresh();
            }
        });
    }

    private ModuleType module() {
        return moduleSource != null && moduleSource.hasValue() && moduleSource.getValue() instanceof ModuleType
            ? (ModuleType) moduleSource.getValue() : null;
    }

    private SortedMap predefined() {
        ModuleType module = module();
        return module == null ? null : (SortedMap) presets.get(module);
    }

    /** The preset of the name: a predefined one, else one the user saved; null for none. */
    private Applicator preset(String name) {
        SortedMap predefined = predefined();
        if (predefined != null && predefined.containsKey(name)) {
            return (Applicator) predefined.get(name);
        }
        ModuleType module = module();
        if (module == null || !store.listNames(module).contains(name)) {
            return null;
        }
        Object saved = store.load(module, name);
        return saved instanceof Applicator ? (Applicator) saved : null;
    }

    /** Lists the presets and selects the one that matches the data. */
    final void refresh() {
        List all = new ArrayList();
        SortedMap predefined = predefined();
        if (predefined != null) {
            all.addAll(predefined.keySet());
        }
        ModuleType module = module();
        if (module != null) {
            all.addAll(store.listNames(module));
        }
        if (offered != null && offered.hasValue()) {
            all.retainAll((java.util.Collection) offered.getValue());
        }
        String current = customName;
        boolean ready = target != null && target.hasValue();
        if (ready) {
            for (Iterator i = all.iterator(); i.hasNext();) {
                String name = (String) i.next();
                Applicator preset = preset(name);
                if (preset != null && preset.applies(target)) {
                    current = name;
                    break;
                }
            }
        }
        DefaultComboBoxModel model = new DefaultComboBoxModel(all.toArray());
        if (current == customName) {
            model.insertElementAt(customName, 0);
        }
        updating++;
        try {
            names.setModel(model);
            names.setSelectedItem(current);
        } finally {
            updating--;
        }
        enableControls();
    }

    final void applySelected() {
        Object name = names.getSelectedItem();
        Applicator preset = name == null ? null : preset(name.toString());
        if (preset != null && target != null && target.hasValue()) {
            preset.apply(target);
        }
        enableControls();
    }

    final void saveCurrent() {
        ModuleType module = module();
        if (module == null || target == null || !target.hasValue() || !(mapper instanceof ValueMapper)) {
            return;
        }
        String name = JOptionPane.showInputDialog(view, AttributeKeys.saveTitle.format(false, new String[0]));
        if (name == null || name.trim().length() == 0) {
            return;
        }
        store.save(module, name.trim(), ((ValueMapper) mapper).map(target));
        refresh();
    }

    /** Only presets the user saved can be removed. */
    final void removeSelected() {
        ModuleType module = module();
        Object name = names.getSelectedItem();
        if (module != null && name != null && store.listNames(module).contains(name)) {
            store.remove(module, name.toString());
            refresh();
        }
    }

    /** Offers only the presets whose names the publisher holds (a collection), listed again when it changes. */
    public void attachSource(Publisher names) {
        offered = names;
        offeredBinder.attach(new Dependency[] {names}, view, new Notifiable() {
            public void update() {
                PresetSelectorPanel.this.refresh();
            }
        });
    }

    /** The name of the preset the list shows (the custom entry when the data matches none). */
    public String getStatus() {
        Object name = names.getSelectedItem();
        return name == null ? customName : name.toString();
    }

    private void enableControls() {
        boolean ready = target != null && target.hasValue() && module() != null && (enabledSource == null
            || (enabledSource.hasValue() && Boolean.TRUE.equals(enabledSource.getValue())));
        names.setEnabled(ready);
        saveButton.setEnabled(ready && mapper instanceof ValueMapper);
        Object name = names.getSelectedItem();
        removeButton.setEnabled(ready && name != null && store.listNames(module()).contains(name));
    }
}
