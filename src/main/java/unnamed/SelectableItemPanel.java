/*
 * Stacks ViewPanel items in a vertical grid and keeps at most one of them selected, marking it
 * with a coloured border. addItem builds each item and hooks its click and its selection and
 * visibility states to helper objects that receive this panel. When the selection changes,
 * setSelectedItem resets the previous item's model and notifies every listener given to addEntry.
 * It then calls updateSelection, which moves the selection to the first selectable item if the new
 * one can't be selected.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.border.MatteBorder;

import portal.ui.widgets.ComponentBinder;
import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;

public final class SelectableItemPanel
{
  private Container2 panel = new Container2( new GridBagLayout() );
  private ViewPanel selectedItem = null;
  private List items = new ArrayList();
  private SortedSetMap entries = new SortedSetMap();
  private static final MatteBorder selectedBorder = BorderFactory.createMatteBorder( 2, 2, 2, 2, PortalLookAndFeel.getColor( "PrimaryTwo" ) );
  /**
   * Both borders are 2 pixels on every side and this one is fully transparent, so toggling the
   * highlight doesn't change an item's size.
   */
  static final MatteBorder unselectedBorder = BorderFactory.createMatteBorder( 2, 2, 2, 2, new Color( 0, 0, 0, 0 ) );
  
  public final void addEntry( final Notifiable _listener )
  {
    // Every listener is stored under key 0.
    this.entries.add( 0, _listener );
  }

  public final void addItem( final FieldBinder _snapshot, final ChannelSettings _source )
  {
    final ViewPanel _item = new ViewPanel( _snapshot, _source );
    this.items.add( _item );
    _item.model.getSecondaryField().addMouseListener( new ItemClickListener( this, _item ) );
    _item.getComponent().setVisible( true );
    new ComponentBinder().bind( _item.controller.getSelectionState(), this.panel, new SelectionStateUpdater( this, _item ) );
    new ComponentBinder().bind( _item.controller.getVisibilityState(), this.panel, new ItemControlVisibilityUpdater( this, _item ) );
    // The row index is the item's position in items, so the first item sits in row 0 and each new
    // one goes below the last.
    this.panel.add( _item.getComponent(), new GridBagBuilder( 0, this.items.size() - 1, (byte)0 ).setInsets( 2, 2, 2, 2 ).fillHorizontalExpand().getConstraints() );
    this.panel.setPreferredSize( this.panel.getMinimumSize() );
  }
  
  public final FieldBinder getSelectedSession()
  {
    if ( this.selectedItem == null ) return null; 
    return this.selectedItem.model;
  }

  public final FieldBinder current()
  {
    return getSelectedSession();
  }

  final void updateSelection()
  {
    if ( this.selectedItem != null && SelectableItemPanel.isSelectable( this.selectedItem ) )
    {
      return;
    }

    for ( Iterator _it = this.items.iterator(); _it.hasNext(); )
    {
      final ViewPanel _item = ( ViewPanel )_it.next();
      if ( SelectableItemPanel.isSelectable( _item ) )
      {
        this.setSelectedItem( _item );
        return;
      }
    }

    this.setSelectedItem( null );
  }

  static boolean isSelectable( final ViewPanel _item )
  {
    if ( _item == null || _item.controller == null || _item.controller.getSelectionState() == null )
    {
      return false;
    }
    // Beyond the null checks above, an item is unselectable only when its state is valid, has a
    // value and that value is false; an unknown value counts as selectable.
    if ( _item.controller.getSelectionState().isValid() && _item.controller.getSelectionState().hasValue() && !(( Boolean )_item.controller.getSelectionState().getValue()).booleanValue() )
    {
      return false;
    }
    return true;
  }

  static boolean isShown( final ViewPanel _item )
  {
    if ( _item.controller.getVisibilityState().isValid() && _item.controller.getVisibilityState().hasValue() && !(( Boolean )_item.controller.getVisibilityState().getValue()).booleanValue() )
    {
      return false;
    }
    return true;
  }

  final void setSelectedItem( final ViewPanel _item )
  {
    // Once something is selected, a replacement must be selectable. Null never passes: with no
    // selection, null equals the current item, and with one, isSelectable(null) is false. So
    // setHighlight is never called with null.
    if ( this.selectedItem == _item || ( this.selectedItem != null && !SelectableItemPanel.isSelectable( _item ) ) )
    {
      return;
    }
    if ( this.selectedItem != null )
    {
      SelectableItemPanel.setHighlight( this.selectedItem, false );
      this.selectedItem.model.reset();
    }

    this.selectedItem = _item;
    SelectableItemPanel.setHighlight( this.selectedItem, true );
    this.entries.forEachValue( new ActionInvoker() );
    // If the new item isn't selectable, which can happen only when nothing was selected before,
    // this moves the selection to the first selectable item, or keeps it when there is none.
    this.updateSelection();
  }

  private static void setHighlight( final ViewPanel _item, final boolean _highlighted )
  {
    _item.getComponent().setBorder( _highlighted ? SelectableItemPanel.selectedBorder : SelectableItemPanel.unselectedBorder );
  }

  public final Component getComponent()
  {
    return this.panel;
  }

  public final void refresh()
  {
    for ( Iterator it = this.items.iterator(); it.hasNext(); )
    {
      ViewPanel _item = (ViewPanel)it.next();
      _item.model.reset();
    }
  }
}
