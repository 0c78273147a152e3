/*
 * Places the Swing components of two-ended links inside a rectangle. Each link gets a vertical
 * middle segment in its own column and horizontal top and bottom segments. addCircuit wraps each
 * endpoint in a RowLayout shared by key, builds a DuplexLink, adds its components to the container
 * and the enablement registry, and attaches a popup or the supplied mouse listener. layout resets
 * every side, offsets matching sides of unused links, sorts the links, settles capacity clashes,
 * assigns columns and sets each link's segment rectangles. layout must run before edgeX, which
 * reads the bounds it stores; clear removes every component and forgets the links and wrappers.
 */
package unnamed;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import portal.config.circuits.CircuitResolver;
import portal.config.circuits.CircuitsPanel;
import portal.config.circuits.PortRange;
import portal.publishers.Dependency;
import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;

/**
 * Lays out the components of the circuit links added to it.
 */
public final class CircuitLayoutManager {
   /**
    * The links added to the layout.
    */
   private final List entries = new ArrayList();
   /**
    * Maps each LocatedItem to its RowLayout, so links that share an endpoint share one wrapper
    * object; emptied by clear.
    */
   private final Map wrappersByKey = new HashMap();
   /**
    * Groups of matching endpoints that also share an x coordinate.
    */
   private final List horizontalGroups = new ArrayList();
   /**
    * Groups of matching endpoints of different links.
    */
   private final List verticalGroups = new ArrayList();
   final ComponentContainer context;
   final Scope settings;
   private final CircuitEnablementRegistry registry;
   private final MouseListener mouseListener;
   /**
    * Area given to the last layout call; it stays null until layout runs, and edgeX reads it.
    */
   private Rectangle bounds;
   /**
    * Number of columns found by the last layout, at least 1; x positions split the width into
    * columnCount + 1 equal steps.
    */
   private int columnCount;
   /**
    * Ports publisher from CircuitsPanel; the hub below lists it as the dependency of
    * LayoutUpdateListener, and each popup listener is given it.
    */
   private Publisher subscription;
   private final ComponentBinder publisherHub = new ComponentBinder();
   final Boolean enabled;

   public CircuitLayoutManager(
      ComponentContainer container, Scope objectProvider, CircuitEnablementRegistry enablement, 
      MouseListener mouseListener, Boolean enabled) {
      this.enabled = enabled;
      // The subscription is created before attach, because attach takes it as the dependency
      // array's only element.
      subscription = CircuitsPanel.createPorts(objectProvider);
      this.publisherHub
         .attach(
            new Dependency[]{this.subscription},
            container.getPanel(), 
            new LayoutUpdateListener(this));
      this.context = container;
      this.settings = objectProvider;
      this.registry = enablement;
      this.mouseListener = mouseListener;
   }

   /**
    * Adds a link to the layout and registers its components.
    */
   public final void addCircuit(List config, LocatedItem first, LocatedItem second) {
      // wrapperFor returns the cached RowLayout for an endpoint already seen, so two links with a
      // common endpoint get the same wrapper.
      DuplexLink link = new DuplexLink(this.settings, config, this.wrapperFor(first), this.wrapperFor(second));
      this.entries.add(link);
      SelectionOverlay stats = link.getStats();
      // One menu and one item are built per link and shared by all of that link's components.
      JPopupMenu menu = new JPopupMenu();
      LocalizedString pattern = AttributeKeys.menuItemLabel;
      String[] params = new String[0];
      JMenuItem item = new JMenuItem(pattern.build(false, params));
      item.setEnabled(!link.hasAnyFlag());
      item.addActionListener(new OpenCircuitAction(this, link));
      menu.add(item);
      JComponent[] components;
      int length = (components = stats.getComponents()).length;

      for(int i = 0; i < length; ++i) {
         JComponent component = components[i];
         this.context.addPrimary(0, component);
         // Without a supplied listener, each component gets the popup and a hand cursor; with one,
         // only that listener is added and the menu is not attached.
         if (this.mouseListener == null) {
            component.addMouseListener(new PopupTriggerListener(menu, this.subscription));
            WaitCursorManager.setCursor(component, Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
         } else {
            component.addMouseListener(this.mouseListener);
         }

         // Every component is registered with the registry under the link's config, one call per
         // component.
         this.registry.register(link.getConfig(), component);
      }

   }

   /**
    * Returns the RowLayout for a key, creating and caching it on first use; duplicate keys are
    * found through LocatedItem's equals and hashCode.
    */
   private RowLayout wrapperFor(LocatedItem key) {
      RowLayout existing = (RowLayout)this.wrappersByKey.get(key);
      if (existing == null) {
         existing = new RowLayout(key);
         this.wrappersByKey.put(key, existing);
      }

      return existing;
   }

   public final void layout(Rectangle availableArea) {
      this.bounds = availableArea;
      Iterator entries = this.entries.iterator();

      while(entries.hasNext()) {
         NodeLink[] nodeLinks = ((DuplexLink)entries.next()).getSides();
         int linkCount = nodeLinks.length;

         for(int linkIndex = 0; linkIndex < linkCount; ++linkIndex) {
            NodeLink nodeLink = nodeLinks[linkIndex];
            // Index and adjustment from an earlier layout are reset to 0, so grouping starts from
            // unshifted sides.
            nodeLink.setIndex(0);
            nodeLink.adjust(0);
         }
      }

      // group the matching sides of every pair of unused links
      this.verticalGroups.clear();
      this.horizontalGroups.clear();
      // Pairs come from Pair.getCombinations over the entries, and only pairs where both links are
      // unused are grouped.
      Iterator combinationsIter = CircuitResolver.iteratorOf(Pair.getCombinations(this.entries));

      while(combinationsIter.hasNext()) {
         Pair currentPair = (Pair)combinationsIter.next();
         if (((DuplexLink)currentPair._x).isUnused() && ((DuplexLink)currentPair._y).isUnused()) {
            DuplexLink currentSource = (DuplexLink)currentPair._x;
            DuplexLink otherSource = (DuplexLink)currentPair._y;
            NodeLink[] nodeLinks = currentSource.getSides();
            int nodeCount = nodeLinks.length;

            for(int nodeIndex = 0; nodeIndex < nodeCount; ++nodeIndex) {
               NodeLink firstNodeLink = nodeLinks[nodeIndex];
               NodeLink[] secondLinks = otherSource.getSides();
               int secondCount = secondLinks.length;

               for(int secondIndex = 0; secondIndex < secondCount; ++secondIndex) {
                  NodeLink secondNodeLink = secondLinks[secondIndex];
                  // Sides match when their isActive flags and indexOf values are equal; a matching
                  // pair that also shares an x coordinate joins a horizontal group as well.
                  if (firstNodeLink.isActive() == secondNodeLink.isActive() && firstNodeLink.indexOf() == secondNodeLink.indexOf()) {
                     // The group lists are cleared before grouping, so each layout builds its
                     // groups afresh.
                     SetUtils.addToGroup(this.verticalGroups, firstNodeLink, secondNodeLink);
                     if (firstNodeLink.currentPoint().x == secondNodeLink.currentPoint().x) {
                        SetUtils.addToGroup(this.horizontalGroups, firstNodeLink, secondNodeLink);
                     }
                  }
               }
            }
         }
      }

      entries = this.verticalGroups.iterator();

      while(entries.hasNext()) {
         List group = (List)entries.next();
         // After sorting by position, each side is adjusted by -2 times its rank: ranks 0, 1, 2
         // get 0, -2, -4.
         Collections.sort(group, new PositionComparator(this));

         for(int i = 0; i < group.size(); ++i) {
            ((NodeLink)group.get(i)).adjust(-i << 1);
         }
      }

      entries = this.horizontalGroups.iterator();

      while(entries.hasNext()) {
         List horizontalNodes = (List)entries.next();
         Collections.sort(horizontalNodes, new DepthComparator(this));

         // spread the nodes symmetrically around the shared coordinate
         for(int nodeIndex = 0; nodeIndex < horizontalNodes.size(); ++nodeIndex) {
            // For a group of 3, nodeIndex 0, 1, 2 gives -2, 0, 2; for a group of 2 it gives -1, 1,
            // so the indices are 2 apart.
            int adjustment = (nodeIndex << 1) - (horizontalNodes.size() - 1);
            ((NodeLink)horizontalNodes.get(nodeIndex)).setIndex(adjustment);
         }
      }

      // The conflict checks, busy counts and column assignment below all compare a link only with
      // links earlier or later in this order.
      Collections.sort(this.entries, new ComponentOrder());

      for(int index = 0; index < this.entries.size(); ++index) {
         DuplexLink connector = (DuplexLink)this.entries.get(index);
         // For a link whose sides disagree, only its enabled side's capacity is checked against
         // earlier such links; a clash resets that side.
         if (!connector.sidesAgree()) {
            if (connector.isFirstEnabled()) {
               if (this.hasConflict(index, connector.getFirstCapacity())) {
                  connector.resetFirst();
               }
            } else if (this.hasConflict(index, connector.getSecondCapacity())) {
               connector.resetSecond();
            }
         }
      }

      for(int index = 0; index < this.entries.size(); ++index) {
         DuplexLink session = (DuplexLink)this.entries.get(index);
         // Each link whose two capacities differ is compared with every later such link. A later
         // link with an overlapping capacity range has its busy count decremented if its sides
         // agree and the first is enabled, and incremented otherwise.
         if (session.getFirstCapacity() != session.getSecondCapacity()) {
            PortRange capacity = session.getCapacityRange();

            for(int later = index + 1; later < this.entries.size(); ++later) {
               DuplexLink checked = (DuplexLink)this.entries.get(later);
               if (checked.getFirstCapacity() != checked.getSecondCapacity()) {
                  PortRange range = checked.getCapacityRange();
                  if (range.overlaps(capacity)) {
                     if (checked.sidesAgree()) {
                        if (checked.isFirstEnabled()) {
                           checked.decrementBusy();
                        } else {
                           checked.incrementBusy();
                        }
                     } else {
                        checked.incrementBusy();
                     }
                  }
               }
            }
         }
      }

      // a link starts a new column when it overlaps a link of the current column
      int[] offsetsByEntry = new int[this.entries.size()];
      // The first link is always in column 0, as offsetsByEntry[0] is never written.
      this.columnCount = 1;
      int groupStart = 0;

      for(int current = 1; current < this.entries.size(); ++current) {
         DuplexLink currentConnector = (DuplexLink)this.entries.get(current);

         for(int earlier = groupStart; earlier < current; ++earlier) {
            DuplexLink earlierConnector = (DuplexLink)this.entries.get(earlier);
            // Both ranges are widened by add(0, 3) before comparing, so near misses also open a
            // new column. After a link opens a column, later links are compared only from that
            // link onward.
            if (earlierConnector.getCapacityRange().add(0, 3).overlaps(currentConnector.getCapacityRange().add(0, 3))) {
               ++this.columnCount;
               groupStart = current;
               break;
            }
         }

         offsetsByEntry[current] = this.columnCount - 1;
      }

      for(int index = 0; index < this.entries.size(); ++index) {
         DuplexLink connector = (DuplexLink)this.entries.get(index);
         int column = offsetsByEntry[index];
         // Columns are spread evenly: with bounds x 0, width 300 and 2 columns, column 0 sits at
         // 100 and column 1 at 200.
         int x = this.bounds.x + this.bounds.width * (column + 1) / (this.columnCount + 1);
         int top = connector.getFirstCapacity();
         int bottom = connector.getSecondCapacity();
         SelectionOverlay stats = connector.getStats();
         stats.setThickness(4);
         ArrowDirection bottomPointer = ArrowDirection.none;
         int left;
         int right;
         // An unused link runs horizontally to its own endpoints' x values and gets highlights
         // from each capacity y to the endpoint's y; other links run out to the edges given by
         // edgeX.
         if (connector.isUnused()) {
            Point startPoint = connector.getFirstPoint();
            left = startPoint.x;
            Point endPoint = connector.getSecondPoint();
            right = endPoint.x;
            stats.showTopHighlight(new Rectangle(startPoint.x, top, 0, startPoint.y - top));
            stats.showBottomHighlight(new Rectangle(endPoint.x, bottom, 0, endPoint.y - bottom));
         } else {
            if (connector.isOneWay()) {
               // A one-way link gets an arrow on its bottom segment, pointing left when the second
               // side is enabled and right otherwise.
               bottomPointer = connector.isSecondEnabled() ? ArrowDirection.pointLeft : ArrowDirection.pointRight;
            }

            left = this.edgeX(connector.isFirstEnabled());
            right = this.edgeX(connector.isSecondEnabled());
         }

         // The top segment runs from left to the column x at y top, the bottom one from the column
         // x to right at y bottom, and the middle joins them. A width or height is negative when
         // left lies right of x or bottom lies above top.
         stats.layoutTop(new Rectangle(left, top, x - left, 0), ArrowDirection.none);
         stats.layoutBottom(new Rectangle(x, bottom, right - x, 0), bottomPointer);
         stats.layoutMiddle(new Rectangle(x, top, 0, bottom - top));
      }
   }

   /**
    * Reports whether any link before index endY whose sides disagree has its other side's capacity
    * within 3 of delta; delta 10 clashes with 13 but not with 14.
    */
   private boolean hasConflict(int endY, int delta) {
      for(int currentY = 0; currentY < endY; ++currentY) {
         DuplexLink currentConnector = (DuplexLink)this.entries.get(currentY);
         if (!currentConnector.sidesAgree()) {
            int otherOffset;
            if (currentConnector.isFirstEnabled()) {
               otherOffset = currentConnector.getSecondCapacity();
            } else {
               otherOffset = currentConnector.getFirstCapacity();
            }

            int gap = Math.abs(delta - otherOffset);
            if (gap < 4) {
               return true;
            }
         }
      }

      return false;
   }

   public final int edgeX(boolean left) {
      // With bounds x 0 and width 300, the left edge is -1 and the right edge 301, one pixel
      // outside the bounds on each side.
      return left ? this.bounds.x - 2 + 1 : this.bounds.x + this.bounds.width + 2 - 1;
   }

   /**
    * Components are removed and the panel repainted before the lists are emptied, so the next
    * addCircuit builds fresh RowLayouts.
    */
   public final void clear() {
      Iterator entries = this.entries.iterator();

      while(entries.hasNext()) {
         DuplexLink link = (DuplexLink)entries.next();
         JComponent[] components;
         int length = (components = link.getStats().getComponents()).length;

         for(int i = 0; i < length; ++i) {
            JComponent component = components[i];
            this.context.removeComponent(component);
         }
      }

      this.context.getPanel().repaint();
      this.entries.clear();
      this.wrappersByKey.clear();
   }
}
