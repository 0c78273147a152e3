/*
 * A toggle button whose face is a small panel stacking three rows: a hidden alert icon, the
 * value's text, and an icon label that starts with the owner's checked icon. Clicks go to a toggle
 * action listener and focus changes to a focus border listener; a toggle icon listener is added
 * for selection changes only when a selected icon is given.
 */
package wmt.common.framework;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.border.Border;

import unnamed.AttributeKeys;
import unnamed.ToggleablePanel;

import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;

final class ControlButton extends JToggleButton
{
	private final Object value;

	final JLabel label;

	final Icon selectedIcon;

	final Icon unselectedIcon;

	final JPanel panel;

	final Border highlightBorder;

	final Border emptyBorder;

	private JLabel textLabel;

	private JLabel alertLabel;

	final OptionSelectorPanel owner;

	public ControlButton( final OptionSelectorPanel owner, final Object o, final Icon selectedIcon, final Icon unselectedIcon )
	{
		label = new JLabel();
		panel = new ToggleablePanel();
		highlightBorder = BorderFactory.createLineBorder( PortalLookAndFeel.getColor( "PrimaryTwo" ), 1 );
		// Same one-pixel width as the highlight line, so switching between the two borders never
		// changes the panel's size.
		emptyBorder = BorderFactory.createEmptyBorder( 1, 1, 1, 1 );
		alertLabel = new JLabel( ActionIcons.transparentIcon16.getIcon() );
		this.owner = owner;
		value = o;
		this.selectedIcon = selectedIcon;
		this.unselectedIcon = unselectedIcon;
		// The value's text is taken once here, so later changes to the value do not update the
		// label.
		textLabel = new JLabel( value.toString() );
		textLabel.setFont( PortalLookAndFeel.getDefaultFont() );
		textLabel.setHorizontalAlignment( 0 );
		panel.setBorder( emptyBorder );
		panel.setOpaque( false );
		panel.setLayout( new GridBagLayout() );
		// The alert icon starts hidden and holds only a transparent placeholder image.
		alertLabel.setVisible( false );
		alertLabel.setToolTipText( AttributeKeys.toolTipKey.resolve( false, new String[ 0 ] ) );
		alertLabel.setBackground( Color.GREEN );
		panel.add( alertLabel, new GridBagBuilder( 0, 0, ( byte )0 ).setAnchorCenter().getConstraints() );
		// Of the two rows built with plain constraints, the text row alone has vertical weight and
		// fills both ways, so extra height goes to it rather than the icon row.
		panel.add( textLabel, new GridBagConstraints( 0, 1, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 0, 2, 0, 2 ), 0, 0 ) );
		panel.add( label, new GridBagConstraints( 0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 0, 2, 2, 2 ), 0, 0 ) );
		this.setMargin( new Insets( 0, 0, 0, 0 ) );
		this.add( panel );
		this.addActionListener( new ToggleActionListener( this ) );
		label.setIcon( this.owner.checkedIcon );
		if ( this.selectedIcon != null )
		{
			this.addChangeListener( new ToggleIconListener( this ) );
		}
		this.addFocusListener( new FocusBorderListener( this ) );
	}

	public final Object getValue()
	{
		return value;
	}

	@Override
	public final void setEnabled( final boolean enabled )
	{
		// The inner panel is enabled or disabled together with the button so both show the same
		// state.
		panel.setEnabled( enabled );
		super.setEnabled( enabled );
	}
}
