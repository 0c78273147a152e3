/*
 * Keeps one JLabel that shows address, terminal name and site name joined by " / ". Each setter
 * stores one part and rebuilds the whole text.
 */
package unnamed;

import javax.swing.JLabel;

class TerminalInfo {

   public TerminalInfo() {
      label.setName("TerminalNameLabel");
      label.setToolTipText("IP Address  /  Terminal Name  /  Site Name");
   }

   final JLabel label = new JLabel();
   String ipAddress = "---";
   String terminalName = "---";
   String siteName = "---";

   final void updateLabel() {

      // The constructor never calls this, so the label stays empty until the first setter;
      // setTitle("X") then shows "X  /  ---  /  ---".
      label.setText(new StringBuffer().append(ipAddress).append("  /  ").append(
         terminalName).append("  /  ").append(siteName).toString());
   }

   final JLabel getComponent() {
      return label;
   }

   /** Shows the terminal's address. */
   final void setTitle(String address) {
      ipAddress = address;
      updateLabel();
   }

   /** Shows the terminal's name. */
   final void setLevelLabel(String name) {
      terminalName = name;
      updateLabel();
   }

   /** Shows the terminal's site. */
   final void setLevelState(String site) {
      siteName = site;
      updateLabel();
   }

}
