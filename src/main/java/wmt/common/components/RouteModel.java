package wmt.common.components;

import unnamed.Status;
import unnamed.LinkBundle;

import wmt.common.framework.BitRateType;
import wmt.common.framework.ServiceAvailability;

/**
 * Describes access to a route selection.
 */
public interface RouteModel extends ServiceAvailability {
  /**
   * Returns route list.
   *
   * @return available routes
   */
  LinkBundle getRouteList();

  /**
   * Reports whether the specified type is contained.
   *
   * @param type route identifier to test
   *
   * @return {@code true} if {@code type} is contained
   */
  boolean contains(BitRateType type);

  /**
   * Reports whether the specified <em>type</em> can be selected to reside at
   * given <em>pos</em>.
   *
   * @param pos  position to insert type
   * @param type replacement entry
   *
   * @return {@code true} if the selection is allowed
   */
  boolean isAllowed(Status pos, BitRateType type);

  /**
   * Reports whether the selection is empty.
   *
   * @return {@code true} if empty
   */
  boolean isEmpty();

  /**
   * Returns the current selection.
   *
   * @return selected position
   */
  Status getSelected();

  /**
   * Sets the current selection.
   *
   * @param index position to select
   */
  void select(Status index);
}
