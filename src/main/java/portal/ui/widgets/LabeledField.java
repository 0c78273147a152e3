/*
 * Pairs a FilteredTextField with a DimmableLabel set as its label, optionally capping the input
 * length with a size taken from an ObjectDef. bindTo and bindPair record the publishers, register
 * InputRefreshCallback with a ComponentBinder for the input, and attach the main source to
 * PublisherDebugPanel. disable flips the enabled field and runs the same callback at once. The
 * package-visible fields hold state for InputRefreshCallback and InputChangeListener, both of
 * which are built with this instance.
 */
package portal.ui.widgets;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;

import portal.publishers.Dependency;
import portal.publishers.Publisher;

import unnamed.Notifiable;
import unnamed.DimmableLabel;
import unnamed.LocalizedString;
import unnamed.PublisherDebugPanel;
import unnamed.FilteredTextField;

import syviza.definition.ObjectDef;

public final class LabeledField implements LabeledWidget {

    final FilteredTextField input;
    final DimmableLabel label;
    private Notifiable updater;
    Publisher source;
    private final ComponentBinder watcher;
    boolean enabled;
    Publisher secondarySource;
    private int code;
    int flags;
    String text;
    boolean ready;
    boolean dirty;
    private static boolean assertionsDisabled;
    private static Class componentType;

    // Resolves whether assertions are enabled for this class.
    static {
        Class type = LabeledField.componentType;
        if (type == null) {
            type = new LabeledField[0].getClass().getComponentType();
            componentType = type;
        }
        assertionsDisabled = !type.desiredAssertionStatus();
    }

    public LabeledField(ObjectDef definition, String text) {
        this(codeOf(definition), text);
    }

    public LabeledField(ObjectDef definition, LocalizedString title) {
        this(codeOf(definition), title.format(false, new String[0]));
    }

    private static int codeOf(ObjectDef definition) {
        if (definition != null) {
            // With assertions on, only definitions whose getFlags() is 20 or 4 are accepted. Their
            // max size becomes the length limit, and a null definition yields 0, so no limit is
            // set.
            if (!assertionsDisabled && definition.getFlags() != 20 && definition.getFlags() != 4) {
                throw new AssertionError();
            }
            return definition.getMaxSize();
        }
        return 0;
    }

    public LabeledField(int code, String text) {
        input = new FilteredTextField();
        label = new DimmableLabel();
        enabled = true;
        this.code = 0;
        flags = 0;
        this.text = null;
        ready = false;
        dirty = false;
        watcher = new ComponentBinder();
        // Zero leaves the field's default length. For example, code 32 limits input to 32
        // characters, and getCode then returns 32.
        if (code != 0) {
            this.code = code;
            input.setMaxLength(this.code);
        }
        label.setText(text);
        label.setLabelFor(input);
        // updater must exist before bindTo and bindPair hand it to the binder, and before disable
        // calls it.
        updater = new InputRefreshCallback(this);
        input.addValidationRule(new InputChangeListener(this));
    }

    // The argument is ignored; the mode is always set to 8.
    public final void applyMode(int mode) {
        flags = 8;
    }

    @Override
    public final void bindTo(Publisher source) {
        this.source = source;
        secondarySource = null;
        // Single-source mode: secondarySource has just been cleared, so a field once bound with
        // bindPair drops its old secondary.
        watcher.bind(source, input, updater);
        PublisherDebugPanel.attachPublisher(input, source);
    }

    @Override
    public final void bindPair(Publisher source, Publisher secondary) {
        this.source = source;
        secondarySource = secondary;
        // The secondary publisher is listed before the main one in the dependency array. Only the
        // main source is shown in the debug panel.
        watcher.attach(new Dependency[]{secondary, source}, input, updater);
        PublisherDebugPanel.attachPublisher(input, source);
    }

    public final JLabel getLabel() {
        return label;
    }

    @Override
    public final JComponent getComponent() {
        return input;
    }

    @Override
    public final void disable(boolean disabled) {
        // Stored inverted, so disable(true) leaves enabled false. The updater then runs
        // immediately instead of waiting for a publisher change.
        enabled = !disabled;
        updater.update();
    }

    @Override
    public final void setTooltip(String tooltip) {
        input.setToolTipText(tooltip);
    }

    @Override
    public final int getCode() {
        return code;
    }

    @Override
    public final JComponent getComponent3() {
        return label;
    }

    // Changes the enabled state only when it differs from the current one.
    void setEnabledIfChanged(boolean enabled, Component component) {
        Component component1 = component;
        boolean enabled1 = enabled;
        if (component1.isEnabled() != enabled1) {
            component1.setEnabled(enabled1);
        }
    }
}
