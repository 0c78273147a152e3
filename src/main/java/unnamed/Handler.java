/*
 * Callback contract with one method that receives an Interval event.
 */
package unnamed;

public interface Handler {
  public abstract void handle(Interval event);
}
