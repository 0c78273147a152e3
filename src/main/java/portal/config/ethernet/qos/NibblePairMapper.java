/*
 * Presents the byte key held by the publisher as an editable table of 4-bit values, and writes
 * edits back into it. getRows splits each byte into two rows, each with an instance index and a
 * Decimal in the value column. transformRows packs consecutive row pairs back into bytes and sets
 * a new ByteKey on the publisher. Row order is the contract between the two: row 2k is the low
 * nibble of byte k and row 2k+1 is its high nibble.
 */
package portal.config.ethernet.qos;

import java.util.ArrayList;
import java.util.List;

import portal.publishers.Attribute;
import portal.publishers.Dependency;
import portal.publishers.ParameterMap;
import portal.publishers.Publisher;
import portal.publishers.ColumnTable;
import portal.publishers.Row;
import portal.publishers.TableSchema;

import unnamed.ByteKey;
import unnamed.Decimal;
import unnamed.IntValue;

// Each byte holds two 4-bit values, the low nibble first.
public final class NibblePairMapper implements TableSchema {
    private final Publisher publisherSource;
    private final Attribute valueType;

    public NibblePairMapper(Publisher publisherSource, Attribute valueType) {
        this.publisherSource = publisherSource;
        this.valueType = valueType;
    }

    public final Attribute[] getColumns2() {
        return new Attribute[]{this.valueType};
    }

    public final Dependency[] getRowDefinitions() {
        return new Dependency[]{this.publisherSource};
    }

    public final List getRows() {
        ArrayList list = new ArrayList();
        int i = 0;
        byte[] bytes;
        // i always equals j here, so byte k yields rows 2k and 2k+1.
        int length = (bytes = ((ByteKey) this.publisherSource.get()).getBytes()).length;

        for (int j = 0; j < length; ++j) {
            short baseVal = (short) bytes[j];
            list.add(this.buildPair(i << 1, 15 & baseVal));
            // The byte is sign-extended to short, but masking after the shift keeps just 4 bits:
            // 0xF3 (-13) gives low 3 and high 15.
            list.add(this.buildPair((i << 1) + 1, 15 & baseVal >> 4 & 15));
            ++i;
        }

        return list;
    }

    private Row buildPair(int index, int value) {
        ParameterMap pair = new ParameterMap();
        pair.put(ColumnTable.INSTANCE_COLUMN, new IntValue(index));
        pair.put(this.valueType, new Decimal(value));
        return new Row(pair);
    }

    public final List transformRows(List rows) {
        // An odd trailing row is dropped by the integer division; for example, 5 rows pack into 2
        // bytes.
        byte[] data = new byte[rows.size() / 2];

        for (int i = 0; i < data.length; ++i) {
            short lowNibble = (short) ((Decimal) ((Row) rows.get(i << 1)).get(this.valueType)).byteValue();
            int  highNibble = ((Decimal) ((Row) rows.get((i << 1) + 1)).get(this.valueType)).byteValue();
            // Only the low 4 bits of each value are kept, so 17 is stored as 1; the values 10 and
            // 5 pack to 0x5A.
            data[i] = (byte) (lowNibble & 15 | ((byte) highNibble & 15) << 4);
        }

        this.publisherSource.set(new ByteKey(data));
        return null;
    }

    public final Integer getRowLimit() {
        return null;
    }
}
