/*
 * Defines an encoded enumeration with three entries, codes 0, 1 and -1, each with a localized name
 * and an icon, plus an EnumRegistry converter built with a StatusResolver.
 */
package portal.diagnostics.ethernet;

import javax.swing.Icon;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;
import unnamed.Messages;

import wmt.common.gui.utilities.ActionIcons;

public final class Status extends EncodedEnumeration {
   public static final EnumRegistry CONVERTER;
   public static final Status ERROR;

   Status(String name, int code, Icon icon) {
      super(name, code, icon);
   }

   static {
      String typeName = Messages.STATUS_TYPE.format(false, new String[0]);
      // The converter is created before any entry, so it already exists while the entries are
      // constructed.
      CONVERTER = new EnumRegistry(typeName, Status.class, new StatusResolver());
      // codes 0 and 1 are constructed but not kept in fields
      new Status(Messages.FIRST_STATE.format(false, new String[0]), 0, ActionIcons.FIRST_STATE.getIcon());
      new Status(Messages.SECOND_STATE.format(false, new String[0]), 1, ActionIcons.SECOND_STATE.getIcon());
      ERROR = new Status(Messages.ERROR_STATE.format(false, new String[0]), -1, ActionIcons.ERROR_STATE.getIcon());
   }
}
