/*
 * When run, shows the given panel's message dialog unless it is already visible.
 */
package unnamed;

final class MessageDialogShowTask implements Runnable
{
  private SoftwareStatusPanel frame;

  MessageDialogShowTask(SoftwareStatusPanel frame)
  {
    this.frame = frame;
  }

  public void run()
  {
    if (!frame.messageDialog.isVisible()) frame.messageDialog.show();
  }
}
