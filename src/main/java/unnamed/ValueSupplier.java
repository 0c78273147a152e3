/*
 * Supplies a Controllable on request; implementations decide where it comes from.
 */
package unnamed;

public abstract interface ValueSupplier
{
  public abstract Controllable getValue();
}
