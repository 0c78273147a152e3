package unnamed;

import java.util.Map;

import portal.publishers.Row;
import portal.publishers.ValueMapper;
import syviza.definition.AccountAttributes;
import wmt.common.app.SecuritySettings;

/**
 * Marks the account row of the user who is logged in: maps a row to TRUE when its user name is
 * the session's user name.
 */
final class CurrentUserMarker implements ValueMapper {
    private final UserManagementPanel panel;

    CurrentUserMarker(UserManagementPanel panel) {
        this.panel = panel;
    }

    public final Object map(Object row) {
        Object name = null;
        if (row instanceof Row) {
            name = ((Row) row).get(AccountAttributes.username);
        } else if (row instanceof Map) {
            name = ((Map) row).get(AccountAttributes.username);
        }
        return Boolean.valueOf(name != null && name.equals(SecuritySettings.loadSettings().getUserName()));
    }
}
