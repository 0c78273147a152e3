package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * Handles MBPCR data files: loading, merging several PCR inputs, appending
 * another MBPCR file and storing.  A file holds up to 256 alarm (digital) signals
 * and 32 analog signals; up to 16 PCR inputs may be merged into one.
 */
public class MergedPcrFile {

    /**
     * Is this file in a valid state?  This is especially important
     * for new files not yet loaded from a storage.
     */
    private boolean valid;

    /** The full pathname of the file. */
    private String path;

    /** Total number of records. */
    private long recordCount;

    /** Size of the data in bytes. */
    private long dataSize;

    /** All records are stored as <tt>ByteFlagBuffer</tt> entries. */
    private List records = new LinkedList();

    /** Signature of the file - an 8-bit field. */
    private short signature;

    /** Format revision - an 8-bit field. */
    private short revision;

    /** Source identifier - a 16-bit field. */
    private int sourceId;

    /** The timestamp when the file was created. */
    private long created;

    /** A 128-bytes string with description of the subject. */
    private String description;

    /** A 128-bytes string with description of the location. */
    private String location;

    /** A 16-bytes string with description of the operator and additional notes. */
    private String operator;

    /** Delta in minutes between UTC and local time of the recorded data. */
    private short timeZoneOffset;

    /** The number of alarms registered. */
    private int alarmBitCount;

    /** Names of individual alarms.  Up to 256 alarm names are possible. */
    private String alarmNames[] = new String[256];

    /** Bitmask storing which alarms are registered. */
    private byte alarmMask[] = new byte[32];

    /** Identifier of the revision of the format. */
    private int formatVersion;

    /** The number of analog signals. */
    private int analogCount;

    /** Names of individual analog signals.  Up to 32 analog signal names are possible. */
    private String analogNames[] = new String[32];

    /** Bitmask storing which analog signals are registered. */
    private byte analogMask[] = new byte[4];

    /** A block of 32 bytes for encoding analog scales. */
    private short analogScales[] = new short[32];

    /** The time of the first record. */
    private long startTime;

    /** The time of the last record. */
    private long endTime;

    /** The PCR files to be merged into one; up to 16 files. */
    private int inputCount;
    /**
     * Fixed at 16 because each input owns 16 alarm bits and 2 analog slots; 16 inputs fill the 256
     * alarm and 32 analog names exactly.
     */
    private PcrFile inputs[] = new PcrFile[16];


    public MergedPcrFile() {
        this("");
    }

    /**
     * Create an instance for the given file.
     *
     * @param sdrPathname the full pathname of the file
     */
    public MergedPcrFile(String sdrPathname) {
        // An instance stays invalid until load, merge or append fills it, so store and
        // estimateDataSize refuse empty data.
        valid = false;

        path = sdrPathname;
        inputCount = 0;
        recordCount = 0;
        dataSize = 0;
        records.clear();

        reset();
    }


    /**
     * Specify the subject of the recorded data.
     *
     * @param newSubject the subject description
     */
    public final void setDescription(String newSubject) {
        description = newSubject;
    }

    /**
     * Specify the location of the recorded data.
     *
     * @param newLocation the physical location description
     */
    public final void setLocation(String newLocation) {
        location = newLocation;
    }

    /**
     * Specify the operator of recording.
     *
     * @param newOperator the operator name or additional notes
     */
    public final void setOperator(String newOperator) {
        operator = newOperator;
    }


    /**
     * Get the name of the alarm.
     *
     * @param signal the channel identifier
     * @return the channel name, or an empty string when the identifier is out of range
     */
    private String alarmName(int signal) {
        if (((signal >= 0) && (signal < alarmNames.length))) {
            return (alarmNames[signal]);
        } else {
            return ("");
        }
    }

    /**
     * Get the name of a analog signal.
     *
     * @param signal the channel identifier
     * @return the channel name, or an empty string when the identifier is out of range
     */
    private String analogName(int signal) {
        if (((signal >= 0) && (signal < analogNames.length))) {
            return (analogNames[signal]);
        } else {
            return ("");
        }
    }

    /**
     * Erase all stored data and reset all attributes to initial values.
     * This method DOES NOT erase included filenames or revert to the type of source.
     */
    private void reset() {
        signature = 0xFF;
        revision = 0;
        sourceId = 0;
        created = 0;
        description = "";
        location = "";
        operator = "";
        timeZoneOffset = 0;
        alarmBitCount = 0;
        for (int signal = 0; signal < alarmNames.length; ++signal) {
            alarmNames[signal] = "";
        }
        for (int category = 0; category < alarmMask.length; ++category) {
            alarmMask[category] = 0;
        }
        formatVersion = 0;
        analogCount = 0;
        for (int signal = 0; signal < analogNames.length; ++signal) {
            analogNames[signal] = "";
            analogScales[signal] = 0;
        }
        for (int category = 0; category < analogMask.length; ++category) {
            analogMask[category] = 0;
        }
        for (int category = 0; category < analogScales.length; ++category) {
            analogScales[category] = 0;
        }
        startTime = 0;
        endTime = 0;
    }

    /**
     * Compute the size of the data from the header size and the size of all records.
     *
     * @return the size in bytes, or 0 when the data is not valid
     */
    private long estimateDataSize() {
        if (!valid) {
            return (0);
        }

        // Example: 10 records, 4 analog signals and 16 alarms give 5376 + 10 * (4 + 4 + 4 + 1 + 2
        // + 2) = 5546 bytes.
        return (5376 +                 // header
                recordCount * (4 +                  // magic number
                        4 +                  // timestamp
                        analogCount +        // analog sample, 1 byte
                        (analogCount + 7) / 8 +  // analog specifier, 1 bit
                        (alarmBitCount + 7) / 8 +  // alarm sample, 1 bit
                        (alarmBitCount + 7) / 8)); // alarm specifier
    }

    /**
     * Add a PCR file to this structure.
     *
     * @param input the PCR file instance
     * @return true iff successful
     */
    public final boolean addInput(PcrFile input) {
        if (inputCount >= inputs.length) {
            return (false);
        }

        if (!input.isValid()) {
            return (false);
        }

        inputs[inputCount] = input;
        ++inputCount;
        return (true);
    }

    /**
     * Merge the files included.
     *
     * @throws IOException if no input files have been added
     */
    public final void merge() throws IOException {
        if (inputCount == 0) {
            throw new IOException("No PCR files have been specified to merge.");
        }

        valid = false;
        reset();

        signature = 0xFF;
        revision = 0;
        // Header attributes are taken from the first input only; the other inputs contribute
        // channels and records.
        sourceId = inputs[0].getPointCount();
        description = inputs[0].getSubjectName();
        location = inputs[0].getUnitName();
        operator = inputs[0].getNoteText();
        // Each input takes 16 alarm bits and 2 analog slots, so input i uses alarms 16i to 16i+15
        // and analog slots 2i and 2i+1.
        alarmBitCount = inputCount << 4;
        analogCount = inputCount << 1;
        timeZoneOffset = inputs[0].getTimeZoneOffset();
        formatVersion = 1;

        for (int i = 0; i < inputCount; ++i) {
            for (int j = 0; j < 16; ++j) {
                int k = (i << 4) + j;
                alarmNames[k] = inputs[i].getChannelName(j);
                if (alarmNames[k].length() != 0) {
                    // A channel is marked as registered only when it has a non-empty name.
                    alarmMask[k / 8] |= (1 << (k % 8));
                } else {
                    alarmMask[k / 8] &= ~(1 << (k % 8));
                }
            }
            for (int j = 0; j < 2; ++j) {
                int k = (i << 1) + j;
                analogNames[k] = inputs[i].getAuxName(j);
                if (analogNames[k].length() != 0) {
                    analogMask[k / 8] |= (1 << (k % 8));
                } else {
                    analogMask[k / 8] &= ~(1 << (k % 8));
                }
                analogScales[k] = inputs[i].getAuxCode(j);
            }
        }

        // Read positions into each input's segments; all start at the first segment.
        int sp[] = new int[inputCount];
        for (int i = 0; i < inputCount; ++i) {
            sp[i] = 0;
        }

        recordCount = 0;
        records.clear();
        dataSize = 0;

        byte amask[][] = new byte[16][alarmMask.length]; // alarm channels used by each input
        byte xmask[][] = new byte[16][analogMask.length]; // analog channels used by each input

        // Each per-input mask keeps only the global mask bits inside that input's slot range, so a
        // merged record flags just the channels of inputs present at its timestamp.
        for (int i = 0; i < 16; ++i) {
            for (int j = 0; j < amask[i].length; ++j) {
                amask[i][j] = alarmMask[j];
            }
            for (int j = 0; j < xmask[i].length; ++j) {
                xmask[i][j] = analogMask[j];
            }
            for (int j = 0; j < 256; ++j) {
                if ((j < (i << 4)) || (j >= ((i + 1) << 4))) {
                    amask[i][j / 8] &= ~(1 << (j % 8));
                }
            }
            for (int j = 0; j < 32; ++j) {
                if ((j < (i << 1)) || (j >= ((i + 1) << 1))) {
                    xmask[i][j / 8] &= ~(1 << (j % 8));
                }
            }
        }

        // A k-way merge: each pass takes the earliest pending timestamp across inputs, emits one
        // record for it and advances every input that has a segment at that time; it ends when all
        // inputs are exhausted.
        boolean done = false;
        while (!done) {
            // find the earliest timestamp among the inputs
            done = true;
            long next = Long.MAX_VALUE;
            for (int i = 0; i < inputCount; ++i) {
                ByteRegisters segment = inputs[i].getSegment(sp[i]);
                if (segment != null) {
                    if (segment.differenceFrom(next) < 0) {
                        next = segment.getValue();
                        done = false;
                    }
                }
            }
            if (!done) {
                // build the resulting record
                ByteFlagBuffer q = new ByteFlagBuffer(next);
                for (int i = 0; i < inputCount; ++i) {
                    ByteRegisters segment = inputs[i].getSegment(sp[i]);
                    // only inputs having a segment at this timestamp contribute
                    if (segment != null) {
                        if (segment.differenceFrom(next) == 0) {
                            // analog readings, 2 per input
                            for (int j = 0; j < 2; ++j) {
                                q.setPrimaryByte((i << 1) + j, segment.getLowByte(j));
                            }
                            for (int j = 0; j < 2; ++j) {
                                q.setSecondaryByte((i << 1) + j, segment.getHighByte(j));
                            }
                            q.orIntoCompact(xmask[i]);
                            q.orIntoTertiary(amask[i]);
                            // advance the read position of this input
                            ++sp[i];
                        }
                    }
                }
                records.add(q);
                ++recordCount;
            }
        }

        if (recordCount != 0) {
            startTime = ((ByteFlagBuffer) records.get(0)).getTimestamp();
            endTime = ((ByteFlagBuffer) records.get((int) recordCount - 1)).getTimestamp();
        }

        valid = true;
        dataSize = estimateDataSize();
    }

    /**
     * Load and parse the file.
     *
     * @throws IOException if the file cannot be read or is corrupted
     */
    public final void load() throws IOException {
        valid = false;
        reset();

        recordCount = 0;
        records.clear();
        dataSize = 0;

        File srcFile = new File(path);
        BinaryFileIO input = new BinaryFileIO(srcFile);
        input.openInput();
        try {

        dataSize = input.readInt();
        // A stored data size larger than the file itself means the file was truncated or is not of
        // this format.
        if (dataSize > srcFile.length()) {
            throw new IOException("MBPCR file is corrupted (incorrect file length).");
        }

        signature = input.readUnsignedByte();
        revision = input.readUnsignedByte();
        sourceId = input.readUnsignedShort();
        created = input.readInt();
        description = input.readString(128);
        location = input.readString(128);
        operator = input.readString(16);
        timeZoneOffset = input.readShort();

        alarmBitCount = input.readUnsignedShort();
        for (int i = 0; i < alarmNames.length; ++i) {
            alarmNames[i] = input.readString(16);
        }
        for (int i = 0; i < alarmMask.length; ++i) {
            alarmMask[i] = input.readByte();
        }

        recordCount = input.readInt();

        formatVersion = input.readUnsignedShort();
        analogCount = input.readUnsignedShort();

        for (int i = 0; i < analogNames.length; ++i) {
            analogNames[i] = input.readString(16);
        }
        for (int i = 0; i < analogMask.length; ++i) {
            analogMask[i] = input.readByte();
        }
        for (int i = 0; i < analogScales.length; ++i) {
            analogScales[i] = input.readUnsignedByte();
        }

        startTime = input.readInt();
        endTime = input.readInt();
        // Skips the rest of the fixed 5376-byte header.
        input.skipBytes(396);
        // **************** end of PCR file header ****************

        if ((timeZoneOffset < -720) || (timeZoneOffset > 825) || (signature != 0xFF)) {
            throw new IOException("PCR file is corrupted (incorrect header data).");
        }

        // Each record repeats the layout written by store: magic number, timestamp, analog bytes,
        // analog bit flags, alarm bytes and alarm bit flags.
        for (int i = 0; i < recordCount; ++i) {
            input.skipBytes(4); // magic number
            ByteFlagBuffer q = new ByteFlagBuffer(input.readInt());
            for (int j = 0; j < analogCount; ++j) {
                q.setPrimaryByte(j, input.readByte());
            }
            byte[] xmask = q.getCompactBits();
            for (int j = 0; j < (analogCount + 7) / 8; ++j) {
                xmask[j] = input.readByte();
            }
            q.orIntoCompact(xmask);
            for (int j = 0; j < (alarmBitCount + 7) / 8; ++j) {
                q.setSecondaryByte(j, input.readByte());
            }
            byte[] amask = q.getTertiaryBits();
            for (int j = 0; j < (alarmBitCount + 7) / 8; ++j) {
                amask[j] = input.readByte();
            }
            q.orIntoTertiary(amask);
            records.add(q);
        }

        valid = true;
        } finally {
            input.closeInput();
        }
    }

    /**
     * Append another file.
     *
     * @param other the MBPCR file to be appended
     * @throws IOException if the other file is not valid or not compatible
     */
    public final void append(MergedPcrFile other) throws IOException {
        if (!other.valid) {
            throw new IOException("Data of MBPCR file to append is not valid.");
        }

        // Appending to an invalid instance simply adopts the other file, sharing its masks and
        // record list rather than copying them.
        if (!valid) {
            signature = other.signature;
            revision = other.revision;
            sourceId = other.sourceId;
            created = other.created;
            description = other.description;
            location = other.location;
            operator = other.operator;
            timeZoneOffset = other.timeZoneOffset;
            alarmBitCount = other.alarmBitCount;
            for (int i = 0; i < alarmNames.length; ++i) {
                alarmNames[i] = other.alarmName(i);
            }
            alarmMask = other.alarmMask;
            formatVersion = other.formatVersion;
            analogCount = other.analogCount;
            for (int i = 0; i < analogNames.length; ++i) {
                analogNames[i] = other.analogName(i);
            }
            analogMask = other.analogMask;
            for (int i = 0; i < analogScales.length; ++i) {
                analogScales[i] = ((((i >= 0) &&
                        (i < other.analogScales.length))) ?
                        other.analogScales[i] :
                        0);
            }
            startTime = other.startTime;
            endTime = other.endTime;
            recordCount = other.recordCount;
            records = other.records;
            valid = true;
            dataSize = estimateDataSize();
            return;
        }

        // From here on both files must describe the same channels, or the combined records would
        // be misread.
        if ((signature != other.signature) ||
                (revision != other.revision)) {
            throw new IOException("Incompatible structure of MBPCR file to append.");
        }

        if (alarmBitCount != other.alarmBitCount) {
            throw new IOException("Incompatible data MBPCR file to append (different list of alarms stored).");
        }
        for (int i = 0; i < alarmNames.length; ++i) {
            if (alarmNames[i].compareTo(other.alarmName(i)) != 0) {
                throw new IOException("Incompatible data MBPCR file to append (different list of alarms stored).");
            }
        }

        if (analogCount != other.analogCount) {
            throw new IOException("Incompatible data MBPCR file to append (different list of analog signals stored).");
        }
        for (int i = 0; i < analogNames.length; ++i) {
            if (analogNames[i].compareTo(other.analogName(i)) != 0) {
                throw new IOException("Incompatible data MBPCR file to append (different list of analog signals stored).");
            }
        }

        ByteFlagBuffer recs[] = (ByteFlagBuffer[]) other.records.toArray(new ByteFlagBuffer[0]);
        // Appended records are accepted only while their timestamps strictly increase from the
        // last timestamped record; records with timestamp 0 are always accepted.
        long lastTime = ((recordCount != 0) ?
                ((ByteFlagBuffer) records.get((int) recordCount - 1)).getTimestamp() :
                0);

        for (int i = 0; i < recs.length; ++i) {
            if ((recs[i].getTimestamp() == 0) ||
                    (recs[i].elapsedSince(lastTime) > 0)) {
                records.add(recs[i]);
                ++recordCount;
                if (recs[i].getTimestamp() != 0) {
                    lastTime = recs[i].getTimestamp();
                }
            } else {
                // drop trailing records without a timestamp
                while (!records.isEmpty()) {
                    int j = records.size() - 1;
                    if (((ByteFlagBuffer) records.get(j)).getTimestamp() != 0) {
                        break;
                    }
                    records.remove(j);
                    --recordCount;
                }
            }
        }
        if (lastTime != 0) {
            endTime = lastTime;
        }

        valid = true;
        dataSize = estimateDataSize();
    }

    /**
     * Store the file.
     *
     * @throws IOException if the data is not valid or cannot be written
     */
    public final void store() throws IOException {
        if (!valid) {
            throw new IOException("MBPCR data is not valid and cannot be stored.");
        }

        File destFile = new File(path);
        BinaryFileIO output = new BinaryFileIO(destFile);
        output.openOutput();
        try {

        output.writeInt(dataSize);
        output.writeUnsignedByte(signature);
        output.writeUnsignedByte(revision);
        output.writeUnsignedShort(sourceId);
        output.writeInt(created);
        output.writeString(description, 128);
        output.writeString(location, 128);
        output.writeString(operator, 16);
        output.writeUnsignedShort(timeZoneOffset);
        output.writeUnsignedShort(alarmBitCount);
        for (int i = 0; i < alarmNames.length; ++i) {
            output.writeString(alarmNames[i], 16);
        }
        for (int i = 0; i < alarmMask.length; ++i) {
            output.writeUnsignedByte(alarmMask[i]);
        }
        output.writeInt(recordCount);
        // The format version is always written as 1, regardless of the loaded value.
        output.writeUnsignedShort(1);
        output.writeUnsignedShort(analogCount);
        for (int i = 0; i < analogNames.length; ++i) {
            output.writeString(analogNames[i], 16);
        }
        for (int i = 0; i < analogMask.length; ++i) {
            output.writeUnsignedByte(analogMask[i]);
        }
        for (int i = 0; i < analogScales.length; ++i) {
            output.writeUnsignedByte(analogScales[i]);
        }
        output.writeInt(startTime);
        output.writeInt(endTime);
        output.writePadding(396);

        ByteFlagBuffer recs[] = (ByteFlagBuffer[]) records.toArray(new ByteFlagBuffer[0]);

        for (int i = 0; i < recordCount; ++i) {
            // Every record begins with this fixed magic number, which load skips without checking.
            output.writeInt(-1342570496L); // record magic number
            output.writeInt(recs[i].getTimestamp());
            for (int j = 0; j < analogCount; ++j) {
                output.writeUnsignedByte(recs[i].getPrimaryByte(j));
            }
            byte xmask[] = recs[i].getCompactBits();
            for (int j = 0; j < (analogCount + 7) / 8; ++j) {
                output.writeUnsignedByte(xmask[j]);
            }
            for (int j = 0; j < (alarmBitCount + 7) / 8; ++j) {
                output.writeUnsignedByte(recs[i].getSecondaryByte(j));
            }
            byte amask[] = recs[i].getTertiaryBits();
            for (int j = 0; j < (alarmBitCount + 7) / 8; ++j) {
                output.writeUnsignedByte(amask[j]);
            }
        }

        } finally {
            output.closeOutput();
        }
    }
}
