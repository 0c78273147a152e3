package wmt.common.app;

import java.util.ArrayList;

/**
 * A list of {@link HostEntry} rows.
 */
public final class HostEntryList extends ArrayList {
    private static final long serialVersionUID = 1L;
}
