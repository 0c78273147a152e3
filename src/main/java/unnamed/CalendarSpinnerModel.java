package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.SpinnerDateModel;

/**
 * Spinner model for zoned dates.
 */
public final class CalendarSpinnerModel extends SpinnerDateModel {
   private wmt.common.framework.ZonedDate datetime;

   /**
    * Initialize the model.
    *
    * @param value Date value for model.
    */
   public CalendarSpinnerModel(final wmt.common.framework.ZonedDate value) {
      // initialize model
      if (value == null) {
         // A null value starts the model at the current time in the default zone.
         datetime = new wmt.common.framework.ZonedDate(new Date(System.currentTimeMillis()), TimeZone.getDefault());
      } else {
         datetime = value;
      }
   }

   /**
    * Return next value
    */
   public final Object getNextValue() {
      // get next value
      Calendar next = Calendar.getInstance(datetime.getZone());
      next.setTime(datetime.getDate());
      // Steps in the calendar field of the spinner's own SpinnerDateModel, applied in the value's
      // zone, so month and daylight saving boundaries follow that zone.
      next.add(super.getCalendarField(), 1);

      // check if it's in range
      Date ret = next.getTime();
      // A step past the end bound returns null, which disables the spinner's up arrow.
      if (super.getEnd() != null && super.getEnd().compareTo(ret) < 0) {
         return null;
      }
      return ret;
   }

   /**
    * Return previous value
    */
   public final Object getPreviousValue() {
      // get previous value
      Calendar next = Calendar.getInstance(datetime.getZone());
      next.setTime(datetime.getDate());
      next.add(super.getCalendarField(), -1);

      // check if it's in range
      Date ret = next.getTime();
      // A step before the start bound returns null, which disables the down arrow.
      if (super.getStart() != null && super.getStart().compareTo(ret) > 0) {
         return null;
      }
      return ret;
   }

   /**
    * Return date value
    */
   public final Object getValue() {
      return datetime == null ? null : datetime.getDate();
   }

   /**
    * Set date value
    *
    * @param obj New date value
    */
   public final void setValue(Object obj) {
      // Non-Date values and a null datetime are both rejected with the same message.
      if (datetime != null && (obj instanceof Date)) {
         // An equal date neither replaces the value nor fires a change event.
         if (!datetime.getDate().equals(obj)) {
            datetime = datetime.withDate((Date) obj);
            // notify spinner
            fireStateChanged();
         }
      } else {
         throw new IllegalArgumentException("null value");
      }
   }

   /**
    * Set date time
    *
    * @param aDateTime New date
    */
   public final void setDateTime(final wmt.common.framework.ZonedDate aDateTime) {
      // Unlike setValue, this accepts null and always fires a change.
      datetime = aDateTime;
      // notify spinner
      fireStateChanged();
   }

   /**
    * Return value date time.
    */
   public final wmt.common.framework.ZonedDate getDateTime() {
      return datetime;
   }

}
