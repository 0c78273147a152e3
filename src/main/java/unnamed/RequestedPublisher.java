package unnamed;

import portal.publishers.DataProvider;

/**
 * Table publisher whose rows come from a ListRequestStrategy built for the given request.
 */
public final class RequestedPublisher extends TablePublisher
{

  public RequestedPublisher(final TableObjectKey request,
                            final DataProvider dataProvider,
                            final RefreshTimer timer)
  {
    super(new ListRequestStrategy(request), dataProvider, timer);
  }

  public final void changeEnabled(final boolean value)
  {
    super.changeEnabled(value);
  }
}
