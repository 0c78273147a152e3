/*
 * Supplies enumeration values for an IndexedValueFactory, building a Status from each label and
 * ordinal with the shared status icon attached.
 */
package portal.diagnostics.ethernet;

import unnamed.IndexedValueFactory;
import unnamed.EncodedEnumeration;

import wmt.common.gui.utilities.ActionIcons;

final class CellDescriptorFactory extends IndexedValueFactory {

  public final EncodedEnumeration createValue(String label, int ordinal) {
    return new Status(label, ordinal, ActionIcons.STATUS_ICON.getIcon());
  }

}
