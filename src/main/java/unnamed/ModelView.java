/*
 * Exposes a ResourceState model, a lookup from a field name to a PhysicalLocation, and validity
 * and editability flags.
 */
package unnamed;

public interface ModelView extends wmt.common.framework.ServiceAvailability {
	public abstract ResourceState getModel();

	public abstract wmt.common.framework.PhysicalLocation lookupField(String name);

	public abstract boolean isValid();

	public abstract boolean isEditable();
}
