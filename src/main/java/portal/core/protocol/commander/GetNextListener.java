package portal.core.protocol.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.GetRequestType;

import wmt.common.app.AppPreferences;
import wmt.common.app.AppState;

import syviza.definition.ObjectDef;

/**
 * Action listener that sends a GET_NEXT request.
 * <p/>
 * 1. On button click, the current field values are saved.
 * <p/>
 * 2. A thread is spun off to process the request since requests may take some
 *    time.
 */
final class GetNextListener implements ActionListener
{
    /**
     * The commander this listener reads and saves fields from.
     */
    private ProtocolCommander owner;

    /**
     * Constructor.
     *
     * @param owner Owing instance of Protocol Commander.
     */
    GetNextListener(final ProtocolCommander owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent actionEvent)
    {
        final ProtocolCommander pc = owner;
        // GET_NEXT goes through sendCommandWithFlags in RequestTask.
        final GetRequestType requestType = GetRequestType.GET_NEXT;

        {
            //step 1: save prop values for current xml doc
            AppPreferences.setPref(AppState.LAST_INSTANCE,
                                   pc.instance.getText());
            AppPreferences.setPref(AppState.LAST_CONTEXT,
                                   pc.context.getText());
            // The selection is required; with none, the cast or getName() throws.
            AppPreferences.setPref(AppState.LAST_OBJECT,
                                   ((ObjectDef)(pc.listModel.getSelected())).getName());
            // This target becomes the first one offered on the next launch.
            AppPreferences.setSharedValues(pc.target.getText());
        }

        //step 2: spawn a thread to process the requst
        new Thread(new RequestTask(pc,
                                   requestType)).start();
    }
}
