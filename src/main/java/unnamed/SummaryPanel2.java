/*
 * Builds a form with five labeled rows and a content panel below them, then binds each row to
 * data, all within the constructor. Labels get keyboard mnemonics, and tooltips are made from a
 * resolved prefix, the field's code and a resolved suffix. Four rows bind to cached publishers
 * from the scope's default scope. The toggle row instead shows a value computed from a
 * RateSelectionModel through RateValueEvaluator. getPanel returns the finished panel.
 */
package unnamed;

import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;

import portal.ui.widgets.ComponentWidget;
import portal.ui.widgets.LabeledField;
import portal.ui.widgets.TextFieldWidget;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import wmt.common.gui.utilities.GridBagBuilder;
import syviza.definition.ObjectDefinitions;

public final class SummaryPanel2
    implements PanelProvider
{
    private JPanel panel;
    private final LabeledField primaryField;
    private final LabeledField secondaryField;
    private final LabeledField toggle;
    private final TextFieldWidget slider;
    private final LabeledField tertiaryField;
    private JPanel contentPanel;

    public SummaryPanel2(Scope scope)
    {
        panel = new JPanel(new GridBagLayout());
        primaryField   = new LabeledField(ObjectDefinitions.PRIMARY,   AttributeKeys.primaryLabelKey.resolve(false, new String[0]));
        secondaryField = new LabeledField(ObjectDefinitions.SECONDARY, AttributeKeys.secondaryLabelKey.resolve(false, new String[0]));
        // The toggle has no object definition; its value comes from the expression bound further
        // down.
        toggle         = new LabeledField(null, AttributeKeys.toggleLabelKey.resolve(false, new String[0]));
        slider         = new TextFieldWidget(ObjectDefinitions.SLIDER, AttributeKeys.sliderLabelKey.resolve(false, new String[0]));
        tertiaryField  = new LabeledField(ObjectDefinitions.TERTIARY, AttributeKeys.tertiaryLabelKey.resolve(false, new String[0]));
        contentPanel   = new JPanel();
        // The N, S, O and G mnemonics go to four labels; the toggle gets none.
        MnemonicManager mnemonics = new MnemonicManager();
        mnemonics.registerLabel(primaryField.getLabel(),   KeyEvent.VK_N);
        mnemonics.registerLabel(secondaryField.getLabel(), KeyEvent.VK_S);
        mnemonics.registerLabel(slider.getLabel(),         KeyEvent.VK_O);
        mnemonics.registerLabel(tertiaryField.getLabel(),  KeyEvent.VK_G);
        // add tool tips
        primaryField.setTooltip(
                new StringBuffer()
                .append(AttributeKeys.prefixKey.resolve(false, new String[0])).append(" ")
                .append(primaryField.getCode() + "")
                .append(AttributeKeys.suffixKey.resolve(false, new String[0])).toString());
        secondaryField.setTooltip(
                new StringBuffer()
                .append(AttributeKeys.prefixKey.resolve(false, new String[0])).append(" ")
                .append(secondaryField.getCode() + "")
                .append(AttributeKeys.suffixKey.resolve(false, new String[0])).toString());
        slider.setToolTip(
                new StringBuffer()
                .append(AttributeKeys.prefixKey.resolve(false, new String[0])).append(" ")
                .append(slider.getCode() + "")
                .append(AttributeKeys.suffixKey.resolve(false, new String[0])).toString());
        tertiaryField.setTooltip(
                new StringBuffer()
                .append(AttributeKeys.prefixKey.resolve(false, new String[0])).append(" ")
                .append(tertiaryField.getCode() + "")
                .append(AttributeKeys.suffixKey.resolve(false, new String[0])).toString());
        // The toggle is disabled, so it only displays its computed value.
        toggle.disable(true);
        // The slider is given a fixed size of 57 by 125.
        slider.setSize(57, 125);
        // Rows 0 to 4 each put the label in column 0 and the component in column 1.
        addRow(primaryField,   0);
        addRow(secondaryField, 1);
        addRow(toggle,         2);
        addRow(slider,         3);
        addRow(tertiaryField,  4);
        // The content panel sits in column 1, row 5, under the components and stretched across
        // their width.
        panel.add(contentPanel, new GridBagBuilder(1, 5).fillHorizontalExpand().getConstraints());
        // bind Publishers
        scope = scope.getDefaultScope();
        Publisher primaryPublisher   = scope.getCachedPublisher(ObjectDefinitions.PRIMARY);
        Publisher secondaryPublisher = scope.getCachedPublisher(ObjectDefinitions.SECONDARY);
        Publisher sliderPublisher    = scope.getCachedPublisher(ObjectDefinitions.SLIDER);
        Publisher tertiaryPublisher  = scope.getCachedPublisher(ObjectDefinitions.TERTIARY);
        RateSelectionModel rateModel = new RateSelectionModel(scope);
        primaryField.bindTo(primaryPublisher);
        secondaryField.bindTo(secondaryPublisher);
        // The toggle's value is RateValueEvaluator applied to rateModel, so it changes whenever
        // the rate model does.
        toggle.bindTo(new OperationExpression(new RateValueEvaluator(this, rateModel), rateModel));
        slider.bind(sliderPublisher);
        tertiaryField.bindTo(tertiaryPublisher);
    }

    private void addRow(ComponentWidget wrapper, int rowNumber)
    {
        // Both addRow overloads produce the same layout and differ only in how the label is
        // obtained.
        panel.add(wrapper.getLabelComponent(), new GridBagBuilder(0, rowNumber).setInsets(0, 0, 6, 6).getConstraints());
        panel.add(wrapper.getComponent(),  new GridBagBuilder(1, rowNumber).fillHorizontal().setInsets(0, 0, 6, 6).getConstraints());
    }

    private void addRow(LabeledField field, int rowNumber)
    {
        panel.add(field.getLabel(), new GridBagBuilder(0, rowNumber).setInsets(0, 0, 6, 6).getConstraints());
        panel.add(field.getComponent(),  new GridBagBuilder(1, rowNumber).fillHorizontal().setInsets(0, 0, 6, 6).getConstraints());
    }

    public final JPanel getPanel()
    {
        return panel;
    }
}
