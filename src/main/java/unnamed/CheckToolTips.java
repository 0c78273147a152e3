package unnamed;

/**
 * Supplies tool tips that vary based on both the row and the checkbox
 * selection state.
 */
public interface CheckToolTips
{
    /**
     * Retrieve the tooltip when a checkbox in its ON state.
     *
     * @param row Row displaying the checkbox.
     * @param columnSelected Whether the column containing the checkbox is
     *            selected as well, or not.
     *
     * @return The tooltip for the ON state.
     */
    public String getCheckedToolTip( int row, boolean columnSelected );


    /**
     * Retrieve the tooltip when a checkbox in its OFF state.
     *
     * @param row Row displaying the checkbox.
     * @param columnSelected Whether the column containing the checkbox is
     *            selected as well, or not.
     *
     * @return The tooltip for the OFF state.
     */
    public String getUncheckedToolTip( int row, boolean columnSelected );
}
