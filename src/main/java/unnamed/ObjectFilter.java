package unnamed;

import portal.publishers.Row;
import wmt.common.components.PortProfile;

/**
 * Accepts entries that are disabled or that use the default profile.
 */
final class ObjectFilter
   implements Applicability {

   ObjectFilter(InfoPanel outer) {}

   /**
    * Expects a Pair whose first element is a Row with a Boolean enabled value; disabled rows pass
    * without checking the profile.
    */
   public final boolean applies(Object profileState) {

      Pair info = (Pair) profileState;
      boolean result;

      // only check the profile of enabled entries
      if (((Boolean) ((Row) info._x).get(
         portal.config.ethernet.qos.EthernetPortConfigs.configTable.enabled())).booleanValue()) {

         // Profiles are compared by identity, not with equals.
         if (info._y == PortProfile.DEFAULT_PROFILE) {
            result = true;
         }
         else {
            result = false;
         }
      }
      else {
         result = true;
      }
      return result;
   }

}
