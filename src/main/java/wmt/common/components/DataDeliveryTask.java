/*
 * When run, passes the byte array given at construction to the fetcher's callback field.
 */
package wmt.common.components;

final class DataDeliveryTask implements Runnable
{
  private byte[] bytes;
  private AsyncFetcher target;
  
  DataDeliveryTask(AsyncFetcher fetcher, byte[] data)
  {
    this.target = fetcher;
    this.bytes = data;
  }
  
  public final void run() {
    this.target.callback.accept(this.bytes);
  }
}
