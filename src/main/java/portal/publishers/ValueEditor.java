package portal.publishers;

import javax.swing.Timer;

/**
 * An edited value and the timed task that writes it: {@link AssignTask} commits a written value,
 * {@link ResetTask} clears the edit flag on refresh, {@link StopTask} and {@link ClearTask} stop
 * the task.
 */
final class ValueEditor
{
    final ObservedValue observed;
    final Timer task;

    ValueEditor(ObservedValue observed, Timer task)
    {
        this.observed = observed;
        this.task = task;
    }
}
