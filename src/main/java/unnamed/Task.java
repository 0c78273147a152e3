package unnamed;

/**
 * Work that is run when something it watches changes; a {@link Notifiable} under the name its
 * callers use.
 */
public interface Task extends Notifiable {
}
