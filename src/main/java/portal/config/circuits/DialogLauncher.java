/*
 * Opens the circuit dialog for the owning editor. It hands the dialog the editor's session, state,
 * row set and provider, together with the name, mappings, conditions, ports and settings sources.
 * getOperands lists eight of the publishers that run uses.
 */
package portal.config.circuits;

import java.util.Map;

import portal.publishers.Operand;
import portal.publishers.Publisher;
import portal.publishers.RowSet;
import portal.publishers.RunnableOperands;

import unnamed.EncodingEnum;
import unnamed.MainFrame;

final class DialogLauncher implements RunnableOperands
{
    private Publisher name;
    private Publisher mappingsSource;
    private Publisher conditionsSource;
    private Publisher portsSource;
    private Publisher settingsSource;
    private CircuitEditorPanel owner;

    DialogLauncher( CircuitEditorPanel editor, Publisher nameSource, Publisher mappingsSource,
                    Publisher conditionsSource, Publisher portsSource, Publisher settingsSource )
    {
        owner = editor;
        name = nameSource;
        this.mappingsSource = mappingsSource;
        this.conditionsSource = conditionsSource;
        this.portsSource = portsSource;
        this.settingsSource = settingsSource;
    }

    public final void run()
    {
        // The main frame instance is the dialog's parent.
        CircuitDialog dialog = new CircuitDialog( MainFrame.getInstance() );
        // Name and conditions go in as publishers, while mappings, ports and settings go in as
        // current values cast to Map, Map and EncodingEnum.
        dialog.initialize( owner.session, name, owner.state, new RowSet(owner.rowSet, false),
                owner.provider.getPublisher(), (Map) mappingsSource.getValue(),
                conditionsSource, (Map) portsSource.getValue(),
                (EncodingEnum) settingsSource.getValue() );
        // The dialog is sized and centred before it is shown.
        new PackAndCenter(dialog).run();
        dialog.setVisible(true);
    }

    public final Operand[] getOperands() {
        return new Operand[] { name, owner.state, owner.rowSet, mappingsSource,
                owner.provider.getPublisher(), conditionsSource, portsSource, settingsSource };
    }

}
