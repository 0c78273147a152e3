package wmt.common.components;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import portal.publishers.Constant;
import portal.publishers.ExpressionFunction;
import portal.publishers.FlagPublisher;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.ui.widgets.ButtonWidget;
import portal.ui.widgets.ComponentBinder;
import syviza.definition.ProtocolParameters;
import unnamed.Action;
import unnamed.Applicability;
import unnamed.AttributeKeys;
import unnamed.CircuitDisplayOptions;
import unnamed.CircuitListPanel;
import unnamed.CircuitModule;
import unnamed.CircuitViewModel;
import unnamed.CompatibleProtectionCalculator;
import unnamed.FrameworkNode;
import unnamed.MainFrame;
import unnamed.ModelUpdateTask;
import unnamed.ObserverRegistry;
import unnamed.ProtectionPairManager;
import unnamed.OptionToggle;
import unnamed.Scope;
import unnamed.SelectionGroup;
import unnamed.ToggleableType;
import wmt.common.framework.ContextId;
import wmt.common.framework.ProtectionType;

/**
 * Lets the user pick a partner path for a circuit and a protection type the two can be combined
 * with, and describes the result. Opened by the protect button of a {@link ProtectionPanel}.
 */
final class PartnerDialog extends JDialog
{
    /** The selection of the circuit list the partner is picked from. */
    final SelectionGroup resultBox = new SelectionGroup(AttributeKeys.PROTECTION_TITLE.format(false));

    /** The context of the chosen partner, or unbound. */
    final FlagPublisher partnerSelection = new FlagPublisher();

    /** The chosen protection type group, or unbound. */
    final FlagPublisher typeSelection = new FlagPublisher();

    /** For each partner context, the protection types it can be combined with. */
    final Publisher mappingSource;

    /** The protection type the chosen partner and group give, when there is one. */
    final Publisher filteredPartners;

    final OptionToggle descriptionWidget = new OptionToggle();

    final JTextArea descriptionArea = new JTextArea(5, 40);

    private final JList typeList;

    private final ComponentBinder binder = new ComponentBinder();

    /** The type list's own binder: a binder holds one attachment, the last one made. */
    private final ComponentBinder typeBinder = new ComponentBinder();

    PartnerDialog(Scope device, ContextId circuit)
    {
        super(MainFrame.getInstance(), AttributeKeys.PROTECTION_TITLE.format(false), true);
        mappingSource = CompatibleProtectionCalculator.createOperator(device, new Constant(circuit));
        filteredPartners = new OperationExpression(new PartnerTypeFunction(), mappingSource, partnerSelection, typeSelection);

        CircuitListPanel circuits = new CircuitListPanel(device, new OperationExpression(new PartnerFilter(), mappingSource),
            new ObserverRegistry(resultBox), new CircuitDisplayOptions());
        final CircuitContextListener contextListener = new CircuitContextListener(this);
        resultBox.addSelectionListener(new Action() {
            public void execute() {
                contextListener.onContextChanged();
            }
        });

        typeList = new JList(createGroups().toArray());
        typeList.setCellRenderer(new ItemCellRenderer(this));
        typeList.addListSelectionListener(new SelectionHandler(this));

        descriptionWidget.setCaption(AttributeKeys.DETAILS_TOGGLE.format(false));
        descriptionArea.setEditable(false);
        descriptionArea.setLineWrap(true);
        descriptionArea.setWrapStyleWord(true);
        StatusUpdater updater = new StatusUpdater(this, device.getPublisher(ProtocolParameters.NAME),
            device.getPublisher(ProtocolParameters.DESCRIPTION));
        binder.attach(new Publisher[] { filteredPartners, partnerSelection }, descriptionArea, updater);
        typeBinder.attach(mappingSource, typeList, new ListRepaint(typeList));
        descriptionWidget.addActionListener(new DetailsToggleListener(updater));

        JPanel typePanel = new JPanel(new BorderLayout(6, 6));
        typePanel.add(new JLabel(AttributeKeys.PROTECTION_TYPE_LABEL.format(false)), BorderLayout.NORTH);
        typePanel.add(new JScrollPane(typeList), BorderLayout.CENTER);
        JPanel descriptionPanel = new JPanel(new BorderLayout(6, 6));
        descriptionPanel.add(descriptionWidget, BorderLayout.NORTH);
        descriptionPanel.add(new JScrollPane(descriptionArea), BorderLayout.CENTER);
        JButton close = new JButton(AttributeKeys.CLOSE_BUTTON.format(false));
        close.addActionListener(new DialogCloseListener(this));
        // The chosen pairing is applied (ModelUpdateTask pairs the two under a free protection
        // context), then the dialog closes; a type the partner can't take gives no value, so the
        // button stays off.
        ButtonWidget apply = new ButtonWidget(AttributeKeys.OK_TEXT, 'o');
        apply.bind(new ApplyPairing(device, circuit, partnerSelection, new OperationExpression(new ChosenType(), filteredPartners)));
        apply.setAction(new CloseLater(this));
        JPanel buttons = new JPanel();
        buttons.add(apply.getComponent());
        buttons.add(close);

        // The partner list takes the room left of the types and their description.
        JScrollPane circuitPane = new JScrollPane(circuits.getPanel());
        circuitPane.setPreferredSize(new java.awt.Dimension(560, 420));
        JPanel choicePanel = new JPanel(new BorderLayout(6, 6));
        choicePanel.add(typePanel, BorderLayout.CENTER);
        choicePanel.add(descriptionPanel, BorderLayout.SOUTH);
        JPanel content = new JPanel(new BorderLayout(6, 6));
        content.add(circuitPane, BorderLayout.CENTER);
        content.add(choicePanel, BorderLayout.EAST);
        content.add(buttons, BorderLayout.SOUTH);
        setContentPane(content);
        pack();
        setLocationRelativeTo(getOwner());
    }

    /** The protection type group chosen in the list, or null. */
    final RingGroup getSelectedType()
    {
        return (RingGroup) typeList.getSelectedValue();
    }

    /** One group per protection type name, in type order; NON_PROTECTED is no choice. */
    private static List createGroups()
    {
        List groups = new ArrayList();
        Object[] types = ProtectionType.getAll(ProtectionType.class);
        for (int i = 0; i < types.length; i++) {
            ProtectionType type = (ProtectionType) types[i];
            if (type == ProtectionType.NON_PROTECTED) {
                continue;
            }
            boolean added = false;
            for (Iterator g = groups.iterator(); !added && g.hasNext();) {
                added = ((RingGroup) g.next()).add(type);
            }
            if (!added) {
                groups.add(new RingGroup(type));
            }
        }
        java.util.Collections.sort(groups);
        return groups;
    }

    /** The partners in the mapping that can be combined with a type of the group. */
    static Set access$800(PartnerDialog dialog, RingGroup group, Map mapping)
    {
        Set partners = new HashSet();
        for (Iterator i = mapping.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            for (Iterator t = group.iterator(); t.hasNext();) {
                if (((Collection) entry.getValue()).contains(t.next())) {
                    partners.add(entry.getKey());
                }
            }
        }
        return partners;
    }

    /**
     * Shows the protection type with the reason it is not available, and, when a partner and the
     * two names are given, what protecting the circuit with the partner does.
     */
    static void access$1700(JTextArea area, ToggleableType type, ContextId partner, String target,
        String source, String note)
    {
        StringBuffer text = new StringBuffer();
        if (type != null) {
            text.append(type.getType().getName());
            if (!type.isEnabled() && type.getReason() != null) {
                text.append("\n").append(type.getReason());
            }
            if (partner != null && target != null && source != null) {
                text.append("\n\n").append(type.getType().getConsequences(target, source));
            }
        }
        if (note != null) {
            text.append("\n").append(note);
        }
        area.setText(text.toString());
    }

    /** The partner list lets through only the partners the mapping gives a protection type. */
    static final class PartnerFilter implements ExpressionFunction
    {
        public Object evaluate(Publisher[] operands)
        {
            final Map mapping = (Map) operands[0].getValue();
            return new Applicability() {
                public boolean applies(Object node)
                {
                    Collection types = (Collection) mapping.get(((FrameworkNode) node).getType());
                    return types != null && !types.isEmpty();
                }
            };
        }
    }

    /**
     * The first type of the chosen group that the chosen partner can be combined with; no value
     * while either is missing; when none fits, the group's type, refused with the reason.
     */
    static final class PartnerTypeFunction implements ExpressionFunction
    {
        public Object evaluate(Publisher[] operands)
        {
            if (!operands[0].hasValue() || !operands[1].hasValue() || !operands[2].hasValue()) {
                return null;
            }
            Collection types = (Collection) ((Map) operands[0].getValue()).get(operands[1].getValue());
            for (Iterator t = ((RingGroup) operands[2].getValue()).iterator(); types != null && t.hasNext();) {
                ProtectionType type = (ProtectionType) t.next();
                if (types.contains(type)) {
                    return new ToggleableType(type);
                }
            }
            return new ToggleableType((ProtectionType) ((RingGroup) operands[2].getValue()).iterator().next(),
                AttributeKeys.incompatibleCircuitDescription.format(false));
        }
    }

    /** The protection type of the chosen pairing, while it is one the partner can take. */
    private static final class ChosenType implements ExpressionFunction
    {
        public Object evaluate(Publisher[] operands)
        {
            ToggleableType type = (ToggleableType) operands[0].getValue();
            return type == null || !type.isEnabled() ? null : type.getType();
        }
    }

    /**
     * Pairs the circuit with the chosen partner as the chosen type: a {@link ModelUpdateTask} of
     * the choice as it stands when applied (the pairing changes what the dialog offers).
     */
    private static final class ApplyPairing implements portal.publishers.RunnableOperands
    {
        private final Scope device;
        private final ContextId circuit;
        private final Publisher partner;
        private final Publisher type;

        ApplyPairing(Scope device, ContextId circuit, Publisher partner, Publisher type)
        {
            this.device = device;
            this.circuit = circuit;
            this.partner = partner;
            this.type = type;
        }

        public portal.publishers.Operand[] getOperands()
        {
            return new portal.publishers.Operand[] { partner, type };
        }

        public void run()
        {
            new ModelUpdateTask(device, circuit, CircuitViewModel.forContext(device).getPrimary(),
                new Constant(partner.getValue()), new Constant(type.getValue()), ProtectionPairManager.getInstance(device),
                CircuitModule.createModules(device)).run();
        }
    }

    /** Closes the dialog once the pairing has been applied. */
    private static final class CloseLater implements unnamed.Notifiable
    {
        private final PartnerDialog dialog;

        CloseLater(PartnerDialog dialog)
        {
            this.dialog = dialog;
        }

        public void run()
        {
            javax.swing.SwingUtilities.invokeLater(new DialogCloseTask(dialog));
        }
    }

    /** Redraws the type list, whose entries are enabled by the mapping. */
    private static final class ListRepaint implements unnamed.Notifiable
    {
        private final JList list;

        ListRepaint(JList list)
        {
            this.list = list;
        }

        public void update()
        {
            list.repaint();
        }
    }

    /** Describes the choice again when the details are switched on or off. */
    private static final class DetailsToggleListener implements java.awt.event.ActionListener
    {
        private final StatusUpdater updater;

        DetailsToggleListener(StatusUpdater updater)
        {
            this.updater = updater;
        }

        public void actionPerformed(java.awt.event.ActionEvent event)
        {
            updater.update();
        }
    }
}
