/*
 * Builds, each time it is operated, a map from frequency band to a PairedRange of two levels and
 * two thresholds. In table mode it walks the rows of one table and may take thresholds from the
 * matching rows of a second table. Otherwise it builds a single entry from standalone low, high
 * and band-select publishers. In either mode, while the active flag is true, the four values come
 * from the primary and secondary service publishers instead. putState derives the two thresholds
 * from the levels plus band-specific offsets computed from the scale and offset publishers.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import portal.core.protocol.commander.CommandSender;
import portal.publishers.ColumnTable;
import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;
import syviza.definition.FieldDefinitions;

final class BandRangeOperation implements TwoWayOperation {
    private final ColumnTable sourceSet;
    /**
     * Boolean publisher that chooses table mode (rows of compareSet) or single mode (the low, high
     * and select publishers).
     */
    private final Publisher tableMode;
    private final ColumnTable compareSet;
    private final Publisher lowPublisher;
    private final Publisher highPublisher;
    private final Publisher selectPublisher;
    private final Publisher scalePublisher;
    private final Publisher offsetPublisher;
    private final Publisher activePublisher;
    /**
     * Service publishers re-bound in the constructor with against(activePublisher); their label
     * and status values fill the PairedRange while the active flag is true.
     */
    private final ServicePublishers primaryService;
    private final ServicePublishers secondaryService;

    private BandRangeOperation(ColumnTable columnTable, Publisher publisher, ColumnTable columnTable2, Publisher publisher2, Publisher publisher3, Publisher publisher4, Publisher publisher5, Publisher publisher6, Publisher publisher7, ServicePublishers servicePublishers, ServicePublishers servicePublishers2, byte b) {
        this.sourceSet = columnTable;
        this.tableMode = publisher;
        this.compareSet = columnTable2;
        this.lowPublisher = publisher2;
        this.highPublisher = publisher3;
        this.selectPublisher = publisher4;
        this.scalePublisher = publisher5;
        this.offsetPublisher = publisher6;
        this.activePublisher = publisher7;
        this.primaryService = servicePublishers.against(publisher7);
        this.secondaryService = servicePublishers2.against(publisher7);
    }

    private Map buildStateMap() {
        HashMap<FrequencyBandType, PairedRange> hashMap = new HashMap<FrequencyBandType, PairedRange>();
        // The same key can appear on several rows; HashMap.put keeps the later row's range for a
        // repeated band.
        if ((Boolean)this.tableMode.get()) {
            int n = 0;
            while (n < this.compareSet.getRowCount()) {
                FrequencyBandType band = (FrequencyBandType)this.compareSet.getValue(n, FieldDefinitions.BAND);
                Decimal decimal = CommandSender.normalize((Decimal)this.compareSet.getValue(n, FieldDefinitions.LOW_LEVEL));
                Decimal decimal2 = CommandSender.normalize((Decimal)this.compareSet.getValue(n, FieldDefinitions.HIGH_LEVEL));
                // Three cases per row. While active, every row maps its band to the same
                // service-derived range. Otherwise, when sourceSet has a row at the same index,
                // its thresholds are used. Otherwise putState computes them. Example: compareSet
                // has 3 rows, sourceSet has 2, and the flag is inactive: rows 0 and 1 take
                // thresholds from sourceSet and row 2 goes through putState.
                if (((Boolean)this.activePublisher.get()).booleanValue()) {
                    PairedRange pairedRange = new PairedRange((Decimal)this.primaryService.getLabelPublisher().get(), (Decimal)this.primaryService.getStatusPublisher().get(), (Decimal)this.secondaryService.getLabelPublisher().get(), (Decimal)this.secondaryService.getStatusPublisher().get());
                    hashMap.put(band, pairedRange);
                } else if (n < this.sourceSet.getRowCount()) {
                    // Note the order: low comes before high here, for the levels and the thresholds.
                    PairedRange pairedRange = new PairedRange(decimal, decimal2, CommandSender.normalize((Decimal)this.sourceSet.getValue(n, FieldDefinitions.LOW_THRESHOLD)), CommandSender.normalize((Decimal)this.sourceSet.getValue(n, FieldDefinitions.HIGH_THRESHOLD)));
                    hashMap.put(band, pairedRange);
                } else {
                    this.putState(hashMap, band, decimal, decimal2);
                }
                ++n;
            }
        } else {
            // Single mode: the high value is read before the low one, and both are normalized the
            // same way as the table levels.
            Decimal decimal = CommandSender.normalize((Decimal)this.highPublisher.get());
            Decimal decimal3 = CommandSender.normalize((Decimal)this.lowPublisher.get());
            FrequencyBandType band;
            // Any exception from FrequencyBandType.select, including a failed cast of the select
            // value, falls back to FrequencyBandType.DEFAULT, so single mode always produces one
            // entry.
            try {
                band = FrequencyBandType.select((Boolean)this.selectPublisher.get());
            } catch (Exception exception) {
                band = FrequencyBandType.DEFAULT;
            }
            if (((Boolean)this.activePublisher.get()).booleanValue()) {
                PairedRange pairedRange = new PairedRange((Decimal)this.primaryService.getLabelPublisher().get(), (Decimal)this.primaryService.getStatusPublisher().get(), (Decimal)this.secondaryService.getLabelPublisher().get(), (Decimal)this.secondaryService.getStatusPublisher().get());
                hashMap.put(band, pairedRange);
            } else {
                // The low level is passed first, matching putState's (low, high) parameter order.
                this.putState(hashMap, band, decimal3, decimal);
            }
        }
        return hashMap;
    }

    /**
     * Adds a derived range for the band. The third value is the high level plus one band offset
     * (access$700) and the fourth is the low level plus another (access$800). Both offsets depend
     * on the current scale and offset publishers.
     */
    private void putState(Map map, FrequencyBandType band, Decimal decimal, Decimal decimal2) {
        Decimal decimal3 = decimal2.add(DecimalConstants.access$700(band, (Decimal)this.scalePublisher.get(), (Decimal)this.offsetPublisher.get()));
        Decimal decimal4 = decimal.add(DecimalConstants.access$800(band, (Decimal)this.scalePublisher.get(), (Decimal)this.offsetPublisher.get()));
        PairedRange pairedRange = new PairedRange(decimal, decimal2, decimal3, decimal4);
        map.put(band, pairedRange);
    }

    @Override
    public final Operand[] getOperands() {
        // Lists every publisher and table that buildStateMap and putState read, including all four
        // service publishers, even though the service values are only used while the active flag
        // is true.
        return new Operand[]{this.compareSet, this.tableMode, this.sourceSet, this.lowPublisher, this.highPublisher, this.selectPublisher, this.scalePublisher, this.offsetPublisher, this.activePublisher, this.primaryService.getStatusPublisher(), this.primaryService.getLabelPublisher(), this.secondaryService.getStatusPublisher(), this.secondaryService.getLabelPublisher()};
    }

    /**
     * A written-back map is ignored, so this operation only flows one way in practice.
     */
    @Override
    public final void inverse(Object object) {
    }

    @Override
    public final Object operate() {
        // Builds a new HashMap on every call rather than caching one.
        return this.buildStateMap();
    }

    BandRangeOperation(ColumnTable columnTable, Publisher publisher, ColumnTable columnTable2, Publisher publisher2, Publisher publisher3, Publisher publisher4, Publisher publisher5, Publisher publisher6, Publisher publisher7, ServicePublishers servicePublishers, ServicePublishers servicePublishers2) {
        this(columnTable, publisher, columnTable2, publisher2, publisher3, publisher4, publisher5, publisher6, publisher7, servicePublishers, servicePublishers2, (byte)0);
    }
}
