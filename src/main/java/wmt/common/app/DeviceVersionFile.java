package wmt.common.app;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.ApplianceConnection;

/**
 * The device's version.xml: the root element's checksum (which tells whether the object
 * definitions changed), description and launch_flags attributes, and its file children
 * ({@code <file name="client.jar"/>}), the client files the device serves for the auto-version
 * start.
 */
public final class DeviceVersionFile {

    private final Element root;
    /** The launch flags given by the device; set by parse. */
    LaunchFlags flags;
    /** The manifest entries of the downloaded client jars. */
    final Manifest manifest = new Manifest();
    private String[] files = new String[0];
    private String address;

    public DeviceVersionFile(String xml) throws IOException {
        try {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
        } catch (Exception e) {
            throw new IOException("Unreadable version file: " + e);
        }
    }

    /** The checksum attribute; without one, the definitions version and size stand for it. */
    public final String getChecksum() {
        String checksum = root.getAttribute("checksum");
        return checksum.length() > 0 ? checksum
            : root.getAttribute("embedded") + root.getAttribute("embedded_version") + "/" + root.getAttribute("obj_def_size");
    }

    /** Reads the launch flags and the list of client files. */
    public final void parse() {
        flags = new LaunchFlags(root.getAttribute("launch_flags"));
        NodeList list = root.getElementsByTagName("file");
        files = new String[list.getLength()];
        for (int i = 0; i < files.length; i++)
            files[i] = ((Element) list.item(i)).getAttribute("name");
    }

    public final String getDescription() {
        return root.getAttribute("description");
    }

    /** The file being downloaded. */
    public final String getAddress() {
        return address;
    }

    /**
     * Downloads the client files from the base address (e.g. "http://host/") into the working
     * directory and reads the manifests of the jars among them.
     */
    public final void download(String baseAddress, ProgressReporter reporter) throws IOException {
        for (int i = 0; i < files.length; i++) {
            address = baseAddress + files[i];
            ApplianceConnection connection = new ApplianceConnection(address, true);
            connection.addListener(reporter);
            File target = new File(new File(files[i]).getName());
            connection.writeFile(target.getPath());
            if (target.getName().endsWith(".jar")) {
                JarFile jar = new JarFile(target);
                try {
                    if (jar.getManifest() != null)
                        manifest.getEntries().putAll(jar.getManifest().getEntries());
                } finally {
                    jar.close();
                }
            }
        }
    }
}
