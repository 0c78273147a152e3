/*
 * Pairs a Date with a TimeZone. Equality and hashing use the date's toString text and the zone,
 * while ordering compares only the instants.
 */
package wmt.common.framework;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
   A date together with the time zone it is expressed in.
*/
public final
class ZonedDate implements Cloneable, Comparable {
  public ZonedDate(ZonedDate date) {
    this(date.date, date.zone);
  }

  public ZonedDate(Calendar cal) {
    this(cal.getTime(), cal.getTimeZone());
  }

  public ZonedDate(ZonedDate date, TimeZone zone) {
    this(date.date, zone);
  }

  /**
   * Both parts are required; the Date is stored as given, so the copying constructors share it
   * with their source.
   */
  public ZonedDate(Date date, TimeZone zone) {
    if (date==null || zone==null) {
      throw new NullPointerException();
    } else {
      this.date = date;
      this.zone = zone;
    }
  }

  public final
  Date getDate() {
    return date;
  }

  public final
  ZonedDate withDate(Date date) {
    return new ZonedDate(date, zone);
  }

  public final
  TimeZone getZone() {
    return zone;
  }

  public final
  Calendar toCalendar() {
    GregorianCalendar result = new GregorianCalendar(zone);
    result.setTime(date);
    return result;
  }

  public final
  boolean equals(Object object) {
    if (this==object) {
      return true;
    } else if (!(object instanceof ZonedDate)) {
      return false;
    } else {
      ZonedDate other = (ZonedDate)object;
      // Date.toString drops milliseconds, so dates that differ only below the second, such as
      // 12:00:00.100 and 12:00:00.900, compare equal.
      if (!date.toString().equals(other.date.toString()))
	return false;
      else if (!zone.equals(other.zone))
	return false;
      else
	return true;
    }
  }

  public final
  int hashCode() {
    // Hashes the same toString form that equals compares, so dates equal to the second hash alike.
    return 29 * date.toString().hashCode() + zone.hashCode();
  }

  public final
  Object clone() {
    try {
      ZonedDate result = (ZonedDate)super.clone();
      // Copies the Date and the TimeZone so that the clone shares neither with this object.
      result.date = (Date)date.clone();
      result.zone = (TimeZone)zone.clone();
      return result;
    } catch (CloneNotSupportedException ex) {
      return null;
    }
  }

  public final
  String toString() {
    return date + " " + zone.getDisplayName();
  }

  public final
  int compareWith(ZonedDate other) {
    // The zone is ignored, so two objects with different zones can compare as 0 yet not be equal.
    return date.compareTo(other.date);
  }

  public final
  int compareTo(Object o) {
    // Any argument that is not a ZonedDate throws ClassCastException.
    return compareWith((ZonedDate)o);
  }

  // members
  private Date date;
  private TimeZone zone;
}
