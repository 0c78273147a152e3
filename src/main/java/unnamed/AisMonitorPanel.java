package unnamed;

import javax.swing.JComponent;

import portal.publishers.ExpressionFunction;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.publishers.PublisherAdapters;
import portal.ui.widgets.CheckBoxField;
import syviza.definition.ObjectDef;

/**
 * One monitor switch of a tributary: a check box showing the device flag of the monitor and
 * writing it when clicked. It can be used only while the tributary row is there.
 */
final class AisMonitorPanel
{
    private final CheckBoxField field = new CheckBoxField("", (Character) null);

    AisMonitorPanel(TributaryLoopbackPanel owner, Scope scope, final Publisher row, ObjectDef monitor)
    {
        Publisher present = new OperationExpression(new ExpressionFunction() {
            public Object evaluate(Publisher[] operands) {
                return Boolean.valueOf(operands[0].isBound());
            }
        }, row);
        this.field.bindWithDefault(PublisherAdapters.adapt(scope.getCachedPublisher(monitor)), present);
    }

    public final JComponent getComponent()
    {
        return this.field.getComponent();
    }
}
