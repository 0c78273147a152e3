/*
 * Implemented by anything that hands out a WidgetBuilder through getSource.
 */
package portal.ui.widgets;

public interface DataSource
{

    WidgetBuilder getSource();
}
