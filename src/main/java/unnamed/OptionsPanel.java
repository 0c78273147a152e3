package unnamed;

import java.awt.GridBagLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import wmt.common.app.AccessFlags;
import wmt.common.gui.utilities.GridBagBuilder;

/**
 * Container for flags indicating the different options for a type of object.
 * 
 */
public final class OptionsPanel {
	
	private int mode;
	private JPanel panel;
	JCheckBox option1Box;
	JCheckBox option2Box;
	JCheckBox option3Box;
	JCheckBox option4Box;
	private JLabel readOnlyLabel;
	private JLabel modeLabel;
	private JLabel typeLabel;
	private JLabel cryptoLabel;
	
	/**
	 * Creates an options panel; the argument is not used and the mode starts at 0.
	 */
	public OptionsPanel( int mode ) 
	{
		// Each row pairs a label in column 0 with its check box in column 1, one row per flag.
		panel = new JPanel( new GridBagLayout() );
		option1Box = new JCheckBox();
		option2Box = new JCheckBox();
		option3Box = new JCheckBox();
		option4Box = new JCheckBox();
		readOnlyLabel = new JLabel( "read.only" );
		modeLabel = new JLabel( AttributeKeys.MODE_LABEL.format(false) + " " );
		typeLabel = new JLabel( AttributeKeys.TYPE_LABEL.format(false) + " " );
		cryptoLabel = new JLabel( "Crypto:" );
		
		this.mode = 0;
		
		panel.add( readOnlyLabel, (new GridBagBuilder(0, 0, (byte) 0)).getConstraints() );
		panel.add( option1Box, (new GridBagBuilder(1, 0, (byte) 0)).getConstraints() );
		panel.add( modeLabel, (new GridBagBuilder(0, 1, (byte) 0)).getConstraints() );
		panel.add( option2Box, (new GridBagBuilder(1, 1, (byte) 0)).getConstraints() );
		panel.add( typeLabel, (new GridBagBuilder(0, 2, (byte) 0)).getConstraints() );
		panel.add( option3Box, (new GridBagBuilder(1, 2, (byte) 0)).getConstraints() );
		panel.add( cryptoLabel, (new GridBagBuilder(0, 3, (byte) 0)).getConstraints() );
		panel.add( option4Box, (new GridBagBuilder(1, 3, (byte) 0)).getConstraints() );
		
		// Each box gets its own listener holding this panel, so a click on one box can change the
		// others.
		option1Box.addActionListener( new ReadOnlyBoxListener(this) );
		option2Box.addActionListener( new ModeBoxListener(this) );
		option3Box.addActionListener( new ClearOnE2Listener(this) );
		option4Box.addActionListener( new CryptoBoxListener(this) );
		
		// Brings the boxes in line with mode 0 before the panel is shown.
		updateSelections();
	}
	
	// Updates the selection of the check boxes.
	private void updateSelections()
	{
		// Each box mirrors one flag test on the current mode. The order here matches the argument
		// order used in getFlags.
		option1Box.setSelected( AccessFlags.getInstance().isReadOnly(mode) );
		option2Box.setSelected( AccessFlags.getInstance().hasModeFlag(mode) );
		option3Box.setSelected( AccessFlags.getInstance().hasTypeFlag(mode) );
		option4Box.setSelected( AccessFlags.getInstance().isCrypto(mode) );
	}
	
	/**
	 * Returns the flags set for the options panel.
	 */
	public final int getFlags()
	{
		// The argument order must stay read-only, mode, type, crypto, as in updateSelections.
		// Otherwise flags would be rebuilt into the wrong bits.
		return AccessFlags.getInstance().toFlags( 	option1Box.isSelected(),
										option2Box.isSelected(),
										option3Box.isSelected(),
										option4Box.isSelected() );
	}
	
	/**
	 * Sets the mode to apply the options for.
	 */
	public final void setMode( int mode )
	{
		this.mode = mode;
		// getFlags reads the boxes, not the mode. Without this refresh it would keep returning the
		// previous selection.
		updateSelections();
	}
	
	/**
	 * Enables or disables the options.
	 */
	public final void setOptionsEnabled( boolean enabled )
	{
		// Only the boxes change state; the labels stay enabled.
		option1Box.setEnabled( enabled );
		option2Box.setEnabled( enabled );
		option3Box.setEnabled( enabled );
		option4Box.setEnabled( enabled );
	}
	
	/**
	 * Returns the panel containing the options.
	 */
	public final JPanel getPanel()
	{
		return panel;
	}
}
