package unnamed;

/**
 * Told by a {@link TaskController2} how its fetch ended.
 */
public interface TaskCallback extends ChangeHandler
{
}
