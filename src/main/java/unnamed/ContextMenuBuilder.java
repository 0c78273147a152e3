/*
 * Builds and shows a popup menu at the mouse location. The base items come from a
 * ContextMenuItemProvider scoped to the terminal context. After them, each registered contributor
 * adds its own group of items, with a separator before each non-empty group. Selection events only
 * pass the context ID to the provider.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

import wmt.common.framework.ContextId;

public final class ContextMenuBuilder
{
  public static final String[] DIAG_ITEMS = { "DiagProblemsActiveAlarms", "ConfEditPlugins", "DiagSystemControls", "DiagParts", "DiagPerformanceMonitor", "DiagHistory" };
  private final ContextMenuItemProvider menuModel;
  /**
   * A HashSet, so adding the same contributor twice has no effect, and the order of contributor
   * groups in the menu is unspecified.
   */
  private final Set contributors = new HashSet();
  
  static
  {
    String[] arrayOfString = { "DiagTerminalSummary", "DiagProblemsActiveAlarms", "DiagProblemsEventBrowser" };
    AttributeKeys.CONTEXT_MENU_TEXT.format(false, new String[0]);
  }
  
  public ContextMenuBuilder(JComponent component, ProtocolFactory protocolFactory, String[] actionNames)
  {
    this(component, protocolFactory, actionNames, true);
  }
  
  private ContextMenuBuilder(JComponent component, ProtocolFactory protocolFactory, String[] actionNames, boolean paramBoolean)
  {
    this.menuModel = new ContextMenuItemProvider(component, new Scope(protocolFactory, ContextId.TERMINAL), actionNames, true);
  }
  
  public final void addContributor(ComponentProvider contributor)
  {
    this.contributors.add(contributor);
  }
  
  /**
   * The event is consumed before the menu is built, so other listeners see it as already handled.
   */
  public final void showMenu(MouseEvent event, ContextId contextId, BidirectionalMap details)
  {
    event.consume();
    JPopupMenu menu;
    addAll(menu = new JPopupMenu(), this.menuModel.createComponents(contextId, details));
    Iterator iterator = this.contributors.iterator();
    for (;;)
    {
      if (!iterator.hasNext())
      {
        menu.show(event.getComponent(), event.getX(), event.getY());
        return;
      }
      ComponentProvider contributor;
      JComponent[] items;
      // A contributor that returns an empty array adds neither a separator nor items, so empty
      // groups leave no stray separators.
      if ((items = (contributor = (ComponentProvider)iterator.next()).createComponents(contextId, details)).length > 0) {
        menu.addSeparator();
      }
      addAll(menu, items);
    }
  }
  
  private static void addAll(JPopupMenu menu, JComponent[] items)
  {
    for (int i = 0; i < items.length; i++) {
      menu.add(items[i]);
    }
  }
  
  /**
   * Consumes the event and passes only the context ID to the item provider; the mouse position is
   * not used.
   */
  public final void handleSelect(MouseEvent event, ContextId contextId)
  {
    event.consume();
    this.menuModel.onSelectionChanged(contextId);
  }
}
