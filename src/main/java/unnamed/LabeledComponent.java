package unnamed;

import javax.swing.JLabel;

/**
 * A label shown for a control: the label shows the control's values only while the control is
 * active.
 */
final class LabeledComponent
{
    /** The label that shows the values. */
    final JLabel label;
    /** The control the label stands for. */
    final Control control;

    LabeledComponent(JLabel label, Control control)
    {
        this.label = label;
        this.control = control;
    }

    /** A control that is active or not. */
    interface Control
    {
        boolean isActive();
    }
}
