/*
 * Reads a device's route-entry table into interface configs and writes a view's entries back,
 * keeping the view and a column-table publisher in step. A read starts in onRefresh, which fills
 * 18 empty slots and requests instance 0. onAppend then requests each next instance, onResult
 * decodes each reply into the slot of its interface type's row, and onPrepare checks the slots. A
 * write starts in onInitialLoad, which takes the view's items and sends entry 1; each onReload
 * sends the next until all are sent. followTable runs on publisher updates, view changes and after
 * a successful read, comparing publisher rows with those recorded in seenRows.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import portal.core.protocol.commander.CommandSender;
import portal.publishers.ColumnTable;
import portal.publishers.Completion;
import portal.publishers.PublishedTable;
import wmt.common.framework.AddressableSource;
import wmt.common.framework.Locatable;
import wmt.common.framework.ModelService;
import syviza.definition.AttributeIds;

public final class RouteEntryTransfer extends RemoteDataLoader {

   /**
    * Slot row - 1 holds the decoded entry for that row. onRefresh resets the list to 18 nulls, and
    * onPrepare stops at the first slot that is still null.
    */
   private final List entries = new ArrayList();

   private final SelectableView routeTable;

   /**
    * Taken once by onInitialLoad, so the write walks that fixed array even if the view's items
    * change while it runs.
    */
   private InterfaceConfig[] routes;

   /**
    * Ensures TYPE_DERIVED_FROM_INDEX is reported at most once for this loader; nothing here sets
    * the flag back to false.
    */
   private boolean errorReported = false;

   /**
    * One-based instance being written: routes[entryNumber - 1] is sent, and publisher row
    * entryNumber - 1 is updated.
    */
   private int entryNumber;

   /**
    * Instance of the next read request: 0 from onRefresh, then one more for each onAppend.
    */
   private int entryIndex;

   private final ColumnTable publisher;

   /** The address and mask of each row of the publisher's table when last taken, by row. */
   private final Map seenRows = new HashMap();

   /**
    * createIfNull must not be null, because its listener is added at once, before the selector is
    * checked.
    */
   public RouteEntryTransfer(
      String name,
      AddressableSource source,
      Locatable locatable,
      SelectableView selector, ColumnTable createIfNull) {
      super(name, source, locatable);
      publisher = createIfNull;
      publisher.addListener(new Completion() {
         public void update() {
            followTable();
         }
      });
      
      // A null selector fails here, after the publisher listener has already been registered.
      Preconditions.requireNonNull(selector);
      routeTable = selector;
      // An interface that appears later (a bundle read after the rows) takes its row then.
      if (selector instanceof ModelService) {
         ((ModelService) selector).addModelChangeListener(event -> followTable());
      }
   }

   /**
    * The publisher's table (row r = instance r + 1, as writeEntry copies the rows down into it) is
    * also edited and read again elsewhere (the multiple-addressing tab edits the same rows, Refresh
    * All reads them again): a row whose address or mask changed there since it was last taken is
    * taken into the view's row, so the view shows it and its next write does not put an older value
    * back. Not while this loader reads or writes the rows; its read ends by taking every row again.
    * A row whose interface the view does not list yet is taken once it does.
    */
   private void followTable() {
      // Returns without change while getIndex() is not 0, before the publisher has loaded, or
      // while the view is not a valid ModelService.
      if (getIndex() != 0 || !publisher.isLoaded() || !(routeTable instanceof ModelService)
         || !((ModelService) routeTable).isModelValid()) {
         return;
      }
      final boolean masks = Arrays.asList(publisher.getColumns()).contains(AttributeIds.END_ADDRESS);
      final InterfaceConfig[] items = routeTable.getItems();
      boolean changed = false;
      // Only rows that both sides have are compared. With 5 publisher rows and 3 view items, rows
      // 0 to 2 are compared; rows 3 and 4 wait for a later call once the view lists more items.
      for (int row = 0; row < publisher.getRowCount() && row < items.length; row++) {
         final Object address = publisher.getValue(row, AttributeIds.START_ADDRESS);
         // Without an END_ADDRESS column the mask cell is null, so only the address counts toward
         // a change.
         final Object mask = masks ? publisher.getValue(row, AttributeIds.END_ADDRESS) : null;
         final List cells = Arrays.asList(new Object[] {address, mask});
         // A row is skipped when its address cell is not an IpAddress, or when its address and
         // mask pair equals the pair recorded for that row. List.equals compares element by
         // element, including a null mask.
         if (!(address instanceof IpAddress) || cells.equals(seenRows.get(Integer.valueOf(row)))) {
            continue;
         }
         final InterfaceConfig item = items[row];
         // When the table supplies no mask, the item's own mask is kept, so only the address can
         // differ.
         final IpAddress newMask = mask instanceof IpAddress ? (IpAddress) mask : item.getMask();
         if (!address.equals(item.getAddress()) || !newMask.equals(item.getMask())) {
            // If labelFor returns a label for the candidate config (the same check onPrepare
            // reports as an error), the row is left unrecorded. It is then compared again on the
            // next call.
            if (this.routeTable.labelFor(new InterfaceConfig(item.getType(), (IpAddress) address, newMask,
               item.isActive(), item.getMode(), item.getStatus())) != null) {
               continue;
            }
            changed = true;
         }
         // The row is recorded even when it already matched its item, so the same cells are not
         // examined again until they change or seenRows is cleared.
         seenRows.put(Integer.valueOf(row), cells);
      }
      // Listeners are notified once per call, after all rows, and only if some row differed.
      if (changed) {
         ((ModelService) routeTable).notifyModelChangeListeners();
      }
   }

   /**
    * Only a successful state change that is not a reload request clears seenRows, so every row is
    * compared afresh. The work runs through runOnEdt.
    */
   protected final void onStateChanged(boolean reloadRequest, boolean success) {
      if (!reloadRequest && success) {
         ApplianceConnection.runOnEdt(() -> {
            seenRows.clear();
            followTable();
         });
      }
   }

   protected final void onRefresh(Transaction transaction) {
      
      this.setMode(2);
      
      this.entries.clear();
      
      // 3 * 6 gives 18 slots for rows 1 to 18. onResult sets slot row - 1, so a row outside that
      // range makes List.set throw IndexOutOfBoundsException.
      for (int i = 0; i < 3 * 6; i++) {
         this.entries.add(null);
      }
      this.entryIndex = 0;
      
      this.writeHeaderPackets(transaction);
   }

   protected final void onAppend(Transaction transaction) {
      this.entryIndex++;
      this.writeHeaderPackets(transaction);
   }

   /**
    * Adds six attributes for instance entryIndex with no values set, in the order onResult reads
    * its results: type, start address, end address, mode, enabled flag and subnet mask.
    */
   private void writeHeaderPackets(Transaction transaction) {
      IntegerAttribute entryIndexData = new IntegerAttribute(this.getLocationStrict(),
         AttributeIds.ROUTE_TYPE, this.entryIndex);
      transaction.add(entryIndexData);

      OctetStringAttribute startAddressData = new OctetStringAttribute(this.getLocationStrict(),
         AttributeIds.START_ADDRESS, this.entryIndex);
      transaction.add(startAddressData);

      OctetStringAttribute endAddressData = new OctetStringAttribute(this.getLocationStrict(),
         AttributeIds.END_ADDRESS, this.entryIndex);
      transaction.add(endAddressData);

      IntegerAttribute kindData = new IntegerAttribute(this.getLocationStrict(),
         AttributeIds.RIP_MODE, this.entryIndex);
      transaction.add(kindData);

      IntegerAttribute enabledData = new IntegerAttribute(this.getLocationStrict(),
         AttributeIds.ENABLED, this.entryIndex);
      transaction.add(enabledData);

      OctetStringAttribute subnetMaskData = new OctetStringAttribute(this.getLocationStrict(),
         AttributeIds.SUBNET_MASK, this.entryIndex);
      transaction.add(subnetMaskData);
   }

   protected final void onInitialLoad(Transaction transaction) {
      this.entryNumber = 1;
      this.routes = this.routeTable.getItems();
      this.writeEntry(transaction);
   }

   /**
    * Moves to the next entry and writes it, or completes once all are written. With 3 routes,
    * entries 1 to 3 are sent, and the reload that makes entryNumber 4 calls complete.
    */
   protected final void onReload(Transaction transaction) {
      this.entryNumber++;
      if (this.entryNumber <= this.routes.length) {
         this.writeEntry(transaction);
      }
      else {
         this.complete();
      }
   }

   private void writeEntry(Transaction transaction) {
      final InterfaceConfig route = this.routes[this.entryNumber - 1];

      // Write attributes use getLocationLenient, whereas the read requests use getLocationStrict.
      IntegerAttribute entryIndexData = new IntegerAttribute(this.getLocationLenient(),
         AttributeIds.ROUTE_TYPE, this.entryNumber);
      entryIndexData.setInt(route.getType().getEncoding());
      transaction.add(entryIndexData);

      OctetStringAttribute startAddressData = new OctetStringAttribute(this.getLocationLenient(),
         AttributeIds.START_ADDRESS, this.entryNumber);
      startAddressData.setBytes(route.getAddress().toBytes());
      transaction.add(startAddressData);
      
      // The publisher's row entryNumber - 1 gets the address only when the publisher is a
      // PublishedTable.
      if (publisher instanceof PublishedTable) {
         ((PublishedTable)publisher)
          .setValueAndCopyDown(this.entryNumber -1, AttributeIds.START_ADDRESS, route.getAddress());
      }
      
      OctetStringAttribute endAddressData = new OctetStringAttribute(this.getLocationLenient(),
         AttributeIds.END_ADDRESS, this.entryNumber);
      endAddressData.setBytes(route.getMask().toBytes());
      transaction.add(endAddressData);

      // The mask too, where the table holds the masks (the multiple-addressing tab reads them).
      if (publisher instanceof PublishedTable && Arrays.asList(publisher.getColumns()).contains(AttributeIds.END_ADDRESS)) {
         ((PublishedTable)publisher)
          .setValueAndCopyDown(this.entryNumber -1, AttributeIds.END_ADDRESS, route.getMask());
      }

      IntegerAttribute kindData = new IntegerAttribute(this.getLocationLenient(),
         AttributeIds.RIP_MODE, this.entryNumber);
      kindData.setInt(route.getMode().getId());
      transaction.add(kindData);

      IntegerAttribute enabledData = new IntegerAttribute(this.getLocationLenient(),
         AttributeIds.ENABLED, this.entryNumber);
      // Active is sent as 1 and inactive as 2.
      enabledData.setInt(route.isActive() ? 1 : 2);
      transaction.add(enabledData);

      // Only a ROW_16 entry carries a subnet mask: the view's selection when the entry is active,
      // and otherwise the octets of a new OspfArea.
      if (route.getType() == InterfaceType.ROW_16) {
         OctetStringAttribute subnetMaskData = new OctetStringAttribute(this.getLocationLenient(),
            AttributeIds.SUBNET_MASK, this.entryNumber);
         if (route.isActive()) {
            subnetMaskData.setBytes(this.routeTable.getSelection().getOctets());
         }
         else {
            subnetMaskData.setBytes(new OspfArea().getOctets());
         }
         transaction.add(subnetMaskData);
      }
   }

   /**
    * The results arrive in the order writeHeaderPackets adds them, and the instance of the first
    * result gives the entry index.
    */
   protected final void onResult(Object[] results) {
      final MessageBase message = (MessageBase)results[0];
      final IntValue instance = message.getInstance();

      final int index = instance.get(0);

      InterfaceType interfaceType = this.decodeType(results[0], index);
      // A reply whose type can neither be decoded nor derived from the index leaves its slot
      // untouched.
      if (interfaceType != null) {

         final IpAddress startAddress = this.decodeStartAddress(results[1], index);

         final IpAddress endAddress = this.decodeEndAddress(results[2], index);

         final RipModeType kind = this.decodeKind(results[3], index);

         final boolean enabled = this.decodeFlag(results[4], index);

         // The slot follows the interface type's row, not the instance, so a type from another row
         // fills that row's slot.
         final int row = interfaceType.getRow();

         InterfaceConfig route = new InterfaceConfig(interfaceType, startAddress, endAddress, enabled, kind, InterfaceStatus.NUMBERED);
         // A ROW_16 reply also sets the view's selection, and enables the view only when the mask
         // is not zero.
         if (route.getType() == InterfaceType.ROW_16) {
            final OspfArea subnetMask = this.decodeSubnetMask((OctetStringAttribute)results[5]);
            this.routeTable.setSelection(subnetMask);
            this.routeTable.setEnabled(!subnetMask.isZero());
         }
         this.entries.set(row - 1, route);
      }

      // The instance-1 reply settles the whole table. If slot 0 is still empty, it gets a default
      // ROW_16 entry and an error is added; then slots 1 to 17 are overwritten whatever they hold.
      if (index == 1) {
         InterfaceConfig firstItem = (InterfaceConfig)this.entries.get(0);
         if (firstItem == null) {
            firstItem = new InterfaceConfig(
               InterfaceType.ROW_16, IpAddress.fromString("0.0.0.0"), //$NON-NLS-1$
               IpAddress.fromString("255.255.255.255"), false, RipModeType.OFF, InterfaceStatus.NUMBERED); //$NON-NLS-1$
            this.entries.set(0, firstItem);
            this.routeTable.setSelection(new OspfArea());
            this
               .addError(Messages.FIRST_ENTRY_MISSING
                  .getText(false));
         }
         for (int i = 2; i <= this.entries.size(); i++) {
            interfaceType = InterfaceType.byRow(i);
            InterfaceConfig route = new InterfaceConfig(interfaceType, new IpAddress("0.0.0.0"), //$NON-NLS-1$
               firstItem.getMask(), firstItem.isActive(), firstItem.getMode(), firstItem.getStatus());
            this.entries.set(i - 1, route);
         }
      }
   }

   /**
    * An IllegalArgumentException from the bytes yields a new OspfArea and a message naming the
    * received packet and the value used instead.
    */
   private OspfArea decodeSubnetMask(OctetStringAttribute packet) {

      OspfArea subnetMask = null;
      try {
         subnetMask = new OspfArea(packet.getBytes());
      }
      catch (final IllegalArgumentException e) {
         subnetMask = new OspfArea();
         this.addFormattedMessage(
            Messages.SUBNET_MASK_INVALID
               .getText(false), packet.toString(), subnetMask.toString());
      }

      return subnetMask;
   }

   /**
    * When fromRow rejects the value, the type is taken from the instance index via byRow. If that
    * gives null, an error is added and null is returned, which makes onResult skip the reply.
    */
   private InterfaceType decodeType(Object packet, int index) {

      final IntegerAttribute typePacket = (IntegerAttribute)packet;
      InterfaceType type;

      try {
         type = InterfaceType.fromRow(typePacket.getValue());
      }
      catch (final IllegalArgumentException e) {
         type = InterfaceType.byRow(index);
         if (type == null) {
            this.addError(new StringBuffer().append(
               Messages.ENTRY
                  .getText(false)).append(" ").append(index).append(
                  Messages.TYPE_INVALID
                     .getText(false)).append(
                  " ").append(typePacket.toString()).toString());    //$NON-NLS-1$
         }
         else {
            if (!this.errorReported) {
               this
                  .addError(Messages.TYPE_DERIVED_FROM_INDEX
                     .getText(false));
               this.errorReported = true;
            }
         }
      }

      return type;
   }

   /**
    * Any exception from the truth-value conversion gives false and a message with the received
    * value.
    */
   private boolean decodeFlag(Object packet, int index) {

      final IntegerAttribute flagPacket = (IntegerAttribute)packet;
      boolean flag = false;

      try {
         flag = CommandSender.toTruthValue(flagPacket.getValue());
      }
      catch (final Exception e) {
         flag = false;
         this.addFormattedMessage(new StringBuffer().append(
            Messages.ENTRY
               .getText(false)).append(" ").append(index).append(
            Messages.ENABLED_INVALID
               .getText(false)).toString(), new StringBuffer().append(Messages.RECEIVED_VALUE
                       .getText(false)).append(flagPacket.getValue()).append(")").toString(), Boolean.toString(false)); //$NON-NLS-1$

      }

      return flag;
   }

   /**
    * Any exception from fromId falls back to RipModeType.OFF, with a message naming the received
    * value.
    */
   private RipModeType decodeKind(Object packet, int index) {
      final IntegerAttribute kindPacket = (IntegerAttribute)packet;
      RipModeType kind;

      try {
         kind = RipModeType.fromId(kindPacket.getValue());
      }
      catch (final Exception e) {
         kind = RipModeType.OFF;

         this.addFormattedMessage(new StringBuffer().append(
            Messages.ENTRY
               .getText(false)).append(" ").append(index).append(
            Messages.KIND_INVALID
               .getText(false)).toString(), new StringBuffer().append(Messages.RECEIVED_VALUE
                       .getText(false)).append(kindPacket.getValue()).append(")").toString(), kind.toString());       //$NON-NLS-1$
      }

      return kind;
   }

   private IpAddress decodeEndAddress(Object packet, int index) {
      final OctetStringAttribute endAddressPacket = (OctetStringAttribute)packet;
      IpAddress endAddress;

      try {
         endAddress = IpAddress.fromBytes(endAddressPacket.getBytes());
      }
      catch (final Exception e) {
         endAddress = IpAddress.fromString("255.255.255.255"); //$NON-NLS-1$

         this.addFormattedMessage(new StringBuffer().append(
            Messages.ENTRY
               .getText(false)).append(" ").append(index).append(
            Messages.END_ADDRESS_INVALID
               .getText(false)).toString(), new StringBuffer().append(Messages.RECEIVED_VALUE
                       .getText(false)).append(endAddressPacket.toString()).append(")").toString(), endAddress.toString());
      }

      return endAddress;
   }

   private IpAddress decodeStartAddress(Object packet, int index) {
      final OctetStringAttribute startAddressPacket = (OctetStringAttribute)packet;
      IpAddress startAddress;

      try {
         startAddress = IpAddress.fromBytes(startAddressPacket.getBytes());
      }
      catch (final Exception e) {
         startAddress = IpAddress.fromString("0.0.0.0");//$NON-NLS-1$

         this.addFormattedMessage(new StringBuffer().append(
            Messages.ENTRY
               .getText(false)).append(" ").append(index).append(
            Messages.START_ADDRESS_INVALID
               .getText(false)).toString(), new StringBuffer().append(Messages.RECEIVED_VALUE
                       .getText(false)).append(startAddressPacket.toString()).append(")").toString(), startAddress.toString());                 //$NON-NLS-1$
      }

      return startAddress;
   }

   protected final void onPrepare() {
      // The view's rows are replaced by those read only now, in one hold of the view's lock (which its
      // rows are read under): read again under a screen that shows them (the session's start), it
      // holds them while the rows are read, and its table finds none of them half replaced.
      synchronized (this.routeTable) {
         this.routeTable.refresh();
         final Iterator i = this.entries.iterator();

         while (i.hasNext()) {
            InterfaceConfig route = (InterfaceConfig)i.next();
            // The first empty slot adds ENTRY_MISSING and ends the check, so later entries are not
            // labelled.
            if (route == null) {
               this.addMessages(new String[] { Messages.ENTRY_MISSING
                          .getText(false) });
               return;
            }
            String str;
            // Each entry for which labelFor returns a label adds that label as an error.
            if ((str = this.routeTable.labelFor(route)) != null) {
               this.addError(str);
            }
         }
      }
   }
}
