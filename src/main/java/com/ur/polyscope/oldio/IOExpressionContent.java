/*
 * Supplies the pins offered in expression dialogs. Inputs and outputs share a name filter that
 * keeps every pin that is not a Register, and keeps a Register only if it has a user-defined name.
 * Inputs are further narrowed by a predicate built from the latest tool-communication enablement.
 * Outputs are further narrowed to pins whose isUnassigned() is true.
 */
package com.ur.polyscope.oldio;

import com.ur.lang.react.Function;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.polyscope.pin.Register;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.util.CollectionUtils;
import com.ur.util.Conjunction;
import com.ur.util.Disjunction;
import com.ur.util.Predicate;

import gui.tools.dialogs.ExpressionIOProvider;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

class IOExpressionContent implements ExpressionIOProvider {

    private final IOService ioService;
    /**
     * Derived from the injected recipe by mapping each ToolCommInfo to isEnabled(). Its get() can
     * yield null, which getInputs reads as false.
     */
    private final Provider<Boolean> lastEnablementProvider;

    @Inject
    IOExpressionContent(IOService ioService, @Source(ToolCommInfo.class) Recipe<ToolCommInfo> toolCommInfoRecipe) {
        this.ioService = ioService;
        this.lastEnablementProvider = toolCommInfoRecipe.map(new Function<ToolCommInfo, Boolean>() {
            public Boolean call(ToolCommInfo toolCommInfo) {
                return toolCommInfo.isEnabled();
            }
        }).lastProvider();
    }

    public Pin<?>[] getInputs() {
        final Disjunction disjunctionInputs = new Disjunction();
        disjunctionInputs.addFilter(new Predicate.Not(new Predicate.ByType(Register.class)));
        disjunctionInputs.addFilter(new Conjunction(new Predicate.ByType(Register.class), new IOService.WithUserDefinedName()));
        Boolean enabled = lastEnablementProvider.get();
        // Both parts must hold. For example, a Register with a user-defined name passes the name
        // filter but is still dropped if the tool-communication predicate rejects it. A null
        // enablement builds that predicate with false.
        Predicate<Pin<?>> filter = new Conjunction(disjunctionInputs, ioService.getToolCommEnabledPredicate(enabled == null ? false : enabled));
        return CollectionUtils.filter(ioService.getAllInputs(), filter).toArray(new Pin[0]);
    }

    public Pin[] getOutputs() {
        final Disjunction disjunctionOutputs = new Disjunction();
        disjunctionOutputs.addFilter(new Predicate.Not(new Predicate.ByType(Register.class)));
        disjunctionOutputs.addFilter(new Conjunction(new Predicate.ByType(Register.class), new IOService.WithUserDefinedName()));
        List<Pin> result = new ArrayList<>();
        // The filtered result is iterated as plain Objects, so each element is cast to Pin. Only
        // unassigned outputs are kept, and the tool-communication filter used for inputs is not
        // applied here.
        for (Object each : CollectionUtils.filter(ioService.getAllOutputs(), disjunctionOutputs)) {
            if (((Pin) each).isUnassigned()) {
                result.add((Pin) each);
            }
        }
        return result.toArray(new Pin[0]);
    }

}
