/*
 * Sends one request from a background thread started by a button listener, so the Swing event
 * thread is not blocked while the request runs. It reads the commander's target, context, instance
 * and value fields when it runs, trims their text, and uses the name of the object currently
 * selected in listModel. The request kind picks the CommandSender method: GET and NGET use
 * sendCommand, GET_NEXT and NGET_NEXT use sendCommandWithFlags, and GSET uses sendCommandBytes.
 * For any other kind nothing is sent.
 */
package portal.core.protocol.commander;

import unnamed.GetRequestType;

import syviza.definition.ObjectDef;

/**
 * Sends a request built from the current values of the input fields.
 */
final class RequestTask implements Runnable
{
    /**
     * Set once in the constructor; run() reads it to choose the CommandSender method.
     */
    private GetRequestType kind;
    /**
     * Gives access to the shared session and the input fields, which are read at run time rather
     * than when the task is created.
     */
    private ProtocolCommander owner;

    /**
     * Constructor.
     *
     * @param owner The owning Protocol Commander.
     * @param requestType Type of request to create.
     */
    RequestTask(final ProtocolCommander owner,
                final GetRequestType requestType)
    {
        this.owner = owner;
        this.kind = requestType;
    }

    /**
     * For GSET the value text is turned into bytes with getBytes() and the platform default
     * charset, not parsed as hex. For example, "0" becomes the single byte 0x30 in an
     * ASCII-compatible charset.
     */
    public final void run()
    {
        // The kind is passed through, so one call serves both GET and NGET.
        if (kind.equals(GetRequestType.GET) ||
            kind.equals(GetRequestType.NGET))
        {
            owner.session.sendCommand(owner.target.getText()
                                                  .trim(),
                                      owner.context.getText()
                                                   .trim(),
                                      ((ObjectDef)(owner.listModel.getSelected())).getName(),
                                      owner.instance.getText()
                                                    .trim(),
                                      kind);
        }
        else if (kind.equals(GetRequestType.GET_NEXT) ||
                 kind.equals(GetRequestType.NGET_NEXT))
        {
            // GET_NEXT and NGET_NEXT share this branch; the kind chooses between them inside the
            // sender.
            owner.session.sendCommandWithFlags(owner.target.getText()
                                                           .trim(),
                                               owner.context.getText()
                                                            .trim(),
                                               ((ObjectDef)(owner.listModel.getSelected())).getName(),
                                               owner.instance.getText()
                                                             .trim(),
                                               kind);
        }
        else if (kind.equals(GetRequestType.GSET))
        {
            //Send the text of the value field as the new value.

            owner.session.sendCommandBytes(owner.target.getText()
                                                       .trim(),
                                           owner.context.getText()
                                                        .trim(),
                                           ((ObjectDef)(owner.listModel.getSelected())).getName(),
                                           owner.instance.getText()
                                                         .trim(),
                                           owner.value.getText()
                                                      .trim()
                                                      .getBytes());
        }
    }
}
