/*
 * Builds a dialog that shows one message with a type icon, an OK button, a toggle and a hidden,
 * wrapped text area of details. Subclasses supply onOk, which the OK button runs; as the root
 * pane's default button, OK also answers Enter. setDetailsVisible grows the window from 150 to 300
 * pixels high and shows the scroll pane. Closing from the window frame does nothing, so the dialog
 * ends through onOk or the Escape binding.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

import wmt.common.gui.utilities.PortalLookAndFeel;

public abstract class DetailsMessageDialog extends HidableDialog implements ActionListener {

  /**
   * Stays -1 only until the constructor calls setType.
   */
  private int type = -1;
  private Icon errorIcon = null;
  private Icon warningIcon = null;

  public DetailsMessageDialog(Frame frame, String title, int type) {
    super(frame, title, true);
    // Both icons are loaded before setType runs, since setType puts one of them on the label.
    // errorIcon holds the information image.
    errorIcon = wmt.common.gui.utilities.ActionIcons.informationIcon24.loadIcon(DetailsMessageDialog.this, false);
    warningIcon = wmt.common.gui.utilities.ActionIcons.warningIcon24.loadIcon(DetailsMessageDialog.this, false);
    // The constructor accepts only 1 and 2, although setType also takes 3.
    if (type != 1 && type != 2) {
      throw new IllegalArgumentException("Unknown type " + type);
    }
    // The component fields declared at the end of the class already exist here, because field
    // initializers run right after the super call.
    setType(type);
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    setSize(500, 150);
    setLocationRelativeTo(frame);
    getRootPane().setDefaultButton(okButton);
    wmt.common.gui.utilities.SwingHelper.bindKey(contentPanel, KeyEvent.VK_ESCAPE, new RunnableActionListener(DetailsMessageDialog.this));
    contentPanel.setLayout(panelLayout);
    okButton.setMnemonic('C');
    okButton.setText("OK");
    okButton.addActionListener(this);
    contentPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    messageLabel.setForeground(Color.black);
    buttonPanel.setLayout(buttonLayout);
    textArea.setWrapStyleWord(true);
    textArea.setLineWrap(true);
    textArea.setMargin(new Insets(0, 2, 0, 2));
    textArea.setText("");
    textArea.setEditable(false);
    scrollPane.setVisible(false);
    setNote(AttributeKeys.DETAILS_TOGGLE.getText(false, new String[0]), 'D');
    detailsView.setFont(PortalLookAndFeel.getUserTextFont());
    // Grid rows: the message spans both columns in row 0, and the details panel fills row 1 and
    // takes all extra space. Row 2 holds the toggle on the left and OK on the right.
    contentPanel.add(messageLabel, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 11, 0), 0, 0));
    contentPanel.add(buttonPanel, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 5, 0), 0, 0));
    contentPanel.add(detailsView, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(12, 0, 0, 0), 0, 0));
    contentPanel.add(okButton, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHEAST,
        GridBagConstraints.NONE, new Insets(12, 0, 0, 0), 0, 0));
    detailsView.setVisible(false);
    buttonPanel.add(scrollPane, BorderLayout.CENTER);
    scrollPane.getViewport().add(textArea, null);
    this.getContentPane().add(contentPanel, BorderLayout.CENTER);
  }

  public final void setMessage(String message) {
    messageLabel.setText(message);
  }

  public final void setButtonText(String text, char mnemonic) {
    okButton.setText(text);
    okButton.setMnemonic(mnemonic);
  }

  /**
   * Type 1 shows errorIcon, while 2 and 3 show warningIcon. Any other value goes to
   * MacAddressTablePanel.fail().
   */
  public final void setType(int type) {
    this.type = type;
    switch (this.type) {
      case 1:
        messageLabel.setIcon(errorIcon);
        break;
      case 2:
      case 3:
        messageLabel.setIcon(warningIcon);
        break;
      default:
        portal.diagnostics.ncm.ethernet.MacAddressTablePanel.fail();
    }
  }

  /**
   * Each entry ends with a newline, so {"a", "b"} gives "a\nb\n". An empty array clears the text,
   * and null gives one fixed line.
   */
  public final void setDetails(String[] details) {
    StringBuffer buffer = new StringBuffer();
    if (details == null) {
      buffer.append("Unkown error\n");
    } else {
      for (int i = 0; i < details.length; i++) {
        buffer.append(details[i]);
        buffer.append('\n');
      }
    }
    textArea.setText(buffer.toString());
  }

  public final void setDetailsVisible(boolean visible) {
    if (visible) {
      setSize(500, 300);
      // Moves the caret to the start so the details show from their first line.
      textArea.setCaretPosition(0);
    } else {
      setSize(500, 150);
    }
    scrollPane.setVisible(visible);
    // Lays the content out again so the shown or hidden scroll pane takes effect.
    this.validate();
  }

  public final void actionPerformed(ActionEvent event) {
    Object source = event.getSource();
    // Only the OK button reaches onOk; this class registers the listener on nothing else.
    if (source == okButton) {
      onOk();
    }
  }

  protected abstract void onOk();

  protected final void setNote(String note, char mnemonic) {
    detailsView.setCaption(note);
    detailsView.setCaptionMnemonic(mnemonic);
  }

  protected final void setNoteVisible(boolean visited) {
    detailsView.setVisible(visited);
  }

  /**
   * Reports whether the toggle is checked, not whether it is visible.
   */
  protected final boolean isNoteSet() {
    return detailsView.isChecked();
  }

  private JPanel contentPanel = new JPanel();
  private GridBagLayout panelLayout = new GridBagLayout();
  private JLabel messageLabel = new JLabel();
  private JPanel buttonPanel = new JPanel();
  private JButton okButton = new JButton();
  private BorderLayout buttonLayout = new BorderLayout();
  private JScrollPane scrollPane = new JScrollPane();
  private JTextArea textArea = new JTextArea();
  private OptionToggle detailsView = new OptionToggle();
}
