package portal.config.ethernet.qos;

import unnamed.Notifiable;
import unnamed.Pair;
import unnamed.TableCellRef;

/**
 * Reads the policer settings back from the editor's table each time it changes, writes them to
 * the edited cell and publishes them as the editor's value. An unused policer gives the disabled
 * settings.
 */
final class RowListener implements Notifiable {
    private final PolicerConfigPanel owner;
    private final TableCellRef cell;

    RowListener(PolicerConfigPanel owner, TableCellRef cell) {
        this.owner = owner;
        this.cell = cell;
    }

    public void update() {
        PolicerSettings settings = Boolean.TRUE.equals(owner.table.getValue(0, owner.table.used()))
            ? (PolicerSettings) PolicerSettings.FACTORY.map(Pair.create(owner.table, Integer.valueOf(0)))
            : PolicerSettings.createDisabled(null);
        cell.setValue(settings);
        owner.publisher.setValue(settings);
    }
}
