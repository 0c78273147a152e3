/*
 * Loads a route table from a remote source and reconciles it with the rows of a RowSource. Each
 * received row is decoded into a RouteEntry in onResult and collected in received; clearMessages
 * then derives extras, rows defined locally but not received, and stale, rows received but no
 * longer defined. onInitialLoad and onReload walk a step counter through these lists: each stale
 * route is sent with row state 6, then each extra with its interface type encoding. Once both are
 * exhausted, received is refilled from the row source and the load completes. A column that fails
 * to decode falls back to a default value and records a formatted message.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class RouteListCodec extends RemoteDataLoader {
   /**
    * Position in the stale-then-extras sequence; reset by onInitialLoad and advanced by onReload.
    */
   private int step = 0;
   /**
    * extraCount and staleCount are captured once per initial load and stay fixed for the rest of
    * the pass.
    */
   private int extraCount;
   private int staleCount;
   private IntValue value;
   private RowSource rowSource = null;
   private final List received = new ArrayList();
   private final ArrayList extras;
   private final List stale;
   /**
    * Ensures the alternate-type warning is added at most once per instance.
    */
   private boolean warned;

   public RouteListCodec(String name, wmt.common.framework.AddressableSource source, wmt.common.framework.Locatable location, RowSource rowSource) {
      super(name, source, location);
      Preconditions.requireNonNull(rowSource);
      this.extras = new ArrayList();
      this.stale = new ArrayList();
      this.warned = false;
      this.rowSource = rowSource;
   }

   protected final void addParams(Transaction transaction) {
      // Starting a load clears earlier results and resets the row source before the request
      // settings are sent.
      this.received.clear();
      this.rowSource.reset3();
      this.setMode(0);
      this.setVisibleColumns(new int[]{33});
      this.value = new IntValue(new IpV4Instance(new byte[]{(byte)0, (byte)0, (byte)0, (byte)0}), new IpV4Instance(new byte[]{(byte)0, (byte)0, (byte)0, (byte)0}), new InstanceInt(0), new IpV4Instance(new byte[]{(byte)0, (byte)0, (byte)0, (byte)0}));
      this.sendSettings(transaction);
   }

   protected final void onDataReceived(Object[] row) {
      IntegerAttribute typeAttribute = (IntegerAttribute)row[2];
      // A row whose interface type column parses neither through fromRow nor through byRow is
      // dropped without any message.
      if(isParsable(typeAttribute)) {
         this.onResult(row);
      }

   }

   private static boolean isParsable(IntegerAttribute attribute) {
      try {
         InterfaceType.fromRow(attribute.getValue());
         return true;
      } catch (IllegalArgumentException e) {
         try {
            InterfaceType.byRow(attribute.getValue());
            return true;
         } catch (IllegalArgumentException e2) {
            return false;
         }
      }
   }

   protected final void onRefresh(Transaction transaction) {
      // A refresh uses mode 2 with no visible columns and a default-constructed row index.
      this.setMode(2);
      this.setVisibleColumns(new int[0]);
      this.value = new IntValue(new IpV4Instance(), new IpV4Instance(), new InstanceInt(), new IpV4Instance());
      this.sendSettings(transaction);
   }

   protected final void onAppend(Transaction transaction) {
      this.value = new IntValue(new IpV4Instance(), new IpV4Instance(), new InstanceInt(), new IpV4Instance());
      this.sendSettings(transaction);
   }

   private void sendSettings(Transaction transaction) {
      // The four attributes share one index and go out in the same order onResult reads row[0] to
      // row[3]: destination, mask, interface type, gateway.
      transaction.add(new OctetStringAttribute(this.getLocationStrict(), syviza.definition.ObjectDefs.routeDestination, this.value));
      transaction.add(new OctetStringAttribute(this.getLocationStrict(), syviza.definition.ObjectDefs.routeMask, this.value));
      transaction.add(new IntegerAttribute(this.getLocationStrict(), syviza.definition.ObjectDefs.routeInterfaceType, this.value));
      transaction.add(new OctetStringAttribute(this.getLocationStrict(), syviza.definition.ObjectDefs.routeGateway, this.value));
   }

   protected final void onInitialLoad(Transaction transaction) {
      this.step = 0;
      this.clearMessages();
      // Both lists are recomputed and counted here; onReload relies on these counts.
      this.extraCount = this.hasMessages();
      this.staleCount = this.cancelPending();
      this.emitItem(transaction);
   }

   protected final void onReload(Transaction transaction) {
      ++this.step;
      this.emitItem(transaction);
   }

   // Stale entries are sent first, then the extra ones; afterwards the received list is rebuilt.
   private void emitItem(Transaction transaction) {
      // With staleCount 2 and extraCount 3, steps 0 and 1 send stale[0] and stale[1], steps 2 to 4
      // send extras[0] to extras[2], and step 5 finishes.
      if(this.step < this.staleCount) {
         int index = this.step;
         this.clearMessages();
         // The lists are recomputed on every step, so an index beyond the current stale size
         // raises IllegalArgumentException.
         if(index >= this.cancelPending()) {
            throw new IllegalArgumentException();
         }
         RouteEntry entry = (RouteEntry)this.stale.get(index);
         IntValue rowIndex = new IntValue(new IpV4Instance(entry.getDestination().toBytes()), new IpV4Instance(entry.getMask().toBytes()), new InstanceInt(0), new IpV4Instance(entry.getGateway().toBytes()));
         IntegerAttribute attribute;
         (attribute = new IntegerAttribute(this.getLocationLenient(), syviza.definition.ObjectDefs.routeRowState, rowIndex)).setInt(6);
         transaction.add(attribute);
      } else if(this.step < this.staleCount + this.extraCount) {
         int index = this.step - this.staleCount;
         this.clearMessages();
         if(index >= this.hasMessages()) {
            throw new IllegalArgumentException();
         }
         RouteEntry entry = (RouteEntry)this.extras.get(index);
         IntValue rowIndex = new IntValue(new IpV4Instance(entry.getDestination().toBytes()), new IpV4Instance(entry.getMask().toBytes()), new InstanceInt(0), new IpV4Instance(entry.getGateway().toBytes()));
         IntegerAttribute attribute = new IntegerAttribute(this.getLocationLenient(), syviza.definition.ObjectDefs.routeInterfaceType, rowIndex);
         // Extras never hold ROW_UNDEFINED entries, because clearMessages leaves them out of the
         // defined set.
         assert entry.getInterfaceType() != InterfaceType.ROW_UNDEFINED;
         attribute.setInt(entry.getInterfaceType().getEncoding());
         transaction.add(attribute);
      } else {
         // Refilling received here includes every row of the source, undefined ones too.
         this.sendRequest();
         this.complete();
      }

   }

   private void sendRequest() {
      this.received.clear();

      for(int i = 0; i < this.rowSource.getRowCount(); ++i) {
         this.received.add(this.getEntry(i));
      }

   }

   private RouteEntry getEntry(int i) { return this.rowSource.getRow(i); }

   protected final void onResult(Object[] row) {
      InterfaceType listedType = null;
      OctetStringAttribute destinationAttribute = (OctetStringAttribute)row[0];
      IpAddress destination;
      try {
         // Each column is decoded on its own, so one bad column does not discard the others.
         destination = IpAddress.fromBytes(destinationAttribute.getBytes());
      } catch (Exception e) {
         destination = IpAddress.fromString("0.0.0.0");
         String message = (new StringBuffer()).append((AttributeKeys.rowLabel.format(false, new String[0]))).append(" ").append(0).append(AttributeKeys.destinationDecodeError.format(false, new String[0])).toString();
         String detail = (new StringBuffer()).append(AttributeKeys.receivedValuePrefix.format(false, new String[0])).append(destinationAttribute.toString()).append(")").toString();
         this.addFormattedMessage(message, detail, destination.toString());
      }

      OctetStringAttribute maskAttribute = (OctetStringAttribute)row[1];
      IpAddress mask;
      try {
         mask = new IpAddress(maskAttribute.getBytes());
      } catch (Exception e) {
         mask = new IpAddress("255.255.255.255");
         String message = (new StringBuffer()).append((AttributeKeys.rowLabel.format(false, new String[0]))).append(" ").append(0).append(AttributeKeys.maskDecodeError.format(false, new String[0])).toString();
         String detail = (new StringBuffer()).append(AttributeKeys.receivedValuePrefix.format(false, new String[0])).append(maskAttribute.toString()).append(")").toString();
         this.addFormattedMessage(message, detail, mask.toString());
      }

      IntegerAttribute typeAttribute = (IntegerAttribute)row[2];
      InterfaceType type;
      try {
         // If fromRow fails and byRow succeeds, the byRow type is used for matching but received
         // stores ROW_UNDEFINED; if both fail, ROW_16 is used for both and a message is added.
         type = InterfaceType.fromRow(typeAttribute.getValue());
      } catch (IllegalArgumentException e) {
         type = InterfaceType.ROW_UNDEFINED;
         listedType = type;
         type = tryParseType(typeAttribute);
         if (type != null) {
            if (!this.warned) {
               this.addError(AttributeKeys.alternateTypeWarning.format(false, new String[0]));
               this.warned = true;
            }
         } else {
            type = InterfaceType.ROW_16;
            listedType = null;
            String message = (new StringBuffer()).append((AttributeKeys.rowLabel.format(false, new String[0]))).append(" ").append(0).append(AttributeKeys.interfaceTypeDecodeError.format(false, new String[0])).toString();
            String detail = (new StringBuffer()).append(AttributeKeys.receivedValuePrefix.format(false, new String[0])).append(typeAttribute).append(")").toString();
            this.addFormattedMessage(message, detail, type.toString());
         }
      }

      OctetStringAttribute gatewayAttribute = (OctetStringAttribute)row[3];
      IpAddress gateway;
      try {
         gateway = IpAddress.fromBytes(gatewayAttribute.getBytes());
      } catch (Exception e) {
         gateway = IpAddress.fromString("0.0.0.0");
         String message = (new StringBuffer()).append((AttributeKeys.rowLabel.format(false, new String[0]))).append(" ").append(0).append(AttributeKeys.gatewayDecodeError.format(false, new String[0])).toString();
         String detail = (new StringBuffer()).append(AttributeKeys.receivedValuePrefix.format(false, new String[0])).append(gatewayAttribute.toString()).append(")").toString();
         this.addFormattedMessage(message, detail, gateway.toString());
      }

      final RouteEntry entry = new RouteEntry(destination, mask, type, gateway);
      // received keeps the listed ROW_UNDEFINED type when one was set, while the match check below
      // uses the decoded type.
      if(listedType != null) {
         RouteEntry listedEntry = new RouteEntry(destination, mask, listedType, gateway);
         this.received.add(listedEntry);
      } else {
         this.received.add(entry);
      }

      // A row that the row source does not match adds an error naming the decoded type.
      if(!this.rowSource.matches(destination, mask, type, gateway)) {
         this.addError((new StringBuffer()).append(AttributeKeys.rowLabel.format(false, new String[0])).append(" ").append(0).append(AttributeKeys.mismatchPrefix.format(false, new String[0])).append(type).append(AttributeKeys.mismatchSuffix.format(false, new String[0])).toString());
      }

   }

   private static InterfaceType tryParseType(IntegerAttribute attribute) {
      try {
         return InterfaceType.byRow(attribute.getValue());
      } catch (Exception e) {
         return null;
      }
   }

   protected final void onPrepare() {
   }

   /**
    * Recomputes both lists and returns the stale count; hasMessages does the same for extras.
    */
   private int cancelPending() {
      this.clearMessages();
      return this.stale.size();
   }

   private int hasMessages() {
      this.clearMessages();
      return this.extras.size();
   }

   // extras: defined rows not yet received; stale: received rows no longer defined.
   private synchronized void clearMessages() {
      // Only rows whose type is not ROW_UNDEFINED count as defined.
      List defined = new ArrayList();
      int count = this.rowSource.getRowCount();

      for(int i = 0; i < count; ++i) {
         RouteEntry entry;
         if((entry = this.getEntry(i)).getInterfaceType() != InterfaceType.ROW_UNDEFINED) {
            defined.add(entry);
         }
      }

      this.extras.clear();
      this.extras.addAll(defined);
      // The set differences rely on RouteEntry equality: defined {A, B} and received {B, C} give
      // extras {A} and stale {C}.
      this.extras.removeAll(this.received);
      this.stale.clear();
      this.stale.addAll(this.received);
      this.stale.removeAll(defined);
   }
}
