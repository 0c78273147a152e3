package unnamed;

import java.awt.EventQueue;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class SessionRegistry
{
  private final Map sessions = Collections.synchronizedMap(new HashMap(255));
  private byte nextId;

  private final SortedSetMap listeners = new SortedSetMap();
  private final Set pendingRemovals;
  private static SessionRegistry instance;
  /** The monitor window; none without a display (the console mode and tests), where JFrame throws. */
  private static SessionMonitorFrame listenerHub = java.awt.GraphicsEnvironment.isHeadless() ? null : new SessionMonitorFrame();
  private static boolean assertionsDisabled;
  private static Class registryClass;

  /**
   * The id is a byte that wraps around and skips 0. A null placeholder reserves the id until the
   * session is built, so concurrent callers cannot take the same one.
   */
  public final ClientSession createSession(Transaction transaction, RequestFlags session) throws ConfigurationException
  {
    byte id;
    synchronized(sessions)
    {
      // A burst from the event thread (every screen reloads after a reconnect) waits a while when
      // almost every id is owed a reply: the read loop frees them (removeSession), and the requests
      // it sends itself as it reads (a table walk's next row) keep the ids left.
      long until = System.currentTimeMillis() + 2000;
      while(sessions.size() > 240 && EventQueue.isDispatchThread() && System.currentTimeMillis() < until)
      {
        try { sessions.wait(100); } catch(InterruptedException e) { Thread.currentThread().interrupt(); break; }
      }
      int i = 0;
      for(; i < 255; i++)
      {
        nextId++;
        if(nextId == 0)
          nextId++;
        if(!hasSession(new Integer(nextId)))
          break;
      }

      // All 255 ids tried without finding a free one means every non-zero byte value is already in
      // use.
      if(i >= 255)
        throw new ConfigurationException("Can't create a unique session id. Too many sessions exist?");
      id = nextId;
      sessions.put(new Integer(nextId), null);
    }
    ClientSession result = new ClientSession(this, transaction, id, session.getTypeCode(), session.getLimit(), session.getOffset());
    if(!assertionsDisabled && !result.getId().equals(new Integer(id)))
      throw new AssertionError();
    synchronized(sessions)
    {
      sessions.put(result.getId(), result);
      if(session.isEnabled())
        pendingRemovals.add(result.getId());
    }
    if(session.isEnabled())
      notifyListeners();
    if(listenerHub != null)
      listenerHub.applyEvent(result);
    return result;
  }

  /**
   * Listeners are notified outside the lock, and only if the session was tracked.
   */
  public final void removeSession(ClientSession session)
  {
    boolean c;
    synchronized(sessions)
    {
      sessions.remove(session.getId());
      c = pendingRemovals.remove(session.getId());
      sessions.notifyAll();
    }
    if(c)
      notifyListeners();
    if(listenerHub != null)
      listenerHub.updateSessions(session);
  }

  public final boolean hasSession(Object id)
  {
    return sessions.containsKey(id);
  }

  public final ClientSession getSession(Object id)
  {
    return (ClientSession)sessions.get(id);
  }

  public final void addListener(SessionListener listener)
  {
    listeners.add(0, listener);
  }

  public final boolean hasNoPendingRemovals()
  {
    return pendingRemovals.isEmpty();
  }

  private void notifyListeners()
  {
    listeners.forEachValue(new ValueCallback(this));
  }

  /**
   * Must run on the AWT event thread. It uses the most recently constructed registry.
   */
  public static void disposeAll()
  {
    if(!assertionsDisabled && !EventQueue.isDispatchThread())
    {
      throw new AssertionError();
    } else
    {
      // The monitor walks this once its window is shown (slow the first time), and the connection threads change the map meanwhile:
      // the copy is taken then, under the map's lock (the synchronized view's toArray).
      if(listenerHub != null)
        listenerHub.loadSessions(new java.util.AbstractCollection()
        {
          public java.util.Iterator iterator() { java.util.ArrayList copy = new java.util.ArrayList(instance.sessions.values()); copy.removeAll(Collections.singleton(null)); return copy.iterator(); }
          public int size() { return instance.sessions.size(); }
        });
      return;
    }
  }

  public SessionRegistry()
  {
    nextId = 1;
    pendingRemovals = Collections.synchronizedSet(new HashSet());
    instance = this;
  }

  static 
  {
    if((registryClass) == null)
      registryClass = (new SessionRegistry[0]).getClass().getComponentType();
    assertionsDisabled = !(registryClass).desiredAssertionStatus();
  }
}
