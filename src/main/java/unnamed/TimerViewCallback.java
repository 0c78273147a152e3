package unnamed;

/**
 * Puts the timer model's state on the view's on/off button when the model changes.
 */
final class TimerViewCallback implements StateListener
{
    private final DiagnosticControlTimerView view;

    TimerViewCallback(DiagnosticControlTimerView view)
    {
        this.view = view;
    }

    public final void onStateChanged()
    {
        DiagnosticControlTimerView.updateButton(view);
    }
}
