package unnamed;

import javax.swing.JLabel;

class TerminalInfo {

   public TerminalInfo() {
      // The label text stays empty until updateLabel is called, even though the fields start as
      // "---".
      label.setName("TerminalNameLabel");
      label.setToolTipText("IP Address  /  Terminal Name  /  Site Name");
   }

   final JLabel label = new JLabel();
   String ipAddress = "---";
   String terminalName = "---";
   String siteName = "---";

   final void updateLabel() {

      // The order matches the tooltip: IP address, terminal name, site name.
      label.setText(new StringBuffer().append(ipAddress).append("  /  ").append(
         terminalName).append("  /  ").append(siteName).toString());
   }

}
