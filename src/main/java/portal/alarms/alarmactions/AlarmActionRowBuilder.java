/*
 * Builds one new alarm action Row from the rows already present.
 */
package portal.alarms.alarmactions;

import java.util.List;

import portal.publishers.Row;

public interface AlarmActionRowBuilder {
    public Row buildRow(List existingRows);
}
