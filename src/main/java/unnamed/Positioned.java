/*
 * Extends the Notifiable contract with an integer position accessor.
 */
package unnamed;

public interface Positioned extends Notifiable
{
	int getPosition();
}
