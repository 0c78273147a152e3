/*
 * Marker interface: it adds no members to ProtectableComponent and serves only as a distinct type.
 */
package unnamed;

public interface SourceMarker extends wmt.common.framework.ProtectableComponent {}
