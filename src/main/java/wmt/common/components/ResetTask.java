/*
 * When run, passes AsyncFetcher.DEFAULT_NAME to the given fetcher's callback field.
 */
package wmt.common.components;

final class ResetTask implements Runnable
{
  private AsyncFetcher fetcher;
  
  ResetTask(AsyncFetcher fetcher)
  {
    this.fetcher = fetcher;
  }
  
  public final void run() {
    this.fetcher.callback.accept(AsyncFetcher.DEFAULT_NAME);
  }
}
