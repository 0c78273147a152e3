package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import portal.publishers.ConvertedPublisher;
import portal.publishers.Converter;
import portal.ui.widgets.CheckBoxField;
import syviza.definition.ObjectDef;
import wmt.common.framework.ModelChangeSource;
import wmt.common.framework.ParameterEvent;

/**
 * The terminal's security mode (SECURITY_MODE: 0 security off, 1 on, 2 secure management, the
 * management connection modes of PortalClient): one check box that turns the given mode on (the
 * mode below it when cleared), written with the screen's other edits, and the security key reset
 * (KeyResetDialog over the session's security control and login models).
 */
public final class SecurityModePanel extends BasePanel implements ActionListener {
   static final ObjectDef SECURITY_MODE = ObjectDefinitions.getInstance().lookup("SECURITY_MODE");
   private static final ModelDescriptor controlKey = new ModelDescriptor(ComponentId.securityControlModel, ProtectionType.LEVEL_A);
   private static final ModelDescriptor loginKey = new ModelDescriptor(ComponentId.securityLoginModel, ProtectionType.LEVEL_A);
   final CheckBoxField modeField;
   final JButton resetButton = new JButton(AttributeKeys.KEY_RESET_TITLE.format(false, new String[0]));
   private ValidatedModel control;
   private ProtocolChannel login;

   /** @param mode the mode the check box turns on: 1 security, 2 secure management. */
   public SecurityModePanel(Scope scope, final int mode, String label) {
      setLayout(new GridBagLayout());
      modeField = new CheckBoxField(label, (Character) null);
      modeField.bind(new ConvertedPublisher(scope.getCachedPublisher(SECURITY_MODE), new Converter() {
         public Object convert(Object value) {
            return IncrementOperation.toBoolean(((Decimal) value).intValue() >= mode);
         }

         public Object inverse(Object value) {
            return new Decimal(((Boolean) value).booleanValue() ? mode : mode - 1);
         }
      }));
      resetButton.setEnabled(false);
      resetButton.addActionListener(this);
      add(modeField.getComponent(), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(12, 12, 12, 12), 0, 0));
      add(resetButton, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 12, 12, 12), 0, 0));
      add(new SpacerPanel(), new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
   }

   protected final ModelDescriptor[] createComponents() {
      return new ModelDescriptor[] { controlKey, loginKey };
   }

   public final void onUpdate(ModelSet modelSet) {
      control = (ValidatedModel) modelSet.getModel(controlKey);
      login = (ProtocolChannel) modelSet.getModel(loginKey);
      dispatch(modelSet);
   }

   public final void onModelChanged(ModelChangeSource source, ParameterEvent event) {
   }

   protected final void onEnabledChanged(boolean enabled) {
      resetButton.setEnabled(enabled && login != null);
   }

   /** Opens the key reset with the session's models. */
   public final void actionPerformed(ActionEvent event) {
      new KeyResetDialog(JOptionPane.getFrameForComponent(this), control, login).setVisible(true);
   }
}
