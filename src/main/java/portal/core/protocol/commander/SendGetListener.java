package portal.core.protocol.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.GetRequestType;

import wmt.common.app.AppPreferences;
import wmt.common.app.AppState;

import syviza.definition.ObjectDef;

/**
 * Action handler that sends a GET command.
 */
final class SendGetListener implements ActionListener
{
    /**
     * The commander whose fields are read and saved when the button is pressed.
     */
    private ProtocolCommander owner;

    /**
     * Constructor.
     *
     * @param owner The owning Protocol Commander.
     */
    SendGetListener(final ProtocolCommander owner)
    {
        this.owner = owner;
    }

    /**
     * Store current values. Send GET command in thread as get
     * operations may take some time and we want the ui to be responsive.
     *
     * @param actionEvent The button event.
     */
    public final void actionPerformed(final ActionEvent actionEvent)
    {
        final ProtocolCommander pc = owner;
        // GET goes through sendCommand in RequestTask, like NGET.
        final GetRequestType requestType = GetRequestType.GET;

        {
            //step 1: save prop values for current xml doc
            AppPreferences.setPref(AppState.LAST_INSTANCE,
                                   pc.instance.getText());
            AppPreferences.setPref(AppState.LAST_CONTEXT,
                                   pc.context.getText());
            // A selection that is not an ObjectDef makes this cast throw before any request is
            // sent.
            AppPreferences.setPref(AppState.LAST_OBJECT,
                                   ((ObjectDef)(pc.listModel.getSelected())).getName());
            // Stored before the request starts, so the target is kept even if the request fails.
            AppPreferences.setSharedValues(pc.target.getText());
        }

        //step 2: spawn a thread to process the requst
        new Thread(new RequestTask(pc,
                                   requestType)).start();
    }
}
