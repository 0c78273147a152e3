package unnamed;

/**
 * Told by a {@link ModelFetchPlan} how its fetch ended.
 */
public interface TaskCallback extends ChangeHandler
{
}
