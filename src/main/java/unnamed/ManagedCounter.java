package unnamed;

/**
 * Counts the watched managed objects whose value differs from the one they held when the counter
 * was built (the changed settings). Any change of a watched object recounts; listeners hear of
 * a new count.
 */
final class ManagedCounter {

    private final ManagedObject[] objects;
    private final Object[] initialValues;
    private final ObservableValue count;

    ManagedCounter(final ManagedObject[] objects) {
        this.objects = objects;
        this.initialValues = new Object[objects.length];
        for (int i = 0; i < objects.length; i++) {
            initialValues[i] = objects[i].getObject();
        }
        this.count = new ObservableValue(this, Integer.class, Integer.valueOf(0));
        final RefreshListener listener = new RefreshListener(this);
        for (int i = 0; i < objects.length; i++) {
            objects[i].addManagedObjectChangeListener(listener);
        }
    }

    /** The number of watched objects that hold another value than at the start. */
    final int getCount() {
        return ((Integer) count.getValue()).intValue();
    }

    final void addListener(final ValueListener listener) {
        count.addListener(listener);
    }

    static void refresh(final ManagedCounter counter) {
        int changed = 0;
        for (int i = 0; i < counter.objects.length; i++) {
            final Object value = counter.objects[i].getObject();
            if (value == null ? counter.initialValues[i] != null : !value.equals(counter.initialValues[i])) {
                changed++;
            }
        }
        counter.count.setValue(Integer.valueOf(changed));
    }
}
