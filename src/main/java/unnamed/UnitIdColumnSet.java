package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import portal.publishers.Attribute;
import portal.publishers.ColumnTable;
import portal.publishers.Dependency;
import portal.publishers.Row;
import portal.publishers.SimpleAttribute;
import portal.publishers.TableSchema;
import wmt.common.framework.ContextId;

/**
 * Table schema that adds a column holding a readable unit ID for the context in each
 * row of the source table.
 */
// =======================================================================================
public final class UnitIdColumnSet implements TableSchema
{
	/** Column holding the readable unit ID. */
	public static final Attribute placeholderColumn = new SimpleAttribute( false );

	/** Resolves contexts to their units. */
	private final ChannelSet unitResolver;

	/** Source table. */
	private final ColumnTable rowSource;

	/** Columns to present in the resolver view. */
	private Attribute [] columns;

	/** Column with the contexts to resolve. */
	private final Attribute idColumn;

	public UnitIdColumnSet( final Scope scope, ColumnTable source, Attribute index ) 
	{
		this.unitResolver = ChannelSet.getInstance( scope );
		this.rowSource = source;
		this.idColumn = index;

		// Add the placeholder column to the columns of the source.
		//
		List total = new ArrayList( Arrays.asList( this.rowSource.getColumns( ) ) );
		// The placeholder column is last, after all source columns.
		total.add( placeholderColumn );

		this.columns = ( Attribute [] )total.toArray( new Attribute[] {} );
	}

	// -----------------------------------------------------------------------------------
	public Attribute [] getColumns2( ) 
	// -----------------------------------------------------------------------------------
	{
		return this.columns;
	}

	// -----------------------------------------------------------------------------------
	public Dependency [] getRowDefinitions( ) 
	// -----------------------------------------------------------------------------------
	{
		// Rows depend on both the source table and the resolver, so a change in either rebuilds
		// them.
		return new Dependency[] { this.rowSource, this.unitResolver };
	}

	// -----------------------------------------------------------------------------------
	public List getRows( ) 
	// -----------------------------------------------------------------------------------
	{
		List target = new ArrayList( );

		for( Iterator i = Row.getRows( this.rowSource ).iterator( ); i.hasNext( ); ) 
		{
			Row row = ( Row )i.next( );

			// Every row must hold a ContextId in the index column; a null throws here.
			ContextId object = ( ContextId )row.get( this.idColumn );

			String placeholder;

			if( object.isTerminalOrIdu( ) )
			{
				placeholder = AttributeKeys.TERMINAL_LABEL.resolve( false, new String[0] );
			}
			else if( object.isOdu( ) )
			{
				// For example index 2 gives "ODU2".
				placeholder = "ODU" + object.getIndex( );
			}
			else 
			{
				// Use the unit's ID when it can be resolved, else keep the
				// channel name.
				// 
				placeholder = object.getDisplayName( );
				// If the lookup fails for any reason, the channel name stays as the label.
				try 
				{
					DeviceStatusView helper = this.unitResolver
							.getChannelState( object );
					
					placeholder = helper.toSnapshot( ).getId( );
				}
				catch( Exception ignore )
				{
					// Keep the channel name.
				}
			}

			target.add( row.set( placeholderColumn, placeholder ) );
		}

		return target;
	}

	// -----------------------------------------------------------------------------------
	public List transformRows( List rows ) 
	// -----------------------------------------------------------------------------------
	{
		// Each row is linked back to its position in the source table.
		for( int i = 0; i < rows.size( ); i++ )
		{
			( ( Row ) rows.get( i ) ).setRow( this.rowSource, i );
		}
		return rows;
	}

	// -----------------------------------------------------------------------------------
	public Integer getRowLimit( ) 
	// -----------------------------------------------------------------------------------
	{
		// Null means the row count is not limited.
		return null;
	}
}
