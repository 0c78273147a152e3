/*
 * On each refresh, enables the overlay's text field only while its publisher has a value, then
 * copies that value, cast to String, into the field.
 */
package unnamed;

final class StatusTextUpdater
    implements Notifiable
{

    StatusTextUpdater(InlineEditorOverlay inlineEditorOverlay)
    {
        owner = inlineEditorOverlay;
    }

    public final void onRefresh()
    {
        owner.textField.setEnabled(owner.publisher.hasValue());
        if(owner.publisher.hasValue())
            owner.textField.setText((String)owner.publisher.getValue());
    }

    private InlineEditorOverlay owner;
}
