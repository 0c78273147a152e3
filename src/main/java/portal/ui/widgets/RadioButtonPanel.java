/*
 * Shows one radio button per item of an indexed list and publishes the chosen item to a value
 * publisher. setSourceAndSelection wraps the list and binds it, together with the value publisher,
 * to the panel through an UpdateChecker. setEnableSource adds a second binding that also watches a
 * Boolean publisher controlling one chosen item's button. Three static routines rebuild the
 * buttons when the listed names change, select the button matching the current value, and enable
 * the buttons. Buttons are keyed by item name, so names act as identities. A click publishes the
 * first current item whose name equals the action command.
 */
package portal.ui.widgets;

import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JRadioButton;

import portal.publishers.IndexedList;
import portal.publishers.ListScalarWrapper;
import portal.publishers.Operand;
import portal.publishers.Publisher;

import unnamed.EncodedEnumeration;
import unnamed.ToggleablePanel;
import unnamed.MutableValue;

import wmt.common.gui.utilities.GridBagBuilder;

public final class RadioButtonPanel
    implements ActionListener, Widget
{

    /**
     * Builds the panel and binds it at once; the no-argument form leaves binding to a later
     * setSourceAndSelection call.
     */
    public RadioButtonPanel(IndexedList indexedlist, Publisher publisher)
    {
        panel = new ToggleablePanel(new GridBagLayout());
        group = new ButtonGroup();
        buttonsByName = new HashMap();
        selectionSource = new MutableValue(null);
        bindingSync = new ComponentBinder();
        enableSync = new ComponentBinder();
        tooltipText = "";
        // active starts as true, so buttons are stacked in one column unless setActive(false) runs
        // before the next rebuild.
        active = true;
        setSourceAndSelection(indexedlist, publisher);
    }

    public RadioButtonPanel()
    {
        panel = new ToggleablePanel(new GridBagLayout());
        group = new ButtonGroup();
        buttonsByName = new HashMap();
        selectionSource = new MutableValue(null);
        bindingSync = new ComponentBinder();
        enableSync = new ComponentBinder();
        tooltipText = "";
        active = true;
    }

    public final void setSourceAndSelection(IndexedList indexedlist, Publisher publisher)
    {
        valueSource = publisher;
        // The list is wrapped as a scalar publisher and kept in a mutable holder; every other
        // method reads it through selectionSource.getValue().
        selectionSource.setValue(new ListScalarWrapper(indexedlist));
        bindingSync.attach(new Operand[] {
            valueSource, (Operand)selectionSource.getValue()
        }, panel, new UpdateChecker(this));
    }

    /**
     * Requires setSourceAndSelection first, since valueSource is bound here. The given text is
     * shown as the tooltip of the disabled button.
     */
    public final void setEnableSource(Publisher publisher, EncodedEnumeration encodedenumeration, String s)
    {
        enabledSource = publisher;
        selectedItem = encodedenumeration;
        tooltipText = s;
        // valueSource and the list publisher are bound again here, so the full check also runs
        // when either of them changes.
        enableSync.attach(new Operand[] {
            valueSource, (Operand)selectionSource.getValue(), enabledSource
        }, panel, new FullUpdateChecker(this));
    }

    /**
     * Needs setEnableSource first, because selectedItem and enabledSource are used without null
     * checks and the Boolean must have a value. A name that has no button does nothing.
     */
    public final void updateEnabledState()
    {
        String s = selectedItem.getName();
        boolean flag = ((Boolean)enabledSource.getCurrent()).booleanValue();
        JRadioButton jradiobutton;
        if((jradiobutton = (JRadioButton)buttonsByName.get(s)) != null)
        {
            jradiobutton.setEnabled(flag);
            if(flag)
                jradiobutton.setToolTipText(null);
            else
                jradiobutton.setToolTipText(tooltipText);
        }
    }

    public final JComponent getComponent()
    {
        return panel;
    }

    /**
     * The flag decides whether later rebuilt buttons are laid out in one column (true) or in one
     * row (false).
     */
    public final void setActive(boolean flag)
    {
        active = flag;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        // Scans the current items for the first one whose name equals the command; when nothing
        // matches, it returns without publishing.
        String s = actionevent.getActionCommand();
        Iterator iterator = ((List)((Publisher)selectionSource.getValue()).getCurrent()).iterator();
        EncodedEnumeration encodedenumeration;
        do
        {
            if(!iterator.hasNext())
                return;
            encodedenumeration = (EncodedEnumeration)iterator.next();
        } while(!s.equals(encodedenumeration.getName()));
        valueSource.publish(encodedenumeration);
    }

    // Rebuilds the buttons when the listed names no longer match the existing ones.
    static void access$1000(RadioButtonPanel owner)
    {
        boolean changed;
        // A size change alone marks the set as changed; with equal sizes, any listed name that has
        // no button does. The same names in another order do not cause a rebuild; for example, the
        // list A, B against buttons B and A keeps the old buttons.
        if(((List)((Publisher)owner.selectionSource.getValue()).getCurrent()).size() == owner.buttonsByName.size())
        {
            List list = (List)((Publisher)owner.selectionSource.getValue()).getCurrent();
            int index = 0;
            while(true)
            {
                if(index >= list.size())
                {
                    changed = false;
                    break;
                }
                if(owner.buttonsByName.get(((EncodedEnumeration)list.get(index)).getName()) == null)
                {
                    changed = true;
                    break;
                }
                index++;
            }
        } else
        {
            changed = true;
        }
        if(changed)
        {
            owner.buttonsByName.clear();
            // A fresh ButtonGroup drops the old buttons' mutual exclusion together with the old
            // buttons.
            owner.group = new ButtonGroup();
            owner.panel.removeAll();
            List list = (List)((Publisher)owner.selectionSource.getValue()).getCurrent();
            int position = 0;
            for(EncodedEnumeration item : (List<EncodedEnumeration>)list)
            {
                JRadioButton button;
                (button = new JRadioButton(item.getName())).setActionCommand(item.getName());
                button.addActionListener(owner);
                // New buttons start disabled; the enable routine turns them on once both the value
                // and the list are present.
                button.setEnabled(false);
                owner.group.add(button);
                // When active is true, item n goes to row n of column 0; when false, it goes to
                // column n of row 0.
                if(owner.active)
                    owner.panel.add(button, (new GridBagBuilder(0, position, (byte)0)).getConstraints());
                else
                    owner.panel.add(button, (new GridBagBuilder(position, 0, (byte)0)).getConstraints());
                owner.buttonsByName.put(item.getName(), button);
                position++;
            }
        }
    }

    static void access$1100(RadioButtonPanel owner)
    {
        EncodedEnumeration item;
        // Matching is by name, so a current value whose name has no button leaves the selection as
        // it was; the current value must not be null here.
        String name = (item = (EncodedEnumeration)owner.valueSource.getCurrent()).getName();
        JRadioButton button;
        if((button = (JRadioButton)owner.buttonsByName.get(name)) != null)
            button.setSelected(true);
    }

    // Enables every button; the one for the selected item follows the enable source.
    static void access$1200(RadioButtonPanel owner)
    {
        // Runs only when both the value publisher and the list publisher hold values; otherwise
        // the buttons and the panel's visibility stay as they were.
        if(owner.valueSource != null && owner.valueSource.hasValue() && owner.selectionSource != null && ((Publisher)owner.selectionSource.getValue()).hasValue())
        {
            List list = (List)((Publisher)owner.selectionSource.getValue()).getCurrent();
            for(int i = 0; i < list.size(); i++)
            {
                JRadioButton button;
                if((button = (JRadioButton)owner.buttonsByName.get(((EncodedEnumeration)list.get(i)).getName())) != null)
                {
                    // The selected item's button is enabled only when there is no enable source or
                    // that source holds true; a source without a value disables it.
                    if(owner.selectedItem != null && ((EncodedEnumeration)list.get(i)).getName().equals(owner.selectedItem.getName()))
                        button.setEnabled(owner.enabledSource == null || owner.enabledSource.hasValue() && ((Boolean)owner.enabledSource.getCurrent()).booleanValue());
                    else
                        button.setEnabled(true);
                }
            }
            owner.panel.setVisible(true);
        }
    }

    final ToggleablePanel panel;
    ButtonGroup group;
    /**
     * Maps each item name to its button; cleared and refilled together with the group and the
     * panel's children.
     */
    Map buttonsByName;
    /**
     * Holds the list publisher made in setSourceAndSelection; its value is null until then.
     */
    MutableValue selectionSource;
    private ComponentBinder bindingSync;
    private ComponentBinder enableSync;
    Publisher valueSource;
    Publisher enabledSource;
    /**
     * The item whose button follows enabledSource; null until setEnableSource runs.
     */
    EncodedEnumeration selectedItem;
    private String tooltipText;
    boolean active;
}
