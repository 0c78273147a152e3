package unnamed;

/**
 * Reads and writes an encoded area value with its display mode.
 */
public final class EncodedValueTask extends RemoteDataLoader{
   private final ContextSelector encoder;

   private int startValue;
   private int endValue;

   public EncodedValueTask(String identifier,
                           wmt.common.framework.AddressableSource objectLocation, wmt.common.framework.Locatable addressLocation,
                           ContextSelector encoder) {
      super(identifier, objectLocation, addressLocation);
      // Fails at construction, so a null encoder never reaches the later callbacks.
      Preconditions.requireNonNull(encoder);
      this.encoder = encoder;
   }

   protected final void onRefresh(Transaction o) {
      // set mode
      setMode(2);

      // clear previous values
      startValue = 0;
      o.add(new OctetStringAttribute(getLocationStrict(),
                                   syviza.definition.AttributeIds.AREA, 0));
      o.add(new IntegerAttribute(getLocationStrict(), syviza.definition.AttributeIds.DISPLAY_MODE, 0));
   }

   protected final void onInitialLoad(Transaction o) {
      // The initial load writes to instance 1, and onResult accepts only instance 1.
      endValue = 1;

      final OctetStringAttribute a1 = new OctetStringAttribute(getLocationLenient(),
                                                               syviza.definition.AttributeIds.AREA, endValue);
      // The area and the display mode go out in one transaction so they are written together.
      a1.setBytes(encoder.getPrimary().getOctets());
      o.add(a1);
      final IntegerAttribute a2 = new IntegerAttribute(getLocationLenient(),
                                                       syviza.definition.AttributeIds.DISPLAY_MODE, endValue);
      a2.setInt(encoder.getSecondary().getEncoding());
      o.add(a2);
   }

   protected final void onReload(Transaction o) {
      this.complete();
   }

   protected final void onResult(Object[] o) {
      MessageBase ssi = MessageSender.findObject(o, syviza.definition.AttributeIds.AREA);
      IntValue instance = ssi.getInstance();
      int i0 = instance.get(0);
      // AREA is looked up twice, once for its instance and once for its bytes.
      final OspfArea hhh = new OspfArea(((OctetStringAttribute) MessageSender.findObject(o, syviza.definition.AttributeIds.AREA)).getBytes());
      int activeRow = ((IntegerAttribute) MessageSender.findObject(o, syviza.definition.AttributeIds.DISPLAY_MODE)).getValue();
      final DisplayMode eeee= DisplayMode.fromIndex(activeRow);

      // Any instance other than 1 throws, and the encoder is not updated.
      if (i0 == 1) {
         encoder.applySelection(hhh, eeee);
         this.complete();
      } else {
         throw new IllegalStateException("Instance should not be greater 1! It is " + i0);
      }
   }

}
