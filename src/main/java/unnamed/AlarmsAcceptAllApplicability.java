/*
 * Applicability test whose applies method returns true for any destination.
 */
package unnamed;

final class AlarmsAcceptAllApplicability implements Applicability {

   AlarmsAcceptAllApplicability(final AllActiveAlarmsModel model) {}

   public final boolean applies(final Object dest) {
      return true;
   }

}
