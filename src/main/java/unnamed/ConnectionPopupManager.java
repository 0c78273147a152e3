/*
 * Draws links between internal placements and component placements on a shared layout.
 * connectComponents builds one SelectionOverlay per link, colored through a SeverityColorMapper
 * over the connectable's merged publisher. It adds the overlay's components to the layout and,
 * when a circuit label exists, attaches an IP address popup and a hand cursor. layoutConnections
 * positions every stored overlay, and clearConnections removes their components and empties the
 * map before links are rebuilt.
 */
package unnamed;

import java.awt.Cursor;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public final class ConnectionPopupManager {
  /**
   * Keys always hold the InternalPlacement first and the ComponentPlacement second, and
   * layoutConnections casts on that order.
   */
  private final Map connections = new HashMap();
  private Scope context;
  ComponentContainer layout;
  private CircuitEnablementRegistry popupHost;
  private static boolean assertionsDisabled;
  private static Class arrayElementClass;

  static {
    Class elementClass = ConnectionPopupManager.arrayElementClass;
    if (elementClass == null) {
      elementClass = new ConnectionPopupManager[0].getClass().getComponentType();
      arrayElementClass = elementClass;
    }
    // With assertions off, a pair that is not one internal plus one component leaves pair null, so
    // nothing is added and no AssertionError is thrown.
    assertionsDisabled = !elementClass.desiredAssertionStatus();
  }

  public ConnectionPopupManager(ComponentContainer componentContainer, Scope deviceContext, CircuitEnablementRegistry host) {
    layout = componentContainer;
    context = deviceContext;
    popupHost = host;
  }

  public final void connectComponents(LocatedItem first, LocatedItem second, portal.config.circuits.CircuitConnectable connectables[], List labels) {
    Pair pair = null;
    // Either order is accepted; the pair is normalized so the internal placement comes first.
    if ((first instanceof InternalPlacement) && (second instanceof ComponentPlacement)) {
      pair = Pair.create((InternalPlacement) first, (ComponentPlacement) second);
    } else if ((second instanceof InternalPlacement) && (first instanceof ComponentPlacement)) {
      pair = Pair.create((InternalPlacement) second, (ComponentPlacement) first);
    } else if (!assertionsDisabled) {
      throw new AssertionError("must have on internal component and one external");
    }
    portal.config.circuits.CircuitConnectable connectable = connectables[0];
    // With several connectables, a first one of kind dppHundred is skipped, and the context id of
    // the second one picks the publisher.
    if (connectables.length > 1 && connectables[0].getSubConnectable() == portal.config.circuits.CircuitKind.dppHundred) {
      connectable = connectables[1];
    }
    if (pair != null) {
      portal.publishers.Publisher source = EventRouter.createMerged(context.withFramework(connectable.getContextId()));
      portal.publishers.MappedPublisher cValuePublisher = new portal.publishers.MappedPublisher(source, new SeverityColorMapper(this));
      String label = "?";
      IpAddress ipAddress = null;
      // Only the first label counts; without labels the caption stays "?" and the null address
      // gives a disabled menu item.
      if (labels.size() > 0) {
        portal.config.circuits.CircuitLabel circuitLabel = (portal.config.circuits.CircuitLabel) labels.get(0);
        label = "<html>" + circuitLabel.describe(0, true) + "</html>";
        ipAddress = circuitLabel.getIpAddress2();
      }
      SelectionOverlay overlay = new SelectionOverlay(cValuePublisher, label);
      connections.put(pair, overlay);
      IpAddress ipaddress1 = ipAddress;
      ConnectionPopupManager connectionpopupmanager = this;
      JPopupMenu popup = new JPopupMenu();
      if (ipaddress1 == null) {
        LocalizedString message = Messages.noIpAddress;
        String as[] = new String[0];
        JMenuItem item;
        (item = new JMenuItem(message.format(false, as))).setEnabled(false);
        popup.add(item);
      } else {
        StringBuffer text = new StringBuffer();
        LocalizedString openMessage = Messages.openIpAddress;
        String as1[] = new String[0];
        JMenuItem openItem;
        (openItem = new JMenuItem(text.append(openMessage.format(false, as1)).append(ipaddress1.asString()).append(")").toString())).addActionListener(new RelaunchListener(connectionpopupmanager, ipaddress1));
        popup.add(openItem);
      }
      JPopupMenu jpopupmenu1 = popup;
      JComponent components[];
      int i = (components = overlay.getComponents()).length;
      for (int j = 0; j < i; j++) {
        JComponent component = components[j];
        layout.addPrimary(0, component);
        // Every component is added to the layout, but registration, the popup trigger and the hand
        // cursor need a label.
        if (labels.size() > 0) {
          popupHost.register(((portal.config.circuits.CircuitLabel) labels.get(0)).getPair(), component);
          component.addMouseListener(new PopupTriggerListener(jpopupmenu1));
          WaitCursorManager.setCursor(component, Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }
      }
    }
  }

  public final void layoutConnections() {
    int i = 0;
    ArrayList entries;
    Collections.sort(entries = new ArrayList(connections.entrySet()), new EntryOrderComparator(this));
    Point lastAnchor = null;
    boolean lastOnTop = true;
    for (Iterator iterator = entries.iterator(); iterator.hasNext(); i++) {
      Map.Entry entry;
      SelectionOverlay overlay = (SelectionOverlay) (entry = (Map.Entry) iterator.next()).getValue();
      Pair pair = (Pair) entry.getKey();
      overlay.setThickness(2);
      // Bars start at x 0 or at the layout width, depending on which side the internal placement
      // is on.
      int j = ((InternalPlacement) pair._x).isOnLeft() ? 0 : layout.getSize().width;
      Point top = ((ComponentPlacement) pair._y).getLocation();
      Point bottom = ((ComponentPlacement) pair._y).getBottomPoint();
      boolean onTop = ((ComponentPlacement) pair._y).isCloserToTop();
      // A new group starts when the anchor y or the side changes. Setting i to 0 here means the
      // first bar of every group gets offset 0, like the very first bar.
      if (lastAnchor != null && (lastAnchor.y != top.y || lastOnTop != onTop)) {
        i = 0;
      }
      lastAnchor = top;
      lastOnTop = onTop;
      // Each further bar in a group moves 3 pixels outward, above the component or below it.
      // Example: the third bar of a top group with top.y 100 has i 2, so it starts at y 93 and
      // turns at y 94.
      if (onTop) {
        Point point3 = new Point(top.x, top.y - i * 3);
        Point point4 = new Point(top.x, ((ComponentPlacement) pair._y).getColumn() + 1);
        overlay.layoutBars(new Point(j, top.y - 1 - i * 3), point3, point4);
      } else {
        Point point5 = new Point(bottom.x, bottom.y + i * 3);
        Point point6 = new Point(bottom.x, ((ComponentPlacement) pair._y).getIndex());
        overlay.layoutBars(new Point(j, bottom.y + 1 + i * 3), point5, point6);
      }
    }

    // Validation is deferred to a ValidateRunner queued on the event dispatch thread.
    layout.getPanel().invalidate();
    SwingUtilities.invokeLater(new ValidateRunner(this));
  }

  public final void clearConnections() {
    Iterator iterator = connections.values().iterator();
    do {
      if (!iterator.hasNext()) {
        break;
      }
      SelectionOverlay overlay;
      JComponent components[];
      int i = (components = (overlay = (SelectionOverlay) iterator.next()).getComponents()).length;
      for (int j = 0; j < i; j++) {
        JComponent component = components[j];
        layout.removeComponent(component);
      }
    } while (true);
    // Repaints once after all removals, then drops the overlays from the map.
    layout.repaint();
    connections.clear();
  }
}
