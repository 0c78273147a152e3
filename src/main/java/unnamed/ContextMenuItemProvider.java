/*
 * Builds popup menu items for one context key and dispatches the selected action. createComponents
 * makes one item per action name, bolding the selected one and dropping items ActionManager
 * disallows. Once all bound dependencies are valid, it may add an owner item and a disabled status
 * item, each after a separator, when the security settings match. findEntry locates the entry
 * covering a key, and findOwner climbs the protection chain from there until CellPanel allows
 * display; openOwner reuses findOwner when the owner item is clicked.
 */
package unnamed;

import java.awt.Font;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import portal.publishers.Completion;
import portal.publishers.Dependency;
import portal.ui.widgets.ComponentBinder;
import wmt.common.app.SecuritySettings;
import wmt.common.framework.ContextId;
import wmt.common.framework.ProtectionType;

/**
 * Creates a context menu factory.
 */
public final class ContextMenuItemProvider implements ComponentProvider
{
    /**
     * The caller's array is kept, not copied, and its order sets the menu order.
     */
    private final String[] menuItems;
    portal.publishers.Publisher publisher;

    private final portal.publishers.Publisher entries;
    private final ReadableSource source;
    private ComponentBinder menuHelper= new ComponentBinder();
    final Scope owner;

    private final ChannelSet channels;
    private final ProtectionPairManager protection;
    private final boolean showEdit;
    /**
     * Compared with each action name to choose bold text, and used as the action dispatched by
     * onSelectionChanged.
     */
    private String selected;

    /**
     * actionNames must not be empty, because its first element becomes the initially selected item.
     */
    public ContextMenuItemProvider( JComponent jc, Scope context, String[] actionNames, boolean showEdit)
    {
        owner= context;
        menuItems= actionNames;
        // An empty array fails here with ArrayIndexOutOfBoundsException.
        selected= actionNames[ 0];
        this.showEdit= showEdit;
        publisher= EntityPublisherFactory.createPublisher( context);
        entries= ServiceBinder.createPrimary( context);
        channels= ChannelSet.getInstance( context);
        protection= ProtectionPairManager.getInstance( context);
        source= new RateSelectionModel( context);
        // These five sources are bound to the component, and menuHelper.allValid() later gates the
        // owner and status items.
        menuHelper.attach( new Dependency[]{channels, protection, source, entries, publisher}, jc, new Completion());
    }

    /**
     * {@inheritDoc}
     */
    public final JComponent[] createComponents( ContextId key, BidirectionalMap map)
    {
        // One listener carrying the key serves every item; the action command set below tells the
        // items apart.
        CommandListener listener= new CommandListener( this, key);
        List result= new ArrayList();

        for( int i= 0; i < menuItems.length; i++)
        {
            final String baseId= menuItems[ i];
            final String command= baseId;

            final JMenuItem label= new JMenuItem();
            label.setText( ActionManager.getInstance().getMenuAction( command).getName());
            label.setActionCommand( command);
            label.addActionListener( listener);

            if( !baseId.equals( selected))
                label.setFont( label.getFont().deriveFont( Font.PLAIN));
            else
                label.setFont( label.getFont().deriveFont( Font.BOLD));

            // Items are built first and then added only when allowed, so disallowed actions leave
            // no gap in the list.
            if( ActionManager.getInstance().isActionAllowed( baseId))
                result.add( label);
        }

        // Guarded because findEntry reads entries.getValue() and the status lookup reads source,
        // both of which must be valid.
        if( menuHelper.allValid())
        {
            // owner item, only if an owning context is found
            if( showEdit && map != null)
            {
                // findOwner is evaluated again inside openOwner at click time instead of reusing
                // this result.
                if( findOwner( key) != null)
                {
                    JMenuItem ownerItem= new JMenuItem( AttributeKeys.OWNER_ITEM.resolve( false, new String[ 0]));
                    ownerItem.setFont( ownerItem.getFont().deriveFont( Font.PLAIN));
                    ownerItem.addActionListener( new java.awt.event.ActionListener()
                    {
                        public void actionPerformed( java.awt.event.ActionEvent event)
                        {
                            openOwner( ContextMenuItemProvider.this, key, map);
                        }
                    });

                    SecuritySettings config= SecuritySettings.loadSettings();
                    // The owner item is built but added with its separator only when either
                    // security flag matches.
                    if( config.matchesAnyFlag( SecuritySettings.REQUIRED_FLAG, SecuritySettings.ALTERNATE_FLAG))
                    {
                        result.add( new JSeparator());
                        result.add( ownerItem);
                    }
                }
            }

            // status is null when the rate source value is empty or no entry covers the key;
            // findEntry runs a second time to build the context.
            PropertyValue status= !source.getValueSource().isEmpty() && findEntry( key) != null
                ? CircuitCellHeader.loadStatusInfo( owner.withContext( findEntry( key))) : null;

            if( status != null
                && SecuritySettings.loadSettings().matchesAnyFlag( SecuritySettings.REQUIRED_FLAG,
                    SecuritySettings.ALTERNATE_FLAG))
            {
                final JMenuItem menuItem= new JMenuItem( AttributeKeys.STATUS_ITEM.resolve( false, new String[ 0]));
                menuItem.setEnabled( false);
                menuItem.setFont( menuItem.getFont().deriveFont( Font.PLAIN));
                result.add( new JSeparator());
                result.add( menuItem);

                ComponentBinder cb= new ComponentBinder();
                // The binder keeps the disabled status item tied to the status value through
                // StatusItemUpdater.
                cb.bind( status, menuItem, new StatusItemUpdater( this, status, menuItem));

                menuItem.addActionListener( new StatusActionListener( this, status));
            }
        }

        return (JComponent[]) result.toArray( new JComponent[ result.size()]);
    }

    /**
     * Finds the context the owner item applies to, or returns
     * <code>null</code> if there is none.
     */
    final ContextId findOwner( ContextId key)
    {
        // An entry whose own type is terminal or IDU is returned directly, with no protection
        // walk.
        FrameworkNode node= findEntry( key);
        if( node == null)
            return null;
        else if( node.getType().isTerminalOrIdu())
            return node.getType();

        ProtectionInfo info= protection.getProtectionInfoByChild2( key);
        ProtectionType level= info.getProtectionLevel();
        // Non-slot keys count as defined; a slot key counts as defined only when its channel state
        // is available.
        boolean slotDef= !key.isSlot() ? true : channels.getChannelState( key).isAvailable();

        // Each pass either ends the walk or climbs to the protection context of the current info.
        // An unprotected level gives null, and so does a protected level whose context is null.
        // Example: a protected slot key whose level cannot be shown moves to its context P; if
        // canShow(level of P, true) holds, P is returned. slotDef becomes true after the first
        // pass, so channel state matters only for the starting key.
        while( key != null && !CellPanel.canShow( level, slotDef))
        {
            if( !level.isProtected())
                key= null;
            else if( (key= info.getContext()) != null)
            {
                info= protection.getProtectionInfoByChild2( key);
                level= info.getProtectionLevel();
            }

            slotDef= true;
        }

        return key;
    }

    /**
     * Finds the entry whose type is the given context or whose descendants
     * contain it.
     */
    private FrameworkNode findEntry( ContextId key)
    {
        // Linear scan in list order; the first node whose type equals the key or whose descendants
        // contain it wins, and null means none.
        FrameworkNode session= null;
        List table= (List) entries.getValue();
        for( Iterator i= table.iterator(); i.hasNext();)
        {
            FrameworkNode node= (FrameworkNode) i.next();
            if( node.getDescendantTypes().contains( key) || node.getType() == key)
            {
                session= node;
                break;
            }
        }

        return session;
    }

    public final void onSelectionChanged( ContextId key)
    {
        // Does nothing while the publisher has no value, so no action is dispatched.
        if( publisher.isAvailable())
        {
            ContextState pair= new ContextState( key, (Map) publisher.getValue());
            ActionManager.getInstance().dispatchAction( selected, pair, this);
        }
    }

    /**
     * Opens the entry mapped to the owning context of the given key.
     */
    static void openOwner( ContextMenuItemProvider builder, ContextId key, BidirectionalMap map)
    {
        // The owner is recomputed here and mapped to the entry that the opener shows.
        CircuitItemHost entry= map.lookup( builder.findOwner( key));
        // The frame is found from the owner scope narrowed to the key's framework.
        EntryOpener opener= new EntryOpener( FrameLocator.forScope( builder.owner.withFramework( key)).getFrame());
        opener.open( entry.getValue());
    }
}
