package unnamed;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import wmt.common.framework.ModelChangeSource;
import wmt.common.framework.ParameterEvent;
import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;

/**
 * The terminal information screen (ConfEditInformation): the terminal's name (identityModel), its
 * site (siteInfoModel) and the customer information (customerInfoModel: a field for each note the
 * terminal describes). A field's edit goes to its model when the field is left or Enter is pressed
 * and waits there for Commit All; a value its model refuses is not taken. {@link InfoDetailsVisibilityUpdater}
 * shows the info label or the details panel; both stay hidden until it has a value, as it hides
 * them while the value is unavailable.
 */
public final class InfoPanel extends BasePanel implements PanelProvider, ActionListener, FocusListener {
    private static final ModelDescriptor identityKey = new ModelDescriptor(ComponentId.identityModel, ProtectionType.LEVEL_A);
    private static final ModelDescriptor siteKey = new ModelDescriptor(ComponentId.siteInfoModel, ProtectionType.LEVEL_A);
    private static final ModelDescriptor customerKey = new ModelDescriptor(ComponentId.customerInfoModel, ProtectionType.LEVEL_A);
    private static final LocalizedString nameText = new LocalizedString("TERMINAL_NAME_LABEL");
    private static final LocalizedString siteText = new LocalizedString("SITE_LABEL");
    private static final LocalizedString customerTitle = new LocalizedString("CUSTOMER_INFO_TITLE");
    private static final LocalizedString refusedText = new LocalizedString("VALUE_REFUSED");
    private static final int NOTES = 5;

    /** Shown when the watched value is available but false. */
    final JLabel iconLabel = new JLabel(AttributeKeys.info.getText(false));
    /** Shown when the watched value is available and true. */
    final JPanel detailsPanel = new JPanel(new GridBagLayout());
    final JTextField nameField = new JTextField(32);
    final JTextField siteField = new JTextField(32);
    final JLabel[] noteLabels = new JLabel[NOTES];
    final JTextField[] noteFields = new JTextField[NOTES];
    final JLabel errorLabel = new JLabel(" ");
    private EditableNamedSetting identity;
    private SiteInfoModel site;
    private NotesModel customer;

    /**
     * @param scope the screen's scope; not used, as the screen's models come through the session
     */
    public InfoPanel(final Scope scope) {
        super();
        setLayout(new GridBagLayout());
        PortalLookAndFeel.applyPaddingBorder(this);
        iconLabel.setToolTipText(AttributeKeys.infoTooltip.getText(false));
        iconLabel.setVisible(false);
        detailsPanel.setOpaque(false);
        detailsPanel.setVisible(false);
        errorLabel.setForeground(Color.RED);

        JPanel identityPanel = new JPanel(new GridBagLayout());
        identityPanel.setBorder(BorderFactory.createTitledBorder(AttributeKeys.identityTitle.getText(false)));
        addField(identityPanel, 0, new JLabel(nameText.getText(false)), nameField);
        addField(identityPanel, 1, new JLabel(siteText.getText(false)), siteField);

        JPanel customerPanel = new JPanel(new GridBagLayout());
        customerPanel.setBorder(BorderFactory.createTitledBorder(customerTitle.getText(false)));
        for (int i = 0; i < NOTES; i++) {
            noteLabels[i] = new JLabel(" ");
            noteFields[i] = new JTextField(32);
            addField(customerPanel, i, noteLabels[i], noteFields[i]);
            noteLabels[i].setVisible(false);
            noteFields[i].setVisible(false);
        }

        add(new JLabel(AttributeKeys.EDIT_INFORMATION.getText(false)), new GridBagBuilder(0, 0).setInsets(0, 0, 12, 0).build());
        add(identityPanel, new GridBagBuilder(0, 1).fillHorizontal().build());
        add(customerPanel, new GridBagBuilder(0, 2).setInsets(12, 0, 0, 0).fillHorizontal().build());
        add(errorLabel, new GridBagBuilder(0, 3).setInsets(6, 0, 0, 0).build());
        add(iconLabel, new GridBagBuilder(0, 4).build());
        add(detailsPanel, new GridBagBuilder(0, 5).fillHorizontal().build());
        add(new FillerComponent(), new GridBagBuilder(1, 6).fillBothExpand().build());
        onEnabledChanged(false);
    }

    private void addField(JPanel box, int row, JLabel label, JTextField field) {
        box.add(label, new GridBagBuilder(0, row).setInsets(3, 6, 3, 6).build());
        box.add(field, new GridBagBuilder(1, row).setInsets(3, 0, 3, 6).build());
        field.addActionListener(this);
        field.addFocusListener(this);
    }

    public JPanel getPanel() {
        return this;
    }

    protected final ModelDescriptor[] createComponents() {
        return new ModelDescriptor[] {identityKey, siteKey, customerKey};
    }

    public final void onUpdate(ModelSet modelSet) {
        identity = (EditableNamedSetting) modelSet.getModel(identityKey);
        site = (SiteInfoModel) modelSet.getModel(siteKey);
        customer = (NotesModel) modelSet.getModel(customerKey);
        dispatch(modelSet);
        showValues(true);
    }

    public final void onModelChanged(ModelChangeSource source, ParameterEvent event) {
        showValues(false);
    }

    protected final void onEnabledChanged(boolean enabled) {
        nameField.setEnabled(enabled);
        siteField.setEnabled(enabled);
        for (int i = 0; i < NOTES; i++) {
            noteFields[i].setEnabled(enabled);
        }
    }

    /** Shows the models' values; a field being edited (typed in) keeps its text unless all are shown again. */
    private void showValues(boolean all) {
        if (identity != null && identity.isModelValid()) {
            setText(nameField, identity.getLabel(), all);
        }
        if (site != null && site.isModelValid()) {
            setText(siteField, site.getSite(), all);
        }
        if (customer != null && customer.isModelValid()) {
            for (int i = 0; i < NOTES; i++) {
                boolean shown = customer.isEnabledAt(i);
                noteLabels[i].setVisible(shown);
                noteFields[i].setVisible(shown);
                if (shown) {
                    noteLabels[i].setText(customer.getMessageAt(i));
                    setText(noteFields[i], customer.getValueAt(i), all);
                }
            }
        }
    }

    private static void setText(JTextField field, String text, boolean all) {
        if (all || !field.isFocusOwner() || field.getText().equals(field.getClientProperty(InfoPanel.class))) {
            field.setText(text);
            field.putClientProperty(InfoPanel.class, text);
        }
    }

    public final void actionPerformed(ActionEvent event) {
        apply((JTextField) event.getSource());
    }

    public final void focusGained(FocusEvent event) {
    }

    public final void focusLost(FocusEvent event) {
        apply((JTextField) event.getSource());
    }

    /**
     * Hands a field typed in to its model; a value the model refuses is replaced by the model's. A
     * field not typed in shows its model's value (or its placeholder) and is no edit.
     */
    final void apply(JTextField field) {
        String text = field.getText();
        errorLabel.setText(" ");
        if (text.equals(field.getClientProperty(InfoPanel.class))) {
            return;
        }
        field.putClientProperty(InfoPanel.class, text);
        try {
            // A customer field's commit writes the name and site as the customer fields' model holds
            // them (ParameterEditorPanel): it is given them too.
            if (field == nameField && identity != null && !text.equals(identity.getLabel())) {
                identity.setLabel(text);
                customer.setLabel(text);
            } else if (field == siteField && site != null && !text.equals(site.getSite())) {
                customer.setTitle(text);
                site.setSite(text);
            }
            for (int i = 0; i < NOTES; i++) {
                if (field == noteFields[i] && customer != null && customer.isEnabledAt(i) && !text.equals(customer.getValueAt(i))) {
                    customer.setValueAt(i, text);
                }
            }
        } catch (ArgumentException refused) {
            errorLabel.setText(refusedText.getText(false));
            showValues(true);
        }
    }
}
