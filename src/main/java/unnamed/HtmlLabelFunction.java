package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import wmt.common.framework.LedPanelStatus;

//
// Takes a status and a string. If the status is green status, builds an HTML string from both; otherwise returns
// the status's own label.
//
final class HtmlLabelFunction implements ExpressionFunction {

    /**
     * The mapper is not stored.
     */
    HtmlLabelFunction(final ReportRowMapper mapper, final Publisher prefix, final Publisher candy) {
        this.prefixSource = prefix;
        this.candySource = candy;
    }

    public final Object evaluate(final Publisher inputs[]) {
        // Uses identity comparison, so only the greenStatus instance itself matches. The green
        // branch closes an italic tag that it never opens.
        if (prefixSource.getValue() == LedPanelStatus.greenStatus) {
            return "<html>" + prefixSource.getValue() + AttributeKeys.statusDetailSeparator.format(false, new String[0])
                    + " " + (String) candySource.getValue() + "</i></html>";
        } else {
            // For any other status, the value is cast to LedPanelStatus, so a non-status value
            // throws ClassCastException.
            return ((LedPanelStatus) prefixSource.getValue()).getName();
        }
    }

    // The text added after the status. Only used when the status is greenStatus.
    private Publisher candySource;
    // The status, which is also the start of the label.
    private Publisher prefixSource;
}
