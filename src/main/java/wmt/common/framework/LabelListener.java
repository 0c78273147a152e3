/*
 * Callback interface told the new label string through onLabelChanged.
 */
package wmt.common.framework;

public interface LabelListener {
    void onLabelChanged(String label);
}
