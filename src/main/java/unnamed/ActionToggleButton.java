/*
 * A JToggleButton that takes its text, icon, enablement, tooltip, mnemonic and selected state from
 * its Swing Action. Selection changes go through a SelectionToggleModel when the button's model is
 * one.
 */
package unnamed;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JToggleButton;

/**
 * Toggle button that configures its properties, including its selected state,
 * from its action.
 */
// =======================================================================================
public final class ActionToggleButton extends JToggleButton
{
	// -----------------------------------------------------------------------------------
	protected final void configurePropertiesFromAction( Action action ) 
	// -----------------------------------------------------------------------------------
	{
		// Swing's setAction calls this method. A null action resets text, icon and tooltip to
		// null, enables the button and clears its selection.
		if( action != null ) 
		{
			// Prefer the short name when there is one.
			//
			if(action.getValue( "ShortName" ) != null)
				this.setText( ( String )action.getValue( "ShortName" ) );
			else
				this.setText( ( String )action.getValue( "Name" ) );

			this.setIcon( ( Icon )action.getValue( "SmallIcon" ) );
			this.setEnabled( action.isEnabled( ) );
			this.setToolTipText( ( String )action.getValue( "ShortDescription" ) );

			// The mnemonic is only set when the action supplies one, so a missing key keeps the
			// button's current mnemonic.
			Integer mnemonic = ( Integer )action.getValue( "MnemonicKey" );
			if( mnemonic != null )
			{
				this.setMnemonic( mnemonic.intValue( ) );
			}

			// A missing value leaves the current selection alone. A present value goes through
			// setChecked, so a SelectionToggleModel receives it.
			Boolean selected = ( Boolean )action.getValue( MenuAction.NAME_KEY );
			if( selected != null ) 
			{
				this.setChecked( selected.booleanValue( ) );
			}
		}
		else 
		{
			// Null the initial configuration
			//
			this.setText( null );
			this.setIcon( null );
			this.setEnabled( true );
			this.setToolTipText( null );
			this.setSelected(false);  
		}
	}

	// -----------------------------------------------------------------------------------
	public final void setChecked( boolean state ) 
	// -----------------------------------------------------------------------------------
	{
		// A SelectionToggleModel receives the state through applySelected. Any other model falls
		// back to plain setSelected.
		if( this.getModel( ) instanceof SelectionToggleModel )
		{
			( ( SelectionToggleModel ) this.getModel( ) ).applySelected( state );
		}
		else 
		{
			this.setSelected( state );
		}
	}
}
