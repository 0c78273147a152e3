package wmt.common.app;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import unnamed.SettingsDiff;

import wmt.common.framework.SettingsDocument;
import wmt.common.sensormodels.SensorModelRegistry;

public final class ZipConfigReader {
    private ZipFile zipFile;
    private SensorModelRegistry sensorModel;
    private SettingsDiff settings;
    private File file;

    public ZipConfigReader() {
        this.sensorModel = new SensorModelRegistry();
        this.settings = new SettingsDiff();
    }

    /**
     * A missing or bad settings.xml is tolerated: the sensor models are reset to an empty registry
     * and settings become null. A missing cfg-active entry fails the open, closing the archive. An
     * archive opened before is closed first.
     */
    public final void open(final File file) throws IOException {
        this.close();
        this.file = file;
        this.zipFile = new ZipFile(file);
        try {
            final SettingsDocument settingsDocument = new SettingsDocument(this.openEntry("settings.xml"));
            this.sensorModel = settingsDocument.getSensorModels();
            this.settings = settingsDocument.getInterfaces();
        }
        catch (Exception ex) {
            this.sensorModel = new SensorModelRegistry();
            this.settings = null;
        }
        final String s = "cfg-active";
        if (this.zipFile.getEntry(s) == null) {
            this.close();
            throw new FileNotFoundException(s);
        }
    }

    /**
     * Closes the archive that open opened, if any; a failure to close is ignored. The configuration
     * cannot be read again until the next open.
     */
    public final void close() {
        try {
            if (this.zipFile != null) {
                this.zipFile.close();
            }
        }
        catch (IOException ex) {
        }
        this.zipFile = null;
    }

    /**
     * Throws before open has been called or after close; between them it returns a new stream
     * over cfg-active on each call.
     */
    public final InputStream openConfigStream() throws IOException {
        if (this.zipFile == null) {
            throw new IOException();
        }
        return this.openEntry("cfg-active");
    }

    /**
     * Returns whatever was read before an error, possibly an empty array, rather than throwing.
     * Each chunk copies the whole array again, so cost grows quadratically with file size.
     */
    public final byte[] readConfigBytes() {
        byte[] array = new byte[0];
        try {
            try (final BufferedInputStream bufferedInputStream = new BufferedInputStream(this.openConfigStream())) {
            final byte[] chunk = new byte[65536];
            int i;
            int n = 0;
            while ((i = bufferedInputStream.read(chunk)) != -1) {
                n += i;
                final byte[] grown = new byte[n];
                System.arraycopy(array, 0, grown, 0, array.length);
                System.arraycopy(chunk, 0, grown, array.length, i);
                array = grown;
            }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return array;
    }

    private InputStream openEntry(final String s) throws IOException {
        final ZipEntry entry;
        if ((entry = this.zipFile.getEntry(s)) == null) {
            throw new FileNotFoundException(s);
        }
        return this.zipFile.getInputStream(entry);
    }

    public final SensorModelRegistry getSensorModel() {
        return this.sensorModel;
    }

    /**
     * This is null when settings.xml could not be read, unlike the sensor model registry, which is
     * reset to an empty one.
     */
    public final SettingsDiff getSettings() {
        return this.settings;
    }

    public final File getFile() {
        return this.file;
    }
}
