/*
 * Shows a table of QueuedRequest sessions built from ClientSession events, with counts of open and
 * total sessions and a button that drops closed ones. loadSessions opens the frame with a fresh
 * list and feeds it each event. After that, applyEvent adds an event as a waiter on the matching
 * session and updateSessions removes it from every session; both ignore events while the frame is
 * hidden. Each change posts a task to the event thread, and a 50 ms timer runs while the frame is
 * visible. applyEvent, updateSessions, refreshView and clearClosedSessions all synchronize on the
 * frame.
 */
package unnamed;

import java.awt.EventQueue;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.Timer;

import wmt.common.gui.utilities.GridBagBuilder;
import syviza.definition.ObjectDef;

final class SessionMonitorFrame extends JFrame
{
  private JLabel openCountLabel = new JLabel();
  private JLabel totalCountLabel = new JLabel();
  /**
   * Holds QueuedRequest objects; a session counts as open while it has waiters and as closed once
   * its last one is removed.
   */
  volatile List sessions = new ArrayList();
  private SessionTableModel tableModel;
  private Timer refreshTimer = new Timer(50, new SessionMonitorRefreshListener(this));
  private JButton clearButton = new JButton("Clear closed sessions");

  public SessionMonitorFrame()
  {
  final JTable table;
  (getContentPane()).setLayout( new GridBagLayout() );
  this.tableModel = new SessionTableModel( this );
  table = new JTable( this.tableModel );
  table.setDefaultRenderer( Object.class, new ProgressCellRenderer() );
  this.clearButton.addActionListener( new OwnerRefreshListener( this ) );
  (getContentPane()).add( new JScrollPane( table ), new GridBagBuilder( 0, 0, (byte)0 ).setSpan( 3, 1 ).fillBoth().expandBoth().getConstraints() );
  (getContentPane()).add( this.openCountLabel, new GridBagBuilder( 0, 1, (byte)0 ).applyInsets( new Insets( 6, 6, 6, 6 ) ).setAnchorWest().getConstraints() );
  (getContentPane()).add( this.totalCountLabel, new GridBagBuilder( 1, 1, (byte)0 ).applyInsets( new Insets( 6, 6, 6, 6 ) ).setAnchorWest().getConstraints() );
  (getContentPane()).add( this.clearButton, new GridBagBuilder( 2, 1, (byte)0 ).applyInsets( new Insets( 6, 6, 6, 6 ) ).setAnchorEast().getConstraints() );
  this.setSize( 600, 600 );
  }


  public final synchronized void updateSessions(final ClientSession _event)
  {
   if ( !this.isVisible() )
   {
    return;
   }
  
   for ( Iterator _it = this.sessions.iterator(); _it.hasNext(); )
   {
   final QueuedRequest _session = ( QueuedRequest )_it.next();
   _session.removeWaiter( _event );
   }
  
   this.scheduleRefresh();
  }

  public final synchronized void applyEvent(final ClientSession _event)
  {
   if ( !this.isVisible() )
   {
    return;
  }

   // This request is used only as an equals probe. A match keeps the existing session, so repeated
   // events gather on one entry; otherwise a second request built from the same event is stored.
   final QueuedRequest _session = SessionMonitorFrame.createSession( _event );
   QueuedRequest _existing = null;
   for ( Iterator it = this.sessions.iterator(); it.hasNext(); )
   {
    final QueuedRequest _candidate = ( QueuedRequest )it.next();
    if ( _session.equals( _candidate ) )
    {
      _existing = _candidate;
      break;
    }
   }
   if ( _existing == null )
   {
    _existing = SessionMonitorFrame.createSession( _event );
    this.sessions.add( _existing );
   }

   _existing.addWaiter( _event );

   this.scheduleRefresh();
  }



  public final void loadSessions(final Collection _events)
  {
  if ( this.isVisible() )
     {
      return;
     }
  
     // A new list: while the frame is hidden no other thread reads or changes it (applyEvent and
     // updateSessions return at once), and the volatile field hands it to them once it shows.
     this.sessions = new ArrayList();
     // The frame is shown before the events are applied, because applyEvent ignores events while
     // it is hidden; showing it also starts the refresh timer.
     this.setVisible( true );
     for ( Iterator _it = _events.iterator(); _it.hasNext(); )
     {
      final ClientSession _event = ( ClientSession )_it.next();
      this.applyEvent( _event );
     }
  }



  private static QueuedRequest createSession(final ClientSession _event)
  {
    // The context and instance come from the first message only, and every message adds its
    // definition in order; an event with no messages fails with ArrayIndexOutOfBoundsException at
    // _messages[0].
    final Object[] _messages = _event.request.getMessages();
    final ObjectDef[] _definitions = new ObjectDef[_messages.length];
    final ContextIdentifier _context = ( ( MessageBase )_messages[0] ).getContext();
    final IntValue _value = ( ( MessageBase )_messages[0] ).getInstance();
    for ( int _i = 0; _i < _messages.length; ++_i )
    {
      _definitions[_i] = ( ( MessageBase )_messages[_i] ).getDefinition();
    }

    final GetRequestType _requestType;
    // Only types 2, 4, 5, 6 and 8 are mapped; any other type throws IllegalArgumentException,
    // which propagates out of applyEvent.
    switch ( _event.type )
    {
      case 2:
        _requestType = GetRequestType.GET;
        break;
      case 4:
        _requestType = GetRequestType.GET_NEXT;
        break;
      case 5:
        _requestType = GetRequestType.NGET;
        break;
      case 6:
        _requestType = GetRequestType.NGET_NEXT;
        break;
      case 8:
        _requestType = GetRequestType.GSET;
        break;
      default:
        throw new IllegalArgumentException( new StringBuffer().append( "We shouldn't be using type: " ).append( _event.type ).toString() );
    }

    return new QueuedRequest( _requestType, _context, _value, _definitions, _event.getRequestData() );
    }

  /**
   * Overrides JFrame.setVisible so the refresh timer runs only while the frame is shown.
   */
  public final void setVisible(final boolean _visible)
  {
   super.setVisible(_visible);
   if (_visible)
   {
    this.refreshTimer.start();
   }
   else
   {
    this.refreshTimer.stop();
   }
  }

  
  private void scheduleRefresh() {
    EventQueue.invokeLater( new ShowIfVisibleTask( this ) );
  }

  final synchronized void refreshView()
  {
   // Sorting uses the sessions' natural order, so QueuedRequest must be Comparable or the sort
   // throws ClassCastException.
   Collections.sort( this.sessions );
  
  
   int _open = 0;
   for ( final Iterator _it = this.sessions.iterator(); _it.hasNext(); )
   {
   final QueuedRequest _session = ( QueuedRequest )_it.next();
   if ( _session.hasWaiters() )
   {
    ++_open;
   }

   }

   this.openCountLabel.setText( new StringBuffer().append( "Open sessions: " ).append( _open ).toString() );
   this.tableModel.fireTableDataChanged();
  
   this.totalCountLabel.setText( new StringBuffer().append( "Total sessions: " ).append( this.sessions.size() ).toString() );
  
  }

  final synchronized void clearClosedSessions()
  {
   for ( final Iterator _it = this.sessions.iterator(); _it.hasNext(); )
   {
   final QueuedRequest _session = ( QueuedRequest )_it.next();
   if ( !_session.hasWaiters() )
   {
    // Removing through the iterator avoids ConcurrentModificationException while the list is being
    // walked.
    _it.remove();
   }
   }

   this.refreshView();
  }
}
