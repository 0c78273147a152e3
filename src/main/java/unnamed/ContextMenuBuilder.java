package unnamed;

import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

import wmt.common.framework.ContextId;

/**
 * Builds popup menus from a base model plus registered contributors.
 */
public final class ContextMenuBuilder
{
  /**
   * Action names for diagnostic menu items.
   */
  public static final String[] DIAG_ITEMS = { "DiagProblemsActiveAlarms", "ConfEditPlugins", "DiagSystemControls", "DiagParts", "DiagPerformanceMonitor", "DiagHistory" };
  private final ContextMenuItemProvider menuModel;
  private final Set contributors = new HashSet();
  
  static
  {
    // This array is never used; the formatted text is thrown away.
    String[] arrayOfString = { "DiagTerminalSummary", "DiagProblemsActiveAlarms", "DiagProblemsEventBrowser" };
    AttributeKeys.CONTEXT_MENU_TEXT.format(false, new String[0]);
  }
  
  public ContextMenuBuilder(JComponent paramJComponent, ProtocolFactory paramProtocolFactory, String[] paramArrayOfString)
  {
    this(paramJComponent, paramProtocolFactory, paramArrayOfString, true);
  }
  
  private ContextMenuBuilder(JComponent paramJComponent, ProtocolFactory paramProtocolFactory, String[] paramArrayOfString, boolean paramBoolean)
  {
    this.menuModel = new ContextMenuItemProvider(paramJComponent, new Scope(paramProtocolFactory, ContextId.TERMINAL), paramArrayOfString, true);
  }
  
  /**
   * A HashSet drops duplicates and does not keep the order in which contributors were added.
   */
  public final void addContributor(ComponentProvider paramComponentProvider)
  {
    this.contributors.add(paramComponentProvider);
  }
  
  /**
   * The event is consumed so the popup trigger goes no further; contributors only get a separator
   * when they add items.
   */
  public final void showMenu(MouseEvent paramMouseEvent, ContextId paramContextId, BidirectionalMap paramComponentDetails)
  {
    paramMouseEvent.consume();
    JPopupMenu localJPopupMenu;
    addAll(localJPopupMenu = new JPopupMenu(), this.menuModel.createComponents(paramContextId, paramComponentDetails));
    Iterator localIterator = this.contributors.iterator();
    for (;;)
    {
      if (!localIterator.hasNext())
      {
        localJPopupMenu.show(paramMouseEvent.getComponent(), paramMouseEvent.getX(), paramMouseEvent.getY());
        return;
      }
      ComponentProvider localComponentProvider;
      JComponent[] arrayOfJComponent;
      if ((arrayOfJComponent = (localComponentProvider = (ComponentProvider)localIterator.next()).createComponents(paramContextId, paramComponentDetails)).length > 0) {
        localJPopupMenu.addSeparator();
      }
      addAll(localJPopupMenu, arrayOfJComponent);
    }
  }
  
  private static void addAll(JPopupMenu paramJPopupMenu, JComponent[] paramArrayOfJComponent)
  {
    for (int i = 0; i < paramArrayOfJComponent.length; i++) {
      paramJPopupMenu.add(paramArrayOfJComponent[i]);
    }
  }
  
  /**
   * Consumes the event and passes the new selection context to the menu model.
   */
  public final void handleSelect(MouseEvent paramMouseEvent, ContextId paramContextId)
  {
    paramMouseEvent.consume();
    this.menuModel.onSelectionChanged(paramContextId);
  }
}
