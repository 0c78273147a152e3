package unnamed;

/**
 * Told when a selection is to be applied again.
 */
interface CircuitSelectionListener extends Action
{
    void onApply();

    /** Run as a selection group's listener: applies the selection again. */
    default void execute()
    {
        onApply();
    }
}
