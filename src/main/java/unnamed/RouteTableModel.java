package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import wmt.common.framework.ModelService;
import wmt.common.framework.ParameterEvent;
import wmt.common.framework.NamedStateHolder;

/**
 * Table data model for the route table.
 */
public final class RouteTableModel extends ModelService implements RowSource, RouteSource,
                                                     DisplayControl {

   /**
    * List of all routes in the table.
    */
   private final List routes = new ArrayList();
   /**
    * Routes waiting to be relinked to a current interface, keyed by interface
    * key.
    */
   private final Map routesByKey = new HashMap();
   /**
    * Source of interface items; routes hold these items as their interface, and default routes are
    * built from them.
    */
   private IpInterfaceSource gatewaySource;
   /**
    * Mapping routes to address endpoints.
    */
   private IpInterfaceStore addressResolver;
   /**
    * Subset of the routes that are active, and are thus visible in the user
    * interface.
    */
   private final List activeRoutes = new ArrayList();
   /**
    * Default route kept apart from the routes list; counted and shown only while defaultEnabled is
    * true.
    */
   private RouteData defaultRoute;
   private boolean defaultEnabled;

   /**
    * Constructs a new route table container.
    *
    * @param gatewaySource   for tracking possible interfaces to use as gateways
    * @param addressResolver to check whether default gateway is reachable
    * @param priority        model priority
    */
   public RouteTableModel(IpInterfaceSource gatewaySource,
                      IpInterfaceStore addressResolver,
                      NamedStateHolder priority) {

      // The superclass is constructed first, so the null check runs only after that.
      super(priority);
      Preconditions.requireNonNull(gatewaySource, addressResolver);

      this.gatewaySource = gatewaySource;
      this.addressResolver = addressResolver;

      // Both sources are dependencies and monitored models, so their changes arrive in
      // onMonitoredModelChange.
      addServiceDependencies(this.gatewaySource);
      addServiceDependencies(this.addressResolver);
      addMonitoredModel(this.gatewaySource);
      addMonitoredModel(this.addressResolver);

      // turn off initial event
      setNotifyOnStartListening(false);
   }

   /**
    * Pending relinks refer to interface items of the previous run, so they are dropped whenever
    * the model starts or stops.
    */
   protected final void onModelReady() {
      routesByKey.clear();
      super.onModelReady();
   }

   protected final void onModelStopped() {
      routesByKey.clear();
      super.onModelStopped();
   }


   // === Table Data Maintenance ===============================================

   /**
    * Sets the destination field of a route table entry.
    *
    * @param row         index of route entry
    * @param destination IP address to set
    */
   public final void setDestination(int row, IpAddress destination) {

      Preconditions.requireNonNull(destination);

      // Change events fire only when the value really differs, so setting an equal value is
      // silent.
      if (!getRouteEntry(row).getNetwork().equals(destination)) {
         getRouteEntry(row).setNetwork(destination);
         // A changed field can change whether the route is active, so the visible list is rebuilt
         // before listeners are told.
         rebuildActive();
         fireModelChange(true);
      }
   }

   /**
    * Sets the netmask field of a route table entry.
    *
    * @param row  index of route entry
    * @param mask new value
    */
   public final void setNetmask(int row, IpAddress mask) {

      Preconditions.requireNonNull(mask);

      if (!getRouteEntry(row).getMask().equals(mask)) {
         getRouteEntry(row).setMask(mask);
         rebuildActive();
         fireModelChange(true);
      }
   }

   /**
    * Sets the interface value of a route table entry.
    *
    * @param row   index of route entry
    * @param iface value to set
    */
   public final void setInterface(int row, SortableItem iface) {

      Preconditions.requireNonNull(iface);

      if (!getRouteEntry(row).getIface().equals(iface)) {
         getRouteEntry(row).setIface(iface);
         rebuildActive();
         fireModelChange(true);
      }
   }

   /**
    * Sets the gateway field of a route table entry.
    *
    * @param row     index of route entry
    * @param gateway value to set
    */
   public final void setGateway(int row, IpAddress gateway) {

      Preconditions.requireNonNull(gateway);

      if (!getRouteEntry(row).getGateway().equals(gateway)) {
         getRouteEntry(row).setGateway(gateway);
         rebuildActive();
         fireModelChange(true);
      }
   }

   /**
    * Gets the destination value from the given route entry.
    *
    * @param row index of route entry
    * @return IP address of destination
    */
   public final IpAddress getDestination(int row) {

      return getRouteEntry(row).getNetwork();
   }

   /**
    * Gets the netmask value from the given route entry.
    *
    * @param row index of route entry
    * @return IP address of netmask
    */
   public final IpAddress getNetmask(int row) {

      return getRouteEntry(row).getMask();
   }

   /**
    * Gets the interface value from the given route entry.
    *
    * @param row index of route entry
    * @return SortableItem of interface
    */
   public final SortableItem getInterface(int row) {

      return getRouteEntry(row).getIface();
   }

   /**
    * Gets the gateway value from the given route entry.
    *
    * @param row index of route entry
    * @return IP address of the gateway
    */
   public final IpAddress getGateway(int row) {

      return getRouteEntry(row).getGateway();
   }

   /**
    * Removes a route from the table.
    *
    * @param row index of route entry
    * @return the removed route
    */
   public final RouteData removeRoute(int row) {
      // The route is copied before removal so the caller gets its values even after the list
      // shifts.
      RouteData route = new RouteData(getDestination(row),
                                      getNetmask(row),
                                      getInterface(row),
                                      getGateway(row));

      // Removing shifts the indexes of all later rows down by one; an out-of-range row throws.
      routes.remove(row);

      rebuildActive();

      fireModelChange(true);

      return route;
   }

   /**
    * Adds a route to the table.
    *
    * @return index of the newly added route
    */
   public final int clear2() {
      // New routes start on the ROW_16 interface item; the index returned is that of the last row.
      routes.add(new RouteData(
         gatewaySource.findItem(InterfaceType.ROW_16)));
      rebuildActive();
      fireModelChange(true);
      return getRouteCount() - 1;
   }

   /**
    * Empties route table contents.
    */
   public final void reset3() {
      // Clearing the flag fires a change only if it was set; clearing the lists afterwards fires
      // nothing.
      setVisible(false);
      defaultRoute = null;
      routes.clear();
      activeRoutes.clear();
   }

   /**
    * Gets the number of routes in the table.
    *
    * @return number of routes in the table
    */
   public final int getRouteCount() {
      return routes.size();
   }

   /**
    * Gets the number of active routes, plus one for the default route when it
    * is enabled and set.
    *
    * @return number of visible routes
    */
   public final int size3() {
      // Example: three active routes with the default enabled and set gives 4; the default row
      // then sits at index 3.
      return activeRoutes.size() +
             ((defaultEnabled && defaultRoute != null
               ? 1
               : 0));
   }

   /**
    * Returns false without changing anything when the interface type has no item. Default routes
    * go to the separate default slot; all others are appended as new rows.
    */
   public final boolean matches(IpAddress iparAddress,
                                IpAddress networkMask,
                                InterfaceType interfaceName,
                                IpAddress rpGatewayAddress) {

      SortableItem type = gatewaySource.findItem(interfaceName);
      if (type == null) {
         return false;
      }
      RouteData data = new RouteData(iparAddress,
                                     networkMask,
                                     type,
                                     rpGatewayAddress);

      if (data.isDefault()) {
         // The flag is set first because setDefaultRouteEntry asserts that it is enabled.
         setVisible(true);
         setDefaultRouteEntry(data);
      }
      else {
         // Each setter fires its own change event, so one added route produces several events.
         int next = clear2();
         setDestination(next, iparAddress);
         setNetmask(next, networkMask);
         setInterface(next, type);
         setGateway(next, rpGatewayAddress);
      }
      return true;
   }

   public final RouteEntry getRow(int row) {
      // The index just past the active routes means the default route, matching the extra row
      // counted by size3.
      RouteData route = row == activeRoutes.size()
                        ? defaultRoute
                        : (RouteData) activeRoutes.get(row);
      return new RouteEntry(route.getNetwork(), route.getMask(),
                          route.getIface().getDescriptor(), route.getGateway());
   }

   public final boolean getSelected() {
      return defaultEnabled;
   }

   public final void setVisible(boolean on) {
      if (defaultEnabled != on) {
         defaultEnabled = on;
         fireModelChange(true);
      }
   }

   // === Default Route & Gateway Mgmt =========================================

   public final RouteData getSettings() {
      return defaultRoute;
   }

   public final void setLabel(SortableItem other, String gatewayLabel) {
      if (!hasLabel(other, gatewayLabel)) {
         throw new IllegalArgumentException("Invalid gateway: " + other + " " +
                                            gatewayLabel);
      }
      RouteData newDefaultRoute;

      if (other.getDescriptor().isNone()) {
         IpAddress gatewayAddr = IpAddress.fromString(gatewayLabel);
         newDefaultRoute = new RouteData(other, gatewayAddr);
      }
      else {
         newDefaultRoute = new RouteData(other, IpAddress.fromString("0.0.0.0"));
      }
      setDefaultRouteEntry(newDefaultRoute);
   }

   /**
    * Checks whether an interface + gateway combination is valid for specifying
    * the default gateway address. Only interfaces that need a gateway address
    * have it checked against the interface's address and mask.
    *
    * @param other        interface to use
    * @param gatewayLabel gateway address to check
    * @return true if gateway is acceptable
    */
   public final boolean hasLabel(SortableItem other,
                                 String gatewayLabel) {

      // Interfaces that are not "none" need no gateway check and are always accepted.
      if (!other.getDescriptor().isNone()) {
         return true;
      }
      try {
         IpAddress gatewayAddr = IpAddress.fromString(gatewayLabel);
         return gatewayAddr.isUsableHost(addressResolver.getAddress(other),
                                         addressResolver.getMask(other),
                                         IpAddress.fromString("0.0.0.0"));
      }
      catch (Exception e) {
         return false;
      }
   }

   /**
    * Callers must enable the default route before calling, as the assertion checks.
    */
   private void setDefaultRouteEntry(RouteData newDefaultRoute) {
      // if nothing's changed, no change notification happens
      if (!newDefaultRoute.equals(defaultRoute)) {
         assert newDefaultRoute.isDefault();
         assert true == defaultEnabled;

         defaultRoute = newDefaultRoute;
         fireModelChange(true);
      }
   }

   public final SortableItem[] getLabels() {
      return gatewaySource.getItems();
   }

   public final InterfaceType getRouteType(int row) {
      return getInterface(row).getDescriptor();
   }

   /**
    * Relinks routes to the current interface items when the interface list
    * changes, and refreshes when the address data changes.
    */
   protected final void onMonitoredModelChange(ParameterEvent event) {
      // Routes whose interface item is no longer current are parked by key, then pointed at the
      // new item with the same key. Keys with no new item stay parked until the next change or
      // restart.
      if (event.getSource() == gatewaySource) {
         for (Object entry : routes) {
            RouteData route = (RouteData) entry;
            if (!route.getIface().isActive()) {
               Collection parked = (Collection) routesByKey.get(route.getIface().getValue());
               if (parked == null) {
                  // By identity: two routes with equal fields (two added rows not yet edited) are
                  // both relinked.
                  parked = Collections.newSetFromMap(new IdentityHashMap());
                  routesByKey.put(route.getIface().getValue(), parked);
               }
               parked.add(route);
            }
         }
         if (routesByKey.size() > 0) {
            for (int i = 0; i < gatewaySource.getItems().length; i++) {
               SortableItem item = gatewaySource.getItems()[i];
               if (routesByKey.containsKey(item.getValue())) {
                  for (Object parked : (Collection) routesByKey.remove(item.getValue())) {
                     ((RouteData) parked).setIface(item);
                  }
               }
            }
         }
         // The interface list changed, so a change event fires even when no route was relinked.
         fireModelChange(true);
         return;
      }
      if (event.getSource() == addressResolver) {
         // Address changes affect only how routes are resolved, so they are passed on with false
         // instead of true.
         rebuildActive();
         fireModelChange(false);
      }
   }

   // === Implementation Helpers ===============================================

   private RouteData getRouteEntry(int row) {
      return (RouteData) routes.get(row);
   }

   public final IpAddress getNetwork(int row) {
      return addressResolver.getAddress(getInterface(row));
   }

   public final IpAddress getBroadcast(int row) {
      return addressResolver.getMask(getInterface(row));
   }

   /**
    * Rebuilds the list that contains only active route entries. The list is
    * cleared, then every route that is active is added to it.
    * <p>
    * A default route is never active. Other routes are active if their
    * destination and mask are valid, and, for interfaces of type
    * {@code ROW_16}, the gateway is usable within the interface's subnet.
    */
   private void rebuildActive() {

      // The list is rebuilt from scratch and holds the same RouteData objects as routes, not
      // copies.
      activeRoutes.clear();

      // identify all active routes and add their references to the list
      for (int i = 0; i < routes.size(); i++) {
         RouteData currRoute = getRouteEntry(i);

         // Determine whether the route is active (should be visible)
         boolean isActive;
         if (currRoute.isDefault()) {
            isActive = false;
         }
         else if (currRoute.getIface().getDescriptor()
                           .equals(InterfaceType.ROW_16)) {
            // For ROW_16 the gateway must also be a usable host in the interface's resolved
            // subnet, with the destination as the last argument.
            isActive = currRoute.getNetwork()
                                .isPrivate() &&
                       currRoute.getMask().isInSubnet(currRoute.getNetwork()) &&
                       currRoute.getGateway().isUsableHost(
                                   addressResolver.getAddress(currRoute.getIface()),
                                   addressResolver.getMask(currRoute.getIface()),
                                   currRoute.getNetwork());
         }
         else if (currRoute.getNetwork().isPrivate() &&
                  currRoute.getMask().isInSubnet(currRoute.getNetwork())) {
            isActive = true;
         }
         else {
            isActive = false;
         }

         if (isActive) {
            activeRoutes.add(currRoute);
         }
      }
   }

}
