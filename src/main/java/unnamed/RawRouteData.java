/*
 * Holds one route record of origin, destination, interface type and waypoint, fixed at
 * construction and compared by value.
 */
package unnamed;

public final class RawRouteData {

  private IpAddress origin;
  private IpAddress destination;
  private InterfaceType geometry;
  private IpAddress waypoint;

  public RawRouteData(IpAddress origin, IpAddress destination, InterfaceType geometry, IpAddress waypoint) {
    this.origin = origin;
    this.destination = destination;
    this.geometry = geometry;
    this.waypoint = waypoint;
  }

  public final IpAddress getOrigin() {
    return origin;
  }

  public final IpAddress getDestination() {
    return destination;
  }

  public final InterfaceType getGeometry() {
    return geometry;
  }

  public final IpAddress getWaypoint() {
    return waypoint;
  }

  /**
   * Two records are equal when all four fields are equal, with a null matching only a null.
   */
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RawRouteData)) return false;

    RawRouteData rawRouteData = (RawRouteData) o;

    if (destination != null ? !destination.equals(rawRouteData.destination) : rawRouteData.destination != null) return false;
    if (geometry != null ? !geometry.equals(rawRouteData.geometry) : rawRouteData.geometry != null) return false;
    if (origin != null ? !origin.equals(rawRouteData.origin) : rawRouteData.origin != null) return false;
    if (waypoint != null ? !waypoint.equals(rawRouteData.waypoint) : rawRouteData.waypoint != null) return false;

    return true;
  }

  /**
   * Folds the four hashes with factor 29, counting nulls as 0, in int arithmetic that wraps on
   * overflow. A record with only an origin of hash 1 gives 29^3 = 24389.
   */
  public final int hashCode() {
    int result;
    result = (origin != null ? origin.hashCode() : 0);
    result = 29 * result + (destination != null ? destination.hashCode() : 0);
    result = 29 * result + (geometry != null ? geometry.hashCode() : 0);
    result = 29 * result + (waypoint != null ? waypoint.hashCode() : 0);
    return result;
  }

  /**
   * Null fields print as null, and a space comes before the closing bracket.
   */
  public final String toString() {
    return "RawRouteData[" + origin + "; " + destination + "; " + geometry + "; " + waypoint + " ]";
  }

}
