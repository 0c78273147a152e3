package unnamed;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import portal.ui.widgets.StatusLabelUpdater;

/**
 * Reads data out of PCR-format files.
 */
public final class PcrFile {

    /** Whether the file format is acceptable. */
    private boolean valid = false;

    /** The absolute path of the file on-disk. */
    private String filePath = "";

    /** The total length of the file. */
    private long fileLength = 0;

    /** The file version, which must be 3 or 4. */
    private short version = 0;

    /** The number of points acquired. */
    private int pointCount = 0;

    /** The identifier of the subject. */
    private String subjectName = "";

    /** The unit identifier. */
    private String unitName = "";

    /** Additional note text. */
    private String noteText = "";

    /** The time zone offset in minutes. */
    private short timeZoneOffset = 0;

    /** The number of bits per sample. */
    private int sampleBits = 0;

    /** The name of each channel. */
    private String[] channelNames = new String[16];

    /** The number of data points. */
    private long segmentCount = 0;

    /** The names of high and low auxiliaries. */
    private String[] auxNames = new String[2];

    /** The user asssigned codes of high and low auxiliaries. */
    private short[] auxCodes = new short[2];

    /** The raw data points. */
    private ByteRegisters[] segments;

    /**
     * Returns whether this is a valid PCR file.
     *
     * @return whether the file was parsed successfully.
     */
    public final boolean isValid() {
        return valid;
    }

    /**
     * Returns the number of data points in the PCR file.
     *
     * @return the point count.
     */
    public final int getPointCount() {
        return pointCount;
    }

    /**
     * Returns the ID of the subject.
     *
     * @return the subject ID.
     */
    public final String getSubjectName() {
        return subjectName;
    }

    /**
     * Returns the unit name.
     *
     * @return the unit name.
     */
    public final String getUnitName() {
        return unitName;
    }

    /**
     * Returns the note text.
     *
     * @return the note text.
     */
    public final String getNoteText() {
        return noteText;
    }

    /**
     * Returns the i'th channel name.
     *
     * @param index to access.
     * @return the channel name.
     */
    public final String getChannelName(final int index) {
        // Out-of-range indexes return an empty string instead of throwing. There are always 16
        // channel slots.
        if ((0 <= index) && (index < channelNames.length)) {
            return channelNames[index];
        }
        return "";
    }

    /**
     * Returns the name of the specified aux channel.
     *
     * @param index to access.
     * @return the auxiliary channel name.
     */
    public final String getAuxName(final int index) {
        if ((0 <= index) && (index < auxNames.length)) {
            return auxNames[index];
        }
        return "";
    }

    /**
     * Returns the device code of the specified aux channel.
     *
     * @param index to access.
     * @return the auxiliary channel device code.
     */
    public final short getAuxCode(final int index) {
        if ((0 <= index) && (index < auxCodes.length)) {
            return auxCodes[index];
        }
        return 0;
    }

    /**
     * Returns the time zone offset in minutes.
     *
     * @return the time zone offset.
     */
    public final short getTimeZoneOffset() {
        return timeZoneOffset;
    }

    /**
     * Returns registers holding all channel data in the given segment.
     *
     * @param index the segment to access.
     * @return the registers, or null if the index is out of range.
     */
    public final ByteRegisters getSegment(final int index) {
        // Checked against segmentCount rather than segments.length, so a file that was never
        // parsed (count 0) returns null for every index.
        if ((index < 0) || (index >= segmentCount)) {
            return null;
        }
        return segments[index];
    }

    /**
     * Creates a new empty PCR file.
     */
    public PcrFile() {
        this("");
    }

    /**
     * Creates a PcrFile at the given location.
     *
     * @param filePath the file to access.
     */
    private PcrFile(final String filePath) {

        // Set base values.
        valid = false;
        // The no-argument constructor passes an empty path. A real path is set only by load, after
        // the download.
        this.filePath = filePath;
        fileLength = 0;
        segmentCount = 0;
        resetFields();
    }

    /**
     * Clears all data fields in this file.
     */
    private void resetFields() {
        // Reset to 3, a version the parser accepts, not to 0.
        version = 3;
        pointCount = 0;
        subjectName = "";
        unitName = "";
        noteText = "";
        timeZoneOffset = 0;
        sampleBits = 0;
        for (int index = 0; index < channelNames.length; index++) {
            channelNames[index] = "";
        }
        for (int index = 0; index < auxNames.length; index++) {
            auxNames[index] = "";
            auxCodes[index] = 0;
        }
    }

    /**
     * Replaces the data in this view with data from a remote location.
     *
     * @param location the file to read.
     * @throws IOException if the file can't be accessed.
     */
    public final void load(final String location) throws IOException {

        // Get the file path.
        URL url = new URL(location);

        // Make a temporary file to copy the data to.
        File tmpFile = File.createTempFile("pcr", null);
        // deleteOnExit is a fallback; the finally block below also deletes the file once parsing
        // ends.
        tmpFile.deleteOnExit();

        // Copy the file to the temporary directory.
        InputStream stream = null;
        BufferedOutputStream fos = null;
        try {
            // Only the protocol and host are kept for the connection, and the URL path is opened
            // through it. Query and port are not used.
            stream = new ApplianceConnection(url.getProtocol() + "://" +
                    url.getHost()).openStream(url.getPath());
            fos = new BufferedOutputStream(new FileOutputStream(tmpFile));
            byte[] buffer = new byte[512];
            int count;
            // read returns -1 at end of stream. A return of 0 writes nothing and the loop
            // continues.
            while ((count = stream.read(buffer)) >= 0) {
                fos.write(buffer, 0, count);
            }
            stream.close();
            fos.close();

            // Now that the data has been copied, attempt to parse the file.
            filePath = tmpFile.getAbsolutePath();
            parseFile();
        } finally {
            // Also closes the streams if the copy fails partway. The explicit close calls above
            // cover the normal path.
            StatusLabelUpdater.closeAll(new Object[]{stream, fos});
            tmpFile.delete();
        }
    }

    /**
     * Loads the data for this PCR file, using the filePath variable to
     * determine the file to open.
     *
     * @exception IOException if the file cannot be read.
     */
    private void parseFile() throws IOException {

        // Set valid state to false.
        valid = false;

        // Open the input file.
        File pcrFile = new File(filePath);
        // The finally block at the end closes the input on every exit, including early throws.
        BinaryFileIO input = new BinaryFileIO(pcrFile);
        input.openInput();
        try {

        // Read the file length; if it exceeds the actual length, abort.
        fileLength = input.readInt();
        // The length stored in the header may be shorter than the real file but never longer.
        if (fileLength > pcrFile.length()) {
            throw new IOException("PCR file is corrupted (incorrect file length).");
        }

        // Read the version; the value must be 3 or 4.
        version = input.readUnsignedByte();

        // Skip reserved byte.
        input.readUnsignedByte();

        // Read the sample count.
        pointCount = input.readUnsignedShort();

        // Read the subject ID.
        subjectName = input.readString(16);

        // Read the unit ID.
        unitName = input.readString(16);

        // Read the note text.
        noteText = input.readString(16);

        // Read the time zone offset.
        timeZoneOffset = input.readShort();

        // Read the sample bits; it must be 16.
        sampleBits = input.readUnsignedShort();

        // Read the channel names.
        for (int index = 0; index < channelNames.length; index++) {
            // Fields are read in the fixed header order. Changing the order or any width shifts
            // every later field.
            channelNames[index] = input.readString(16);
        }

        // Read the number of segments.
        segmentCount = input.readInt();

        // Skip the display mask.
        input.readUnsignedShort();

        // Read the names of high and low auxiliaries.
        for (int index = 0; index < auxNames.length; index++) {
            auxNames[index] = input.readString(16);
        }

        // Read the user assigned codes of high and low auxiliaries.
        for (int index = 0; index < auxCodes.length; index++) {
            auxCodes[index] = input.readUnsignedByte();
        }

        // Skip reserved data
        input.skipBytes(26);

        // Read the current write position so the segments can be re-ordered later.
        int rootIndex = (int) input.readInt();

        // If the version, time zone offset or sample bits don't match the
        // expected values, then throw an exception.
        if ((sampleBits != 16) || (timeZoneOffset < -720) || (timeZoneOffset > 825) || ((version != 3) && (version != 4))) {
            throw new IOException("PCR file is corrupted (incorrect header data).");
        }

        // Each segment takes at least 8 bytes, so the segment count can't
        // exceed what the file holds, and the root index must name a segment.
        if ((segmentCount < 0) || (segmentCount * 8 > pcrFile.length())
                || ((segmentCount > 0) && ((rootIndex < 0) || (rootIndex >= segmentCount)))) {
            throw new IOException("PCR file is corrupted (incorrect segment data).");
        }

        // Load the data points.
        ByteRegisters[] lowBase = new ByteRegisters[(int) segmentCount];
        for (int segment = 0; segment < segmentCount; segment++) {
            lowBase[segment] = new ByteRegisters(input.readInt());
            lowBase[segment].setLowByte(0, input.readByte());
            lowBase[segment].setLowByte(1, input.readByte());
            lowBase[segment].setHighByte(0, input.readByte());
            lowBase[segment].setHighByte(1, input.readByte());
            // Version 3 segments are 10 bytes and version 4 segments are 8. The extra two bytes
            // are skipped.
            if (version < 4) {
                input.skipBytes(2);
            }
        }

        // Rotate the segments so the one at the root index comes last.
        segments = new ByteRegisters[(int) segmentCount];
        // Filled backwards starting at rootIndex and wrapping around. With 4 segments and root 1,
        // the result is [2,3,0,1].
        for (int offset = (int) (segmentCount - 1); offset >= 0; offset--) {
            segments[offset] = lowBase[rootIndex--];
            if (rootIndex < 0) {
                rootIndex = (int) (segmentCount - 1);
            }
        }

        // Set valid state to true.
        valid = true;
        } finally {
            input.closeInput();
        }
    }
}
