package unnamed;

final class IntervalUpdateTask implements Task {

    private ItemData itemData;
    private ItemBinding binding;

    /**
     * Creates a new IntervalUpdateTask instance.
     *
     * @param binding affected component
     * @param itemData data whose interval is shown
     */
    IntervalUpdateTask(ItemBinding binding,ItemData itemData) {
        this.binding = binding;
        this.itemData = itemData;
    }

    /**
     * The interval starts at the data's start index and spans its size. For example, start 10 and
     * size 5 gives an interval of 10 with length 5.
     */
    public final void run()
    {
            binding.chart.setInterval(
                new Interval(itemData.getStartIndex(), itemData.size()));

    }

}
