package unnamed;

final class ShowWindowTask2 implements Runnable
{
  private SoftwareStatusPanel frame;

  ShowWindowTask2(SoftwareStatusPanel frame)
  {
    this.frame = frame;
  }

  public void run()
  {
    if (!frame.messageDialog.isVisible()) frame.messageDialog.show();
  }
}
