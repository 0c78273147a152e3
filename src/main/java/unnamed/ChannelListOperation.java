/*
 * Links a table of channel entries to a list of per-channel long values in both directions.
 * operate() derives the list from the capacity type, aggregation flag, index and bit rate
 * publishers. inverse() writes a list of matching length back into the table as new Decimal
 * entries. Both methods branch on whether GridDefinitionAccessor reports the current capacity type
 * as enabled. They read every publisher at call time, so the current values decide each result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import portal.publishers.ColumnPublisher;
import portal.publishers.ColumnTable;
import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;
import wmt.common.framework.BitRateType;
import syviza.definition.CapacityType;

final class ChannelListOperation implements TwoWayOperation {

  public ChannelListOperation(final Publisher rateSource, final ColumnTable list,
        final Publisher type, final Publisher flag, final Publisher index) {
    this.rateSource = rateSource;
    this.channelList = list;
    this.typeSource = type;
    this.flagSource = flag;
    this.indexSource = index;
    // getOperands exposes the four publishers and the table's first column wrapped in a
    // ColumnPublisher.
    operands = new Publisher[] {rateSource, new ColumnPublisher (list, 0), type, flag, index};
  }

  /**
   * Maps each row's entry through the current rate's bitsFor in row order, so element i belongs to
   * row i.
   */
  private ArrayList readChannelValues() {
    ArrayList values = new ArrayList();
    for (int i = 0; i < channelList.getRowCount(); i++) {
      final Decimal n = (Decimal) channelList.getValue(i, ProtectionGroupModel.DEFAULT_KEY);
      if (n == null) {
        // A missing index is only tolerated when assertions are disabled.
        assert false;
        // Still adds 0, so the list keeps one element per row.
        values.add(PanelSection.boxLong(0L));
      }
      else {
        final BitRateType rate = (BitRateType) rateSource.getValue();
        final long value = rate.bitsFor(n.intValue());
        values.add(PanelSection.boxLong(value));
      }
    }
    return values;
  }

  private int channelCount() { return channelList.getRowCount(); }

  public void inverse(final Object o) {
    final List values= (List) o;
    final ChannelListOperation clo= this;
    // A list whose size differs from the row count is rejected before any row is written, so a
    // failed check leaves the table unchanged.
    if (values.size() != clo.channelCount()) throw new IllegalArgumentException("incorect number of channels " + values.size() + " should be " + clo.channelCount());
    // With the grid enabled, each entry becomes divideRoundUp of the capacity type's limit and the
    // value. Otherwise the current bit rate takes the place of the limit.
    if (GridDefinitionAccessor.isEnabled((CapacityType)clo.typeSource.getValue())) {
      int j= 0;
      final CapacityType def= (CapacityType)clo.typeSource.getValue();
      for (Iterator i= values.iterator(); i.hasNext();) {
        // Elements must be Long. Any other type throws ClassCastException part way through, after
        // the earlier rows have already been written.
        final long value= ((Long) i.next()).longValue();
        clo.channelList.setValue(j, ProtectionGroupModel.DEFAULT_KEY, new Decimal(CheckItemLabelWidget.divideRoundUp(GridDefinitionAccessor.getLimit(def), value)));
        j++;
      }
    }
    else {
      int j= 0;
      for (Iterator i= values.iterator(); i.hasNext();) {
        final long value= ((Long) i.next()).longValue();
        clo.channelList.setValue(j, ProtectionGroupModel.DEFAULT_KEY, new Decimal(CheckItemLabelWidget.divideRoundUp(((BitRateType)clo.rateSource.getValue()).getBitRate(), value)));
        j++;
      }
    }
  }

  public Object operate() {
    final List result;
    final ChannelListOperation clo = this;

    if (GridDefinitionAccessor.isEnabled(((CapacityType)typeSource.getValue()))) {
      result = new ArrayList();
      final CapacityType def = (CapacityType)clo.typeSource.getValue();
      for (int i= 0; i < clo.channelList.getRowCount(); i++) {
        // A null entry throws NullPointerException here, unlike readChannelValues, which
        // substitutes 0.
        final long value = GridDefinitionAccessor.getValueAt(def, ((Decimal) clo.channelList.getValue(i, ProtectionGroupModel.DEFAULT_KEY)).intValue());
        result.add(PanelSection.boxLong(value));
      }
    }
    else {
      // With aggregation set, the list has a single element computed from the index publisher,
      // whatever the row count.
      if (((Status) flagSource.getValue()).isAggregated()) {
        result = new ArrayList();
        final int index = ((Decimal) indexSource.getValue()).intValue();
        result.add(PanelSection.boxLong(((BitRateType)rateSource.getValue()).bitsFor(index)));
      }
      else {
        result= readChannelValues();
      }
    }
    // Callers receive a list they cannot modify.
    return Collections.unmodifiableList(result);
  }

  public Operand[] getOperands() { return operands; }

  private final Publisher rateSource;
  private final ColumnTable channelList;
  private final Publisher typeSource;
  private final Publisher flagSource;
  private final Publisher indexSource;
  private Publisher[] operands;
}
