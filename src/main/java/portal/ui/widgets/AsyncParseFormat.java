package portal.ui.widgets;

import java.awt.EventQueue;
import java.text.Format;
import java.text.ParseException;

public abstract class AsyncParseFormat extends Format
{

    protected AsyncParseFormat()
    {
    }

    abstract boolean accept(String s);

    /**
     * Only the call that finds no running worker starts one; later calls just replace the text,
     * so the worker parses only the newest submission.
     */
    public final void submit(String s, LookupListener lookuplistener)
    {
        boolean flag;
        synchronized(this)
        {
            flag = !workerRunning;
            workerRunning = true;
            pendingText = s;
        }
        if(flag)
        {
            Thread thread;
            (thread = new Thread(new DeferredRefresh(this, lookuplistener))).start();
        }
    }

    // Parses pending text until none is left and reports each result on the event thread.
    static void access$700(AsyncParseFormat format, LookupListener listener)
    {
        while(true)
        {
            String text;
            synchronized(format)
            {
                if(format.pendingText == null)
                {
                    format.workerRunning = false;
                    return;
                }
                text = format.pendingText;
                format.pendingText = null;
            }
            try
            {
                // Parsing runs off the event thread; listeners are always called on it.
                Object result = format.parseObject(text);
                EventQueue.invokeLater(new DeferredSuccessReport(format, listener, text, result));
            }
            catch(ParseException parseexception)
            {
                EventQueue.invokeLater(new DeferredFailureReport(format, listener, text));
            }
        }
    }

    String pendingText;
    private boolean workerRunning;
}
