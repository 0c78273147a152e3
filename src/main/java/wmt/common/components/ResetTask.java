package wmt.common.components;

final class ResetTask implements Runnable
{
  private UploadEvent fetcher;
  
  ResetTask(UploadEvent paramUploadEvent)
  {
    this.fetcher = paramUploadEvent;
  }
  
  public final void run() {
    // Sends DEFAULT_NAME to the callback in place of data.
    this.fetcher.callback.accept(UploadEvent.DEFAULT_NAME);
  }
}
