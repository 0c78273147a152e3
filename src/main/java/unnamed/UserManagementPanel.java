/*
 * Builds a Swing panel for managing user accounts. It has an identity box for the current user, a
 * password box for editing one account, an account table and a row of action buttons. Account data
 * comes from a RowSet holding username, level, flags and password. Table selection, button clicks
 * and focus changes are handled by helper listener classes that are handed this panel and work
 * through its package-visible fields and static helpers. updateControls resets the edit fields and
 * buttons and then re-enables them according to admin status and the selected row.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;

import portal.publishers.Attribute;
import portal.publishers.IndexedValue;
import portal.publishers.ConstantAttribute;
import portal.publishers.Row;
import portal.publishers.RowSet;
import portal.publishers.CombinedTable;
import wmt.common.app.SecuritySettings;
import wmt.common.gui.utilities.GridBagBuilder;
import syviza.definition.AccountAttributes;
import syviza.definition.ObjectDef;

final public class UserManagementPanel implements PanelProvider
{
	private final JPanel content = new JPanel( new GridBagLayout() );

	FilterableTable				accountTable;
	private JPanel	identityPanel = new JPanel( new GridBagLayout() );
	private JLabel					identityLabel;
	private JLabel					contextLabel;
	private JLabel					statusLabel;
	JPanel	passwordPanel = new JPanel( new GridBagLayout() );
	private JLabel					usernameLabel;
	JLabel						infoLabel;
	private JLabel					roleLabel;
	private JLabel					keyLabel;
	private JLabel					hintLabel;
	JLabel						errorLabel;
	JTextField					usernameField;
	JPasswordField				passwordField;
	JPasswordField				newPasswordField;
	JPasswordField				confirmPasswordField;
	OptionsPanel strengthMeter;
	JButton						addButton;
	JButton						saveButton;
	JButton						editButton;
	JButton						unlockButton;
	JButton						lockButton;

	/**
	 * Set by findEmptyRow: the accounts index of the first account with an empty user name, or -1
	 * when there is none.
	 */
	int						emptyRowIndex = -1;
	private Row						selectedAccount;		// null if the selected user was not found
	/**
	 * Index into accounts, not into the table. updateControls sets it to -1 when the selected name
	 * is not found, and hasOtherAccountInScope reads it.
	 */
	int						selectedRow;
	/**
	 * When true, isValidUsername also accepts names that already exist in accounts.
	 */
	boolean						allowExisting = false;
	boolean						active = true;

	/**
	 * Constant false attribute. It serves both as the listener key on accounts and as the
	 * publisher of the unnamed first table column.
	 */
	public static final Attribute NO_FILTER = new ConstantAttribute( false );

	RowSet					accounts;

	public UserManagementPanel(Scope context)
	{
		usernameLabel = new JLabel( AttributeKeys.username.resolve( false ) );
		// Each label for a field row ends with a trailing space that separates it from the field
		// beside it.
		infoLabel = new JLabel(new StringBuffer().append( AttributeKeys.info.resolve( false ) ).append( " " ).toString() );
		roleLabel = new JLabel(new StringBuffer().append( AttributeKeys.role.resolve( false ) ).append( " " ).toString() );
		keyLabel = new JLabel(new StringBuffer().append( AttributeKeys.key.resolve( false ) ).append( " " ).toString() );
		hintLabel = new JLabel(new StringBuffer().append( AttributeKeys.context.resolve( false ) ).append( " " ).toString() );
		errorLabel = new JLabel();
		usernameField = new JTextField();
		passwordField = new JPasswordField( 32 );
		newPasswordField = new JPasswordField( 32 );
		confirmPasswordField = new JPasswordField( 32 );
		strengthMeter = new OptionsPanel( 0 );
		addButton = new JButton(AttributeKeys.add.resolve( false ));
		saveButton = new JButton(AttributeKeys.save.resolve( false ));
		editButton = new JButton(AttributeKeys.edit.resolve( false ));
		unlockButton = new JButton(AttributeKeys.unlock.resolve( false ));
		lockButton = new JButton(AttributeKeys.cancel.resolve( false ));

		infoLabel.setToolTipText( AttributeKeys.infoTooltip.resolve( false ) );
		identityPanel.setBorder( BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder(), AttributeKeys.identityTitle.resolve( false ) ) );
		// The identity labels read the user name, the flags description and the domain from the
		// security settings once, at construction; they are not refreshed later.
		identityLabel = new JLabel(new StringBuffer().append( AttributeKeys.username.text() ).append( " " ).append( SecuritySettings.loadSettings().getUserName() ).toString() );
		contextLabel = new JLabel(new StringBuffer().append( AttributeKeys.context.resolve( false ) ).append( " " ).append( SecuritySettings.loadSettings().describeFlags() ).toString() );
		statusLabel = new JLabel(new StringBuffer().append( AttributeKeys.status.resolve( false ) ).append( " " ).append( SecuritySettings.loadSettings().getDomain() ).toString() );

		// The password box starts hidden unless the settings report flag 4112 set. updateControls
		// shows it again for a non-admin's own account on the local domain.
		if  ( ! SecuritySettings.loadSettings().hasFlag4112Set() )
			passwordPanel.setVisible( false );

		passwordPanel.setBorder( BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder(), AttributeKeys.passwordTitle.resolve( false ) ) );
		usernameField.setColumns( 32 );
		// Error text is red and drawn by a multi-line label UI, so the line breaks inserted by
		// wrapText are displayed.
		errorLabel.setForeground( new Color( 0xff, 0, 0 ) );
		errorLabel.setUI( new MultiLineLabelUI() );

		// The row set carries exactly the four account columns that the helpers below read by
		// attribute.
		accounts = new RowSet( context.getParameters( new ObjectDef[] { AccountAttributes.username, AccountAttributes.level, AccountAttributes.flags, AccountAttributes.password } ), false );
		accounts.addListener(NO_FILTER, new CurrentUserMarker(this));

		CombinedTable source = new CombinedTable(new AccountRowSource(this));
		accountTable = new FilterableTable(AttributeKeys.accountsTitle.resolve( false ), source, true, 0x10);
		// The first column is unnamed, driven by NO_FILTER and given sort order 5. The username
		// column therefore sits at table column 1, where updateControls reads it.
		accountTable.addColumn(new PublisherColumn("", NO_FILTER, false).withSortOrder( 5, false ));
		accountTable.addColumn(new PublisherColumn( "Username", AccountAttributes.username, false, new TextCellRenderer( this) ) );
		TableSelectionHandler selectionHandler = new TableSelectionHandler( this, accountTable.getTable() );
		// One handler listens to both row selection and column selection, so a change of either
		// reaches the same code.
		accountTable.getTable().getSelectionModel().addListSelectionListener( selectionHandler );
		accountTable.getTable().getColumnModel().getSelectionModel().addListSelectionListener( selectionHandler );

		// Each button gets its own listener object holding this panel. Those listeners change the
		// panel through its package fields and static helpers.
		addButton.addActionListener(new CancelActionListener( this) );
		saveButton.addActionListener(new RemoveAccountListener( this) );
		editButton.addActionListener(new EditAccountListener( this) );
		unlockButton.addActionListener(new ChangePasswordListener( this) );
		lockButton.addActionListener(new ClearPasswordListener( this) );

		// Initial state: no action is possible and the last two buttons are hidden. The final
		// updateControls call then decides what to enable.
		addButton.setEnabled( false );
		saveButton.setEnabled( false );
		editButton.setEnabled( false );
		unlockButton.setVisible( false );
		lockButton.setVisible( false );

		usernameField.setText( "" );
		newPasswordField.setText( "" );
		confirmPasswordField.setText( "" );
		usernameField.setEnabled( false );
		newPasswordField.setEnabled( false );
		confirmPasswordField.setEnabled( false );
		strengthMeter.setOptionsEnabled( false );

		usernameField.addFocusListener(new FirstFocusListener( this) );
		passwordField.addFocusListener(new SecondFocusListener( this) );
		newPasswordField.addFocusListener(new PasswordSelectAllListener( this) );
		confirmPasswordField.addFocusListener(new SelectAllOnFocus( this) );

		// Layout grid: the identity box spans three columns at the top left, the password box
		// takes columns 3 and 4 over two rows, the table sits below the identity box and the
		// buttons occupy row 2.
		content.add(identityPanel, GridBagBuilder.newConstraints( 0, 0, 3, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets( 0, 12, 12, 0 ) ) );
		identityPanel.add( identityLabel, GridBagBuilder.newConstraints( 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 17, new Insets( 6, 3, 6, 0 ) ) );
		identityPanel.add( contextLabel, GridBagBuilder.newConstraints( 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 17, new Insets( 0, 3, 6, 0 ) ) );
		identityPanel.add( statusLabel, GridBagBuilder.newConstraints( 0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 17, new Insets( 0, 3, 12, 0 ) ) );
		identityPanel.add( new SpacerPanel(), new GridBagBuilder( 1, 0, (byte) 0 ).setInsets( new Insets( 0, 0, 0, 0 ) ).fillHorizontalExpand().getConstraints() );

		content.add(passwordPanel, GridBagBuilder.newConstraints( 3, 0, 2, 2, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets( 0, 24, 0, 0 ) ) );
		passwordPanel.add( usernameLabel, GridBagBuilder.newConstraints( 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 17, new Insets( 12, 6, 30, 0 ) ) );
		passwordPanel.add( usernameField, GridBagBuilder.newConstraints( 1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 17, new Insets( 12, 0, 30, 6 ) ) );
		passwordPanel.add( roleLabel, GridBagBuilder.newConstraints( 0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 17, new Insets( 0, 6, 6, 0 ) ) );
		passwordPanel.add( newPasswordField, GridBagBuilder.newConstraints( 1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 17, new Insets( 0, 0, 6, 6 ) ) );
		passwordPanel.add( keyLabel, GridBagBuilder.newConstraints( 0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 17, new Insets( 0, 6, 6, 0 ) ) );
		passwordPanel.add( confirmPasswordField, GridBagBuilder.newConstraints( 1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 17, new Insets( 0, 0, 6, 6 ) ) );
		passwordPanel.add( hintLabel, GridBagBuilder.newConstraints( 0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 17, new Insets( 24, 6, 6, 0 ) ) );
		passwordPanel.add( strengthMeter.getPanel(), GridBagBuilder.newConstraints( 1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 17, new Insets( 24, 0, 0, 6 ) ) );
		passwordPanel.add( new SpacerPanel(), new GridBagBuilder( 0, 4, (byte) 0 ).setInsets( new Insets( 0, 0, 0, 0 ) ).fillHorizontalExpand().getConstraints() );
		passwordPanel.add( errorLabel, GridBagBuilder.newConstraints( 0, 6, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 17, new Insets( 0, 6, 6, 6 ) ) );

		content.add(accountTable.getComponent(), GridBagBuilder.newConstraints( 0, 1, 3, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets( 0, 12, 0, 0 ) ) );

		content.add( addButton, new GridBagBuilder( 0, 2, (byte) 0 ).setInsets( 12, 12, 0, 0 ).getConstraints() );
		content.add( editButton, new GridBagBuilder( 1, 2, (byte) 0 ).setInsets( 12, 0, 0, 0 ).getConstraints() );
		content.add( saveButton, new GridBagBuilder( 2, 2, (byte) 0 ).setInsets( 12, 0, 0, 0 ).getConstraints() );
		// The 200-pixel left inset separates the fourth and fifth buttons from the first three.
		content.add( unlockButton, new GridBagBuilder( 3, 2, (byte) 0 ).setInsets( 12, 200, 0, 0 ).getConstraints() );
		content.add( lockButton, new GridBagBuilder( 4, 2, (byte) 0 ).setInsets( 12, 0, 0, 0 ).getConstraints() );
		content.add( new SpacerPanel(), new GridBagBuilder( 5, 3, (byte) 0 ).setInsets( 0, 0, 0, 0 ).fillHorizontalExpand().getConstraints() );

		// Runs only after every component is built and added, because it touches the table, the
		// fields and all the buttons.
		updateControls();
	}

	// True unless the selected account is privileged and no other account is
	final boolean hasOtherAccountInScope()
	{
		// Reads the account at selectedRow, so updateControls must first have mapped the selection
		// to a valid accounts index.
		final String selectedUserName = (String)new IndexedValue( accounts, selectedRow, AccountAttributes.username ).getValue();
		int selectedUserLevel = ((Decimal) new IndexedValue( accounts, selectedRow, AccountAttributes.level ).getValue() ).intValue();

		// A level without flag 4112 does not count as privileged, so removal is never blocked for
		// such an account.
		if ( ! SecuritySettings.loadSettings().isFlag4112( selectedUserLevel ) )
			return true;

		for ( int userIdx = 0; userIdx < accounts.rowCount(); ++userIdx )
		{
			final String userName = (String) accounts.get( userIdx, AccountAttributes.username );
			final int authNeed = ((Decimal)accounts.get( userIdx, AccountAttributes.level )).intValue();

			// Other accounts are told apart by name, and any one other flagged account is enough.
			// With two flagged accounts, selecting either returns true; with only one, selecting
			// it returns false.
			if ( ! userName.equals( selectedUserName ) )
				if ( SecuritySettings.loadSettings().isFlag4112( authNeed ) )
					return true;
		}

		return false;
	}

	// Breaks the text into lines of about 80 characters at word boundaries
	static String wrapText( final String txt )
	{
		String result = "";
		// The tokenizer skips empty tokens, so runs of spaces collapse into one space in the
		// result.
		StringTokenizer token = new StringTokenizer( txt, " " );
		int charPos = 0;

		while ( token.hasMoreElements() )
		{
			String word = token.nextToken();
			// charPos counts each word plus its trailing space. Once the count passes 80, the word
			// starts a new line and the count restarts at that word's length plus one. For
			// example, after 78 characters a 5-letter word brings the count to 84, so it moves to
			// a new line with a count of 6.
			charPos += word.length()+1;

			if ( charPos > 80 )
			{
				// Words are never split. A first word longer than 79 characters makes the result
				// begin with a newline, and the result always ends with a space when any word was
				// added.
				result = result + '\n' + word + ' ';
				charPos = word.length()+1;
			}
			else
				result += word + ' ';
		}

		return result;
	}

	public final JPanel getPanel()
	{
		return content;
	}

	final void updateControls()
	{
		// Hides the password box again for non-admins, undoing a reveal left over from an earlier
		// selection of their own account.
		if (  ! SecuritySettings.loadSettings().hasFlag4112Set() )
			passwordPanel.setVisible( false );

		JTable table = accountTable.getTable();
		// Undoes disableTable, so any refresh makes the table usable again.
		accountTable.getTable().setEnabled( true );

		addButton.setEnabled( false );
		saveButton.setEnabled( false );
		editButton.setEnabled( false );

		final Boolean isAdmin = Booleans.valueOf( SecuritySettings.loadSettings().hasFlag4112Set() );

		if ( isAdmin.booleanValue() )
			addButton.setEnabled( true );

		usernameField.setText( "" );
		// Masked placeholders are shown rather than the stored password.
		newPasswordField.setText( "******" );
		confirmPasswordField.setText( "******" );
		strengthMeter.setMode( 0 );
		usernameField.setEnabled( false );
		newPasswordField.setEnabled( false );
		confirmPasswordField.setEnabled( false );
		strengthMeter.setOptionsEnabled( false );
		unlockButton.setVisible( false );
		lockButton.setVisible( false );

		final String currentUser = SecuritySettings.loadSettings().getUserName();

		final int selectedRow;
		// Only a selection that is in range goes further. Otherwise every control stays in the
		// reset state set above.
		if ( ( selectedRow = table.getSelectedRow() ) >= 0 && selectedRow < table.getRowCount() )
		{
			final String selectedUserName = (String) table.getValueAt( selectedRow, 1 );

			// The table row is mapped back to an accounts row by user name, because the table's
			// order need not match the row set's order.
			selectedAccount = null;
			int idx = -1;
			this.selectedRow = -1;
			while ( ++idx < accounts.rowCount() )
			{
				final String userName;
				if ( ( userName = (String) accounts.get( idx, AccountAttributes.username ) ).equals( selectedUserName ) )
				{
					selectedAccount = new Row( accounts, idx );
					this.selectedRow = idx;
					break;
				}
			}

			// If no name matches, selectedAccount stays null and selectedRow stays -1, which
			// leaves the fields reset and the buttons disabled.
			if ( selectedAccount != null )
			{
				usernameField.setText( (String) selectedAccount.get( AccountAttributes.username ) );
				newPasswordField.setText( "******" );
				confirmPasswordField.setText( "******" );
				// The strength meter shows the account's level as its mode.
				strengthMeter.setMode( ((Decimal) selectedAccount.get( AccountAttributes.level ) ).intValue() );

				// Example: an admin on the local domain who selects their own name gets no removal
				// button. The same admin in another domain gets it as long as another privileged
				// account remains.
				if ( isAdmin.booleanValue() )
				{
					// Not for the own local account, and only while another privileged account remains
					if ( ( !selectedUserName.equals( currentUser ) || !SecuritySettings.loadSettings().isLocalDomain() ) && hasOtherAccountInScope() )
						saveButton.setEnabled( true );
				}

				// Admins may edit any account.
				if ( isAdmin.booleanValue() )
					editButton.setEnabled( true );
				else if ( selectedUserName.equals( currentUser ) && SecuritySettings.loadSettings().isLocalDomain() )
				{
					// Non-admin users may only edit their own account, and only locally
					editButton.setEnabled( true );
					// Reveals the password box that the constructor and the reset above hid for
					// non-admins.
					passwordPanel.setVisible( true );
				}
			}
		}
	}

	/**
	 * Shows the message wrapped and in red, and turns the text of the given fields red as well.
	 * Nothing here restores the fields' colour, and a null array would fail on its length.
	 */
	static void showError( UserManagementPanel panel, String message, Component[] fields )
	{
		panel.errorLabel.setForeground( new Color( 0xff, 0, 0 ) );
		String wrapped = wrapText( message );
		panel.errorLabel.setText( wrapped );
		for ( int fieldIdx = 0; fieldIdx < fields.length; ++fieldIdx )
			fields[ fieldIdx ].setForeground( Color.RED );
	}

	// Finds the row with an empty user name, -1 if there is none
	static int findEmptyRow( UserManagementPanel panel )
	{
		// Reset first so that no stale index survives. The result is both returned and stored in
		// emptyRowIndex for the listeners to use.
		panel.emptyRowIndex = -1;
		for ( int idx = 0; idx < panel.accounts.rowCount(); ++idx )
		{
			final String userName;
			if ( ( userName = (String) panel.accounts.get( idx, AccountAttributes.username ) ).equals( "" ) )
			{
				panel.emptyRowIndex = idx;
				break;
			}
		}
		return panel.emptyRowIndex;
	}

	/**
	 * Clears and enables every edit field, with the meter at mode 0, ready for new input. This is
	 * the opposite of the disabled state that updateControls leaves.
	 */
	static void resetEditFields( UserManagementPanel panel )
	{
		panel.usernameField.setText( "" );
		panel.newPasswordField.setText( "" );
		panel.confirmPasswordField.setText( "" );
		panel.strengthMeter.setMode( 0 );
		panel.usernameField.setEnabled( true );
		panel.newPasswordField.setEnabled( true );
		panel.confirmPasswordField.setEnabled( true );
		panel.strengthMeter.setOptionsEnabled( true );
	}

	/**
	 * Blocks table use while an edit is under way; the next updateControls call re-enables it.
	 */
	static void disableTable( UserManagementPanel panel )
	{
		panel.accountTable.getTable().setEnabled( false );
	}

	/**
	 * Uses the same label as showError but in black, for information rather than errors.
	 */
	static void showMessage( UserManagementPanel panel, String message )
	{
		panel.errorLabel.setForeground( new Color( 0, 0, 0 ) );
		String wrapped = wrapText( message );
		panel.errorLabel.setText( wrapped );
	}

	// A user name is valid if well-formed and not taken, unless existing names are allowed
	static boolean isValidUsername( UserManagementPanel panel, String name )
	{
		// A name needs 4 to 32 characters drawn from letters, digits and the listed punctuation,
		// with no spaces. "abc" fails on length and "bob smith" fails on the space.
		if ( ! name.matches( "^[0-9a-zA-Z!#$%()*+\\,\\-\\.\\/:;=?@\\[\\\\\\]^_`{|}~&]{4,32}$" ) )
			return false;

		boolean exists = false;
		for ( int idx = 0; idx < panel.accounts.rowCount(); ++idx )
		{
			final String userName;
			if ( ( userName = (String) panel.accounts.get( idx, AccountAttributes.username ) ).equals( name ) )
			{
				exists = true;
				break;
			}
		}

		// A name that is already taken passes only while allowExisting is set.
		return !exists || panel.allowExisting;
	}

	static boolean isValidPassword( UserManagementPanel panel, char[] password )
	{
		// A password needs 8 to 32 characters, at least one digit and one letter, no whitespace,
		// and only characters from the listed set. "abcdefgh" fails for lack of a digit, while
		// "abcd1234" passes.
		return new String( password )
				.matches( "(?=^.{8,32}$)(?=.*\\d)(?=.*[a-zA-Z])(?!.*\\s)[0-9a-zA-Z!#$%()*+\\,\\-\\.\\/:;=?@\\[\\\\\\]^_`{|}~&]*$" );
	}
}
