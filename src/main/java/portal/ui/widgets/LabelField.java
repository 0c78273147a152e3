package portal.ui.widgets;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.UIManager;

import portal.publishers.Publisher;

import unnamed.Notifiable;
import unnamed.ToggleablePanel;

/**
 * An editable text bound to a publisher, shown after a caption. Enter or leaving the field writes
 * the text to the publisher. The field can be marked invalid with a message.
 */
public final class LabelField implements Widget {
    private final ToggleablePanel panel = new ToggleablePanel(new BorderLayout(6, 0));
    private final JLabel caption;
    final JTextField field = new JTextField(10);
    private final ComponentBinder binder = new ComponentBinder();
    Publisher source;

    public LabelField(String caption, String text) {
        this.caption = new JLabel(caption);
        this.caption.setLabelFor(field);
        field.setText(text);
        panel.add(this.caption, BorderLayout.WEST);
        panel.add(field, BorderLayout.CENTER);
        CommitListener commit = new CommitListener();
        field.addActionListener(commit);
        field.addFocusListener(commit);
    }

    public void bind(Publisher source) {
        this.source = source;
        binder.attach(source, field, new Notifiable() {
            public void update() {
                field.setText(LabelField.this.source.hasValue() ? String.valueOf(LabelField.this.source.getValue()) : "");
                setValid(LabelField.this.source.hasValue());
            }
        });
    }

    /** An invalid field is shown with the error background. */
    public void setValid(boolean valid) {
        field.setBackground(valid ? UIManager.getColor("TextField.background") : new Color(255, 200, 200));
    }

    /** The message is shown as the field's tooltip; an empty message removes it. */
    public void setMessage(String message) {
        field.setToolTipText(message == null || message.length() == 0 ? null : message);
    }

    /** Whether the text can be edited. */
    public void setActive(boolean active) {
        field.setEditable(active);
        caption.setEnabled(active);
    }

    public JComponent getView() {
        return panel;
    }

    public JComponent getComponent() {
        return panel;
    }

    /** Writes an edited text to the publisher. */
    private final class CommitListener extends FocusAdapter implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            commit();
        }

        public void focusLost(FocusEvent e) {
            commit();
        }

        private void commit() {
            if (source == null || !field.isEditable()) {
                return;
            }
            String text = field.getText();
            if (!source.hasValue() || !text.equals(String.valueOf(source.getValue()))) {
                source.setValue(text);
            }
        }
    }
}
