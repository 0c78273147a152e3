/*
 * Extends ValueList with a plain change callback and one carrying an int.
 */
package unnamed;

public abstract interface DiagnosticStateStore
  extends ValueList
{
  public abstract void onChanged();
  
  public abstract void onValueChanged(int value);
}
