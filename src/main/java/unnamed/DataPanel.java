/*
 * Builds a two-row form panel. The first row holds a label and a live value field that shows a
 * percentage derived from a page-spec publisher. The second row holds a stepper that edits the
 * offset setting through a decimal shift. The panel widget is bound to the scope's counted service
 * publishers. The field and stepper widgets are bound first and then placed into the panel's grid.
 */
package unnamed;

import java.awt.GridBagLayout;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JPanel;

import portal.publishers.Constant;
import portal.publishers.DecimalShiftOperator;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.ui.widgets.LiveValueField;
import portal.ui.widgets.PanelWidget;
import portal.ui.widgets.WidgetWithSteppers;
import wmt.common.gui.utilities.GridBagBuilder;
import syviza.definition.AttributeDefinitions;

public final class DataPanel implements PanelProvider
{
    private final PanelWidget      panel;

    private final JLabel           label;

    private final LiveValueField valueField;

    private final WidgetWithSteppers stepper;

    public DataPanel(final Scope scope)
    {
        panel=new PanelWidget();
        label=new JLabel(AttributeKeys.DATA_ROW_LABEL.getText(false, new String[0]));
        valueField=new LiveValueField(AttributeKeys.DATA_FIELD_TITLE.getText(false, new String[0]));
        stepper=new WidgetWithSteppers();

        panel.setLayout(new GridBagLayout());
        panel.bind(ServicePublishers.createCounted(scope));

        Pair comboSelInfo;
        // Only the second element of the returned pair is used, as the publisher that feeds the
        // value field.
        comboSelInfo = PageSpecFactory.createPage(scope, 4);

        valueField.bind(new OperationExpression(new FirstValueFormatter(),
                DecimalShiftOperator.percentOf((Publisher) comboSelInfo._y, 100)), null);

        // The stepper runs from -0.8 to 0.8 in steps of 0.1, because BigDecimal.valueOf(1, 1) is
        // 0.1. It writes through a one-place decimal shift of OFFSET_SETTING.
        stepper.bind(new Constant(-0.8), new Constant(0.8), new Constant(new Decimal(BigDecimal.valueOf(1, 1))),
                DecimalShiftOperator.shiftDecimal(scope.getCachedPublisher(AttributeDefinitions.OFFSET_SETTING), 1));

        stepper.getLabel().setText(new StringBuffer().append(AttributeKeys.STEPPER_LABEL.getText(false, new String[0])).append(":").toString());

        // Column 0 holds labels and column 1 holds the widgets that fill horizontally; row 0 is
        // the value field and row 1 is the stepper.
        panel.getPanel().add(label, new GridBagBuilder(0, 0, (byte) 0).anchorLeft().gaps(true, true, false, false).build());
        panel.getPanel().add(valueField.getComponent(), new GridBagBuilder(1, 0, (byte) 0).anchorLeft().fillHorizontal().gaps(true, true, false, true).build());
        panel.getPanel().add(stepper.getLabel(), new GridBagBuilder(0, 1, (byte) 0).anchorLeft().gaps(true, true, false, false).build());
        panel.getPanel().add(stepper.getComponent(), new GridBagBuilder(1, 1, (byte) 0).anchorLeft().fillHorizontal().gaps(true, true, false, true).build());
        // The expanding spacer sits past the last row and column and takes up the spare space.
        panel.getPanel().add(new SpacerPanel(), new GridBagBuilder(2, 2, (byte) 0).expand().build());
    }

    @Override
    public final JPanel getPanel()
    {
        return this.panel.getPanel();
    }
}
