/*
 * Fixed set of statuses. Each one is built from an icon source, copies that source's name,
 * description and icon, and is recorded in a map so fromSource can look it up. Every instance is
 * created during class initialization, and some are kept only in that map. The predicate methods
 * classify a status by comparing its identity against the named instances, and several of them are
 * aliases of isBusy or isError.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import wmt.common.framework.LabeledIcon;

public final class StatusKind implements LabeledIcon {
   /**
    * Must stay declared above the fields that create instances, so that the map exists when those
    * constructors run during class initialization; otherwise the put in the constructor would
    * throw NullPointerException.
    */
   private static final Map instances = new HashMap();

   private static StatusKind defaultStatus = new StatusKind(MessageChoice.FIRST);
   /** The status of a node that reports none of its own, such as the terminal root. */
   public static final StatusKind DEFAULT = defaultStatus;
   public static final StatusKind activeStatus = new StatusKind(MessageChoice.OK);
   private static StatusKind errorStatus;
   private static StatusKind warningStatus;
   private static StatusKind successStatus;
   private static StatusKind progressStatus;
   private static StatusKind cancelledStatus;
   public static final StatusKind pausedStatus;
   private static StatusKind skippedStatus;
   public static final StatusKind neutralStatus;
   private final String displayName;

   private final String description;
   private final ImageIcon icon;
   private final StatusIconSource source;

   static {
      // These instances have no field and are reachable only through fromSource.
      new StatusKind(MessageChoice.THIRD);
      new StatusKind(MessageChoice.FOURTH);
      new StatusKind(MessageChoice.FIFTH);
      errorStatus = new StatusKind(MessageChoice.SIXTH);
      new StatusKind(MessageChoice.SEVENTH);
      warningStatus = new StatusKind(MessageChoice.EIGHTH);
      successStatus = new StatusKind(ButtonType.YES);
      progressStatus = new StatusKind(ButtonType.NO);
      cancelledStatus = new StatusKind(ButtonType.OK);
      pausedStatus = new StatusKind(ButtonType.ABORT);
      skippedStatus = new StatusKind(ButtonType.IGNORE);
      neutralStatus = new StatusKind(MenuItemIcon.instance);
   }

   private StatusKind(StatusIconSource source) {
      this.source = source;
      Preconditions.requireNonNull(source);
      this.displayName = source.getName();
      this.description = source.getDescription();
      // The source's icon must be an ImageIcon, or the cast throws ClassCastException.
      this.icon = (ImageIcon)source.getIcon();
      // this will store all created instances of StatusKind:
      StatusKind _self = this;
      StatusIconSource _source = source;
      Preconditions.requireNonNull(source, _self);
      instances.put(_source, _self);
   }

   public final String getDisplayName() {
      return this.displayName;
   }

   public final String getText() {
      return this.description;
   }

   public final ImageIcon getImageIcon() {
      return this.icon;
   }

   public static final StatusKind fromSource(StatusIconSource source) {
      StatusKind item;
	  // Only sources used during class initialization are registered; any other source, including
	  // null, throws.
	  if((item = (StatusKind)instances.get(source)) == null) {
         throw new IllegalArgumentException("Unknown status source: " + source + "!");
      } else {
         return item;
      }
   }

   public final boolean isReady() {
      return this == defaultStatus || this == progressStatus || this == successStatus;
   }

   public final boolean isBusy() {
      return this == activeStatus || this == pausedStatus;
   }

   public final boolean isTerminal() {
      // Also covers the busy states active and paused, together with cancelled, progress, success
      // and skipped; error and warning are not terminal.
      return this == activeStatus || this == pausedStatus || this == cancelledStatus
		|| this == progressStatus || this == successStatus || this == skippedStatus;
   }

   public final boolean isError() {
      return this == warningStatus || this == errorStatus;
   }

   /** Whether the port is up: the same set as isBusy. */
   public final boolean getState() {
      return isBusy();
   }

   public final boolean isActive() {
      return isBusy();
   }

   public final boolean isEnabled() {
      return isBusy();
   }

   public final boolean isWorking() {
      return isBusy();
   }

   public final boolean isDown() {
      return !isBusy();
   }

   public final boolean isAlarmed() {
      return isError();
   }

   public final String toString() {
      // Formats as the display name followed by the description in parentheses.
      StringBuffer buffer = (new StringBuffer()).append(this.displayName).append(" (");
      return buffer.append(this.description).append(")").toString();
   }

   public final boolean isDelegated() {
      // True for success, progress, paused and skipped, whose sources are ButtonType values, and
      // false for cancelled even though its source is one too.
      return this.source instanceof ButtonType && this != cancelledStatus;
   }

   public final Icon getIcon() {
      return this.icon;
   }
}
