/*
 * Model service holding one bounded int, starting at MemoryBank.origin's offset. Writes are
 * range-checked and raise a model-change event only when the value really changes. Whether a model
 * check is needed is delegated to the FlagSource passed in, which is also registered as a service
 * dependency.
 */
package unnamed;

public final class ConfigurableCounter extends wmt.common.framework.ModelService implements IntHolder, ByteFlagSource
{
    public ConfigurableCounter(final wmt.common.framework.NamedStateHolder namedStateHolder, final FlagSource dependency) {
        super(namedStateHolder);
        new MacAddress(ByteFlagSource.flags);
        this.value = MemoryBank.origin.getOffset();
        this.dependency = dependency;
        // Registering the dependency ties this service's lifecycle to the FlagSource that
        // requiresModelCheck later queries.
        this.addServiceDependencies(this.dependency);
    }

    @Override
    protected final boolean requiresModelCheck() {
        return this.dependency.clear2();
    }

    @Override
    public final int getValue2() {
        return this.value;
    }

    @Override
    public final void setValue(final int value) {
        // The accepted range is 0 to MemoryBank.getMaxValue() inclusive; with a maximum of 100,
        // setValue(100) is stored and setValue(101) or setValue(-1) throws.
        if (value < 0 || value > MemoryBank.getMaxValue().intValue()) {
            throw new IllegalArgumentException();
        }
        // Writing the current value again is a no-op, so listeners see one change event per real
        // change.
        if (this.value != value) {
            this.value = value;
            this.fireModelChange(true);
        }
    }

    private int value;
    private FlagSource dependency;
}
