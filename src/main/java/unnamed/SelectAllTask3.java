package unnamed;

/**
 * Selects all text of the host dialog's password field when run.
 */
final class SelectAllTask3 implements Runnable
{
  private SecondFocusListener host;

  SelectAllTask3(SecondFocusListener host)
  {
    this.host=host;
  }

  public void run()
  {
    host.dialog.passwordField.selectAll();
  }
}
