/*
 * Combines a Notifiable that paints a ColorLabelWidget's status with static helpers: one builds a
 * publisher combining two others, and two close streams, readers and writers without throwing.
 */
package portal.ui.widgets;

import java.awt.Color;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import unnamed.AttributeKeys;
import unnamed.Notifiable;
import unnamed.Pair;
import unnamed.SetUtils;

/**
 * Notifiable that mirrors a publisher's value onto a ColorLabelWidget: with no value the label is
 * disabled and greyed, otherwise it is colored by looking the value up in the widget's colorMap.
 */
public class StatusLabelUpdater
    implements Notifiable
{

    public final void run()
    {
        if(!publisher.hasValue())
        {
            widget.label.setEnabled(false);
            // Both widget.color and the text color fall back to the default, and the tooltip
            // reports the value as not available.
            widget.color = ColorLabelWidget.defaultColor;
            widget.label.setForeground(ColorLabelWidget.defaultColor);
            widget.label.repaint();
            widget.label.setToolTipText(AttributeKeys.notAvailable.format(false, new String[0]));
        } else
        {
            widget.label.setEnabled(true);
            // A value missing from colorMap gets an unknown-status tooltip and the default color;
            // each pair holds the tooltip text first and the color second.
            Pair s = (Pair)SetUtils.getOrDefault(widget.colorMap, publisher.getValue(), Pair.create(AttributeKeys.unknownStatus.format(false, new String[0]), ColorLabelWidget.defaultColor));
            widget.label.setToolTipText((String)s._x);
            widget.color = (Color)s._y;
            // The looked-up color goes into widget.color, while the text itself is drawn black.
            widget.label.setForeground(Color.BLACK);
            widget.label.repaint();
        }
    }

    private Publisher publisher;
    private ColorLabelWidget widget;




    public static Publisher combine(Publisher first, Publisher second)
    {

        // The result is an OperationExpression over both inputs, with CombineFunction computing
        // its value.
        return new OperationExpression(first, second, new CombineFunction(first, second));
    }


    StatusLabelUpdater(ColorLabelWidget colorlabelwidget, Publisher publisher1)
    {

        widget = colorlabelwidget;
        publisher = publisher1;
    }
    public StatusLabelUpdater(){};

    public static void closeAll(Object objects[])
    {
        // An IOException from one element is swallowed inside closeQuietly, so the later elements
        // are still closed.
        for(int i = 0; i < objects.length; i++)
            closeQuietly(objects[i]);

    }



    public static void closeQuietly(Object resource)
    {
        try
        {
            // Objects of none of the four types, including null, are skipped; only IOException is
            // swallowed, and other exceptions still propagate.
            if(resource instanceof InputStream)
                ((InputStream)resource).close();
            if(resource instanceof OutputStream)
                ((OutputStream)resource).close();
            if(resource instanceof Reader)
                ((Reader)resource).close();
            if(resource instanceof Writer)
                ((Writer)resource).close();
        }
        catch(IOException ioexception) { }
    }
}
