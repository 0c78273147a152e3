/*
 * Widget that shows a ChannelViewPanel over one PublisherSlot per controllable, built on first
 * request, and wires a toolbar's three buttons to run, pause and stop listeners that each receive
 * this widget.
 */
package unnamed;

import java.util.IdentityHashMap;
import java.util.Map;

import javax.swing.JComponent;

import portal.ui.widgets.Widget;
import wmt.common.framework.ModuleType;

public final class ToolbarWidget
    implements Widget
{

    public ToolbarWidget(Controllable controllables[], ModuleType modules, EntryPair entryPairs[], int i)
    {
        // DAC_GE modules get 3000 as the first HistoryBuffer argument; all other modules get 1000.
        int buffer = modules != ModuleType.DAC_GE ? 1000 : 3000;
        entries = createEntries(controllables, buffer, i);
        model = new ChannelViewPanel(modules, entries, entryPairs);
    }

    // entries are shared per controllable instance through the static cache
    private static PublisherSlot[] createEntries(Controllable controllables[], int i, int j)
    {
        PublisherSlot aentry[] = new PublisherSlot[controllables.length];
        for(int k = 0; k < controllables.length; k++)
        {
            Object integer = controllables[k];
            // The lookup is by identity, so an equal but distinct controllable gets its own slot.
            // A cached slot is reused as it is, keeping its earlier buffer arguments and index
            // even when k or the arguments now differ.
            aentry[k] = (PublisherSlot)cache.get(integer);
            if(aentry[k] == null)
                aentry[k] = new PublisherSlot(new HistoryBuffer(i, j), controllables[k], k);
            cache.put(integer, aentry[k]);
        }

        return aentry;
    }

    public final JComponent getComponent()
    {
        // The panel is created once and the same component is returned on every later call.
        if(component == null)
            component = model.createPanel();
        return component;
    }

    public final void addListeners(ReportTablePanel potentialtoolbar)
    {
        potentialtoolbar.getPrimaryButton().addActionListener(new RunAllListener(this));
        potentialtoolbar.getSecondaryButton().addActionListener(new PauseAllListener(this));
        potentialtoolbar.getTertiaryButton().addActionListener(new StopAllListener(this));
    }

    PublisherSlot entries[];
    private ChannelViewPanel model;
    private JComponent component;
    private static boolean assertionsDisabled = !ToolbarWidget.class.desiredAssertionStatus();
    private static final Map cache = new IdentityHashMap();
}
