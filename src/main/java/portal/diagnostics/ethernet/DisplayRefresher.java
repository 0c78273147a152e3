/*
 * Rebuilds the owner panel's table from a map of slots to component pairs each time it is
 * notified. It clears the table and resets section 0, and stops there, leaving the table empty,
 * unless the owner's binder reports all values valid. Otherwise it adds one primary component per
 * slot, plus the matching details component for ports when the owner is scrollable.
 */
package portal.diagnostics.ethernet;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import portal.publishers.Publisher;

import unnamed.Notifiable;
import unnamed.VerticalComponentStack;
import unnamed.LayoutBuilder;
import unnamed.Scope;
import unnamed.Slot;

final class DisplayRefresher
    implements Notifiable
{
	private Publisher entries;
    private Scope scope;
    private Publisher detailsPublisher;
    private EthernetDiagnosticsPanel owner;

    DisplayRefresher(EthernetDiagnosticsPanel ethernetPanel, Publisher entryMap,
                     Scope scope, Publisher detailsPublisher)
    {
        this.owner = ethernetPanel;
        this.entries = entryMap;
        this.scope = scope;
        this.detailsPublisher = detailsPublisher;
    }
    
    public final void call()
    {
        this.owner.table.removeAll();
        VerticalComponentStack tabLayout = this.owner.model.getSection(0);
        tabLayout.setMargin(this.owner.index);
        tabLayout.hide(false);
        if (!this.owner.binder.allValid())
            return;
        // Copying into a TreeMap lays the slots out in their natural key order, whatever order the
        // published map has.
        TreeMap sortedPortMap = new TreeMap((Map)this.entries.get());
        Iterator i = sortedPortMap.entrySet().iterator();
        do
        {
            if (!i.hasNext())
                break;
            Map.Entry entry = (Map.Entry)i.next();
            Slot type = (Slot)entry.getKey();
            // Unpaired slots are left out only when the scope is batched.
            if (!type.isUnpaired() || !scope.isBatched())
            {
                JComponent element = ((ComponentPair)entry.getValue()).getPrimaryComponent();
                element.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
                // Ports use layout 1 and other slots layout 2; a port's details component is then
                // placed with layout 0 relative to that element.
                this.owner.table.add(element, (new LayoutBuilder(type.isPort() ? 1 : 2)).enable());
                if (this.owner.scrollable && type.isPort())
                {
                    JComponent first = ((ComponentPair)((Map)detailsPublisher.get()).get(type)).getPrimaryComponent();
                    this.owner.table.add(first, (new LayoutBuilder(0)).withComponent(element));
                }
            }
        } while(true);
    }
    
}
