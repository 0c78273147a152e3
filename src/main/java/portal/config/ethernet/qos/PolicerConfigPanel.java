package portal.config.ethernet.qos;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import portal.publishers.ColumnTable;
import portal.publishers.Constant;
import portal.publishers.Dependency;
import portal.publishers.SelectionPublisher;
import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;

import unnamed.AndOperator;
import unnamed.AttributeKeys;
import unnamed.CharacterCache;
import unnamed.ColorUtils;
import unnamed.Decimal;
import unnamed.EqualityFunction;
import unnamed.IncrementOperation;
import unnamed.IntValue;
import unnamed.LocalizedString;
import unnamed.TableCellRef;
import unnamed.TableMerger;

import wmt.common.gui.utilities.GridBagBuilder;

import syviza.definition.PolicerColorMode;
import syviza.definition.PolicerCmd;
import syviza.definition.PolicerScheme;

public final class PolicerConfigPanel implements CellEditorModel,
		portal.ui.widgets.Widget {
	private final JPanel panel = portal.ui.widgets.TimedActionPanel.createPanel();
	private final portal.ui.widgets.CheckBoxField checkBox = new portal.ui.widgets.CheckBoxField("", (String) null);
	private final portal.ui.widgets.RadioChoiceWidget schemeChoice;
	private final portal.ui.widgets.RadioChoiceWidget colorModeChoice;
	private final portal.ui.widgets.SlotSelectorWidget cirField = new portal.ui.widgets.SlotSelectorWidget(
			AttributeKeys.CIR, CharacterCache.valueOf('\u0000'), 0);
	private final portal.ui.widgets.SlotSelectorWidget cbsField = new portal.ui.widgets.SlotSelectorWidget(
			AttributeKeys.CBS, CharacterCache.valueOf('\u0000'), 0);
	private final portal.ui.widgets.SlotSelectorWidget ebsField = new portal.ui.widgets.SlotSelectorWidget(
			AttributeKeys.EBS, CharacterCache.valueOf('\u0000'), 0);
	private final portal.ui.widgets.SlotSelectorWidget pirField = new portal.ui.widgets.SlotSelectorWidget(
			AttributeKeys.PIR, CharacterCache.valueOf('\u0000'), 0);
	private final portal.ui.widgets.SlotSelectorWidget pbsField = new portal.ui.widgets.SlotSelectorWidget(
			AttributeKeys.PBS, CharacterCache.valueOf('\u0000'), 0);
	private final portal.ui.widgets.SlotSelectorWidget remarkField = new portal.ui.widgets.SlotSelectorWidget(
			AttributeKeys.REMARK_QOS, CharacterCache.valueOf('\u0000'), 0);
	final JLabel valueLabel = new JLabel();
	private final JLabel orangeSwatch = createColorSwatch(PolicerSettingRenderer.ORANGE);
	private final JLabel redSwatch = createColorSwatch(PolicerSettingRenderer.RED);
	final JLabel rateLabel = new JLabel();
	private portal.ui.widgets.RadioChoiceWidget redChoice;
	private portal.ui.widgets.RadioChoiceWidget yellowChoice;
	portal.publishers.FlagPublisher publisher = new portal.publishers.FlagPublisher();
	private TableCellRef context;
	private final ComponentBinder tableBinder = new ComponentBinder();
	private final ComponentBinder cirBinder = new ComponentBinder();
	private final ComponentBinder cbsBinder = new ComponentBinder();
	private final ComponentBinder pirBinder = new ComponentBinder();
	final ComponentBinder colorBinder = new ComponentBinder();
	private final ComponentBinder yellowBinder = new ComponentBinder();
	private final ComponentBinder redBinder = new ComponentBinder();
	final ComponentBinder rateBinder = new ComponentBinder();
	final PolicerWidget$UsedPolicerScheduleTable table;
	private static Class cachedTableType;

	public PolicerConfigPanel() {
		panel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
		schemeChoice = new portal.ui.widgets.RadioChoiceWidget(AttributeKeys.POLICER_SCHEME.format(false),
				PolicerScheme.registry);
		colorModeChoice = new portal.ui.widgets.RadioChoiceWidget(AttributeKeys.COLOR_MODE.format(false),
				PolicerColorMode.type);
		redChoice = new portal.ui.widgets.RadioChoiceWidget(AttributeKeys.RED_ACTION.format(false),
				PolicerCmd.TYPE);
		yellowChoice = new portal.ui.widgets.RadioChoiceWidget(AttributeKeys.YELLOW_ACTION.format(false),
				PolicerCmd.TYPE);
		// lazily cached class object of the schedule table type
		Class type = cachedTableType;
		if (type == null) {
			type = new PolicerWidget$UsedPolicerScheduleTable[0].getClass()
					.getComponentType();
			cachedTableType = type;
		}
		PolicerWidget$UsedPolicerScheduleTable scheduleTable = (PolicerWidget$UsedPolicerScheduleTable) portal.publishers.SimpleColumnTable
				.forClass(type);
		portal.publishers.ParameterMap params;
		(params = new portal.publishers.ParameterMap()).put(scheduleTable.used(), IncrementOperation.toBoolean(false));
		params.put(scheduleTable.scheme(),
				PolicerScheme.singleRateThreeColorMarker);
		params.put(scheduleTable.colorMode(), PolicerColorMode.Blind);
		params.put(scheduleTable.redCmd(), PolicerCmd.NO_CHANGE);
		params.put(scheduleTable.yellowCmd(), PolicerCmd.NO_CHANGE);
		params.put(scheduleTable.tbcbs(), Decimal.ZERO);
		params.put(scheduleTable.tbcir(), Decimal.ZERO);
		params.put(scheduleTable.tbebs(), Decimal.ZERO);
		params.put(scheduleTable.tbpbs(), Decimal.ZERO);
		params.put(scheduleTable.tbpir(), Decimal.ZERO);
		params.put(scheduleTable.remarkQos(), Decimal.ZERO);
		params.put(scheduleTable.instance(), new IntValue(1));
		Class type1 = cachedTableType;
		if (type1 == null) {
			type1 = new PolicerWidget$UsedPolicerScheduleTable[0].getClass()
					.getComponentType();
			cachedTableType = type1;
		}
		List list = Arrays.asList(new portal.publishers.Row[] { new portal.publishers.Row(
				params) });
		Class type2 = type1;
		table = (PolicerWidget$UsedPolicerScheduleTable) portal.publishers.TableOwner.bind(
				TableMerger.merge(list, portal.publishers.TableOwner.columnsFor(type2)), type2);
		Constant limit = new Constant(new Decimal(2.147483647E9));
		Publisher used = new SelectionPublisher(table, 0, table.used());
		Publisher scheme = new SelectionPublisher(table, 0, table.scheme());
		Publisher useSingleRate = AndOperator.of(
				EqualityFunction.ofValue(PolicerScheme.singleRateThreeColorMarker,
						new Publisher[] { scheme }), used);
		Publisher useTwoRate = AndOperator.of(
				EqualityFunction.ofValue(PolicerScheme.twoRateThreeColorMarker,
						new Publisher[] { scheme }), used);
		schemeChoice.bind(scheme, used);
		Publisher colorMode = new SelectionPublisher(table, 0, table.colorMode());
		colorModeChoice.bind(colorMode, used);
		Publisher redCmd = new SelectionPublisher(table, 0, table.redCmd());
		Publisher yellowCmd = new SelectionPublisher(table, 0, table.yellowCmd());
		redChoice.bind(redCmd, used);
		yellowChoice.bind(yellowCmd, used);
		checkBox.bind(used);
		cirField.bind(Constant.ZERO, limit, null, new SelectionPublisher(table, 0, table.tbcir()), used, Constant.ONE);
		cbsField.bind(Constant.ZERO, limit, null, new SelectionPublisher(table, 0, table.tbcbs()), used, Constant.ONE);
		ebsField.bind(Constant.ZERO, limit, null, new SelectionPublisher(table, 0, table.tbebs()), useSingleRate, Constant.ONE);
		pirField.bind(Constant.ZERO, limit, null, new SelectionPublisher(table, 0, table.tbpir()), useTwoRate, Constant.ONE);
		pbsField.bind(Constant.ZERO, limit, null, new SelectionPublisher(table, 0, table.tbpbs()), useTwoRate, Constant.ONE);
		Publisher remark = new SelectionPublisher(table, 0, table.remarkQos());
		remarkField.bind(null, new Constant(8), null, remark, used, Constant.ONE);
		JLabel swatch = createSwatchWithSize(PolicerSettingRenderer.GREEN);
		JLabel swatch1 = createSwatchWithSize(PolicerSettingRenderer.ORANGE);
		JPanel panel = this.panel;
		LocalizedString usedText = AttributeKeys.USED;
		String[] args = new String[0];
		portal.ui.widgets.TimedActionPanel.addRow(panel,
				new JLabel(usedText.format(false, args)), checkBox.getComponent(), 0, 0);
		this.panel.add(valueLabel, new GridBagBuilder(2, 1, (byte) 0)
				.insets(true, false, true, false).fillHorizontal().anchorWest().build());
		portal.ui.widgets.TimedActionPanel.addRowWithSpan(this.panel, colorModeChoice.getLabel(),
				colorModeChoice.getComponent(), 1);
		portal.ui.widgets.TimedActionPanel
				.addRow(this.panel, schemeChoice.getLabel(), schemeChoice.getComponent(), 2, 0);
		List ebsList = new ArrayList();
		List pirList = new ArrayList();
		List cirList = new ArrayList();
		this.panel.add(
				swatch,
				new GridBagBuilder(2, 3, (byte) 0).span(1, 2)
						.fillHorizontal().anchorWest().build());
		addRow(3, cirField, "Kbps", cirList);
		portal.ui.widgets.SlotSelectorWidget cbsSlot = cbsField;
		LocalizedString burstUnitText = AttributeKeys.BURST_SIZE_UNIT;
		String[] args1 = new String[0];
		addRow(4, cbsSlot, burstUnitText.format(false, args1), cirList);
		this.panel.add(
				swatch1,
				new GridBagBuilder(2, 5, (byte) 0).span(1, 3)
						.fillHorizontal().anchorWest().build());
		portal.ui.widgets.SlotSelectorWidget ebsSlot = ebsField;
		LocalizedString burstUnitText1 = AttributeKeys.BURST_SIZE_UNIT;
		String[] args2 = new String[0];
		addRow(5, ebsSlot, burstUnitText1.format(false, args2), ebsList);
		addRow(6, pirField, "Kbps", pirList);
		portal.ui.widgets.SlotSelectorWidget pbsSlot = pbsField;
		LocalizedString burstUnitText2 = AttributeKeys.BURST_SIZE_UNIT;
		String[] args3 = new String[0];
		addRow(7, pbsSlot, burstUnitText2.format(false, args3), pirList);
		portal.ui.widgets.TimedActionPanel
				.addRow(this.panel, yellowChoice.getLabel(),
						portal.ui.widgets.TimedActionPanel.createPair(yellowChoice.getComponent(),
								orangeSwatch), 8, 0);
		portal.ui.widgets.TimedActionPanel
				.addRow(this.panel, redChoice.getLabel(),
						portal.ui.widgets.TimedActionPanel.createPair(redChoice.getComponent(),
								redSwatch), 9, 0);
		portal.ui.widgets.TimedActionPanel.addRow(this.panel, remarkField.getLabelComponent(),
				portal.ui.widgets.TimedActionPanel.createPair(remarkField.getComponent(), rateLabel), 10, 0);
		cirBinder.bind(used, (JComponent) cirList.get(0),
				(JComponent[]) cirList.toArray(new JComponent[0]));
		cbsBinder.bind(useSingleRate, (JComponent) ebsList.get(0),
				(JComponent[]) ebsList.toArray(new JComponent[0]));
		pirBinder.bind(useTwoRate, (JComponent) pirList.get(0),
				(JComponent[]) pirList.toArray(new JComponent[0]));
		colorBinder.bind(new Dependency[] { colorMode,
				used }, valueLabel, new ValueBinding(this, colorMode, used));
		this.bindLimitLabel(used, yellowCmd, remark, yellowBinder, orangeSwatch);
		this.bindLimitLabel(used, redCmd, remark, redBinder, redSwatch);
		rateBinder
				.bind(new Dependency[] { used,
						remark }, rateLabel,
						new RateBinding(this, remark, used));
	}

	private void bindLimitLabel(Publisher used, Publisher color,
			Publisher remark, ComponentBinder binder, JLabel status) {
		binder.bind(new Dependency[] { color, used,
				remark }, status, new LimitBinding(this, binder, status, color, remark, used));
	}

	private static JLabel createSwatchWithSize(Color color) {
		JLabel label;
		(label = createColorSwatch(color)).setPreferredSize(new Dimension(30,
				10));
		return label;
	}

	private static JLabel createColorSwatch(Color color) {
		JLabel label;
		(label = new JLabel()).setOpaque(true);
		label.setBackground(ColorUtils.blend(color, 0.75D));
		label.setBorder(BorderFactory.createLineBorder(color));
		return label;
	}

	private void addRow(int row, portal.ui.widgets.SlotSelectorWidget field, String unit, List list) {
		JComponent component = field.getComponent();
		JPanel unitPanel;
		(unitPanel = portal.ui.widgets.TimedActionPanel.createBorderPanel()).add(component);
		JLabel label = new JLabel(
				unit);
		list.add(label);
		unitPanel.add(label, "East");
		field.setColumns(10);
		portal.ui.widgets.TimedActionPanel.addRowWithSpan(panel, field.getLabelComponent(), unitPanel, row);
	}

	public final JComponent getComponent() {
		return panel;
	}

	private void applyValue(PolicerSettings settings, TableCellRef ref) {
		context = ref;
		JPanel panel = this.panel;
		ResetListener reset = new ResetListener(this, settings);
		portal.publishers.ProgressDialogs.showDialog(panel, reset, false);
		tableBinder.bind(table, this.panel, new RowListener(this, ref));
	}

	public final Publisher getPublisher() {
		return publisher;
	}

	public final String getLabel() {
		return AttributeKeys.POLICER.format(false);
	}

	public final Map getChoices() {
		return PolicerSettings.createPredefined();
	}

	public final void select(Object value) {
		PolicerSettings settings = (PolicerSettings) value;
		if (context != null) {
			applyValue(settings, context);
		}
	}

	public final Object getValue() {
		return PolicerSettings.createDisabled(null);
	}

	public final void setValue(Object value, TableCellRef ref) {
		applyValue((PolicerSettings) value, ref);
	}
}
