/*
 * A service-availability type with a settable label and a read-only description.
 */
package unnamed;

public interface LabelHolder extends wmt.common.framework.ServiceAvailability {
	void setLabel(String label);
	String getLabel();
	String getDescription();
}
