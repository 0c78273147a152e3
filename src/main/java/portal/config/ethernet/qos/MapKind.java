/*
 * Defines four fixed map kinds, each pairing a label, a mnemonic, a preset mapper, a table key, a
 * data field and a preference name. buildEditor wraps a priority widget or a weight-table widget
 * in a preset selector that offers one default preset. bindEditor then connects scope data to the
 * resulting binding, so it needs a binding that buildEditor produced.
 */
package portal.config.ethernet.qos;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import portal.publishers.Attribute;
import portal.publishers.CombinedTable;
import portal.ui.widgets.BoundWidget;

import unnamed.AttributeKeys;
import unnamed.LocalizedString;
import unnamed.PreferenceStore;
import unnamed.Scope;
import unnamed.ValueMapper;

import wmt.common.app.AppPreferences;
import wmt.common.framework.ModuleType;
import syviza.definition.Attributes;
import syviza.definition.ObjectDef;

public final class MapKind {
	public static final MapKind tagMode = new MapKind(AttributeKeys.TAG_MAP_LABEL, 't', QueueSetting.queuePreset, QueueSetting.queueColumn, Attributes.TAG_MAP, "MapTag", true);
	public static final MapKind dscpMode = new MapKind(AttributeKeys.DSCP_MAP_LABEL, 'd', QueueSetting.expandedQueuePreset, QueueSetting.expandedQueueColumn, Attributes.DSCP_MAP, "MapDscp", true);
	public static final MapKind expMode = new MapKind(AttributeKeys.EXP_MAP_LABEL, 'e', QueueSetting.alternateQueuePreset, QueueSetting.alternateQueueColumn, Attributes.EXP_MAP, "MapExp", true);
	/**
	 * Only this kind passes false for simple, so only it gets a WeightTablePanel editor; the other
	 * three get a QueuePriorityPanel.
	 */
	public static final MapKind modifyUpMode = new MapKind(AttributeKeys.MODIFY_UP_LABEL, 'u', QueueSetting.namedQueuePreset, QueueSetting.namedQueueColumn, Attributes.MODIFY_UP_MAP, "ModifyUp", false);
	
	private final ValueMapper mapper;
	/**
	 * Maps module type to a sorted map of preset name to loaded preset; the constructor fills it
	 * with only a DAC_GE3 entry holding the default preset.
	 */
	private final Map sortedMaps;
	private final String name;
	private final LocalizedString label;
    private final boolean simple;
    private final char mnemonic;

	final Attribute key;
    final ObjectDef field;
	
    private MapKind(final LocalizedString caseKey, final char mnemonic, final ValueMapper mapper, final Attribute key,
            final ObjectDef field, final String name, final boolean simple) {
        this.label = caseKey;
        this.field = field;
        sortedMaps = new HashMap();
        final TreeMap subMap = new TreeMap();
        // The default preset is loaded by this kind's mapper for DAC_GE3 when the constant is
        // created, once per constant.
        subMap.put(AttributeKeys.DEFAULT_PRESET.format(false, new String[0]), mapper
                .loadFrom(ModuleType.DAC_GE3));
        sortedMaps.put(ModuleType.DAC_GE3, subMap);
        this.mapper = mapper;
		this.key = key;
		this.name = name;
		this.simple = simple;
		this.mnemonic = mnemonic;
	}

	public final PanelBinding buildEditor() {
        BoundWidget widget;
        if (simple) {
            widget = new QueuePriorityPanel(key);
        } else {
            widget = new WeightTablePanel(key);
        }
        // Saved presets go to the preference node named by this kind's name, with the same mapper
        // that loaded the built-in preset.
        PresetSelectorPanel result = new PresetSelectorPanel(QueueSetting.queueKey, label, mnemonic, sortedMaps, new PreferenceStore(AppPreferences.getPriorityNode(name), mapper), mapper, widget);
		result.setZoom(25);
		return new PanelBinding(this, result, widget);
	}

    // Feeds the scope's values for this kind's attribute into both parts of the binding.
    static void bindEditor(final MapKind kind, final Scope scope, final PanelBinding binding) {
        // A single CombinedTable is handed to both parts of the binding, so they work on the same
        // data.
        final CombinedTable source = new CombinedTable(new NibblePairMapper(scope.getCachedPublisher(kind.field), kind.key));
        binding.view.bindValue(source);
        binding.owner.bind(scope, source);
    }
}
