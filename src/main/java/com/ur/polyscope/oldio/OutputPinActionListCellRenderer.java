/*
 * List renderer for OutputPinAction values whose labels are computed once, at construction. Every
 * enum constant is mapped to its long function name for the given text resource and high/low flag.
 */
package com.ur.polyscope.oldio;

import com.ur.polyscope.pin.actions.OutputPinAction;
import com.ur.polyscope.pin.internal.TextResource;
import com.ur.swing.EnumListCellRenderer;

import java.util.HashMap;

public class OutputPinActionListCellRenderer extends EnumListCellRenderer<OutputPinAction> {
    public OutputPinActionListCellRenderer(final TextResource textResource, final boolean isHighLow) {
        super(new HashMap<OutputPinAction, String>() {{
            for (OutputPinAction each : OutputPinAction.values()) {
                put(each, each.getLongFunctionName(textResource, isHighLow));
            }
        }});
    }
}
