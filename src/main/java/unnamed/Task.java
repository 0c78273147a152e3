package unnamed;

/**
 * Work that is run when something it watches changes; a {@link Callback2} under the name its
 * callers use.
 */
public interface Task extends Callback2 {
}
