/*
 * A table column bound to a publisher attribute, supplying a ColumnCellRenderer and a single-click
 * TextCellEditor that share its codec, settings, font and tool tip. Every constructor ends in the
 * varargs one. Missing arguments are filled with defaults: the attribute's visibility, the
 * columnWidthFor width, a ToStringConverter, a NonBlankValidator and editor type 2.
 */
package unnamed;

import java.awt.Font;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import portal.publishers.Attribute;
import portal.publishers.ObjectLookup;
import syviza.definition.FakeDefinitions;
import syviza.definition.ObjectDef;

public final class PublisherColumn extends AbstractTableColumn
{
	private final ColumnCellRenderer renderer;
	final TableCellRenderer defaultRenderer;
	private final TextCellEditor editor;
	final ValueCodec dataModel;
	/**
	 * Becomes true on the first setFont call and stays true; font holds the last font passed.
	 */
	boolean fontSet;
	Font font;

	public PublisherColumn(String name, Attribute attribute)
	{
		// Visibility defaults to the attribute's own flag.
		this(name, attribute, attribute.isVisible());
	}

	public PublisherColumn(String name, Attribute attribute,
		CellSettings model)
	{
		this(name, attribute, attribute.isVisible(), model);
	}

	public PublisherColumn(String name, Attribute attribute,
		boolean visible)
	{
		// Width comes from columnWidthFor; the int overload then adds the converter and validator.
		this(name, attribute, visible, columnWidthFor(attribute));
	}

	public PublisherColumn(String name, Attribute attribute,
		boolean visible, TableCellRenderer renderer)
	{
		this(name, attribute, false,
			columnWidthFor(attribute), new ToStringConverter(),
			new NonBlankValidator(), 2, renderer);
	}

	public PublisherColumn(String name, Attribute attribute,
		boolean visible, CellSettings model)
	{
		this(name, attribute, visible, columnWidthFor(attribute), model);
	}

	public PublisherColumn(String name, Attribute attribute,
		boolean visible, int width)
	{
		this(name, attribute, visible, width, new ToStringConverter(),
			new NonBlankValidator());
	}

	public PublisherColumn(String name, Attribute attribute,
		boolean visible, int width, int zero)
	{
		this(name, attribute, false, 100, new ToStringConverter(),
			new NonBlankValidator(), 4, null);
	}

	private PublisherColumn(String name, Attribute attribute,
		boolean visible, int width, CellSettings model)
	{
		this(name, attribute, visible, width, new ToStringConverter(), model);
	}

	public PublisherColumn(String name, Attribute attribute,
		boolean visible, int width, ValueCodec codec, CellSettings model)
	{
		this(name, attribute, visible, width, codec, model, 2, null);
	}

	public PublisherColumn(String name, Attribute attribute,
		boolean visible, int width, ValueCodec codec, CellSettings model,
		Character[] invalid)
	{
		// Passes visible as true, editor type 2 and no default renderer, and hands the invalid
		// characters to the editor.
		this(name, attribute, true, width, codec, model, 2, null, invalid);
	}

	public PublisherColumn(String name, Attribute attribute,
		boolean visible, int width, ValueCodec codec, CellSettings model,
		int editorType, TableCellRenderer renderer, Character... invalid)
	{
		super(name, attribute, visible);
		this.fontSet = false;
		this.dataModel = codec;
		this.defaultRenderer = renderer;
		this.renderer = new ColumnCellRenderer(PublisherColumn.this, FakeDefinitions.isEnabledDefinition(attribute), editorType);
		this.editor = new TextCellEditor(width, codec, model, invalid);
		this.editor.setClickCountToStart(1);
	}

	/**
	 * Resolves the attribute through ObjectLookup. An ObjectDef with flags exactly 20 gives its
	 * maximum size, anything else gives 32. For example, flags 20 and maximum size 12 give 12,
	 * while flags 21 give 32.
	 */
	public static int columnWidthFor(Attribute attribute)
	{
		ObjectDef def;
		if(
			(attribute = ObjectLookup.lookup(attribute))
				instanceof ObjectDef &&
			20 == (def =
				(ObjectDef)attribute).getFlags())
		{
			return(def.getMaxSize());
		}

		return(32);
	}

	public final TableCellRenderer getCellRenderer()
	{
		return(this.renderer);
	}

	public final TableCellEditor getCellEditor()
	{
		return(this.editor);
	}

	/**
	 * Only the editor gets the font directly; font and fontSet stay on this column, which the
	 * renderer was given.
	 */
	public final void setFont(Font aFont)
	{
		this.fontSet = true;
		this.font = aFont;
		this.editor.setEditorFont(aFont);
	}

	/**
	 * The same text becomes the renderer's tool tip and the editor's tool tip prefix.
	 */
	public final void setToolTip(String text)
	{
		this.renderer.setToolTipText(text);
		this.editor.setTooltipPrefix(text);
	}
	
}
