/*
 * Builds check box tool tips from a fixed checked text and a fixed unchecked text, each followed
 * by a suffix that depends on whether the item is editable. The int argument does not affect the
 * result, and equality and hashing use only the two texts.
 */
package unnamed;

public final class CheckBoxToolTips implements CheckToolTips {

    private final String checkedTip;
    private final String uncheckedTip;

    public CheckBoxToolTips(String checkedToolTip, String uncheckedToolTip) {
        Preconditions.requireNonNull(checkedToolTip, uncheckedToolTip);
        checkedTip = checkedToolTip;
        uncheckedTip = uncheckedToolTip;
    }

    public final String getCheckedToolTip(int i, boolean caution) {
        return (new StringBuffer()).append(checkedTip).append(editableSuffix(caution)).toString();
    }

    public final String getUncheckedToolTip(int i, boolean caution) {
        return (new StringBuffer()).append(uncheckedTip).append(editableSuffix(caution)).toString();
    }

    private static String editableSuffix(boolean isEditable) {
        // An editable item gets the formatted EDITABLE_SUFFIX message plus a trailing space; any
        // other item gets the fixed text " (Not editable)".
        if (isEditable)
            return (new StringBuffer()).append(Messages.EDITABLE_SUFFIX.format(false, new String[0])).append(" ").toString();
        else
            return " (Not editable)";
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        CheckBoxToolTips otherToolTips = (CheckBoxToolTips)other;
        if (!checkedTip.equals(otherToolTips.checkedTip)) return false;
        if (!uncheckedTip.equals(otherToolTips.uncheckedTip)) return false;
        return true;
    }

    public final int hashCode() {
        // The multiplier 29 makes the position of each text count, so swapping the checked and
        // unchecked texts usually changes the hash, just as it makes equals return false.
        return 29 * checkedTip.hashCode() + uncheckedTip.hashCode();
    }

}
