package unnamed;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

import portal.publishers.Completion;
import portal.publishers.Dependency;
import portal.ui.widgets.ComponentBinder;
import wmt.common.framework.ContextId;

/**
 * Adds the circuit screens to the context menu of an item in the circuit list: editing the
 * circuits, and their loopbacks while the terminal's mode setting can be set. Each item is shown
 * only when the user may use its action, and opens its screen for the item's context.
 */
final class ItemMenuProvider implements ComponentProvider
{
    private final RateSelectionModel loopbackState;
    private final ComponentBinder binder = new ComponentBinder();

    ItemMenuProvider(JComponent panel, Scope context)
    {
        loopbackState = new RateSelectionModel(context);
        binder.attach(new Dependency[] {loopbackState}, panel, new Completion());
    }

    public final JComponent[] createComponents(ContextId key, BidirectionalMap map)
    {
        List result = new ArrayList();
        add(result, "ConfEditCircuits", key);
        if (loopbackState.isBound() && !loopbackState.getStatePublisher().isDisabled())
            add(result, "DiagCircuitLoopbacks", key);
        return (JComponent[])result.toArray(new JComponent[result.size()]);
    }

    private static void add(List result, final String command, final ContextId key)
    {
        if (!ActionManager.getInstance().isActionAllowed(command))
            return;
        final JMenuItem item = new JMenuItem(ActionManager.getInstance().getMenuAction(command).getName());
        item.setFont(item.getFont().deriveFont(Font.PLAIN));
        item.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                ActionManager.getInstance().dispatchAction(command, new ContextState(key, (wmt.common.framework.ModuleType)null), item);
            }
        });
        result.add(item);
    }
}
