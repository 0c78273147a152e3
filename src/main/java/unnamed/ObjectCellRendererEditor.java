package unnamed;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Radio button column whose renderer and editor are both built from the same predicate value.
 */
public final class ObjectCellRendererEditor extends AbstractTableColumn {

	/**
	 * The cell renderer.
	 */
	private final RadioButtonCellRenderer renderer;

	/**
	 * The cell editor.
	 */
	private final RadioButtonCellEditor editor;

	/**
	 * Constructor.
	 *
	 * @param name  the column name
	 * @param pred  the value given to the renderer and the editor
	 * @param width the column attribute
	 */
	public ObjectCellRendererEditor(String name, Object pred,
									portal.publishers.Attribute width) {
		super(name, width, true);

		this.renderer = new RadioButtonCellRenderer(pred);
		this.editor = new RadioButtonCellEditor(pred);
	}

	public final TableCellRenderer getRenderer() {
		return this.renderer;
	}

	public final TableCellEditor getEditor() {
		return this.editor;
	}

}
