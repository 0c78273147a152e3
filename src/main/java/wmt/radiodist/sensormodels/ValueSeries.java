/*
 * Grows a list of channel component maps, one for each sample index that every sensor list of the
 * group already has. Each new map holds, under SIXTH_KIND, a registry of the stats from all lists
 * at that index, and takes its time span and invalid flag from the first list. The group is then
 * given the old size through SensorGroup.resize.
 */
package wmt.radiodist.sensormodels;

import java.util.ArrayList;
import java.util.List;

import wmt.common.components.LinkType;
import wmt.common.components.ItemRegistry;
import wmt.common.sensormodels.ChannelComponentMap;

final class ValueSeries {
  private final List series;
  private SensorGroup source;

  public ValueSeries(SensorGroup source) {
    this.source = source;
    this.series = new ArrayList();
  }

  public final List getSeries() { return this.series; }

  public final void extendSeries()
  {
    // The shortest list bounds the series: with sizes 5, 3 and 4 and two maps already made, only
    // index 2 is added.
    int minSampleCount = ((SensorList)this.source.sensorLists.get(0)).size();
    for (int i = 1; i < this.source.sensorLists.size(); i++) {
      minSampleCount = Math.min(minSampleCount, ((SensorList)this.source.sensorLists.get(i)).size());
    }
    if (minSampleCount <= this.series.size()) {
      return;
    }
    int oldSize = this.series.size();
    for (int index = oldSize; index < minSampleCount; index++) {
      ItemRegistry indication = new ItemRegistry();
      for (int j = 0; j < this.source.sensorLists.size(); j++) {
        SensorList list = (SensorList)this.source.sensorLists.get(j);
        indication.addItem(list.getStats(index));
        indication.setEnabled(!list
            .isInvalid(index));
      }
      SensorList sensorList = (SensorList)this.source.sensorLists.get(0);

      ChannelComponentMap channelComponentMap = new ChannelComponentMap(sensorList.getTime(index), sensorList.getEndTime(index), sensorList.isInvalid(index));

      channelComponentMap.setComponent(LinkType.SIXTH_KIND, indication);
      this.series.add(channelComponentMap);
    }
    SensorGroup.resize(this.source, oldSize);
  }
}
