/*
 * Action listener that prints the formatted SHUTDOWN_NOTICE text to standard output, then calls
 * notifyListeners on the controller's services if there are any. The notice is printed even when
 * services is null.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintStream;

final class PrintAction
    implements ActionListener
{

    private ServiceController controller;

    PrintAction(ServiceController controller) {
        this.controller = controller;
    }

    public final void actionPerformed(ActionEvent e) {
        PrintStream out = System.out;
        LocalizedString string = AttributeKeys.SHUTDOWN_NOTICE;
        String args[] = new String[0];
        out.println(string.format(false, args));
        if (controller.services != null)
        {
            controller.services.notifyListeners();
        }
    }

}
