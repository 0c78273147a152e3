/*
 * Shows each channel of the sensor model as a table row with a checkbox, status and description,
 * and drives loading the chosen software bundle onto the ticked probes. The constructor reloads
 * the last file named in preferences, registers three models and defines seven columns;
 * onPrepareService builds rows and starts a PollingThread, and onCancelService interrupts it. Only
 * the checkbox column is stored, while getValue derives every other cell on each call. Per-channel
 * DelayedRequest entries hold back a transitional status for a while, and reset and apply start,
 * clear or cancel the load work.
 */
package wmt.common.components;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import unnamed.ValueChangeListener2;
import unnamed.BooleanLabels;
import unnamed.CountRange;
import unnamed.Preconditions;
import unnamed.FtpService;
import unnamed.NamedToken;
import unnamed.LoadMode;
import unnamed.Messages;
import unnamed.TokenRegistry;
import unnamed.SoftwareSelectionController;
import unnamed.ValidationState;
import unnamed.CheckBoxSlotSelectorWidget;
import unnamed.TransferThread;

import wmt.common.app.SecuritySettings;
import wmt.common.framework.ConnectionManager;
import wmt.common.framework.LedPanelStatus;
import wmt.common.framework.PhysicalComponent;
import wmt.common.sensormodels.ChannelBindings;
import wmt.common.sensormodels.ChannelSet;

/**
 * Table model that lets the user choose the probes a loaded file is transferred to.
 */
public final class SensorSelectionTable extends wmt.common.framework.MonitoringService implements ConfigurableItem, TableDataSource
{
    /**
     * Stores only the column-0 checkbox values; the other cells are added as null and answered by
     * getValue instead.
     */
    final TableViewModel rowModel = TableViews.createTableView(this);

    private final ChannelSet sensorModel;

    private final ChannelBindings controlModel;

    /**
     * Must also be an FtpService: reset and apply cast it to read its selected items, so any other
     * implementation fails there with a ClassCastException.
     */
    final SoftwareSelectionController controller;

    private final ValidationState connectionState;

    /**
     * isIdle calls isActivating() on it, so reset, apply and column 6 of getValue need it non-null
     * even though isDirty allows null.
     */
    private LoadMode loadMode = LoadMode.LOAD_AND_ACTIVATE_LOCAL;

    /**
     * Null until load succeeds and again after a failed load; isEnabled, getFile, getModel and
     * getName6 all depend on it.
     */
    SoftwareBundle selectedBundle = null;

    /**
     * Set by refresh() to make isVisible return false; within this class nothing sets it back.
     */
    boolean refreshBlocked = false;

    static int timeoutMs = 120000;

    /**
     * Maps each channel to its DelayedRequest; filled by refreshStates, read by getState and
     * emptied by every onPrepareService.
     */
    private Map requests = new HashMap();

    /**
     * Built once from the application short name, the title prefix message, a space, the short
     * name again and the title suffix message; registered when a transfer starts and unregistered
     * by an idle apply or by refreshStates.
     */
    static final NamedToken token = new NamedToken(wmt.common.app.AppBranding.getApplicationShortName() + Messages.titlePrefix.resolve(false) + " " + wmt.common.app.AppBranding.getApplicationShortName() + Messages.titleSuffix.resolve(false));

    private Thread pollingThread;

    private TransferThread transferThread;

    /**
     * Per location key, the count shown in column 6 while a load is activating; reset creates it
     * with zero for every selected item's key, and it stays null until then.
     */
    Map locationCounts;

    /** The channels the rows were built for. */
    private PhysicalComponent[] rowChannels = new PhysicalComponent[0];

    public SensorSelectionTable(wmt.common.framework.NamedStateHolder owner,
                                SoftwareSelectionController controller,
                                ChannelSet sensorModel,
                                ChannelBindings controlModel,
                                ValidationState connectionState)
    {
        super(owner);

        Preconditions.requireNonNull(new Object[] { controller, sensorModel, controlModel, connectionState });

        this.sensorModel = sensorModel;
        this.controlModel = controlModel;
        this.controller = controller;
        this.connectionState = connectionState;

        this.getSource().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Restores the last loaded file when its path still exists; a file that fails to parse is
        // left unselected without any report. This runs before the models are registered, and load
        // notifies listeners either way.
        String lastLoad;
        File file;
        if((lastLoad = wmt.common.app.AppPreferences.get(wmt.common.app.AppState.LAST_FILE)) != null)
        {
            if((file = new File(lastLoad)).exists())
            {
                try
                {
                    load(file);
                }
                catch(ComponentException thrown)
                {
                }
            }
        }

        addServiceDependencies(this.sensorModel);
        addServiceDependencies(this.controlModel);
        addServiceDependencies(this.controller);

        addMonitoredModel(this.sensorModel);
        addMonitoredModel(this.controlModel);
        addMonitoredModel(this.controller);

        // Seven columns in the order getValue's cases 0 to 6 answer them; only the first is added
        // with true, and it is the only column setValue and isEditable accept.
        rowModel.addColumn(Messages.sensorsLabel.resolve(false),
                           true,
                           new BooleanLabels(Messages.portLabel.resolve(false),
                                            Messages.descriptionLabel.resolve(false)));

        rowModel.addColumn(Messages.clearLabel.resolve(false),
                           false,
                           null);

        rowModel.addColumn(Messages.statusLabel.resolve(false),
                           false,
                           null);

        rowModel.addColumn(Messages.nameLabel.resolve(false),
                           false,
                           null);

        rowModel.addColumn("",
                           false,
                           new CountRange(LedPanelStatus.greenStatus,1));

        rowModel.addColumn(Messages.typeLabel.resolve(false),
                           false,
                           null);

        rowModel.addColumn(Messages.valueLabel.resolve(false),
                           false,
                           null);
    }

    public final LoadMode isActive()
    {
        return this.loadMode;
    }

    public final void setSettings(LoadMode active)
    {
        this.loadMode = active;

        notifyModelChangeListeners();
    }

    public final boolean isEnabled()
    {
        return this.selectedBundle != null;
    }

    /**
     * Shows the placeholder text until a bundle is loaded, then the string form of the bundle's
     * info.
     */
    public final String getName6()
    {
        String result
            = "(Please select)";

        if(isEnabled())
        {
            result
                = this.selectedBundle.getInfo().toString();
        }

        return result;
    }

    public final wmt.common.framework.Version getModel()
    {
        if (this.selectedBundle == null)
        {
            return null;
        }

        return this.selectedBundle.getInfo();
    }

    public final File getFile()
    {
        File result
            = null;

        if(this.selectedBundle != null)
        {
            result
                = this.selectedBundle.getFile();
        }

        return result;
    }

    public final boolean isLocked()
    {
        return this.connectionState.isConnected();
    }

    /**
     * The path is saved to preferences before parsing, so even a file that fails here is retried
     * by the next constructor. On failure the previous bundle is dropped and the exception
     * rethrown, and the finally block notifies listeners on both paths.
     */
    public final void load(File source)
        throws ComponentException
    {
        if(source == null)
        {
            throw new NullPointerException();
        }

        wmt.common.app.AppPreferences.put(wmt.common.app.AppState.LAST_FILE, source.getAbsolutePath());

        try
        {
            this.selectedBundle = new SoftwareBundle(source);
        }
        catch(ComponentException thrown)
        {
            this.selectedBundle = null;

            throw thrown;
        }
        finally
        {
            notifyModelChangeListeners();
        }
    }

    /**
     * Returns false without asking the controller when there is no load mode, when
     * LOAD_AND_ACTIVATE_MODE or LOAD_AND_ACTIVATE_LOCAL has no bundle, or while a transfer thread
     * is alive. Example: LOAD_AND_ACTIVATE_LOCAL with no file gives false whatever is ticked; with
     * a file, controller.canLoad decides for the ticked probes.
     */
    public final boolean isDirty()
    {
        boolean result = false;

        if(this.loadMode == null)
        {
            result = false;
        }
        else if((this.loadMode == LoadMode.LOAD_AND_ACTIVATE_MODE ||
                 this.loadMode == LoadMode.LOAD_AND_ACTIVATE_LOCAL) &&
                !isEnabled())
        {
            result = false;
        }
        else if(this.transferThread != null &&
                this.transferThread.isAlive())
        {
            result = false;
        }
        else
        {
            result = this.controller.canLoad(getSelectedProbes(), this.loadMode);
        }

        return result;
    }

    /**
     * Checks readiness and commit state against only the ticked probes, whereas
     * hasInvalidSelection checks every channel.
     */
    public final boolean isValid()
    {
        return this.controller.isReady() && !this.controller.isCommitting(getSelectedProbes());
    }

    public final boolean canSave()
    {
        return hasInvalidSelection();
    }

    /**
     * True only when the controller is neither ready nor committing any of the sensor model's
     * channels; canSave and refreshStates both rely on it.
     */
    private boolean hasInvalidSelection()
    {
        boolean result = false;

        if(!this.controller.isReady() &&
           !this.controller.isCommitting(this.sensorModel.getTimeZone2()))
        {
            result = true;
        }

        return result;
    }

    /**
     * The assert states the precondition of the non-idle branch: a bundle must be selected,
     * because getFile() is dereferenced there. In an idle mode a RefreshThread starts; otherwise a
     * new transfer starts only when no earlier one is still running.
     */
    public final void reset()
    {
        assert isIdle() || selectedBundle != null;

        if(isIdle())
        {
            new RefreshThread(this, Messages.refreshingMessage.resolve(false)).start();
        }
        else
        {
            if(this.transferThread == null ||
               !this.transferThread.isAlive())
            {
                System.out.println(Messages.loadingMessage.resolve(false));

                // The controller runs the load on the chosen components (the terminal pulls the
                // pack); the transfer below follows their progress.
                this.controller.select(this.selectedBundle);
                this.controller.select(getSelectedProbes(), this.loadMode);

                PhysicalComponent[] allChannels = ((FtpService)this.controller).getSelectedItems();
                PhysicalComponent probe;
                ArrayList locations = new ArrayList();

                this.locationCounts = new HashMap();

                // Every item's location key gets a zero count, but only keys other than idu and
                // terminal become transfer files, duplicates included. Example: keys idu, a1, a1
                // give files [a1, a1] and counts {idu=0, a1=0}.
                for(int n = 0; n < allChannels.length; n ++)
                {
                    probe = allChannels[n];

                    if(!probe.getPhysicalLocation().getAlternateKey().equals("idu") &&
                       !probe.getPhysicalLocation().getAlternateKey().equals("terminal"))
                    {
                        locations.add(probe.getPhysicalLocation().getAlternateKey());
                    }

                    this.locationCounts.put(probe.getPhysicalLocation().getAlternateKey(), new Integer(0));
                }

                // Registered before the thread starts; apply and refreshStates unregister it.
                TokenRegistry.register(SensorSelectionTable.token);

                MessageListener listener = new MessageListener(this);

                String type = ConnectionManager.getInstance().getConnection().toString();

                this.transferThread = new TransferThread(listener, type, this.loadMode.getEncoding());

                this.transferThread.setSourcePath(getFile().getAbsolutePath());

                // The session cookie is passed as the password only when the security level is not
                // zero.
                if(SecuritySettings.loadSettings().getLevel() != 0)
                {
                    this.transferThread.setPassword(
                        ConnectionManager.getInstance().getCurrentSession().getCookie());
                }

                this.transferThread.setZipMode(true);

                String[] sensorList = new String[locations.size()];

                locations.toArray(sensorList);

                this.transferThread.setFiles(sensorList);

                this.transferThread.start();

                // Notifying here lets isDirty see the live thread and return false.
                notifyModelChangeListeners();
            }
        }
    }

    private boolean isIdle()
    {
        return !this.loadMode.isActivating();
    }

    /**
     * Pairs table row n with channel n of getTimeZone2 and keeps the channels whose column-0 value
     * is true; the Boolean is unboxed, so a null cell throws NullPointerException. Example: cells
     * TRUE, FALSE, TRUE over channels c0, c1, c2 return [c0, c2].
     */
    final PhysicalComponent[] getSelectedProbes()
    {
        List result = new ArrayList();

        PhysicalComponent[] all
            = this.sensorModel.getTimeZone2();

        for(int n = 0; n < getSettings().getRowCount(); n ++)
        {
            Boolean selected;

            if(selected = ((Boolean)getValue(n, 0)))
            {
                result.add(all[n]);
            }
        }

        PhysicalComponent[] selection
            = new PhysicalComponent[result.size()];

        result.toArray(selection);

        return selection;
    }

    public final String[] getOptions()
    {
        return this.controller.names();
    }

    public final boolean isVisible()
    {
        return this.controller.isServiceAvailable() && !this.refreshBlocked;
    }

    public final boolean canClose()
    {
        return this.controller.canRefresh();
    }

    /**
     * Hides the table through refreshBlocked and clears the controller's state.
     */
    public final void refresh()
    {
        this.refreshBlocked = true;

        this.controller.clear();
    }

    /**
     * In an idle mode, only unregisters the token and clears the controller. Otherwise, cancels a
     * running transfer and relaunches through TransferThread.launch with the current session
     * cookie and the same idu/terminal filter that reset uses.
     */
    public final void apply()
    {
        String type;
        String session;
        String[] files;

        if(isIdle())
        {
            TokenRegistry.unregister(SensorSelectionTable.token);

            this.controller.clear();
        }
        else
        {
            if(this.transferThread != null && this.transferThread.isAlive())
            {
                this.transferThread.cancel();
            }

            // Checked after the cancel, so a thread that has already ended is released.
            if(this.transferThread != null && !this.transferThread.isAlive())
            {
                this.transferThread = null;
            }

            PhysicalComponent[] allChannels = ((FtpService)this.controller).getSelectedItems();
            PhysicalComponent probe;
            ArrayList locations = new ArrayList();

            for(int n = 0; n < allChannels.length; n ++)
            {
                probe = allChannels[n];

                if(!probe.getPhysicalLocation().getAlternateKey().equals("idu") &&
                   !probe.getPhysicalLocation().getAlternateKey().equals("terminal"))
                {
                    locations.add(probe.getPhysicalLocation().getAlternateKey());
                }
            }

            files = new String[locations.size()];

            locations.toArray(files);

            type = ConnectionManager.getInstance().getConnection().toString();
            session = ConnectionManager.getInstance().getCurrentSession().getCookie();

            TransferThread.launch(type, session, files);
        }
    }

    /**
     * Clearing requests first makes held-back states start over; rows are built before the polling
     * thread starts.
     */
    protected final void onPrepareService()
    {
        this.requests.clear();

        buildRows();

        this.pollingThread = new PollingThread(this, Messages.pollingMessage.resolve(false));
        this.pollingThread.start();

        super.onPrepareService();
    }

    /**
     * Rebuilds one row per channel with every probe preselected, then drops the first row; run
     * again whenever the sensor's channels change (they are known only once the modules are).
     */
    private void buildRows()
    {
        PhysicalComponent[] channels
            = this.sensorModel.getTimeZone2();

        // Remembered so onMonitoredModelChange can rebuild only when the channel array actually
        // changes.
        this.rowChannels = channels;

        rowModel.clearRows();

        for(int n = 0; n < channels.length; n++)
        {
            // Every row starts ticked; the null cells are never read, because getValue derives
            // those columns.
            rowModel.addRow(new Object[] {
                    Boolean.TRUE,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null });
        }

        rowModel.fireTableChanged();

        rowModel.removeRow(0);
    }

    /**
     * Interrupts the poller and drops the reference; the next onPrepareService creates a new one.
     */
    protected final void onCancelService()
    {
        if(this.pollingThread != null)
        {
            this.pollingThread.interrupt();

            this.pollingThread = null;
        }

        super.onCancelService();
    }

    /**
     * The channel is looked up by row index in the current channel array, so a row past its end
     * throws ArrayIndexOutOfBoundsException.
     */
    public final Object getValue(int row, int column)
    {
        Object result = null;

        PhysicalComponent[] channels
            = this.sensorModel.getTimeZone2();

        PhysicalComponent channel
            = channels[row];

        switch(column)
        {
            case 0:
                // Off-loop channels always read unticked and NCC channels always ticked, whatever
                // is stored; only other channels return the stored checkbox value.
                if(this.sensorModel.getChannelStatus(channel) == LedPanelStatus.offLoopStatus)
                {
                    result = Boolean.FALSE;
                }
                else if(channel.getType() == wmt.common.framework.ModuleType.NCC)
                {
                    result = Boolean.TRUE;
                }
                else
                {
                    result = rowModel.getValueAt(row, column);
                }
                break;

            case 1:
                result = new wmt.common.framework.PhysicalLocation[] { channel.getPhysicalLocation() };

                break;

            case 2:
                result = channel.getDescription();

                break;

            case 3:
                result = this.controlModel.getChannelBinding(channel).getHigh();

                break;

            case 4:
                LedPanelStatus state;

                // An empty array rather than null when the channel has no state.
                if((state = getState(channel)) == null)
                {
                    result = new wmt.common.framework.ComponentSummary[0];
                }
                else
                {
                    result = new wmt.common.framework.ComponentSummary[] { state };
                }

                break;

            case 5:
                // Four states get a composed message that includes the channel setting's version
                // from getRecord and are wrapped in a NamedSource; any other state, null included,
                // is returned as is.
                String text;

                if((state = getState(channel)) == LedPanelStatus.coolBlueStatus)
                {
                    text = new StringBuffer().append(Messages.usedByPrefix.resolve(false)).append(" ").append(getRecord(channel)).append(Messages.usedBySuffix.resolve(false)).toString();
                }
                else if(state == LedPanelStatus.greenStatus)
                {
                    text = new StringBuffer().append("<html>").append(state.getText()).append(Messages.warningPrefix.resolve(false)).append(" ").append(getRecord(channel)).append("</i></html>").toString();
                }
                else if(state == LedPanelStatus.blankStatus)
                {
                    text = new StringBuffer().append(Messages.disabledPrefix.resolve(false)).append(" ").append(getRecord(channel)).toString();
                }
                else if(state == LedPanelStatus.offUnknownStatus)
                {
                    text = new StringBuffer().append(Messages.partialPrefix.resolve(false)).append(" ").append(getRecord(channel)).append(Messages.partialSuffix.resolve(false)).toString();
                }
                else
                {
                    result = state;

                    break;
                }

                result = new NamedSource(this, state, text);

                break;

            case 6:
                // While idle, the cell is the channel's boxed index in the sensor model; while
                // activating, it is the transfer count for the channel's location key, which is
                // null before the first transfer or for a key with no count.
                if(isIdle())
                {
                    Integer value = CheckBoxSlotSelectorWidget.boxInteger(this.sensorModel.indexOfChannel(channel));

                    result = value;
                }
                else
                {
                    if(this.locationCounts != null)
                    {
                        result = this.locationCounts.get(channel.getPhysicalLocation().getAlternateKey());
                    }
                }

                break;

            default:
                // Any column outside 0 to 6 throws, for example with the message Column 7
                // unknown!.
                throw new IndexOutOfBoundsException(new StringBuffer().append("Column ").append(column).append(" unknown!").toString());
        }

        return result;
    }

    private wmt.common.framework.Version getRecord(PhysicalComponent channel)
    {
        return this.controlModel.getChannelSetting(channel).getHigh();
    }

    /**
     * Any status other than orange, or orange with no request or an expired one, is returned
     * unchanged.
     */
    private LedPanelStatus getState(PhysicalComponent channel)
    {
        LedPanelStatus result;

        // while a pending request has not expired, its previous state is shown
        if((result = this.sensorModel.getChannelStatus(channel)) == LedPanelStatus.orangeStatus)
        {
            DelayedRequest value;

            if((value = (DelayedRequest)this.requests.get(channel)) != null &&
               !value.isExpired())
            {
                result = value.getPreviousStatus();
            }
        }

        return result;
    }

    /**
     * A sensor change rebuilds rows only when Arrays.equals finds a different channel array (the
     * same elements in the same order mean no rebuild), then refreshes states. A control change
     * only repaints and notifies, a controller change only notifies, and an event from a
     * DelayedRequest refreshes states.
     */
    protected final void onMonitoredModelChange(wmt.common.framework.ParameterEvent model)
    {
        if(model.getSource() == this.sensorModel)
        {
            if(!java.util.Arrays.equals(this.rowChannels, this.sensorModel.getTimeZone2()))
            {
                buildRows();
            }

            refreshStates();
        }
        else if(model.getSource() == this.controlModel)
        {
            this.rowModel.fireTableChanged();

            notifyModelChangeListeners();
        }
        else if(model.getSource() == this.controller)
        {
            notifyModelChangeListeners();
        }
        else if(model.getSource() instanceof DelayedRequest)
        {
            refreshStates();
        }
    }

    /**
     * Only column 0 is writable; the stored value then feeds getValue and getSelectedProbes.
     */
    public final void setValue(Object entry, int row, int column)
    {
        if(column == 0)
        {
            this.rowModel.setValueAt(entry, row, column);

            notifyModelChangeListeners();
        }
        else
        {
            assert false;
        }
    }

    /**
     * Matches getValue's overrides: off-loop and NCC rows can't be toggled, and no row can be
     * toggled while the controller is ready.
     */
    public final boolean isEditable(int row, int column)
    {
        boolean result = false;

        if(column == 0)
        {
            PhysicalComponent[] channels
                = this.sensorModel.getTimeZone2();

            PhysicalComponent channel
                = channels[row];

            if(!this.controller.isReady() && this.sensorModel.getChannelStatus(channel) != LedPanelStatus.offLoopStatus &&
               channel.getType() != wmt.common.framework.ModuleType.NCC)
            {
                result = true;
            }
        }

        return result;
    }

    /**
     * A non-orange status is remembered in the channel's DelayedRequest, which is created on first
     * sight, while an orange status starts the delay of an existing request, so getState keeps
     * showing the remembered status until it expires. Example: a channel goes green, then orange;
     * column 4 shows green until the request expires. An orange channel with no request gets none.
     */
    private void refreshStates()
    {
        // isIdle is evaluated only when the controller is neither ready nor committing; the token
        // is then released in an idle mode.
        if(hasInvalidSelection() && isIdle())
        {
            TokenRegistry.unregister(SensorSelectionTable.token);
        }

        PhysicalComponent[] channels
            = this.sensorModel.getTimeZone2();

        for(int n = 0; n < channels.length; n ++)
        {
            PhysicalComponent channel
                = channels[n];

            LedPanelStatus state;

            if((state = this.sensorModel.getChannelStatus(channel)) != LedPanelStatus.orangeStatus)
            {
                DelayedRequest request;

                if((request = (DelayedRequest)this.requests.get(channel)) == null)
                {
                    this.requests.put(channel, new DelayedRequest(this, state));
                }
                else
                {
                    request.setStatus(state);
                }
            }
            else
            {
                DelayedRequest request;

                if((request = (DelayedRequest)this.requests.get(channel)) != null)
                {
                    request.startDelay();
                }
            }
        }

        this.rowModel.fireTableChanged();

        notifyModelChangeListeners();
    }

    /**
     * The table model, the selection model and the row objects all come from rowModel.
     */
    public final TableModel getSettings()
    {
        return this.rowModel.getTableModel();
    }

    public final ListSelectionModel getSource()
    {
        return this.rowModel.getSelectionModel();
    }

    public final boolean hasEntry(int row)
    {
        return this.rowModel.isRowSelected(row);
    }

    public final ValueChangeListener2 entryAt(int row)
    {
        return this.rowModel.getRow(row);
    }
}
