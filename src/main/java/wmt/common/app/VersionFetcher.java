/*
 * Reads the version.xml document over HTTP from the appliance at the given address and throws an
 * IOException when the address is null; both constructors do nothing.
 */
package wmt.common.app;

import java.io.IOException;

import unnamed.ApplianceConnection;
import unnamed.IpAddress;

public class VersionFetcher {
    public String fetchVersion(final IpAddress address) throws IOException {
        if (address == null) {
            throw new IOException("No Host Specified");
        }
        return new ApplianceConnection("http://" + address + "/" + "version.xml", true).readString();
    }

    public VersionFetcher() {
    }

    public VersionFetcher(final int ignored) {
    }
}
