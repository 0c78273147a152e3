package portal.core.protocol.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.GetRequestType;

import wmt.common.app.AppPreferences;
import wmt.common.app.AppState;

import syviza.definition.ObjectDef;

/**
 * Action listener that sends a GSET request carrying the value field's text.
 */
final class WalkListener implements ActionListener
{
    /**
     * The commander whose fields, including value, this listener sends.
     */
    private ProtocolCommander owner;

    /**
     * Constructor.
     *
     * @param owner The owning Protocol Commander.
     */
    WalkListener(final ProtocolCommander owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent actionEvent)
    {
        final ProtocolCommander pc = owner;
        // GSET is the only kind for which RequestTask reads the value field.
        final GetRequestType requestType = GetRequestType.GSET;

        {
            //step 1: save prop values for current xml doc
            AppPreferences.setPref(AppState.LAST_INSTANCE,
                                   pc.instance.getText());
            AppPreferences.setPref(AppState.LAST_CONTEXT,
                                   pc.context.getText());
            // Throws when no object is selected.
            AppPreferences.setPref(AppState.LAST_OBJECT,
                                   ((ObjectDef)(pc.listModel.getSelected())).getName());
            // The target is saved before the thread starts.
            AppPreferences.setSharedValues(pc.target.getText());
        }

        //step 2: spawn a thread to process the requst
        new Thread(new RequestTask(pc,
                                   requestType)).start();
    }
}
