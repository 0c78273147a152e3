package unnamed;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import portal.publishers.Constant;
import portal.ui.widgets.ComponentBinder;
import portal.publishers.Dependency;
import portal.publishers.Publisher;
import syviza.definition.ObjectDef;

/**
 * One settings row of radio buttons: a label (with a mnemonic) and one button per choice. The
 * buttons show the current value and, when the row is editable, picking one writes it.
 */
public final class ChoiceRow {
    private final JLabel label = new JLabel();
    private final JPanel items = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 0));
    private final JLabel note = new JLabel();
    private final ComponentBinder binder = new ComponentBinder();
    private final List buttons = new ArrayList();
    private final Publisher visible;
    private final Publisher text;
    private final Publisher choices;
    private final Publisher value;
    private final CombinedValue combined;
    private final Publisher notePublisher;
    private final boolean editable;
    private Object shownChoices;


    public ChoiceRow(Scope scope, ObjectDef valueDef, char mnemonic, boolean editable, Publisher note) {
        this(Constant.TRUE, nameOf(valueDef), mnemonic, scope.getCachedPublisher(valueDef), null, entriesOf(valueDef),
                editable, note);
    }

    /** A row whose choices are read from {@code source}. */
    public ChoiceRow(Scope scope, ObjectDef valueDef, ObjectDef source, char mnemonic, boolean editable, Publisher note) {
        this(Constant.TRUE, nameOf(valueDef), mnemonic, scope.getCachedPublisher(valueDef), null,
                scope.getCachedPublisher(source), editable, note);
    }

    /**
     * With a null first definition, a row for the second setting and its own choices; else a row
     * for the first setting with its choices read from the second.
     */
    public ChoiceRow(Scope scope, ObjectDef valueDef, ObjectDef source, char mnemonic) {
        this(Constant.TRUE, nameOf(valueDef != null ? valueDef : source), mnemonic,
                scope.getCachedPublisher(valueDef != null ? valueDef : source), null,
                valueDef != null ? scope.getCachedPublisher(source) : entriesOf(source), true, null);
    }

    /**
     * A row over a combined (linked) value, shown while {@code visible} is not false; {@code none}
     * is the value shown when nothing is set.
     */
    public ChoiceRow(Publisher visible, Publisher text, char mnemonic, CombinedValue value, Object none, Publisher choices) {
        this(visible, text, mnemonic, null, value, choices, true, null);
    }

    private ChoiceRow(Publisher visible, Publisher text, char mnemonic, Publisher value, CombinedValue combined,
            Publisher choices, boolean editable, Publisher note) {
        this.visible = visible;
        this.text = text;
        this.value = value;
        this.combined = combined;
        this.choices = choices;
        this.editable = editable;
        this.notePublisher = note;
        label.setDisplayedMnemonic(mnemonic);
        final List dependencies = new ArrayList();
        dependencies.add(visible);
        dependencies.add(text);
        dependencies.add(choices);
        dependencies.add(value != null ? (Dependency) value : combined.getCombined());
        if (note != null) {
            dependencies.add(note);
        }
        binder.attach((Dependency[]) dependencies.toArray(new Dependency[dependencies.size()]), items, new Refresh());
    }

    private static Publisher nameOf(ObjectDef def) {
        return new Constant(AttributeKeys.getConstant(def.getName()).resolve(false, new String[0]));
    }

    private static Publisher entriesOf(ObjectDef def) {
        final EnumRegistry registry = def.getDefinitionType();
        return new Constant(registry == null ? new ArrayList() : Arrays.asList(registry.getEntries()));
    }

    /** The row's label. */
    public final JComponent getComponent() {
        return label;
    }

    /** The row's buttons. */
    public final JPanel getItemsPanel() {
        return items;
    }

    private Object currentValue() {
        return combined != null ? combined.getValue() : value.getValue();
    }

    void choose(Object choice) {
        if (combined != null) {
            combined.setValue(choice);
        } else {
            value.setValue(choice);
        }
    }

    private void rebuild(Object list) {
        shownChoices = list;
        items.removeAll();
        buttons.clear();
        final ButtonGroup group = new ButtonGroup();
        final Collection all = list instanceof Collection ? (Collection) list
                : list instanceof Object[] ? Arrays.asList((Object[]) list) : new ArrayList();
        for (final Object choice : all) {
            final JRadioButton button = new JRadioButton(String.valueOf(choice));
            button.putClientProperty(ChoiceRow.class, choice);
            button.setEnabled(editable);
            button.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    choose(choice);
                }
            });
            group.add(button);
            buttons.add(button);
            items.add(button);
        }
        items.add(note);
        items.revalidate();
    }

    /** Brings label, buttons and note in line with the publishers. */
    private final class Refresh implements Notifiable {
        public void call() {
            final boolean shown = !Boolean.FALSE.equals(visible.getValue());
            label.setVisible(shown);
            items.setVisible(shown);
            label.setText(String.valueOf(text.hasValue() ? text.getValue() : ""));
            final Object list = choices.hasValue() ? choices.getValue() : null;
            if (list != shownChoices) {
                rebuild(list);
            }
            final Object current = currentValue();
            for (int i = 0; i < buttons.size(); i++) {
                final JRadioButton button = (JRadioButton) buttons.get(i);
                button.setSelected(button.getClientProperty(ChoiceRow.class).equals(current));
            }
            final Object noteText = notePublisher != null && notePublisher.hasValue() ? notePublisher.getValue() : null;
            note.setText(noteText == null ? "" : noteText.toString());
        }
    }
}
