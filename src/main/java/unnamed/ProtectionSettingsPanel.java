/*
 * Builds a protection settings form: a header label, an enable checkbox, and a titled panel of
 * unit, IP and protection type controls laid out with GridBagLayout. onUpdate fetches the panel
 * model and the unit model from a ModelSet by two descriptors, stores them and dispatches.
 * onModelChanged sets the controls' visibility from both models' validity, refreshes the
 * protection type choices, and shows either the header or the panel. Four input controls share one
 * action listener, and the panel model gets one change listener. Static helpers update the partner
 * unit text, the model's unit choice and the controls' enablement.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import wmt.common.framework.ModelChangeSource;
import wmt.common.framework.ParameterEvent;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.PortalLookAndFeel;

/**
 * Panel that shows protection settings.
 */
// =======================================================================================
public final class ProtectionSettingsPanel extends BasePanel 
{   
	/**
	 * Key for the panel's ReportViewHandler model. onUpdate looks it up, and createComponents
	 * returns it together with unitKey.
	 */
	private static final ModelDescriptor modelKey =
        new ModelDescriptor( ComponentId.unitProtectionModel, ProtectionType.LEVEL_B );
	
	/**
	 * Key for the unit data model; onUpdate looks it up and casts the result to ProtectionTypeListSource.
	 */
	private static final ModelDescriptor unitKey =
        new ModelDescriptor( ComponentId.unitProtectionCapabilityModel, ProtectionType.LEVEL_B );

    /**
     * Holds all ten controls so their visible and enabled states change together. onClose calls
     * applyAll on it.
     */
    @SuppressWarnings( "hiding" )
	final ComponentValidityGroup enablementGroup = new ComponentValidityGroup();
    
    /**
     * Header label that is shown only while protection is off; onModelChanged hides it when the
     * protection panel appears.
     */
    private final JLabel iconLabel = new JLabel();

    @SuppressWarnings( "hiding" )
	final JCheckBox enableCheck = new JCheckBox();
    @SuppressWarnings( "hiding" )
	final JLabel thisUnitLabel = new JLabel();
    /**
     * Both IP fields are read-only displays, with 10 columns each.
     */
    @SuppressWarnings( "hiding" )
	final JTextField thisIpField = new JTextField();
    @SuppressWarnings( "hiding" )
	final JComboBox thisUnitCombo = new JComboBox();

    @SuppressWarnings( "hiding" )
	final JLabel partnerIpLabel = new JLabel();
    @SuppressWarnings( "hiding" )
	final JTextField partnerIpField = new JTextField();
    /**
     * A non-editable text field whose name is "partnerUnitCombo". updatePartnerUnitField writes
     * its text.
     */
    @SuppressWarnings( "hiding" )
	final JTextField partnerUnitField = new JTextField();
    @SuppressWarnings( "hiding" )
	final JLabel protectionTypeLabel = new JLabel();
    @SuppressWarnings( "hiding" )
	final JComboBox protectionTypeCombo = new JComboBox();
    
    // text values
    static final String thisUnitOption = AttributeKeys.THIS_UNIT_OPTION.resolve( false, new String[0] );
    /**
     * Both option strings are resolved once, at class load. The unit combo holds these exact
     * instances, and isThisUnitOption compares against them by reference.
     */
    static final String partnerUnitOption = AttributeKeys.PARTNER_UNIT_OPTION.resolve( false, new String[0] );
    
    /** Model holding panel data.  Assigned via {@link #onUpdate(ModelSet)}. */
    ReportViewHandler model = null;
    
    /** Model holding unit related data.  Assigned via {@link #onUpdate(ModelSet)}. */
    @SuppressWarnings( "hiding" )
	private ProtectionTypeListSource unitModel;
    
    /**
     * One listener instance serves the checkbox, both unit controls and the type combo, so it is
     * added and removed as a set.
     */
    private final ComboListener itemListener = new ComboListener( this );
    
    /**
     * Listener registered on the panel model; activate, deactivate and onModelChanged add and
     * remove it.
     */
    private final ProtocolFormBinder modelListener = new ProtocolFormBinder( this );

	/**
	 * Titled panel of protection controls, shown only while the model reports protection enabled.
	 */
	private JPanel protectionPanel;
    
    // -----------------------------------------------------------------------------------
    static private boolean isThisUnitOption( Object o )
    // -----------------------------------------------------------------------------------
    {
        // This is a reference comparison, so an equal String that is a different object returns
        // false. A null argument also returns false.
        return o == thisUnitOption;
    }
    
    // -----------------------------------------------------------------------------------
    public ProtectionSettingsPanel()
    // -----------------------------------------------------------------------------------
    {
        // Registering every control here lets enablementGroup hide, show, enable or apply them as
        // one unit.
        this.enablementGroup.addComponent( this.iconLabel );        
        this.enablementGroup.addComponent( this.enableCheck );
        this.enablementGroup.addComponent( this.thisUnitCombo );
        this.enablementGroup.addComponent( this.partnerUnitField );
        this.enablementGroup.addComponent( this.protectionTypeLabel );
        this.enablementGroup.addComponent( this.protectionTypeCombo );
        
        this.enablementGroup.addComponent( this.thisUnitLabel );
        this.enablementGroup.addComponent( this.thisIpField );
        this.enablementGroup.addComponent( this.partnerIpLabel );
        this.enablementGroup.addComponent( this.partnerIpField );

        // The controls start hidden. onModelChanged shows them only when both models are valid.
        this.enablementGroup.setVisibleState( false );
        
        this.iconLabel.setIcon( ActionIcons.protectionIcon.loadIcon( this, false ) );
        this.iconLabel.setText( AttributeKeys.PROTECTION_HEADER.resolve( false, new String[0] ) );

        this.enableCheck.setText( AttributeKeys.ENABLE_PROTECTION.resolve( false, new String[0] ) );
        this.enableCheck.setMnemonic( 'n' );
        this.enableCheck.setBorder( BorderFactory.createEmptyBorder( 2, 0, 2, 2 ) );
        this.enableCheck.setName( "enableProtectionCheck" );
        
        // The combo items are the two static String objects themselves, which the reference check
        // in isThisUnitOption depends on.
        this.thisUnitCombo.setModel( new DefaultComboBoxModel(
        	new Object[] { thisUnitOption, partnerUnitOption } ) );
        this.thisUnitCombo.setName( "thisUnitCombo" );
        this.thisUnitCombo.setFont( PortalLookAndFeel.getDefaultFont() );
        
        this.partnerUnitField.setName( "partnerUnitCombo" );
        this.partnerUnitField.setEditable( false );
        this.partnerUnitField.setMargin( new Insets( 2, 2, 2, 0 ) );
        
        this.thisUnitLabel.setText( AttributeKeys.THIS_UNIT_LABEL.resolve( false, new String[0] ) );
        this.thisUnitLabel.setDisplayedMnemonic( 'U' );
        // setLabelFor makes the label's mnemonic U move focus to the unit combo, not the label.
        // The same applies to A and P below.
        this.thisUnitLabel.setLabelFor( this.thisUnitCombo );

        this.thisIpField.setColumns( 10 );
        this.thisIpField.setEditable( false );
        this.thisIpField.setName( "thisIpAddressField" );
        this.thisIpField.setToolTipText( AttributeKeys.THIS_IP_TOOLTIP.resolve( false, new String[0] ) );
        
        this.partnerIpLabel.setText( AttributeKeys.PARTNER_IP_LABEL.resolve( false, new String[0] ) );
        this.partnerIpLabel.setDisplayedMnemonic( 'A' );
        this.partnerIpLabel.setLabelFor( this.partnerIpField );
        
        this.partnerIpField.setColumns( 10 );
        this.partnerIpField.setEditable( false );
        this.partnerIpField.setName( "partnerIpAddressField" );
        this.partnerIpField.setToolTipText( AttributeKeys.PARTNER_IP_TOOLTIP.resolve( false, new String[0] ) );
        
        this.protectionTypeLabel.setText( AttributeKeys.PROTECTION_TYPE_LABEL.resolve( false, new String[0] ) );
        this.protectionTypeLabel.setDisplayedMnemonic( 'P' );
        this.protectionTypeLabel.setLabelFor( this.protectionTypeCombo );
        this.protectionTypeCombo.setName( "protectionTypeCombo" );
        this.protectionTypeCombo.setFont( PortalLookAndFeel.getDefaultFont() );
        
        //
        // Panel that holds controls
        // 
        this.protectionPanel = new JPanel();
        this.protectionPanel.setBorder( BorderFactory.createCompoundBorder( 
        		BorderFactory.createTitledBorder( 
        				AttributeKeys.PROTECTION_GROUP_TITLE.resolve( false, new String[0] ) ), 
        				BorderFactory.createEmptyBorder( 12, 12, 12, 12 ) ) );
        
        this.protectionPanel.setLayout( new GridBagLayout( ) );      
        // Row 0 holds the checkbox across two columns. Rows 2 to 4 hold label, field and extra
        // control in columns 0, 1 and 2.
        this.protectionPanel.add( this.enableCheck, 
            new GridBagConstraints( 0, 0, 2, 1, 0, 0, GridBagConstraints.NORTHWEST, 
            		GridBagConstraints.NONE, new Insets( 0, 0, 12, 0 ), 0, 0 ) );

            this.protectionPanel.add( this.thisUnitLabel, 
                new GridBagConstraints( 0, 2, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, new Insets( 0, 0, 6, 12 ), 0, 0 ) );
            // The IP fields fill their cells (BOTH), so they stretch to the column width. The unit
            // combo keeps its preferred size.
            this.protectionPanel.add( this.thisIpField, 
                new GridBagConstraints( 1, 2, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.BOTH, new Insets( 0, 0, 6, 6 ), 0, 0 ) );
            this.protectionPanel.add( this.thisUnitCombo,
                new GridBagConstraints( 2, 2, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                            GridBagConstraints.NONE, new Insets( 0, 0, 6, 0 ), 0, 0 ) );
            this.protectionPanel.add( this.partnerIpLabel,
                new GridBagConstraints( 0, 3, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                            GridBagConstraints.NONE, new Insets( 0, 0, 6, 12 ), 0, 0 ) );
            this.protectionPanel.add( this.partnerIpField,
                new GridBagConstraints( 1, 3, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                            GridBagConstraints.BOTH, new Insets( 0, 0, 6, 6 ), 0, 0 ) );
            this.protectionPanel.add( this.partnerUnitField,
                new GridBagConstraints( 2, 3, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                            GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 6, 0 ), 0, 0 ) );
            this.protectionPanel.add( this.protectionTypeLabel,
                new GridBagConstraints( 0, 4, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                            GridBagConstraints.NONE, new Insets( 0, 0, 6, 12 ), 0, 0 ) );
            // The type combo spans columns 1 and 2, taking the width of the IP field plus the unit
            // control.
            this.protectionPanel.add( this.protectionTypeCombo,
                new GridBagConstraints( 1, 4, 2, 1, 0, 0, GridBagConstraints.NORTHWEST,
                            GridBagConstraints.NONE, new Insets( 0, 0, 6, 0 ), 0, 0 ) );
                
        // The spacer is the only cell with nonzero weight, so it takes all extra space and keeps
        // the controls packed to the top left.
        this.protectionPanel.add( new SpacerPanel( ),
            new GridBagConstraints( 9, 9, 2, 1, 1, 1, GridBagConstraints.NORTHWEST, 
                GridBagConstraints.BOTH, new Insets( 0, 0, 0, 0 ), 0, 0 ) );

        // 
        // Main body
        // 
        this.setBorder( BorderFactory.createEmptyBorder( 12, 12, 12, 12 ) ); 
        // The outer layout stacks the header label over the protection panel. The far spacer again
        // absorbs leftover space.
        this.setLayout( new GridBagLayout( ) );

        this.add( this.iconLabel,
            new GridBagConstraints( 0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 12, 0 ), 0, 0 ) );
        
        this.add( this.protectionPanel, 
            new GridBagConstraints( 0, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, 
            		GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 12, 0 ), 0, 0 ) );
        
        this.add( new SpacerPanel( ),
            new GridBagConstraints( 10, 10, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, 
                GridBagConstraints.BOTH, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
    }

    // -----------------------------------------------------------------------------------
    protected final ModelDescriptor[] createComponents( )
    // -----------------------------------------------------------------------------------
    {
        // onUpdate fetches its models with these same two descriptors.
        return new ModelDescriptor[] { modelKey, unitKey };
    }

    // -----------------------------------------------------------------------------------
    public final void onUpdate( ModelSet mc )
    // -----------------------------------------------------------------------------------
    {
        // If the set holds a different type under either key, these casts throw
        // ClassCastException.
        ReportViewHandler model = ( ReportViewHandler ) mc.getModel( modelKey );
        ProtectionTypeListSource unitModel = ( ProtectionTypeListSource ) mc.getModel( unitKey );
        Preconditions.requireNonNull( model, unitModel );
        this.model = model;
        this.unitModel = unitModel;
        // Fields are assigned before dispatch so that callbacks made from it see the new
        // models.
        this.dispatch( mc );
    }
    
    // -----------------------------------------------------------------------------------
    public final void onModelChanged( ModelChangeSource model, ParameterEvent event )
    // -----------------------------------------------------------------------------------
    {       
        // This runs on every change from either model and dereferences both fields. A call before
        // onUpdate has stored them throws NullPointerException.
        this.enablementGroup.setVisibleState( this.model.isModelValid( ) && this.unitModel.isModelValid( ) );
        
        // Extract data to populate form fields from model           
        if ( model == this.model )
        {
        	// Only changes from the panel model refresh the type choices and the mode.
        	boolean replace = false;
        	Object [] types = this.unitModel.count( ).toArray( ); 
        	// A size mismatch, such as 3 types against 2 combo items, forces a rebuild without
        	// comparing elements.
        	if( types.length != this.protectionTypeCombo.getModel().getSize() )
        	{
        		replace = true;
        	}
        	else
        	{
        		// With equal sizes, any element that is not equal at the same index forces a
        		// rebuild.
        		for ( int i = 0; i < types.length; i++ ) 
            	{
            		if( ! types[ i ].equals( this.protectionTypeCombo.getItemAt(i) ) )
                	{
                		replace = true;
                	}
        		}	
        	}
        	
        	if ( replace )
        	{
        		// The combo model is replaced only when the list differs, so an unchanged list
        		// keeps the user's current selection. A new DefaultComboBoxModel built from a
        		// non-empty array selects its first item.
        		DefaultComboBoxModel nu = new DefaultComboBoxModel( types );
            	this.protectionTypeCombo.setModel( nu );
        	}
        	        	
        	// Layout and listener changes wait until the panel model is valid, so an invalid model
        	// leaves the previous mode in place.
        	if( this.model.isModelValid() )
        	{
        		// We have a valid model now.  Figure out if we're in base mode or protection mode;
        		
                boolean isProtection = this.model.isProtectionEnabled( );
                
                // The header and the protection panel are mutually exclusive: exactly one is
                // visible for a given mode.
                this.iconLabel.setVisible( ! isProtection );
                this.protectionPanel.setVisible( isProtection );
                
                // Removing before adding means repeated calls leave modelListener registered once
                // instead of stacking.
                this.removeListeners( );
                this.model.removeModelChangeListener( this.modelListener );
                this.model.addModelChangeListener( this.modelListener );
                this.addListeners( );
        	}
        }
    }

    // -----------------------------------------------------------------------------------
    public final void activate( )
    // -----------------------------------------------------------------------------------
    {
        // Control listeners are always attached. The model listener is attached only when a valid
        // model is already stored.
        this.addListeners( );
        if ( this.model != null && this.model.isModelValid( ) )
        {
            this.model.removeModelChangeListener( this.modelListener );
            this.model.addModelChangeListener( this.modelListener );
        }

        super.activate( );
    }
    
    // -----------------------------------------------------------------------------------
    public final void deactivate( )
    // -----------------------------------------------------------------------------------
    {
        // A null check guards the model listener, since deactivate may run before onUpdate has
        // stored a model.
        this.removeListeners( );
        if ( this.model != null )
        {
            this.model.removeModelChangeListener( this.modelListener );
        }

        super.deactivate( );
    }
    
    // -----------------------------------------------------------------------------------
    protected final void onEnabledChanged( boolean enabled )
    // -----------------------------------------------------------------------------------
    {
        super.onEnabledChanged( enabled );
        // The enabled state passes to the whole group, after BasePanel has handled it.
        this.enablementGroup.setEnabledState( enabled );
    }
    
	// -----------------------------------------------------------------------------------
	public final void onClose( )
	// -----------------------------------------------------------------------------------
	{
	    // Changes are applied through the group before the base class closes the panel.
	    this.enablementGroup.applyAll( );

	    super.onClose( );
	}

	private void addListeners( ) 
	{
		// Swing keeps duplicate listeners, so removing first makes each control hold itemListener
		// once and fire it once per event.
		this.removeListeners( );

		this.enableCheck.addActionListener(this.itemListener);
		this.thisUnitCombo.addActionListener(this.itemListener);
		this.partnerUnitField.addActionListener(this.itemListener);
		this.protectionTypeCombo.addActionListener(this.itemListener);
	}

	private void removeListeners() 
	{
		this.enableCheck.removeActionListener(this.itemListener);
		this.thisUnitCombo.removeActionListener(this.itemListener);
		this.partnerUnitField.removeActionListener(this.itemListener);
		this.protectionTypeCombo.removeActionListener(this.itemListener);
	}

	// -----------------------------------------------------------------------------------
	static void updatePartnerUnitField( ProtectionSettingsPanel panel )
	// -----------------------------------------------------------------------------------
	{
		// The partner unit always shows the option not selected for this unit.
		//
		if( isThisUnitOption( panel.thisUnitCombo.getSelectedItem( ) ) )
		{
			// With the this-unit option selected, the partner field shows the partner option.
			panel.partnerUnitField.setText( partnerUnitOption );
			return;
		}
		// Any other selection, including none (null), makes the partner field show the this-unit
		// option.
		panel.partnerUnitField.setText( thisUnitOption );
	}

	// -----------------------------------------------------------------------------------
	static void applyThisUnitSelection( ProtectionSettingsPanel panel )
	// -----------------------------------------------------------------------------------
	{
		// The model must already be stored by onUpdate, or this throws NullPointerException. The
		// model receives true only when the this-unit option is the selected item.
		panel.model.setThisUnitSelected( isThisUnitOption( panel.thisUnitCombo.getSelectedItem( ) ) );
	}

	// -----------------------------------------------------------------------------------
	static void setProtectionControlsEnabled( ProtectionSettingsPanel panel, boolean enabled )
	// -----------------------------------------------------------------------------------
	{
		// Only the eight protection controls change here. iconLabel and enableCheck keep their
		// state, so the checkbox stays usable.
		panel.enablementGroup.setComponentEnabled( panel.thisUnitLabel, enabled );
		panel.enablementGroup.setComponentEnabled( panel.thisIpField, enabled );
		panel.enablementGroup.setComponentEnabled( panel.thisUnitCombo, enabled );
		panel.enablementGroup.setComponentEnabled( panel.partnerIpLabel, enabled );
		panel.enablementGroup.setComponentEnabled( panel.partnerIpField, enabled );
		panel.enablementGroup.setComponentEnabled( panel.partnerUnitField, enabled );
		panel.enablementGroup.setComponentEnabled( panel.protectionTypeLabel, enabled );
		panel.enablementGroup.setComponentEnabled( panel.protectionTypeCombo, enabled );
	}
}
