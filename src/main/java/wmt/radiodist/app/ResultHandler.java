/*
 * Handles a terminal switch by relaunching the application through Launcher with the given
 * address; the gateway argument is not kept.
 */
package wmt.radiodist.app;

import unnamed.TerminalSwitchHandler;
import unnamed.IpAddress;

import wmt.common.app.Launcher;

final class ResultHandler
implements TerminalSwitchHandler {
    ResultHandler(ServiceGateway serviceGateway) {
    }

    @Override
    public final void handle(IpAddress address) {
        Launcher.relaunch(address);
    }
}
