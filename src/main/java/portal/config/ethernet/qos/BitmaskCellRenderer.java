package portal.config.ethernet.qos;

import java.awt.Component;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedSet;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import unnamed.AttributeKeys;
import unnamed.CheckBoxSlotSelectorWidget;

/**
 * A list cell renderer to display sets of EtherType values.
 */
final class BitmaskCellRenderer extends DefaultListCellRenderer {
    private static final Map labels;
    static {
        labels = new HashMap();
        // 0x8100 is labeled as a VLAN tag and 0x88A8 as a service tag; other values have no label.
        labels.put(CheckBoxSlotSelectorWidget.boxInteger(0x8100),
            AttributeKeys.vlanTagLabel.format(false));
        labels.put(CheckBoxSlotSelectorWidget.boxInteger(0x88A8),
            AttributeKeys.serviceTagLabel.format(false));
    }

    /**
     * Return the component configured to display the provided
     * value in the context of a list.
     *
     * @param list the list containing the value to be rendered
     * @param value the value to be rendered
     * @param index the rendering index, or -1 if the component is being
     *              rendered as the combo box index
     * @param selected true if the value is selected
     * @param cellHasFocus true if the value has focus
     * @return the component configured to display the value
     */
    public final Component getListCellRendererComponent(
            JList list,
            Object value,
            int index,
            boolean selected,
            boolean cellHasFocus) {
        // The value is a set of integers
        if (value instanceof SortedSet) {
            // Need to transform the value into a comma-delimited
            // set of labels
            SortedSet clearSet = (SortedSet)value;
            StringBuffer text = new StringBuffer();

            // An empty set shows the none label instead of an empty string.
            if (clearSet.isEmpty())
                text.append(AttributeKeys.noneLabel
                    .format(false));
            else {
                for (Iterator i = clearSet.iterator();
                     i.hasNext();) {
                    // Append a comma between entries
                    int mask = ((Integer)i.next()).intValue();
                    // A comma goes before every entry but the first, for example "0x800,VLAN tag
                    // (0x8100)".
                    if (text.length() > 0) {
                        text.append(",");
                    }

                    // Check for operator-friendly name
                    String friendlyName =
                        (String)labels.get(
                        CheckBoxSlotSelectorWidget.boxInteger(mask));
                    // Unlabeled values are printed in lowercase hex with a 0x prefix, for example
                    // 2048 as "0x800".
                    if (friendlyName == null) {
                        // Not a known value.  Just print it in hex
                        text.append("0x" +
                                Integer.toHexString(mask));
                    }
                    else {
                        // Print in the form <name> (0x<hex>)
                        text.append(friendlyName + " (0x" + 
                                Integer.toHexString(mask) + ")");
                    }
                }
            }
            // Print the resultant string
            value = text.toString();
        }
        // The set is replaced by its text before the default renderer sees it.
        return(super.getListCellRendererComponent(
            list, value, index, selected, cellHasFocus));
    }
}
