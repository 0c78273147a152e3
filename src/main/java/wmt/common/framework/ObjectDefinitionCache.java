/*
 * Provides a process-wide singleton that checks whether the object definitions file at a device
 * address still matches a remembered checksum, and finds or downloads the versioned local copy.
 * setSource must be called before isUpToDate, and it resets the checksum, the verified and
 * mismatch flags and the event dispatcher. The first successful check at the source stores the
 * checksum. Later checks compare against it, fire a NamedEvent on the first mismatch and then
 * return false without refetching until setSource or setListener clears the flag.
 */
package wmt.common.framework;

import java.io.File;

import unnamed.NamedEvent;
import java.io.IOException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import unnamed.IpAddress;
import unnamed.TypedEventMulticaster;
import unnamed.XmlParser;

/**
 * Keeps track of the object definitions file served at a source address
 */
public final class ObjectDefinitionCache {

    /**
     * Created lazily by getInstance under the class lock.
     */
    private static ObjectDefinitionCache instance;
    private TypedEventMulticaster dispatcher;
    private wmt.common.app.VersionFetcher loader;
    private String checksum;
    private IpAddress source;
    private int port;
    /**
     * Once set through setVerified, checks at the source return true without fetching.
     */
    private boolean verified;
    /**
     * Latched after a checksum difference so that listeners are notified once; setListener and
     * setSource clear it.
     */
    private boolean mismatch;

    private ObjectDefinitionCache() {
        dispatcher = new CustomEventSupport();
        loader = null;
        verified = false;
        mismatch = false;
        checksum = null;
        source = null;
        port = 80;
    }

    public static synchronized ObjectDefinitionCache getInstance() {
        if (instance == null)
            instance = new ObjectDefinitionCache();
        return instance;
    }

    /**
     * Add a notification listener
     */
    public final void setListener(NamedEventListener listener) {
        // Clearing mismatch lets the next check at the source fetch again and notify the new
        // listener if the checksum still differs.
        mismatch = false;
        dispatcher.addListener(listener);
    }

    /**
     * Is the cached obj def file up-to-date with the one at the given address?
     * 
     * @param address
     *            the address to check
     * @return true if the checksum matches
     * @throws ConfigurationException
     *             if the check fails
     */
    public final boolean isUpToDate(IpAddress address) throws ConfigurationException {
        try {
            if (!assertionsOff) {
                if (source == null) {
                    throw new AssertionError();
                }
            }
            if (address.equals(source)) {
                if (verified)
                    return true;
                if (mismatch)
                    return false;

                // Reached only when neither flag short-circuits, so each call past this point
                // costs a fetch through a new VersionFetcher.
                String hashValue = computeChecksum(source);
                if (checksum == null) {
                    checksum = hashValue;
                    return true;
                } else {
                    mismatch = !hashValue.equals(checksum);
                    if (mismatch) {
                        dispatcher.fire(new NamedEvent(this, hashValue));
                        return false;
                    }
                }
                return true;
            } else {
                // An address other than the source is compared against the stored checksum without
                // changing any state or firing events.
                String hashValue = computeChecksum(address);
                if (!assertionsOff) {
                    if (checksum == null) {
                        throw new AssertionError();
                    }
                }
                return hashValue.equals(checksum);
            }
        } catch (Exception e) {
            // Any exception from fetching or parsing is rethrown as ConfigurationException;
            // AssertionError is an Error and passes through uncaught.
            throw new ConfigurationException();
        }
    }

    public final String computeChecksum(IpAddress address) throws IOException, SAXException,
            wmt.common.app.AutoVersionException, wmt.common.components.ComponentException {
        wmt.common.app.VersionFetcher fetcher = newLoader();
        String xml = fetcher.fetchVersion(address);
        wmt.common.app.DeviceVersionFile source;
        source = new wmt.common.app.DeviceVersionFile(xml);
        return source.getChecksum();

    }

    private wmt.common.app.VersionFetcher newLoader() {
        return new wmt.common.app.VersionFetcher(port);
    }

    /**
     * Set the verified flag to avoid rechecking against the source
     */
    public final void setVerified(boolean verified) {
        this.verified = verified;
    }

    /**
     * Set the address from which we want to load the obj def file
     */
    public final void setSource(IpAddress source) {
        // Changing the source drops the checksum and replaces the dispatcher, so listeners added
        // earlier stop receiving events.
        this.source = source;
        verified = mismatch = false;
        checksum = null;
        dispatcher = new CustomEventSupport();
        loader = null;
    }

    /**
     * Get the obj def file for the current source, downloading it if no local copy exists
     * 
     * @param storage
     *            the file store
     * @return the obj def file
     * @throws IOException
     *             if an I/O error occurs
     * @throws SAXException
     *             if an XML parsing error occurs
     */
    public final File resolveDefinitionFile(FileStore storage) throws IOException, SAXException,
            wmt.common.app.DefinitionException, wmt.common.components.ComponentException, wmt.common.app.AutoVersionException {
        wmt.common.app.VersionFetcher fetcher = newLoader();
        String xml = fetcher.fetchVersion(source);
        String document = xml;
        Element element = XmlParser.parseXml(document);
        String name = element.getAttribute("obj_def_file");
        String version = element.getAttribute("embedded");
        // Falls back to the embedded_version attribute when embedded is absent or empty.
        if (version.length() == 0) {
            version = element.getAttribute("embedded_version");
        }
        // The version becomes part of a file name, so path separators are rejected to keep it a
        // single name component.
        if (version.indexOf('/') >= 0 || version.indexOf('\\') >= 0
                || version.indexOf(File.separatorChar) >= 0) {
            throw new IOException((new StringBuffer())
                    .append("Invalid object definitions version '").append(version).append("'")
                    .toString());
        }
        File file = storage.resolveFile(new File(name));
        String filename = file.getName();
        // Inserts the version before the first dot: for example, defs.xml with version 5 becomes
        // defs-5.xml. A name with no dot makes indexOf return -1, and substring then throws.
        String prefix = filename.substring(0, filename.indexOf('.'));
        String postfix = filename.substring(filename.indexOf('.'));
        file = new File((new StringBuffer()).append(prefix).append("-").append(version).append(
                postfix).toString());
        if (file == null || !file.exists()) {
            String size = element.getAttribute("obj_def_size");
            String url = (new StringBuffer()).append("http://").append(source.asString()).append(
                    ":").append(port).append("/").append(name).toString();
            System.out.println((new StringBuffer())
                    .append("Object Definitions: Downloading object definitions file '").append(url)
                    .append("'.").toString());
            // Passes obj_def_size parsed as a long; a missing or non-numeric size makes parseLong
            // throw NumberFormatException.
            return storage.createFile(url, Long.parseLong(size), -1L, file.getName(), true, false);
        } else {
            return file;
        }
    }

    /**
     * Set the port used to reach the source
     */
    public final void setPort(int port) {
        // Also pushes the port to PortalClient, so both use the same value.
        this.port = port;
        unnamed.PortalClient.setPort(port);
    }

    private static boolean assertionsOff;
    private static Class objectDefinitionCacheClass;

    static {
        if (!(objectDefinitionCacheClass instanceof Class)) {
            objectDefinitionCacheClass = (new ObjectDefinitionCache[0]).getClass().getComponentType();
        }
        assertionsOff = !objectDefinitionCacheClass.desiredAssertionStatus();
        instance = null;
    }
}
