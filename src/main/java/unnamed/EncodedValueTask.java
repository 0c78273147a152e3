/*
 * Remote loader task that exchanges an area value and its display mode with a ContextSelector. The
 * refresh step queues both attributes at instance 0 on the strict location. The initial load
 * queues them at instance 1 on the lenient location, filled from the selector. The result step
 * hands the returned area and mode back to the selector and completes the task.
 */
package unnamed;

/**
 * Reads and writes an encoded area value with its display mode.
 */
public final class EncodedValueTask extends RemoteDataLoader{
   /**
    * Source of the values written on initial load and receiver of the values read back; it must be
    * non-null at construction.
    */
   private final ContextSelector encoder;

   private int startValue;
   private int endValue;

   public EncodedValueTask(String identifier,
                           wmt.common.framework.AddressableSource objectLocation, wmt.common.framework.Locatable addressLocation,
                           ContextSelector encoder) {
      super(identifier, objectLocation, addressLocation);
      Preconditions.requireNonNull(encoder);
      this.encoder = encoder;
   }

   protected final void onRefresh(Transaction transaction) {
      // set mode
      setMode(2);

      // clear previous values
      startValue = 0;
      transaction.add(new OctetStringAttribute(getLocationStrict(),
                                   syviza.definition.AttributeIds.AREA, 0));
      transaction.add(new IntegerAttribute(getLocationStrict(), syviza.definition.AttributeIds.DISPLAY_MODE, 0));
   }

   protected final void onInitialLoad(Transaction transaction) {
      // Instance index 1 is used for both attributes, matching the only index onResult accepts.
      endValue = 1;

      final OctetStringAttribute areaAttribute = new OctetStringAttribute(getLocationLenient(),
                                                               syviza.definition.AttributeIds.AREA, endValue);
      // The area bytes come from the selector's primary value and the mode from its secondary
      // value's encoding.
      areaAttribute.setBytes(encoder.getPrimary().getOctets());
      transaction.add(areaAttribute);
      final IntegerAttribute modeAttribute = new IntegerAttribute(getLocationLenient(),
                                                       syviza.definition.AttributeIds.DISPLAY_MODE, endValue);
      modeAttribute.setInt(encoder.getSecondary().getEncoding());
      transaction.add(modeAttribute);
   }

   /**
    * Reloading queues nothing and marks the task complete at once.
    */
   protected final void onReload(Transaction transaction) {
      this.complete();
   }

   protected final void onResult(Object[] results) {
      MessageBase areaMessage = MessageSender.findObject(results, syviza.definition.AttributeIds.AREA);
      IntValue instance = areaMessage.getInstance();
      // The first index of the area message's instance decides acceptance; any value other than 1,
      // including 0, throws IllegalStateException.
      int instanceIndex = instance.get(0);
      final OspfArea area = new OspfArea(((OctetStringAttribute) MessageSender.findObject(results, syviza.definition.AttributeIds.AREA)).getBytes());
      int modeIndex = ((IntegerAttribute) MessageSender.findObject(results, syviza.definition.AttributeIds.DISPLAY_MODE)).getValue();
      final DisplayMode displayMode= DisplayMode.fromIndex(modeIndex);

      if (instanceIndex == 1) {
         encoder.applySelection(area, displayMode);
         this.complete();
      } else {
         throw new IllegalStateException("Instance should not be greater 1! It is " + instanceIndex);
      }
   }

}
