package portal.core.protocol.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.GetRequestType;

import wmt.common.app.AppPreferences;
import wmt.common.app.AppState;

import syviza.definition.ObjectDef;

/**
 * Action listener that sends an NGET request.
 * <p/>
 * 1. On button click, the current field values are saved.
 * <p/>
 * 2. A thread is spun off to process the request, because requests may take
 *    a while to process.
 */
final class SendOpListener implements ActionListener
{
    /**
     * All listeners of this kind keep the commander they were built with for their whole lifetime.
     */
    private ProtocolCommander owner;

    /**
     * Constructor.
     *
     * @param owner The owning Protocol Commander.
     */
    SendOpListener(final ProtocolCommander owner)
    {
        this.owner = owner;
    }

    /**
     * Runs on the event thread; only saving preferences happens here, so a slow request does not
     * block the UI.
     */
    public final void actionPerformed(final ActionEvent actionEvent)
    {
        final ProtocolCommander pc = owner;
        // The request kind is fixed per listener; RequestTask picks the sender method from it.
        final GetRequestType requestType = GetRequestType.NGET;

        {
            //step 1: save prop values for current xml doc
            AppPreferences.setPref(AppState.LAST_INSTANCE,
                                   pc.instance.getText());
            AppPreferences.setPref(AppState.LAST_CONTEXT,
                                   pc.context.getText());
            // Throws if nothing is selected, because getSelected() is cast and dereferenced
            // directly.
            AppPreferences.setPref(AppState.LAST_OBJECT,
                                   ((ObjectDef)(pc.listModel.getSelected())).getName());
            // Saved as a shared value, so launch can offer this target first next time.
            AppPreferences.setSharedValues(pc.target.getText());
        }

        //step 2: spawn a thread to process the requst
        new Thread(new RequestTask(pc,
                                   requestType)).start();
    }
}
