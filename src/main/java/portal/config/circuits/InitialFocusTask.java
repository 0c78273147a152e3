package portal.config.circuits;

/**
 * Gives the range spinner of the circuit dialog the keyboard focus once the dialog is shown.
 */
final class InitialFocusTask implements Runnable
{
    private final CircuitDialog dialog;

    InitialFocusTask(CircuitDialog dialog)
    {
        this.dialog = dialog;
    }

    public final void run()
    {
        dialog.owner.requestFocusInWindow();
    }
}
