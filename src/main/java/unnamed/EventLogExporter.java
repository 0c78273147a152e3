/*
 * Exports the alarm events of an AlarmLogSource as comma-separated text to an OutputStream.
 * writeTo first works out from freshly loaded security settings whether restricted values may be
 * shown. It then writes a header row of eleven quoted labels and one row of eleven quoted fields
 * per event. For rank 3 events it masks the OID, name, user text, display name and source when
 * values may not be shown. writeValue does all quoting and separating; start only notifies model
 * change listeners.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public final class EventLogExporter extends wmt.common.framework.MonitoringService implements ExportableReport
{
    private final AlarmLogSource       sensorList;
    /**
     * These three flags are recomputed at the start of every writeTo and are read only during it.
     */
    private boolean  isSimulator;
    private boolean  isPrivileged;
    private boolean  showValues;
    
    public EventLogExporter( final wmt.common.framework.NamedStateHolder stateService, final AlarmLogSource sensorList )
    {
        super( stateService );
        this.sensorList = sensorList;
        this.addServiceDependencies( this.sensorList );
    }
    
    public final void start()
    {
        this.notifyModelChangeListeners();
    }
    
    public final void stop()
    {
    }
    
    public final boolean isActive()
    {
        return false;
    }
    
    public final boolean isReady()
    {
        return false;
    }
    
    public final String getName2()
    {
        return null;
    }
    
    public final void writeTo( final OutputStream outputStream ) throws IOException
    {
        // Settings are loaded again for each check, so the flags follow the settings as stored at
        // export time.
        this.isSimulator = ( wmt.common.app.SecuritySettings.loadSettings().getLevel() == 2 || wmt.common.app.SecuritySettings.loadSettings().getLevel() == 1 );
        this.isPrivileged = ( wmt.common.app.SecuritySettings.loadSettings().hasFlag4112Set() || wmt.common.app.SecuritySettings.loadSettings().hasFlag8224Set() );
        // Example: level 2 with neither flag set gives isSimulator true and isPrivileged false, so
        // showValues is false and rank 3 fields are masked. Any level other than 1 or 2, or either
        // flag set, shows them.
        this.showValues = (!this.isSimulator || this.isPrivileged);
        final List items = this.sensorList.getItems();
        // Header texts come from AttributeKeys with no arguments, mixed with fixed names. The
        // count of eleven matches the fields written per event.
        writeValue( outputStream, AttributeKeys.ORDER_LABEL.getText( false, new String[0] ) );
        writeValue( outputStream, AttributeKeys.TIME_LABEL.getText( false, new String[0] ) );
        writeValue( outputStream, "Index" );
        writeValue( outputStream, AttributeKeys.SLOT_LABEL.getText( false, new String[0] ) );
        writeValue( outputStream, "OID" );
        writeValue( outputStream, AttributeKeys.STATE_LABEL.getText( false, new String[0] ) );
        writeValue( outputStream, AttributeKeys.SEVERITY_LABEL.getText( false, new String[0] ) );
        writeValue( outputStream, AttributeKeys.NAME_LABEL.getText( false, new String[0] ) );
        writeValue( outputStream, AttributeKeys.USER_TEXT_LABEL.getText( false, new String[0] ) );
        writeValue( outputStream, "EntryText" );
        writeValue( outputStream, "Username" );
        // Byte 10 is a line feed, ending the header row; each event row ends the same way.
        outputStream.write( 10 );
        for ( final wmt.common.sensormodels.AlarmEvent alarmEvent : (List<wmt.common.sensormodels.AlarmEvent>) items )
        {
            writeInt( outputStream, alarmEvent.getOrder() );
            // Each timestamp is formatted in the event's own zone: day name, date, time to
            // milliseconds, and zone name.
            writeValue( outputStream, DateFormats.format( alarmEvent.getValue().getDate(), "EE dd-MMM-yyyy  HH:mm:ss.SSS (z)", alarmEvent.getValue().getZone(), false ) );
            writeInt( outputStream, alarmEvent.getPriority() );
            writeInt( outputStream, alarmEvent.getSlot().getIndex() );
            // rank 3 entries are masked unless the current user may see them
            String value;
            // The same rank 3 check repeats below for the name, user text, display name and
            // source. Only the source is masked with a row of dashes instead of the hidden label.
            if ( alarmEvent.getRank() == 3 )
            {
                if ( this.showValues )
                {
                    value = alarmEvent.getEventOID().toString();
                }
                else
                {
                    value = AttributeKeys.HIDDEN_LABEL.getText( false, new String[0] );
                }
            }
            else
            {
                value = alarmEvent.getEventOID().toString();
            }
            writeValue( outputStream, value );
            writeValue( outputStream, alarmEvent.getState() );
            writeValue( outputStream, alarmEvent.getSeverity() );
            String alarmName;
            if ( alarmEvent.getRank() == 3 )
            {
                if ( this.showValues )
                {
                    alarmName = alarmEvent.getName();
                }
                else
                {
                    alarmName = AttributeKeys.HIDDEN_LABEL.getText( false, new String[0] );
                }
            }
            else
            {
                alarmName = alarmEvent.getName();
            }
            writeValue( outputStream, alarmName );
            String userText;
            if ( alarmEvent.getRank() == 3 )
            {
                if ( this.showValues )
                {
                    userText = alarmEvent.getUserText();
                }
                else
                {
                    userText = AttributeKeys.HIDDEN_LABEL.getText( false, new String[0] );
                }
            }
            else
            {
                userText = alarmEvent.getUserText();
            }
            writeValue( outputStream, userText );
            String displayName;
            if ( alarmEvent.getRank() == 3 )
            {
                if ( this.showValues )
                {
                    displayName = alarmEvent.getDisplayName();
                }
                else
                {
                    displayName = AttributeKeys.HIDDEN_LABEL.getText( false, new String[0] );
                }
            }
            else
            {
                displayName = alarmEvent.getDisplayName();
            }
            writeValue( outputStream, displayName );
            String s;
            if ( alarmEvent.getRank() == 3 )
            {
                if ( this.showValues )
                {
                    s = alarmEvent.getSource();
                }
                else
                {
                    s = "----------";
                }
            }
            else
            {
                s = alarmEvent.getSource();
            }
            writeValue( outputStream, s );
            outputStream.write( 10 );
        }
    }
    
    private void writeInt( final OutputStream outputStream, final int i ) throws IOException
    {
        // The int is boxed so that numbers go through the same quoting as text.
        writeValue( outputStream, new Integer( i ) );
    }
    
    private static void writeValue( final OutputStream outputStream, Object string ) throws IOException
    {
        // A null field is written as the literal text null, inside quotes.
        if ( string == null )
        {
            string = "null";
        }
        // Byte 34 is a double quote. The text between the quotes is encoded by getBytes() with the
        // platform default charset.
        outputStream.write( 34 );
        // embedded quotes are doubled so the field stays one CSV value
        outputStream.write( string.toString().replace( "\"", "\"\"" ).getBytes() );
        outputStream.write( 34 );
        // Byte 44 is a comma. It follows every field, including the last in a row, so each line
        // ends with a comma before the line feed.
        outputStream.write( 44 );
    }
    
    public final String getContentType()
    {
        // Returns a file name rather than a media type.
        return "Eventlog.csv";
    }
}
