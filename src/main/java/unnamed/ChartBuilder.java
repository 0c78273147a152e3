/*
 * Builds a ViewComponent chart section by section. Each section gets a VerticalLabel header, and
 * each dirty channel in it adds tracks to the chart and matching panels to that header.
 * DefaultSource tracks separate sections and, when the source is enabled, title and
 * DefaultSource(3) tracks surround each channel.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ChartBuilder {
    private final ViewComponent chart;
    private final RowWindow host;
    private final PublisherBuilder source;
    private final List sections = new ArrayList();

    public ChartBuilder(RowWindow host, PublisherBuilder source) {
        this.host = host;
        this.source = source;

        this.chart = new ViewComponent(host, source);
        this.chart.setActive(source.isEnabled());
        this.chart.setRange(new Interval(host.getStartIndex(), host.size()));
    }

    public final void addSection (ChartSection section) {
        // Every section after the first is preceded by a DefaultSource(1) track if the source is
        // disabled, or by DefaultSource(12) otherwise.
        if (!sections.isEmpty())
            chart.addTrack(new DefaultSource(source.isDisabled() ? 1 : 12));
        sections.add(section);

        VerticalLabel sectionHeaderLabel;
        sectionHeaderLabel = new VerticalLabel (section.getName());
        
        chart.setHeaderModel(sectionHeaderLabel);
        Iterator it = section.getItems().iterator();
        while (it.hasNext()) {
            Channel channel = (Channel) it.next();
            // Channels that are not dirty add nothing. An enabled source yields three tracks per
            // channel, in the order title, value, DefaultSource(3); a disabled source yields only
            // the value track.
            if (channel.isDirty()) {
                if (!source.isDisabled())
                    addItem(sectionHeaderLabel, new TitledHeaderLabel(channel.getName()));
                addItem(sectionHeaderLabel, channel.getValue());
                if (!source.isDisabled())
                    addItem(sectionHeaderLabel, new DefaultSource(3));
            }
        }
    }
    
    /**
     * Adds the same item to the chart and to the header, in the same order, so the track list and
     * the header panels stay aligned.
     */
    private void addItem (VerticalLabel sectionHeaderLabel, StackPanel item) {
        chart.addTrack(item);
        sectionHeaderLabel.add(item.getPanel());
    }

    public final ViewComponent getChart() {
        return chart;
    }

    public final List getSections() {
        return sections;
    }

    public final RowWindow getHost() {
        return host;
    }
}
