/*
 * Resolves a named class either from the application's own class loader or from a jar unpacked out
 * of a bundled LZMA resource, and then calls into that class by reflection. The constructor checks
 * for the resource; if it is present, it extracts the archive once to a fixed file under
 * "extracted" and builds a URLClassLoader that searches that file first. Calls to runObject,
 * addArgument, invokeMain and newInstance all go through loadedClass, which stays null if the
 * constructor fails, because errors there are only printed.
 */
package wmt.radiodist.app;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import unnamed.LzmaInputStream;

import wmt.common.gui.utilities.PortalLookAndFeel;

public final class PluginLoader {
    private static final String JAR_RESOURCE_NAME = "/application.jar.lzma";
    private Class loadedClass;
    /**
     * These Class objects are cached in static fields and filled the first time they are needed;
     * later lookups reuse the stored value.
     */
    private static Class bootstrapClass;
    private static Class stringClass;
    private static Class stringArrayClass;

    public PluginLoader(String string) {
        File file = new File("extracted", "radio5.5.190.jar");
        try {
            Class bootstrapClass = PluginLoader.bootstrapClass;
            if (bootstrapClass == null) {
                bootstrapClass = PluginLoader.bootstrapClass = new RadioWmtBuilder[0].getClass().getComponentType();
            }
            // The stream is opened only to test whether the compressed jar is bundled, and it is
            // closed straight after.
            InputStream resourceStream = bootstrapClass.getResourceAsStream(JAR_RESOURCE_NAME);
            // Without the bundled jar, the class comes from the loader that loaded
            // RadioWmtBuilder, and nothing is extracted.
            if (resourceStream == null) {
                bootstrapClass = PluginLoader.bootstrapClass;
                if (bootstrapClass == null) {
                    bootstrapClass = PluginLoader.bootstrapClass = new RadioWmtBuilder[0].getClass().getComponentType();
                }
                this.loadedClass = bootstrapClass.getClassLoader().loadClass(string);
                return;
            }
            resourceStream.close();
            // Extraction returns at once when the target file already exists, so later starts
            // reuse the unpacked jar.
            PluginLoader.extractArchive(file);
            bootstrapClass = PluginLoader.bootstrapClass;
            if (bootstrapClass == null) {
                bootstrapClass = PluginLoader.bootstrapClass = new RadioWmtBuilder[0].getClass().getComponentType();
            }
            URLClassLoader loader;
            ClassLoader classLoader = bootstrapClass.getClassLoader();
            // For a URLClassLoader, its URLs are copied into a new loader whose parent is the old
            // loader's parent, with the extracted jar at index 0. Classes in the jar therefore win
            // over same-named classes on the old path. For example, two URLs become three, and the
            // old ones shift to indices 1 and 2.
            if (classLoader instanceof URLClassLoader) {
                URL[] urls = ((URLClassLoader)classLoader).getURLs();
                URL[] extendedUrls = new URL[urls.length + 1];
                System.arraycopy(urls, 0, extendedUrls, 1, urls.length);
                extendedUrls[0] = file.toURL();
                loader = new URLClassLoader(extendedUrls, classLoader.getParent());
            } else {
                // Otherwise the new loader asks the existing loader first, so the jar only
                // supplies classes that loader cannot find.
                loader = new URLClassLoader(new URL[]{file.toURL()}, classLoader);
            }
            this.loadedClass = loader.loadClass(string);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the decompressed zip stream entry by entry into a temp file beside the target and
     * then renames it into place, so a partly written file never carries the target's name. A
     * centred "Decompressing" dialog is shown while the copy runs.
     */
    private static void extractArchive(File file) throws IOException {
        if (file.exists()) {
            return;
        }
        file.getParentFile().mkdirs();
        // A single 1 MiB buffer is reused for every entry.
        byte[] buffer = new byte[1048576];
        ZipEntry zipEntry;
        // The look and feel is installed before the dialog is built, so the dialog uses it.
        PortalLookAndFeel.install();
        JDialog jDialog = new JDialog((Frame)null, "Decompressing");
        jDialog.getContentPane().setLayout(new BorderLayout(6, 6));
        JLabel jLabel = new JLabel("Decompressing, Please Wait ...");
        jLabel.setHorizontalAlignment(SwingConstants.CENTER);
        jDialog.getContentPane().add(jLabel);
        jDialog.pack();
        Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
        jDialog.setLocation(new Point((dimension.width - jDialog.getWidth()) / 2, (dimension.height - jDialog.getHeight()) / 2));
        // Visibility changes are posted to the event thread, so the dialog may appear after
        // copying has already started.
        PluginLoader.showProgress(jDialog, true);
        Class bootstrapClass = PluginLoader.bootstrapClass;
        if (bootstrapClass == null) {
            bootstrapClass = PluginLoader.bootstrapClass = new RadioWmtBuilder[0].getClass().getComponentType();
        }
        LzmaInputStream lzmaInputStream = new LzmaInputStream(bootstrapClass.getResourceAsStream(JAR_RESOURCE_NAME));
        ZipInputStream zipInputStream = new ZipInputStream(lzmaInputStream);
        File tempFile;
        ZipOutputStream zipOutputStream;
        try {
            // If the temp file cannot be created or opened, the input stream is closed before the
            // error propagates.
            tempFile = File.createTempFile(file.getName(), ".tmp", file.getParentFile());
            zipOutputStream = new ZipOutputStream(new FileOutputStream(tempFile));
        }
        catch (IOException e) {
            zipInputStream.close();
            throw e;
        }
        try {
            zipEntry = zipInputStream.getNextEntry();
            while (zipEntry != null) {
                PluginLoader.copyEntry(zipEntry, zipOutputStream, zipInputStream, buffer);
                zipEntry = zipInputStream.getNextEntry();
            }
        }
        catch (IOException e) {
            // On a read failure the temp file is deleted; the target is left alone.
            try {
                zipOutputStream.close();
            }
            finally {
                tempFile.delete();
            }
            throw e;
        }
        finally {
            // This block hides the dialog and closes both streams on success and on failure alike.
            PluginLoader.showProgress(jDialog, false);
            zipOutputStream.close();
            zipInputStream.close();
        }
        // If the target now exists, the temp copy is discarded; a failed rename also discards it
        // without throwing.
        if (file.exists()) {
            tempFile.delete();
        } else if (!tempFile.renameTo(file)) {
            tempFile.delete();
        }
    }

    private static void showProgress(JDialog jDialog, boolean visible) {
        SwingUtilities.invokeLater(new DialogVisibilityTask(jDialog, visible));
    }

    /**
     * Builds a fresh entry with the source entry's name, comment, extra data and time, so the
     * output stream computes sizes and CRC itself. The entry's bytes are then streamed through the
     * shared buffer.
     */
    private static void copyEntry(ZipEntry zipEntry, ZipOutputStream zipOutputStream, ZipInputStream zipInputStream, byte[] buffer) throws IOException {
        ZipEntry zipEntry2 = new ZipEntry(zipEntry.getName());
        zipEntry2.setComment(zipEntry.getComment());
        zipEntry2.setExtra(zipEntry.getExtra());
        zipEntry2.setTime(zipEntry.getTime());
        zipOutputStream.putNextEntry(zipEntry2);
        // Here read returns -1 at the end of the current entry, not at the end of the whole
        // archive.
        int n = zipInputStream.read(buffer);
        while (n != -1) {
            zipOutputStream.write(buffer, 0, n);
            n = zipInputStream.read(buffer);
        }
        zipOutputStream.closeEntry();
        zipInputStream.closeEntry();
    }

    /**
     * Invokes the loaded class's public no-argument run method on the given object; failures are
     * printed, not thrown.
     */
    public final void runObject(Object object) {
        try {
            this.loadedClass.getMethod("run", new Class[0]).invoke(object, new Object[0]);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Invokes addCommandLineArgument(String, String) on the object; both parameter slots use the
     * cached String class.
     */
    public final void addArgument(Object object, String string, String string2) {
        try {
            Class clazz = this.loadedClass;
            Class[] parameterTypes = new Class[2];
            parameterTypes[0] = stringClass;
            if (parameterTypes[0] == null) {
                parameterTypes[0] = stringClass = new String[0].getClass().getComponentType();
            }
            parameterTypes[1] = stringClass;
            if (parameterTypes[1] == null) {
                parameterTypes[1] = stringClass = new String[0].getClass().getComponentType();
            }
            clazz.getMethod("addCommandLineArgument", parameterTypes).invoke(object, string, string2);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other calls, reflection errors from the static main call propagate to the caller.
     */
    public final void invokeMain(String[] args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class clazz = this.loadedClass;
        Class[] parameterTypes = new Class[1];
        parameterTypes[0] = stringArrayClass;
        if (parameterTypes[0] == null) {
            // The component type of String[][] is String[], which is the parameter type main
            // takes.
            parameterTypes[0] = stringArrayClass = new String[0][0].getClass().getComponentType();
        }
        Method method = clazz.getMethod("main", parameterTypes);
        // The args array is wrapped in an Object array so that it is passed as one argument
        // instead of being spread into several.
        method.invoke(null, new Object[]{args});
    }

    /**
     * Creates an instance through the no-argument constructor; any error is printed and null is
     * returned.
     */
    public final Object newInstance() {
        try {
            return this.loadedClass.newInstance();
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
