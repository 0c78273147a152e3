/*
 * Widget pairing an optional label with a DecimalSpinner built from maxSlots. bind stores six
 * publishers, substituting Constant.ONE or Constant.TWO for a null first or third, and creates a
 * fresh EmptyMarker constant. It then hands all seven in a fixed order to the ValidationBorder
 * and, with a RangeUpdateHandler, to the ComponentBinder. updateDisplay joins the sixth
 * publisher's text with the fourth publisher's state message into the spinner description and
 * colours the text black or with the error colour. It reads fourth and sixth without null checks,
 * so bind must have been given both.
 */
package portal.ui.widgets;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;

import portal.publishers.Constant;
import portal.publishers.Publisher;

import unnamed.BigDecimalSpinnerModel;
import unnamed.Container2;
import unnamed.DecimalSpinner;
import unnamed.EmptyMarker;
import unnamed.Decimal;
import unnamed.LocalizedString;
import unnamed.PublisherDebugPanel;
import unnamed.Strings;

import wmt.common.gui.utilities.PortalLookAndFeel;

public final class SlotSelectorWidget implements Widget {
    public SlotSelectorWidget() {
        // Same as a maxSlots of 0, with no label text and no mnemonic.
        this(0);
    }

    public SlotSelectorWidget(int maxSlots) {
        this(null, null, maxSlots);
    }

    public SlotSelectorWidget(LocalizedString label, Character mnemonic, int maxSlots) {
        this.label.setEnabled(true);
        if (label != null ) {
            this.label.setText(label.getText(false, new String[0]));
        }
        if (mnemonic != null) {
            this.label.setDisplayedMnemonic(mnemonic.charValue());
        }
        this.maxSlots = maxSlots;
        combo = new DecimalSpinner(maxSlots);
        // The third argument is true only when maxSlots is 0.
        combo.setModel(new BigDecimalSpinnerModel(maxSlots, true, maxSlots == 0));
        // Starts disabled; nothing in the constructor enables it.
        combo.setEnabled(false);
        combo.addValidationListener(new SpinnerValueListener(this));
        // The label points at the spinner's editor so its mnemonic moves focus there; without an
        // editor the label stays unlinked.
        if (combo != null && combo.getEditor() != null) {
            this.label.setLabelFor(combo.getEditor());
        }
        panel.add(combo);
    }

    public void bind(Publisher first, Publisher second, Publisher third, Publisher fourth) {
        // Defaults: the fifth source (enabled, read as a Boolean) is true and the sixth (the
        // description text, read as a String) is empty.
        bind(first, second, third, fourth, Constant.TRUE, Constant.EMPTY_STRING);
    }

    public void bind(Publisher first, Publisher second, Publisher third, Publisher fourth, Publisher fifth, Publisher sixth) {
        // A new constant on every bind, so a rebind does not share it with the earlier binding.
        constant = new Constant(new EmptyMarker());
        this.fifth = fifth;
        // Only first and third get defaults; a null second, fourth, fifth or sixth is stored as
        // null.
        this.first = first != null ? first : Constant.ONE;
        this.second  = second;
        this.sixth = sixth;
        this.third = third != null ? third : Constant.TWO;
        this.fourth = fourth;
        // The renderer and the binder both receive this order: first, second, third, fourth,
        // constant, fifth, sixth.
        Publisher[] items = new Publisher[] { this.first, this.second, this.third, this.fourth, this.constant, this.fifth, this.sixth };
        renderer.bind(this.panel, items);
        binder.bind(items, combo, new RangeUpdateHandler(this));
        // The debug panel gets fourth as passed in and first and third after defaulting; constant
        // and sixth are not attached.
        PublisherDebugPanel.attachPublishers(combo.getTextField2(), fourth, this.first, this.second, this.third, this.fifth);
    }

    @Override
    public JComponent getComponent() {
        return panel;
    }

    public DecimalSpinner getCombo() {
        return combo;
    }

    public void setWidth(int columns) {
        combo.setPreferredSize(combo.getColumnsSize(columns));
    }

    public JLabel getLabel() {
        return label;
    }

    /** Same as {@link #getLabel()}. */
    public JLabel getLabelComponent() {
        return label;
    }

    /** Same as {@link #setWidth(int)}. */
    public void setColumns(int columns) {
        setWidth(columns);
    }

    // Combines the sixth publisher's text with the validation message and colours the field.
    static void updateDisplay(SlotSelectorWidget widget, Decimal value, boolean valid) {
        widget.constant.getValue();
        final DecimalSpinner combo = widget.combo;
        String message = null;
        final String text = (String) widget.sixth.getValue();
        // The message comes from the fourth publisher's state, and only when that publisher is
        // present and has messages.
        if (widget.fourth.isPresent() && widget.fourth.getState().hasMessages()) {
            if (message == null) {
                message = widget.fourth.getState().getMessage();
            } else {
                message = message + " " + widget.fourth.getState().getMessage();
            }
        }
        // Examples: text "Slots" and message "Too many" give "Slots Too many", and blank text
        // gives just "Too many". With no message the description is the text, or null when the
        // text is blank.
        combo.setDescription(message == null ? Strings.isBlank(text) ? null : text
                : Strings.isBlank(text) ? message : text + " " + message);
        // Black only when the value is valid and the fourth publisher carries no message; a valid
        // value with a message on fourth still gets the error colour.
        if (valid && (!widget.fourth.isPresent() || !widget.fourth.getState().hasMessages())) {
            widget.combo.getTextField2().setForeground(PortalLookAndFeel.getColor("Black"));
            return;
        }
        widget.combo.getTextField2().setForeground(PortalLookAndFeel.getColor("Error"));
    }

    final int maxSlots;
    final Container2 panel = new Container2(new BorderLayout());
    final JLabel label = new JLabel();
    final DecimalSpinner combo;
    final ComponentBinder binder = new ComponentBinder();
    Publisher first;
    Publisher second;
    Publisher third;
    Publisher fourth;
    Publisher sixth;
    Publisher constant;
    Publisher fifth;
    boolean enabledFlag = false;
    private final ValidationBorder renderer = new ValidationBorder();
}
