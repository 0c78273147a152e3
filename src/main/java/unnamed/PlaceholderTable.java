package unnamed;

import portal.publishers.ColumnTable;

final class PlaceholderTable extends FilterableTable {
  // The arguments are ignored; the table is always built empty
  PlaceholderTable(ChannelSettingsTable owner, String title, ColumnTable table, boolean singleSelect,
                int minimumVisibleRows) {
    super(null, null, false, 0);
  }
}
