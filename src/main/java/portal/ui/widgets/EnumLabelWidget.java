/*
 * Widget wrapping a plain JLabel; when built with an operator, a ComponentBinder ties that
 * operator to the label so a LabelUpdateTask refreshes it.
 */
package portal.ui.widgets;

import javax.swing.JComponent;
import javax.swing.JLabel;

import portal.publishers.ResettableOperator;

public final class EnumLabelWidget
    implements Widget
{

    /**
     * The no-argument form leaves the label unbound and empty.
     */
    public EnumLabelWidget()
    {
        label = new JLabel();
        binder = new ComponentBinder();
    }


    public final JComponent getComponent()
    {
        return label;
    }

    public EnumLabelWidget(ResettableOperator operator)
    {
        label = new JLabel();
        binder = new ComponentBinder();
        binder.bind(operator, label, new LabelUpdateTask(this, operator));
    }

    final JLabel label;
    private final ComponentBinder binder;
}
