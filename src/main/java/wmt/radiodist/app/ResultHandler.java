package wmt.radiodist.app;

import unnamed.Handler2;
import unnamed.IpAddress;

import wmt.common.app.Launcher;

final class ResultHandler
implements Handler2 {
    ResultHandler(ServiceGateway serviceGateway) {
    }

    @Override
    public final void handle(IpAddress address) {
        // Any address delivered here relaunches the application at that address.
        Launcher.relaunch(address);
    }
}
