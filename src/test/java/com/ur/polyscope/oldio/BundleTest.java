/*
 * Checks what the bundle sets up on startup for each robot generation: the activator's services
 * binder, the G3 or G5 I/O card and pulse validator, the common services and extensions, and the
 * input actions, setup tree node and RTDE subscribers. Most tests start the host through
 * HostTestCase, while the first drives the OSGi activator by hand.
 */
package com.ur.polyscope.oldio;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.host.Host;
import com.ur.injection.ServicesBinder;
import com.ur.monitor.SimulatedController;
import com.ur.polyscope.oldio.internal.Activator;
import com.ur.polyscope.oldio.internal.TextResource;
import com.ur.polyscope.oldio.internal.TriggerIOChange;
import com.ur.polyscope.oldio.internal.impl.TextResourceImpl;
import com.ur.polyscope.oldio.pulse.ContinuousPulseProgramComponent;
import com.ur.polyscope.pin.InputActionPin;
import com.ur.polyscope.pin.actions.InputPinAction;
import com.ur.polyscope.pin.actions.InputPinActionLookupService;
import com.ur.polyscope.pin.rtde.RTDEGeneralPurposeBooleanRegisterSubscriber;
import com.ur.polyscope.pin.rtde.RTDEPublisher;
import com.ur.polyscope.program.ProgramComponent;
import com.ur.polyscope.viewfacade.naming.NamedEntitySource;
import com.ur.view.io.externalapi.G3MinimumPulseTimeValidator;
import com.ur.view.io.externalapi.G5MinimumPulseTimeValidator;
import com.ur.view.io.externalapi.MinimumPulseTimeValidator;

import gui.polyscope.setup.treenodes.SetupTreeContainer;
import gui.tools.dialogs.ExpressionIOProvider;

import java.util.Collections;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.launch.Framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class BundleTest extends HostTestCase {

    @Test
    public void activatorLearnsTheGenerationThenRegistersTheServicesBinder() throws Exception {
        Framework framework = Host.startFramework(G5);
        BundleContext context = framework.getBundleContext();
        // The activator is started directly on the framework's context; afterwards it must report
        // the generation the framework was started with and have registered a ServicesBinder
        // there.
        new Activator().start(context);
        assertEquals(G5, Activator.getGeneration());
        assertTrue(context.getService(context.getServiceReference(ServicesBinder.class.getName())) instanceof ServiceBinderImpl);
        framework.stop();
        // waitForStop(0) waits with no timeout until the framework has stopped, so the next test
        // does not overlap it.
        framework.waitForStop(0);
    }

    @Test
    public void g3KeepsTheIOCardUnmappedAndBindsTheCommonServices() throws Exception {
        start(G3);
        // On G3 the I/O card stays the plain IOTab rather than G5IOTab.
        assertEquals(IOTab.class, host.createIOCard().getClass());
        assertTrue(get(MinimumPulseTimeValidator.class) instanceof G3MinimumPulseTimeValidator);
        assertTrue(get(TextResource.class) instanceof TextResourceImpl);
        assertTrue(get(ExpressionIOProvider.class) instanceof IOExpressionContent);
        // Only the first extension of each kind is checked, while NamedEntitySource must be
        // exactly the single IO service.
        assertTrue(host.getBuilder().getExtensions(ProgramComponent.class).iterator().next() instanceof ContinuousPulseProgramComponent);
        assertTrue(host.getBuilder().getExtensions(DashBoardAction.class).iterator().next() instanceof TriggerIOChange);
        assertEquals(Collections.singleton(ioService), host.getBuilder().getExtensions(NamedEntitySource.class));
    }

    @Test
    public void g5MapsTheIOCardToG5IOTabWithTheG5Validator() throws Exception {
        start(G5);
        assertEquals(G5IOTab.class, host.createIOCard().getClass());
        assertTrue(get(MinimumPulseTimeValidator.class) instanceof G5MinimumPulseTimeValidator);
    }

    @Test
    public void loadRegistersTheActionServiceTheSetupNodeAndTheSubscribers() throws Exception {
        start(G3);
        ((InputActionPin) ioService.getStandardDigitalInputPins()[0])
            .setIOPinAction(get(InputPinActionLookupService.class).getPinAction(InputPinAction.START_PROGRAM));
        // Publishing with the input low first means the next publish carries a change from low to
        // high; only that second publish is captured, and it must report the START_PROGRAM action.
        state.digitalIn[0] = 0;
        SimulatedController.publish();
        state.digitalIn[0] = 1;
        assertTrue(printed(new Runnable() {
            @Override
            public void run() {
                SimulatedController.publish();
            }
        }).contains("Input action START_PROGRAM run by digital_in[0]"));

        SetupTreeContainer setup = get(SetupTreeContainer.class);
        JTree tree = find(setup, JTree.class, null);
        // The I/O node is expected as the root's first child, and selecting it must bring a
        // G3IONamesTab into the setup container.
        DefaultMutableTreeNode ioNode = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) tree.getModel().getRoot()).getChildAt(0);
        assertEquals("I/O Setup", ioNode.toString());
        tree.setSelectionPath(new TreePath(ioNode.getPath()));
        assertNotNull(find(setup, G3IONamesTab.class, null));

        assertTrue(get(RTDEPublisher.class).getSubscribers().get(0) instanceof RTDEGeneralPurposeBooleanRegisterSubscriber);
        // The same RTDEPublisher object must also be what the builder returns as the async
        // listener.
        assertSame(get(RTDEPublisher.class), get(com.ur.polyscope.pin.rtde.RTDEAsyncListener.class));
    }
}
