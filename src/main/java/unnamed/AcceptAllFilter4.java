package unnamed;

final class AcceptAllFilter4 implements Applicability {

   /**
    * The model argument is not kept; every destination is accepted.
    */
   AcceptAllFilter4(final AllActiveAlarmsModel model) {}

   public final boolean applies(final Object dest) {
      return true;
   }

}
