package portal.publishers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.Applicability;
import unnamed.Notifiable;
import unnamed.ChannelSet;
import unnamed.ProtectionPairManager;
import unnamed.ProtocolFactory;
import unnamed.ScopedPublisherProvider;
import unnamed.RequestKey;
import unnamed.Scope;
import unnamed.SetUtils;
import unnamed.TableObjectKey;
import wmt.common.app.AutoVersionException;

/**
 * Builds publishers: merged values of protected pairs, combinations, copies and wrappers.
 * <p>
 * A request for a protection context is a merge request: its value is merged from the two
 * contexts that the protection pairs, through the {@link ProtectionPair} that the pairing gives.
 */
public final class Publishers {

    private Publishers() {
    }

    /**
     * Tells whether a request is for a protection context, so its value is merged from the pair.
     *
     * @param request       The request.
     * @return <code>true</code> for a protection context.
     */
    public static boolean isMerge(RequestKey request) {
        return request.getFramework().isProt();
    }

    /**
     * Returns the merged value of a request for a protection context, built once per request.
     *
     * @param manager       The pairings of the device.
     * @param request       The request for the protection context.
     * @param factory       Gives the publishers of the two paired contexts.
     * @param cache         The merged publishers built so far, by request.
     * @return The merged publisher.
     */
    public static Publisher mergeScalar(ProtectionPairManager manager, RequestKey request, ProtocolFactory factory, Map cache) {
        Publisher merged = (Publisher) cache.get(request);
        if (merged == null) {
            merged = new OperatorNode(new OperationExpression(
                new RangeOperatorFactory(manager, request.getFramework(), factory, request), manager));
            cache.put(request, merged);
        }
        return merged;
    }

    /**
     * Returns the merged table of a table request for a protection context, built once per key.
     *
     * @param manager       The pairings of the device.
     * @param key           The table request for the protection context.
     * @param factory       Gives the tables of the two paired contexts.
     * @param cache         The merged tables built so far, by key.
     * @return The merged table.
     */
    public static ParameterSet mergeDataset(ProtectionPairManager manager, TableObjectKey key, ProtocolFactory factory, Map cache) {
        ParameterSet merged = (ParameterSet) cache.get(key);
        if (merged != null) {
            return merged;
        }
        OperationExpression pair = new OperationExpression(
            new ScalarCombiner(manager, key.getSource(), factory, key), manager);
        List columns = new ArrayList();
        columns.add(ColumnTable.INSTANCE_COLUMN);
        for (int i = 0; i < key.getDefinitions().length; i++) {
            columns.add(key.getDefinitions()[i]);
        }
        merged = PublisherBuilder.create(OperatorFactory.build(new OperatorNode(pair),
            (Attribute[]) columns.toArray(new Attribute[columns.size()])), factory);
        return (ParameterSet) SetUtils.putIfAbsent(cache, key, merged);
    }

    /**
     * Returns the value of a provider merged over the pair of the scope's protection context.
     *
     * @param manager       The pairings of the device.
     * @param scope         The scope of the protection context.
     * @param provider      Gives the publisher of the value for each paired context.
     * @return The merged publisher.
     */
    public static Publisher selectionOf(ProtectionPairManager manager, Scope scope, ScopedPublisherProvider provider) {
        return new OperatorNode(new OperationExpression(
            new CombinedOperator(manager, scope.getFramework(), provider, scope), manager));
    }

    /**
     * Returns the column values of a provider merged over the pair of the scope's protection
     * context; same as {@link #selectionOf}, for tables built from the result.
     */
    public static Publisher columnSourceOf(ProtectionPairManager manager, Scope scope, ScopedPublisherProvider provider) {
        return selectionOf(manager, scope, provider);
    }

    /**
     * Returns a publisher whose value a function computes from the values of the operands.
     *
     * @param function      Computes the value.
     * @param operands      The operands.
     * @return The publisher.
     */
    public static Publisher combine(ExpressionFunction function, Publisher[] operands) {
        return new OperationExpression(function, operands);
    }

    /**
     * Returns a publisher of the list of the values of publishers; it is bound when all are.
     *
     * @param publishers    The publishers.
     * @return The publisher of a new list, in the order of the publishers.
     */
    public static Publisher combine(List publishers) {
        return new OperationExpression(new ValueList(), (Publisher[]) publishers.toArray(new Publisher[publishers.size()]));
    }

    /**
     * Returns an editable selection from a publisher of options (a list): it shows the value set
     * on it while the options hold that value, else the first option (null with none); a value
     * set on it is not written to the source.
     *
     * @param source        The publisher of the options.
     * @return The selection.
     */
    public static Publisher copyOf(Publisher source) {
        return new ValuePublisher(new Copy(source));
    }

    /**
     * Returns the rows of a table that the current filter of a publisher keeps. The filter is a
     * {@link RowCondition} or an {@link Applicability} of the row index; without a filter all rows
     * are kept. The rows follow the table and the filter.
     *
     * @param table         The table.
     * @param filter        The publisher of the filter.
     * @return The kept rows.
     */
    public static TablePublisher select(ColumnTable table, Publisher filter) {
        return new TablePublisher(new FilteredRows(table, filter));
    }

    /**
     * Returns the rows of a table that the current filter of a publisher keeps; same as
     * {@link #select}.
     */
    public static TablePublisher filter(ColumnTable table, Publisher filter) {
        return select(table, filter);
    }

    /**
     * Returns a publisher of the value of an expression, evaluated in each context of a scope's
     * device: a map of each active context to the evaluator's value there (guess: the callers read
     * it by context, as the protection types each context offers).
     *
     * @param scope         The scope.
     * @param evaluator     Evaluates the expression.
     * @param expression    The expression.
     * @return The publisher.
     */
    public static Publisher create(Scope scope, ScopeEvaluator evaluator, Expression expression) {
        return new LazyPublisher(new ScopeEvaluation(scope, evaluator, expression));
    }

    /**
     * Returns a read-only view of a publisher, for handing out shared publishers.
     *
     * @param source        The publisher.
     * @return A publisher that shows the source's value and state and refuses values set on it.
     */
    public static Publisher wrap(Publisher source) {
        return new OperationExpression(new ValueList.First(), new Publisher[] {source});
    }

    /** The rows of a table that a filter keeps, read and written in the table. */
    private static final class FilteredRows implements ColumnTable {
        private final ColumnTable table;
        private final Publisher filter;

        FilteredRows(ColumnTable table, Publisher filter) {
            this.table = table;
            this.filter = filter;
        }

        /** Returns the table rows kept now, in table order. */
        private List keptRows() {
            Object value = filter.isBound() ? filter.getValue() : null;
            List rows = new ArrayList();
            for (int i = 0; i < table.getRowCount(); i++) {
                boolean kept = true;
                if (value instanceof RowCondition) {
                    kept = ((RowCondition) value).applies(new TableRowCell(table, i));
                } else if (value instanceof Applicability) {
                    kept = ((Applicability) value).applies(Integer.valueOf(i));
                }
                if (kept) {
                    rows.add(Integer.valueOf(i));
                }
            }
            return rows;
        }

        private int tableRow(int row) {
            return ((Integer) keptRows().get(row)).intValue();
        }

        public Attribute[] getColumns() {
            return table.getColumns();
        }

        public Object getValue(int row, Attribute column) {
            return table.getValue(tableRow(row), column);
        }

        public boolean setValue(int row, Attribute column, Object value) {
            return table.setValue(tableRow(row), column, value);
        }

        public int getRowCount() {
            return keptRows().size();
        }

        public boolean isBound() {
            return table.isBound() && filter.isBound();
        }

        public boolean isReadOnly() {
            return table.isReadOnly();
        }

        public Diagnostics getState() {
            return table.getState().merge(filter.getState());
        }

        public void addListener(Notifiable listener) {
            table.addListener(listener);
            filter.addListener(listener);
        }

        public void removeListener(Notifiable listener) {
            table.removeListener(listener);
            filter.removeListener(listener);
        }

        public boolean hasListeners() {
            return table.hasListeners();
        }
    }

    /** One row of a table, as a cell. */
    private static final class TableRowCell implements Cell {
        private final ColumnTable table;
        private final int row;

        TableRowCell(ColumnTable table, int row) {
            this.table = table;
            this.row = row;
        }

        public Object getValue(Attribute column) {
            return table.getValue(row, column);
        }

        public Attribute[] getColumns() {
            return table.getColumns();
        }

        public boolean setValue(Attribute column, Object value) {
            return table.setValue(row, column, value);
        }

        public Publisher getIndex() {
            return new Constant(row);
        }
    }

    /** The list of the operand values. */
    private static class ValueList implements ExpressionFunction {
        public Object evaluate(Publisher[] operands) {
            List values = new ArrayList(operands.length);
            for (int i = 0; i < operands.length; i++) {
                values.add(operands[i].getValue());
            }
            return values;
        }

        /** The value of the first operand. */
        static final class First implements ExpressionFunction {
            public Object evaluate(Publisher[] operands) {
                return operands[0].getValue();
            }
        }
    }

    /** The value set locally while the source's options hold it, else the first option. */
    private static final class Copy implements TwoWayOperation {
        private final Publisher source;
        private final FlagPublisher local = new FlagPublisher((Object) null);

        Copy(Publisher source) {
            this.source = source;
        }

        public Operand[] getOperands() {
            return new Operand[] {source, local};
        }

        public Object operate() {
            java.util.List options = (java.util.List) source.getValue();
            if (local.getValue() != null && options.contains(local.getValue()))
                return local.getValue();
            return options.isEmpty() ? null : options.get(0);
        }

        public void inverse(Object value) {
            local.setValue(value);
        }
    }

    /** Evaluates an expression in a scope. */
    private static final class ScopeEvaluation implements Evaluator {
        private final Scope scope;
        private final ScopeEvaluator evaluator;
        private final Expression expression;

        ScopeEvaluation(Scope scope, ScopeEvaluator evaluator, Expression expression) {
            this.scope = scope;
            this.evaluator = evaluator;
            this.expression = expression;
        }

        public Object evaluate(LiveOperand operand) throws AutoVersionException {
            ChannelSet channels = ChannelSet.getInstance(scope);
            if (!operand.isReady(channels)) {
                return null;
            }
            try {
                Map values = new java.util.HashMap();
                for (Object context : channels.getActiveTypes()) {
                    values.put(context, evaluator.evaluate(scope.withFramework((wmt.common.framework.ContextId) context),
                        new ReadThrough(operand, expression)));
                }
                return values;
            } catch (IllegalStateException e) {
                if (e.getCause() instanceof AutoVersionException) {
                    throw (AutoVersionException) e.getCause();
                }
                throw e;
            }
        }
    }

    /**
     * Resolves an expression through the operand the value is computed in, so that the publisher
     * it gives is a dependency; one with no value yet cannot be resolved (Evaluator's contract).
     */
    private static final class ReadThrough implements Expression {
        private final LiveOperand operand;
        private final Expression expression;

        ReadThrough(LiveOperand operand, Expression expression) {
            this.operand = operand;
            this.expression = expression;
        }

        public Object resolve(Object framework, Publisher source) {
            Object kept = operand.lookup(framework, (Dependency) expression.resolve(framework, source));
            if (kept == null) {
                throw new IllegalStateException(new AutoVersionException());
            }
            return kept;
        }
    }
}
