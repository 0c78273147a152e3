/*
 * Wraps a source operator whose Decimal value is gated by other operators that are each bound to
 * an expected value. The wrapper reports the source's value or result only while those operators
 * match their expected values, and reports zero otherwise. Setting a non-zero value first pushes
 * every bound operator to its expected value and then sets the source. The most recent bind is
 * kept separately in boundTo and boundValue, and that pair alone drives getResult and needsUpdate.
 * The full bindings map drives getValue, setValue, readiness and diagnostics. Each bind
 * re-attaches the listener flag to the source plus all bound operators, using a
 * CompositeValueRefresher.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import portal.publishers.Dependency;
import portal.publishers.Diagnostics;
import portal.publishers.FlagPublisher;
import portal.publishers.ResettableOperator;

public final class CompositePublisher
  implements ResettableOperator
{
  private final ResettableOperator source;
  /**
   * Maps each bound operator to the value it must hold. Because it is a HashMap, iteration order
   * is unspecified and rebinding the same operator replaces its value.
   */
  private final Map bindings = new HashMap();
  final FlagPublisher listeners = new FlagPublisher();
  private ResettableOperator boundTo = null;
  private Object boundValue = null;
  
  public CompositePublisher(ResettableOperator paramResettableOperator)
  {
    this.source = paramResettableOperator;
  }
  
  /**
   * Besides recording the binding, this rebuilds the dependency array from scratch each time, so
   * the attached refresher always covers the source and every operator bound so far.
   */
  public final void bind(ResettableOperator paramResettableOperator, Object paramObject)
  {
    this.boundTo = paramResettableOperator;
    this.boundValue = paramObject;
    this.bindings.put(paramResettableOperator, paramObject);
    List localList;
    (localList = new ArrayList()).add(this.source);
    localList.addAll(this.bindings.keySet());
    this.listeners.attach((Dependency[])localList.toArray(new Dependency[0]), new CompositeValueRefresher(this));
  }
  
  /**
   * Yields, in order, the source value, the gated result, and then a value/result pair for each
   * bound operator, in map order. A composite with two bindings gives six entries.
   */
  protected final List collectValues()
  {
    List localList;
    (localList = new ArrayList()).add(this.source.getValue());
    localList.add(computeValue());
    Iterator localIterator = this.bindings.keySet().iterator();
    for (;;)
    {
      if (!localIterator.hasNext()) {
        return localList;
      }
      ResettableOperator localResettableOperator;
      localList.add((localResettableOperator = (ResettableOperator)localIterator.next()).getValue());
      localList.add(localResettableOperator.getResult());
    }
  }
  
  public final void reset()
  {
    this.source.reset();
  }
  
  /**
   * This gate only looks at the last binding. With no binding it passes the source result through.
   * If the bound operator's current value differs from its expected value, it yields Decimal.ZERO.
   */
  private Decimal computeValue()
  {
    if ((this.boundValue == null) || (this.boundTo == null)) {
      return (Decimal)this.source.getResult();
    }
    if (!this.boundValue.equals(this.boundTo.getValue())) {
      return Decimal.ZERO;
    }
    return (Decimal)this.source.getResult();
  }
  
  public final Diagnostics getDiagnostics()
  {
    // Starts from the source state and folds in each bound operator's state with merge, one at a
    // time.
    Diagnostics localDiagnostics = this.source.getState();
    Iterator localIterator = this.bindings.keySet().iterator();
    for (;;)
    {
      if (!localIterator.hasNext()) {
        return localDiagnostics;
      }
      ResettableOperator localResettableOperator;
      localDiagnostics = localDiagnostics.merge((localResettableOperator = (ResettableOperator)localIterator.next()).getState());
    }
  }
  
  public final boolean isReady()
  {
    boolean bool = this.source.isReady();
    Iterator localIterator = this.bindings.keySet().iterator();
    for (;;)
    {
      if (!localIterator.hasNext()) {
        return bool;
      }
      // Ready only when the source and every bound operator are ready; the next operator is taken
      // whatever the result so far (once false, the loop did not advance and never ended).
      ResettableOperator localResettableOperator = (ResettableOperator)localIterator.next();
      bool = (bool) && (localResettableOperator.isReady());
    }
  }
  
  public final boolean needsUpdate()
  {
    if ((this.boundValue == null) || (this.boundTo == null)) {
      return this.source.needsUpdate();
    }
    // This branch covers the bound operator's value matching while its result does not. An update
    // is then needed only if the source value is non-zero.
    if ((this.boundValue.equals(this.boundTo.getValue())) && (!this.boundValue.equals(this.boundTo.getResult())))
    {
      if (((Decimal)this.source.getValue()).intValue() != 0) {
        return true;
      }
      return false;
    }
    // This is the reverse case: the result matches but the value does not. An update is needed
    // only if the source result is non-zero, since the gated value would drop to zero. When
    // neither value nor result matches, the next branch returns false. When both match, the
    // decision goes to the source.
    if ((!this.boundValue.equals(this.boundTo.getValue())) && (this.boundValue.equals(this.boundTo.getResult())))
    {
      if (((Decimal)this.source.getResult()).intValue() != 0) {
        return true;
      }
      return false;
    }
    if ((!this.boundValue.equals(this.boundTo.getValue())) && (!this.boundValue.equals(this.boundTo.getResult()))) {
      return false;
    }
    return this.source.needsUpdate();
  }
  
  public final void addListener(Notifiable paramCallback2)
  {
    this.listeners.addListener(paramCallback2);
  }
  
  public final boolean hasListeners()
  {
    return this.listeners.hasListeners();
  }
  
  public final void removeListener(Notifiable paramCallback2)
  {
    this.listeners.removeListener(paramCallback2);
  }
  
  public final Object getResult()
  {
    return computeValue();
  }
  
  public final boolean setValue(Object paramObject)
  {
    Decimal localDecimal;
    // Only a non-zero value forces every bound operator to its expected value before the source is
    // set. Zero is passed to the source alone. Both paths return false.
    if ((localDecimal = (Decimal)paramObject).intValue() != 0)
    {
      Iterator localIterator = this.bindings.entrySet().iterator();
      for (;;)
      {
        if (!localIterator.hasNext())
        {
          this.source.setValue(localDecimal);
          return false;
        }
        Map.Entry localEntry;
        ((ResettableOperator)(localEntry = (Map.Entry)localIterator.next()).getKey()).setValue(localEntry.getValue());
      }
    }
    this.source.setValue(localDecimal);
    return false;
  }
  
  public final Object getValue()
  {
    Iterator localIterator = this.bindings.entrySet().iterator();
    Map.Entry localEntry;
    // Scans every binding, not just the last one. The first operator whose current value differs
    // from its expected value makes the whole result Decimal.ZERO; otherwise the source value is
    // returned.
    do
    {
      if (!localIterator.hasNext()) {
        return (Decimal)this.source.getValue();
      }
    } while (((ResettableOperator)(localEntry = (Map.Entry)localIterator.next()).getKey()).getValue().equals(localEntry.getValue()));
    return Decimal.ZERO;
  }
}
