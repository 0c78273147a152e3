/*
 * A fixed set of four protection types, each with a full label and a short label. Some labels come
 * from Messages and are resolved once when the class loads; the others are literals. The private
 * constructor means these four are the only instances, so they can be compared by reference.
 */
package wmt.common.components;

import unnamed.Messages;

/**
 * Possible port protection types.
 */
public final class Protection {

    public static final Protection NONE = new Protection("None", "None");
    public static final Protection PRIMARY  = new Protection(Messages.primaryLabel.resolve(false), "Pri.");
    public static final Protection SECONDARY = new Protection(Messages.secondaryLabel.resolve(false), Messages.secondaryShortLabel.resolve(false));
    public static final Protection PROTECTED = new Protection(Messages.protectedLabel.resolve(false), "Prot.");

    /**
     * Returns the protection type label
     * @return String
     */
    public final String getLabel() {
        return this.label;
    }

    /**
     * Returns the protection type label
     * @return String
     */
    public final String toString() {
        // Gives the full label rather than the short one wherever a Protection is converted to a
        // string.
        return this.label;
    }

    private String label;
    private String shortLabel;

    private Protection(String label, String shortLabel) {
        this.shortLabel = shortLabel;
        this.label = label;
    }

    public final String getShortLabel() {
        return this.shortLabel;
    }
}
