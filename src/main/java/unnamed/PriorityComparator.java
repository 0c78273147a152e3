package unnamed;

import java.util.Comparator;

/**
 * Compares provisioned contexts by protection.
 */
final class PriorityComparator
   implements Comparator {

   /**
    * Decides whether one provisioned context is protected by another.
    *
    * @param candidate potentially protected context
    * @param other     other context
    * @return true if candidate is protected by other
    */
   private static boolean dominates(ProtectionInfo candidate,
                                    ProtectionInfo other) {

      return candidate.isProtectedBy(other.getContext());
   }

   /**
    * Compares provisioned item protection.
    *
    * @param p1 first option
    * @param p2 second option
    * @return protection priority
    */
   public final int compare(Object p1, Object p2) {
      ProtectionInfo pi = (ProtectionInfo) p1;
      ProtectionInfo pi2 = (ProtectionInfo) p2;

      int result;
      // A context protected by the other sorts after it; otherwise contexts are ordered by
      // descending natural order.
      if (dominates(pi, pi2)) {
         result = 1;
      }
      else if (dominates(pi2, pi)) {
         result = -1;
      }
      else {
         result = -pi.getContext().compareTo(pi2.getContext());
      }
      return result;
   }
}
