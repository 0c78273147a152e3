package wmt.common.components;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;

import wmt.common.framework.ProtectionType;

/**
 * Groups protection types sharing a name so they appear as a single item.
 */
public final class RingGroup implements Comparable {
  /** Grouped entries; the first one represents the group. */
  private List members = new ArrayList();

  /**
   * Creates an instance containing specified protection type.
   *
   * @param protection contained element
   */
  public RingGroup(ProtectionType protection) {
    members.add(protection);
  }

  /**
   * Adds a protection type if it has the name of this group.
   *
   * @param type protection type to add
   *
   * @return {@code true} if the group accepted {@code type}
   */
  public final boolean add(ProtectionType type) {
    // The first member sets the group's name; a type with a different name is rejected.
    ProtectionType g = first();

    if (g.getName().equals(type.getName())) {
      // keep the highest-ranked type first
      if (type.compareTo(first()) > 0) {
        members.add(0, type);
      } else {
        members.add(type);
      }

      return true;
    }

    return false;
  }

  /**
   * Returns iterator over the grouped entries.
   *
   * @return positional enumeration of instance contents
   */
  public final Iterator iterator() {
    return members.iterator();
  }

  /**
   * Extracts icon to represent interface.
   *
   * @return icon associated w/first member
   */
  public final Icon getIcon() {
    return first().getIcon();
  }

  /**
   * Returns the element that represents the group.
   *
   * @return first element
   */
  private ProtectionType first() {
    // The constructor adds one member, so the list is never empty.
    return (ProtectionType)members.get(0);
  }

  /**
   * Returns name shared by the group.
   *
   * @return group name
   */
  public final String getName() {
    return first().getName();
  }

  /**
   * Returns <tt>true</tt> if group represents a ring configuration.
   *
   * @return true for ring
   */
  public final boolean isProtected() {
    return first().isRingProtection();
  }

  /**
   * Inherit toString method from base-element.
   *
   * @return compatible element text label
   */
  public final String toString() {
    return first().toString();
  }

  /**
   * Compares two groups by their first elements.
   *
   * @param o group to compare with
   *
   * @return comparison result of the first elements
   */
  public final int compareTo(Object o) {
    RingGroup r = (RingGroup)o;
    // Compares only the representative members, so groups order by their highest-ranked type.
    return first().compareTo(r.first());
  }
}
