package portal.core.protocol.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.GetRequestType;

import wmt.common.app.AppPreferences;
import wmt.common.app.AppState;

import syviza.definition.ObjectDef;

/**
 * Action listener that sends an NGET_NEXT request.
 */
final class SetListener implements ActionListener
{
    /**
     * The commander whose fields this listener saves and sends.
     */
    private ProtocolCommander owner;

    /**
     * Constructor.
     *
     * @param owner The owning Protocol Commander.
     */
    SetListener(final ProtocolCommander owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent actionEvent)
    {
        final ProtocolCommander pc = owner;
        // Sends NGET_NEXT despite the class name; RequestTask routes it through
        // sendCommandWithFlags.
        final GetRequestType requestType = GetRequestType.NGET_NEXT;

        {
            //step 1: save prop values for current xml doc
            AppPreferences.setPref(AppState.LAST_INSTANCE,
                                   pc.instance.getText());
            AppPreferences.setPref(AppState.LAST_CONTEXT,
                                   pc.context.getText());
            // Throws when no object is selected.
            AppPreferences.setPref(AppState.LAST_OBJECT,
                                   ((ObjectDef)(pc.listModel.getSelected())).getName());
            // Stored as a shared value, like the other request listeners.
            AppPreferences.setSharedValues(pc.target.getText());
        }

        //step 2: spawn a thread to process the requst
        new Thread(new RequestTask(pc,
                                   requestType)).start();
    }

}
