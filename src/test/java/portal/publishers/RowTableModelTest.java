package portal.publishers;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The rows a table schema gives: its table's rows less those its filter takes out.
 */
public class RowTableModelTest {

    @Test
    public void onlyTheRowsTheFilterAcceptsAreLeftOut() {
        final Attribute name = new NamedAttribute("name", false);
        ColumnTable table = new ListBackedTable(new Attribute[] {name}, new ValueHolder(Arrays.asList(
            new Row(name, "a"), new Row(name, "b"), new Row(name, "c"))));
        RowTableModel schema = new RowTableModel(table, new RowPredicate() {
            public boolean accepts(Row row) {
                return "b".equals(row.get(name));
            }
        });
        List names = new ArrayList();
        for (int i = 0; i < schema.getRows().size(); i++)
            names.add(((Row) schema.getRows().get(i)).get(name));
        assertEquals(Arrays.asList("a", "c"), names);
    }
}
