/*
 * Lays out a captioned check box and a slot selector in one row of a bordered panel, and feeds the
 * check box's publisher into the selector along with four more.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

import portal.publishers.Constant;
import portal.publishers.Publisher;
import portal.ui.widgets.CheckBoxField;
import portal.ui.widgets.SlotSelectorWidget;
import portal.ui.widgets.TimedActionPanel;
import portal.ui.widgets.Widget;

public class CheckBoxSlotSelectorWidget implements Widget {

    private JPanel panel;

    private CheckBoxField label;
    private SlotSelectorWidget  input;

    private CheckBoxSlotSelectorWidget() {}

    /**
     * Values from -128 to 127 come from IntegerCache at index i + 128, so -128 reads slot 0 and
     * 127 reads slot 255; any other value is a new Integer.
     */
    public static Integer boxInteger(int i) {
        if (i >= -128 && i <= 127) {
            return IntegerCache.cache[i + 128];
        }
        return new Integer(i);
    }

    /**
     * The caption's first character becomes the mnemonic, so an empty caption throws. The caption
     * and check box sit in columns 0 and 1 with no weight, and the selector spans columns 2 and 3
     * with weight 0.5, so it takes the extra width.
     */
    public CheckBoxSlotSelectorWidget(String s) {
        panel = TimedActionPanel.createBorderPanel();
        input = new SlotSelectorWidget();
        label = new CheckBoxField("", "");
        label.setLabel(s, CharacterCache.valueOf(s.charAt(0)));
        panel.setLayout(new GridBagLayout());
        panel.add(label.getLabel(), new GridBagConstraints(0, 0, 1, 1,
                    0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,0,0,0), 0, 0));
        panel.add(label.getComponent(), new GridBagConstraints(1, 0, 1, 1,
                    0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,0,0,0), 0, 0));
        panel.add(input.getComponent() ,new GridBagConstraints(2, 0, 2, 1,
                    0.5, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,0,0,0), 0, 0));
    }

    /**
     * One source drives the check box and is also passed to the selector after the other four
     * publishers, with Constant.DEFAULT last.
     */
    public void bindValues(Publisher source, Publisher first, Publisher second, Publisher third, Publisher fourth) {
        label.bind(source);
        input.bind(first, second, third, fourth, source, Constant.DEFAULT);
    }

    public JComponent getComponent() {
        return panel;
    }
}
