/*
 * Shows one value as a row of radio buttons numbered from offset up to n - 1, and reads it back.
 * setValue accepts an Integer or a Set that mixes Integers, PortRanges and nested Sets; it
 * flattens the Set and either selects a single match or shows a mixed state. getValue turns the
 * first selected button back into a PortRange set, or returns the last value stored by setValue
 * when no button is selected. copyStyle makes the buttons follow the host component's colours and
 * border.
 */
package portal.config.ethernet.qos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import portal.config.circuits.PortRange;

import portal.ui.widgets.TimedActionPanel;

import unnamed.CheckBoxSlotSelectorWidget;

import wmt.common.gui.utilities.PortalLookAndFeel;

final class RadioGroup {
    /**
     * n is an exclusive bound, so offset 1 and n 5 give four buttons for values 1 to 4. When
     * multiSelect is true the buttons join the ButtonGroup, so at most one can be on.
     */
    public RadioGroup(final int offset, final int n, final boolean multiSelect, final boolean asSet) {
        this.panel = TimedActionPanel.createGridPanel(1, 0);
        this.group = new ButtonGroup();
        this.buttons = new ArrayList();
        this.offset = offset;
        this.multiSelect = multiSelect;
        this.asSet = asSet;
        for (int i = offset; i < n; ++i) {
            final JRadioButton radioButton = new JRadioButton();
            if (multiSelect) {
                this.group.add(radioButton);
            }
            this.buttons.add(radioButton);
            this.panel.add(radioButton);
        }
    }

    public final void setValue(final JComponent component, final Object value) {
        this.value = value;
        if (value instanceof Integer) {
            this.selectIndex(component, (int)value);
        }
        else {
            // A Set is flattened to Integers first; if exactly one value remains, it is selected
            // as if a plain Integer had been passed.
            final Set integerSet = this.toIntegerSet((Set)value);
            if (integerSet.size() == 1) {
                this.selectIndex(component, (int)integerSet.iterator().next());
            }
            else if (this.multiSelect) {
                this.copyStyle(component);
                this.group.clearSelection();
            }
            else {
                // Without the group, every value in the set is ticked and all buttons are drawn in
                // the Error colour after restyling. For example, offset 1 and set {2, 4} tick the
                // second and fourth buttons.
                this.copyStyle(component);
                for (int i = 0; i < this.buttons.size(); ++i) {
                    final JRadioButton radioButton = (JRadioButton) this.buttons.get(i);
                    radioButton.setSelected(integerSet.contains(CheckBoxSlotSelectorWidget.boxInteger(i + this.offset)));
                    radioButton.setForeground(PortalLookAndFeel.getColor("Error"));
                }
            }
        }
    }

    /**
     * Recursively builds a sorted Integer set. Each PortRange adds every value from its min up to
     * the smaller of its max and the button count; nested Sets are recursed into and other types
     * are dropped. For example, range 3-10 with 5 buttons adds 3, 4 and 5.
     */
    private Set toIntegerSet(final Set set) {
        final TreeSet<Integer> set2 = new TreeSet<Integer>();
        for (final Object next : set) {
            if (next instanceof Integer) {
                System.out.println("PortGroupColumn.RadioGroup::toIntegerSet ");
                set2.add((Integer)next);
            }
            else if (next instanceof PortRange) {
                final PortRange portRange;
                for (int n = (portRange = (PortRange)next).getMin(), min = Math.min(portRange.getMax(), this.buttons.size()), i = n; i <= min; ++i) {
                    set2.add(CheckBoxSlotSelectorWidget.boxInteger(i));
                }
            }
            else {
                if (!(next instanceof Set)) {
                    continue;
                }
                set2.addAll(this.toIntegerSet((Set)next));
            }
        }
        return set2;
    }

    private void selectIndex(final JComponent component, final int value) {
        final int index = value - this.offset;
        this.copyStyle(component);
        // A value outside offset to offset + buttons - 1 only restyles and leaves the selection as
        // it was.
        if (index < this.buttons.size() && index >= 0) {
            if (this.multiSelect) {
                ((JRadioButton) this.buttons.get(index)).setSelected(true);
            }
            else {
                // Without the ButtonGroup each button is set explicitly, so only the target index
                // stays on.
                int buttonIndex = 0;
                final Iterator<JRadioButton> iterator = ((List<JRadioButton>) this.buttons).iterator();
                while (iterator.hasNext()) {
                    iterator.next().setSelected(buttonIndex == index);
                    ++buttonIndex;
                }
            }
        }
    }

    private void copyStyle(final JComponent component) {
        this.panel.setBackground(component.getBackground());
        this.panel.setBorder(component.getBorder());
        for (final JRadioButton radioButton : (List<JRadioButton>) this.buttons) {
            radioButton.setBackground(component.getBackground());
            radioButton.setForeground(component.getForeground());
        }
    }

    /**
     * The first selected button wins. Value offset + i becomes a one-element PortRange set, and
     * with asSet that set is wrapped again in a HashSet. For example, offset 1 with the third
     * button on gives {PortRange(3)}.
     */
    public final Object getValue() {
        for (int i = 0; i < this.buttons.size(); ++i) {
            if (((JRadioButton) this.buttons.get(i)).isSelected()) {
                final int offset = i + this.offset;
                if (this.asSet) {
                    final TreeSet<PortRange> set = new TreeSet<PortRange>(Arrays.asList(new PortRange(offset)));
                    final HashSet<TreeSet<PortRange>> set2 = new HashSet<TreeSet<PortRange>>();
                    set2.add(set);
                    return set2;
                }
                return new TreeSet<Object>(Arrays.asList(new PortRange(offset)));
            }
        }
        // When no button is selected, returns whatever setValue last stored, which is null before
        // the first call.
        return this.value;
    }

    final JPanel panel;
    private final ButtonGroup group;
    final List buttons;
    private final int offset;
    private Object value;
    private final boolean multiSelect;
    private final boolean asSet;
}
