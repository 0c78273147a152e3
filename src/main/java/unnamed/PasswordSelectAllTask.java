package unnamed;

/**
 * Selects all text of the host dialog's password field when run.
 */
final class PasswordSelectAllTask implements Runnable
{
  private SecondFocusListener host;

  PasswordSelectAllTask(SecondFocusListener host)
  {
    this.host=host;
  }

  public void run()
  {
    host.dialog.passwordField.selectAll();
  }
}
