package unnamed;

/**
 * Selects every row of the host dialog's table when run.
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
    host.dialog.table.selectAll();
  }
}
