package unnamed;

import portal.publishers.TableSchema;

/**
 * A table source whose rows are fetched again on each reload: a combined table drops its old
 * rows and diagnostics while it waits for new ones.
 */
public interface RefreshableSource extends TableSchema
{
}
