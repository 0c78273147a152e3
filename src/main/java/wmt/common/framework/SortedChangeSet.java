/*
 * Ordered set of LocatedName values kept in a TreeSet, so duplicates collapse and iteration
 * follows the names' natural ordering. A set can be built empty, from one name or by copying
 * another set. Two sets are equal when their contents match.
 */
package wmt.common.framework;

import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

public final class SortedChangeSet
{
  /**
   * With no comparator, adding an element that is not Comparable throws ClassCastException.
   */
  private final SortedSet items = new TreeSet();
  
  public SortedChangeSet() {}
  
  public SortedChangeSet(LocatedName name)
  {
    add(name);
  }
  
  public SortedChangeSet(SortedChangeSet other)
  {
    addAll(other);
  }
  
  public final void add(LocatedName name)
  {
    items.add(name);
  }
  
  public final void addAll(SortedChangeSet other)
  {
    Iterator iterator = other.items.iterator();
    while (iterator.hasNext())
    {
      LocatedName name = (LocatedName)iterator.next();
      add(name);
    }
  }
  
  public final boolean isEmpty()
  {
    return items.size() == 0;
  }
  
  public final LocatedName first()
  {
    // Throws NoSuchElementException when the set is empty, so check isEmpty first.
    return (LocatedName)items.first();
  }
  
  public final String describeAll()
  {
    StringBuffer buffer = new StringBuffer();
    // Puts a newline before every name but the first, so names a and b give "a\nb" with no
    // trailing newline.
    for (Iterator iterator = items.iterator(); iterator.hasNext(); buffer.append(((LocatedName)iterator.next()).getName())) {
      if (buffer.length() > 0) {
        buffer.append("\n");
      }
    }
    return buffer.toString();
  }
  
  public final boolean equals(Object object)
  {
    if (this == object) {
      return true;
    }
    if ((object == null) || (getClass() != object.getClass())) {
      return false;
    }
    SortedChangeSet other = (SortedChangeSet)object;
    if (!items.equals(other.items)) {
      return false;
    }
    return true;
  }
  
  public final int hashCode()
  {
    return items.hashCode();
  }
  
  public final String toString()
  {
    return "VC(" + items + ")";
  }
}
