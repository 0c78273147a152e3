/*
 * Accepts a component descriptor only when detection is expected, its context is a slot, and a
 * detected module type other than NONE is set.
 */
package portal.publishers;

import unnamed.Applicability;
import unnamed.ComponentDescriptor;

final class ExpectedDetectionFilter implements Applicability {
  public final boolean applies(final Object o) {
    final ComponentDescriptor kv = (ComponentDescriptor) o;

    return((kv.isDetectedExpected()                                       &&
            kv.getContextId().isSlot()                                                 &&
            (kv.getDetectedComponentType() != wmt.common.framework.ModuleType.NONE)));
  }
}
