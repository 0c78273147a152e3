/*
 * Widget showing an information-icon label that stays hidden until a text is available. Binding
 * comes in three layers, each wrapping the next: bind turns a publisher into a BooleanCondition,
 * bindWithHook wraps a StateCheck in a ConditionalText, and bindWithNamed registers a
 * TextRefresher for the Named with the binder.
 */
package portal.ui.widgets;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;

import portal.publishers.Dependency;
import portal.publishers.Publisher;

import unnamed.Container2;
import unnamed.StateCheck;
import unnamed.Named;

import wmt.common.gui.utilities.ActionIcons;

public final class TextLabelWidget implements Widget {
    public TextLabelWidget(String text) {
        this.text = text;
        label = new JLabel(text, ActionIcons.informationIcon24.getIcon(), JLabel.LEFT);
        // Hidden until a non-null text arrives.
        label.setVisible(false);
        panel.add(label);
    }

    @Override
    public JComponent getComponent() {
        return panel;
    }

    public void bind(Publisher source) {
        bindWithHook(source, new BooleanCondition(this, source));
    }

    public void bindWithHook(Dependency dependency, StateCheck hook) {
        bindWithNamed(dependency, new ConditionalText(this, hook));
    }

    public void bindWithNamed(Dependency dependency, Named named) {
        binder.bind(dependency, panel, new TextRefresher(this, named));
    }

    // Shows the label with the current text, or hides it when there is none.
    static void showText(TextLabelWidget widget, Named named) {
        String text;
        // getText is called once per refresh. On null the label keeps its previous text but is
        // hidden; for example, a null after "Saved" hides a label still holding "Saved".
        if ((text = named.getText()) != null) {
            widget.label.setText(text);
        }
        widget.label.setVisible(text != null);
    }

    private final Container2 panel = new Container2(new BorderLayout());
    private final ComponentBinder binder = new ComponentBinder();
    final String text;
    final JLabel label;
}
