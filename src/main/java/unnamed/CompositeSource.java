/*
 * Presents two Controllables as one. The name comes from the first, and availability and
 * completeness need both, while modified, busy and error states need only one. Lifecycle calls go
 * to the first, then the second. Per-value lookups use the first when it has a publisher for that
 * value and fall back to the second, and the item list is the first's items followed by the
 * second's. Two flag publishers track change: one depends on the children's own dependencies and
 * serves as this source's dependency, and the other depends on the children themselves and carries
 * outside listeners and the isSet state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import portal.publishers.Dependency;
import portal.publishers.FlagPublisher;
import portal.publishers.Publisher;

public final class CompositeSource
  implements Controllable
{
  private final Controllable first;
  private final Controllable second;
  final FlagPublisher firstPublisher;
  final FlagPublisher secondPublisher;
  /**
   * Field initialisers run before the constructor body, so both listeners already exist when the
   * publishers are built below; they receive this before construction finishes.
   */
  private final Notifiable firstListener = new ReloadListener(this);
  private final Notifiable secondListener = new GraphRefresher(this);
  
  public CompositeSource(Controllable first, Controllable second)
  {
    this.first = first;
    this.second = second;
    firstPublisher = new FlagPublisher(new Dependency[] { this.first.getDependency(), this.second.getDependency() }, firstListener);
    // The children can be listed as Dependency values directly because Controllable is assignable
    // to Dependency.
    secondPublisher = new FlagPublisher(new Dependency[] { this.first, this.second }, secondListener);
  }
  
  public final String getName()
  {
    return first.getName();
  }
  
  public final boolean isAvailable()
  {
    return (first.isAvailable()) && (second.isAvailable());
  }
  
  public final Publisher getPublisher(FormattedValue source)
  {
    // select calls first.getPublisher once to decide, and then the chosen source is asked again
    // for the actual result.
    return select(source).getPublisher(source);
  }
  
  // the first source wins whenever it has a publisher for the value
  private Controllable select(FormattedValue source)
  {
    return first.getPublisher(source) == null ? second : first;
  }
  
  public final ColoredItem getItem(FormattedValue source)
  {
    return select(source).getItem(source);
  }
  
  public final List getItems()
  {
    // Builds a new list, so neither child's list is modified; for example, [a, b] and [c] give [a,
    // b, c].
    List list = new ArrayList(first.getItems());
    list.addAll(second.getItems());
    return list;
  }
  
  public final void start()
  {
    first.start();
    second.start();
  }
  
  public final void stop()
  {
    first.stop();
    second.stop();
  }
  
  public final void reset()
  {
    first.reset();
    second.reset();
  }

  public final void pauseChildren()
  {
    first.pauseChildren();
    second.pauseChildren();
  }

  public final void startChildren()
  {
    first.startChildren();
    second.startChildren();
  }
  
  public final boolean isModified()
  {
    return (first.isModified()) || (second.isModified());
  }
  
  public final boolean isBusy()
  {
    return (first.isBusy()) || (second.isBusy());
  }
  
  public final boolean hasErrors()
  {
    return (first.hasErrors()) || (second.hasErrors());
  }
  
  public final Dependency getDependency()
  {
    return firstPublisher;
  }
  
  public final boolean isComplete()
  {
    return (first.isComplete()) && (second.isComplete());
  }
  
  /**
   * Outside listeners go on secondPublisher, not on firstPublisher, which getDependency returns.
   */
  public final void addListener(Notifiable listener)
  {
    secondPublisher.addListener(listener);
  }
  
  public final void removeListener(Notifiable listener)
  {
    secondPublisher.removeListener(listener);
  }
  
  public final boolean isSet()
  {
    return secondPublisher.isSet();
  }
}
