/*
 * Table publisher built from a ListRequestStrategy over the request, data provider and timer;
 * enabling switches that same timer.
 */
package unnamed;

import portal.publishers.TablePublisher;

public final class RequestedPublisher extends TablePublisher
{
  private final RefreshTimer timer;

  public RequestedPublisher(final TableObjectKey request,
                            final ProtocolFactory dataProvider,
                            final RefreshTimer timer)
  {
    super(new ListRequestStrategy(request).tableFrom(dataProvider, timer));
    this.timer = timer;
  }

  public final void changeEnabled(final boolean value)
  {
    timer.setEnabled(value);
  }
}
