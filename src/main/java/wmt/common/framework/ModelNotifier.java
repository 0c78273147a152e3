package wmt.common.framework;

/**
 * Notifies the listeners of a model whenever it is refreshed.
 *
 */
final class ModelNotifier implements StateRefreshListener
{
    private LogicalComponent model;

    ModelNotifier(LogicalComponent model)
	{
        this.model = model;
    }

    public final void refresh()
	{
        // Sends an unspecified change with no parameters to every listener of the model.
        model.notifyModelChangeListeners();
    }
}
