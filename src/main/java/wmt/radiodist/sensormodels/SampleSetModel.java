/*
 * Keeps a list of per-slot entries loaded through a SensorLoader that queries the slot data and
 * slot enabled objects. refreshSamples decodes each loaded row's byte record into a TransferStats
 * and pairs it with the row's enabled flag in a CacheKey. The published list is only ever replaced
 * as a whole, and getSlot and isSlotEnabled read from it by index.
 */
package wmt.radiodist.sensormodels;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import unnamed.ByteKey;
import unnamed.ProtocolFactory;
import unnamed.SensorLoader;

import wmt.common.framework.AbstractSensorService;
import wmt.common.framework.Locatable;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.TransferStats;
import wmt.common.sensormodels.SlotAccess;

import syviza.definition.ObjectDef;
import syviza.definition.ObjectIds;

public final class SampleSetModel
extends AbstractSensorService
implements SlotAccess {
    final SensorLoader sampleSource;
    List samples = new ArrayList();
    /**
     * Scratch list that refreshSamples fills before it becomes samples.
     */
    List pendingSamples = new ArrayList();

    public SampleSetModel(ProtocolFactory protocolFactory, Locatable context,
                          NamedStateHolder modelInfo) {
        super(modelInfo);
        ObjectDef[] queryDef = new ObjectDef[] {ObjectIds.ID_SLOT_DATA , ObjectIds.ID_SLOT_ENABLED};
        this.sampleSource = new SensorLoader(protocolFactory
                                             , context
                                             , queryDef
                                             , new SampleListener(this));
    }

    public final TransferStats getSlot(int slotId) {
        // Throws IndexOutOfBoundsException for a slot index outside the last loaded list, which
        // includes every index before the first load.
        return this.getSample(slotId).channel;
    }

    public final boolean isSlotEnabled(int slotId) {
        return this.getSample(slotId).active;
    }

    private CacheKey getSample(int index) {
        return (CacheKey) this.samples.get(index);
    }

    protected final void onRateChanged(int deltaRate) {
        this.sampleSource.setLevel(this.getRate());
    }

    protected final void onEnabledChanged(boolean disabled) {
        this.sampleSource.setRunning(disabled);
    }

    protected final void doStart() {
        this.sampleSource.start();
    }

    protected final void doStop() {
        this.sampleSource.stop();
    }

    static void refreshSamples(SampleSetModel model) {
        // Does nothing until the loader reports that it is loaded; the loop then runs once for
        // each of the getState() rows.
        if (model.sampleSource.isLoaded()) {
            model.pendingSamples.clear();
            for (int row = 0; row < model.sampleSource.getState(); row++) {
                // Record layout: two 8-byte fields, then seven 4-byte fields.
                byte[] data = ((ByteKey) model.sampleSource.getValueAt(row, ObjectIds.ID_SLOT_DATA)).getBytes();
                byte[] word = new byte[4];
                byte[] longWord = new byte[8];
                // A record shorter than 44 bytes makes System.arraycopy throw
                // IndexOutOfBoundsException.
                System.arraycopy(data, 0, longWord, 0, 8);
                // BigInteger reads the bytes as a big-endian two's-complement number, so a leading
                // byte of 0x80 or above gives a negative count.
                long totalCount = new BigInteger(longWord).longValue();
                System.arraycopy(data, 8, longWord, 0, 8);
                // Scaled by 1e-14: a raw value of 250000000000000 gives 2.5.
                double totalValue = new BigInteger(longWord).longValue() * 1e-14;
                System.arraycopy(data, 16, word, 0, 4);
                // The 4-byte fields at offsets 16, 24, 32, 36 and 40 are converted with
                // CommandSender.bytesToUnsignedLong, unlike the BigInteger fields at offsets 20
                // and 28.
                long primaryCount = portal.core.protocol.commander.CommandSender.bytesToUnsignedLong(word);
                System.arraycopy(data, 20, word, 0, 4);
                // Signed 4-byte value scaled by 1e-7: a raw value of 12345678 gives 1.2345678.
                double primaryValue = new BigInteger(word).longValue() * 1e-07;
                System.arraycopy(data, 24, word, 0, 4);
                long secondaryCount = portal.core.protocol.commander.CommandSender.bytesToUnsignedLong(word);
                System.arraycopy(data, 28, word, 0, 4);
                double secondaryValue = new BigInteger(word).longValue() * 1e-07;
                System.arraycopy(data, 32, word, 0, 4);
                long droppedCount = portal.core.protocol.commander.CommandSender.bytesToUnsignedLong(word);
                System.arraycopy(data, 36, word, 0, 4);
                long errorCount = portal.core.protocol.commander.CommandSender.bytesToUnsignedLong(word);
                System.arraycopy(data, 40, word, 0, 4);
                long retryCount = portal.core.protocol.commander.CommandSender.bytesToUnsignedLong(word);
                TransferStats stats = new TransferStats();
                stats.setBytes(totalCount);
                stats.setSpeed(totalValue);
                stats.setErrors(primaryCount);
                stats.setRatio(primaryValue);
                stats.setDrops(secondaryCount);
                stats.setDelay(secondaryValue);
                stats.setRetries(droppedCount);
                stats.setTimeouts(errorCount);
                stats.setTotal(retryCount);
                // Unboxing throws NullPointerException if the row has no enabled value.
                boolean enabled = (Boolean) model.sampleSource.getValueAt(row, ObjectIds.ID_SLOT_ENABLED);
                model.pendingSamples.add(new CacheKey(model, stats, enabled));
            }
            // List.equals compares entry by entry with CacheKey's equals, so a reload with equal
            // contents fires no change event.
            boolean changed = !model.samples.equals(model.pendingSamples);
            model.samples = model.pendingSamples;
            // A fresh scratch list is needed because the old one is now the published samples;
            // clearing it on the next refresh would empty them.
            model.pendingSamples = new ArrayList();
            // markUpdated runs on every loaded refresh; fireModelChanged runs only when the
            // contents differ.
            model.markUpdated();
            if (changed) {
                model.fireModelChanged();
            }
        }
    }
}
