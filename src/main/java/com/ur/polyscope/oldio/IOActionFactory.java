/*
 * Builds Swing actions that open the robot, Modbus and Euromap 67 I/O screens. Each action takes
 * its label from the view's text resource and is tagged under an "InternalName" key. The
 * ViewContext is injected, while the flip manager is set separately and handed to each action when
 * it is built.
 */
package com.ur.polyscope.oldio;

import com.ur.i18n.TextResource;
import com.ur.polyscope.immi.G3ImmiIOTab;
import com.ur.swing.FlipManager;
import com.ur.swing.ShowScreenActionImpl;
import com.ur.swing.ViewContext;
import com.ur.view.modbus.ModbusIOTab;

import javax.inject.Inject;
import javax.swing.Action;

class IOActionFactory {

    private ViewContext view;
    private FlipManager flipManager;

    @Inject
    public IOActionFactory(ViewContext view) {
        this.view = view;
    }

    /**
     * Call this before any create method: each action receives the flip manager held when it is
     * created, so an action built earlier keeps the earlier value, which may be null.
     */
    public void setFlipManager(FlipManager flipManager) {
        this.flipManager = flipManager;
    }

    public Action createShowRobotIOAction() {
        Action result = new ShowScreenActionImpl(G5RobotIOTab.class, flipManager);
        result.putValue(Action.NAME, view.getTextResource(TextResource.class).Robot());
        result.putValue("InternalName", G5RobotIOTab.SHOW_ROBOT_IO_TAB);
        return result;
    }

    public Action createShowModbusAction() {
        Action result = new ShowScreenActionImpl(ModbusIOTab.class, flipManager);
        result.putValue(Action.NAME, view.getTextResource(TextResource.class).Modbus());
        // This internal name is built here as "showModbus.ModbusIOTab", while the other two
        // actions take theirs from constants on their tab classes.
        result.putValue("InternalName", "showModbus" + ".ModbusIOTab");
        return result;
    }

    public Action createEuromapAction() {
        Action result = new ShowScreenActionImpl(G3ImmiIOTab.class, flipManager);
        result.putValue(Action.NAME, view.getTextResource(TextResource.class).Euromap67());
        result.putValue("InternalName", G3ImmiIOTab.SHOW_EUROMAP_TAB);
        return result;
    }
}
