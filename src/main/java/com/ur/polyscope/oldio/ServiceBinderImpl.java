/*
 * Registers the I/O module's services with the injection framework and wires them up in load. bind
 * maps interfaces to implementations and adds extensions such as the RTDE subscriber, the
 * installation reset hooks and the continuous-pulse components. It then picks the G3 or
 * later-generation tab mapping and pulse-time validator. load uses a Builder to register the IO
 * action service for robot state events, swap the setup tree's I/O node on G3, build the play
 * initializer and hand all RTDE subscribers to the publisher.
 */
package com.ur.polyscope.oldio;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.monitor.RobotStateListener;
import com.ur.polyscope.application.ViewComponent;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.installation.InstallationComponentConversionStrategy;
import com.ur.polyscope.installation.domain.PreCreateInstallation;
import com.ur.polyscope.installation.domain.PreSetInstallation;
import com.ur.polyscope.io.tool.InternalToolIOService;
import com.ur.polyscope.oldio.installation.InitializeProgramAndInstallationBeforePlay;
import com.ur.polyscope.oldio.internal.Activator;
import com.ur.polyscope.oldio.internal.TextResource;
import com.ur.polyscope.oldio.internal.TriggerIOChange;
import com.ur.polyscope.oldio.internal.impl.TextResourceImpl;
import com.ur.polyscope.oldio.pulse.ContinuousPulseConversionStrategy;
import com.ur.polyscope.oldio.pulse.ContinuousPulseInstallationComponent;
import com.ur.polyscope.oldio.pulse.ContinuousPulseProgramComponent;
import com.ur.polyscope.oldio.pulse.ContinuousPulseView;
import com.ur.polyscope.pin.IOActionService;
import com.ur.polyscope.pin.installation.ResetIOsOnPreCreateInstallation;
import com.ur.polyscope.pin.installation.ResetIOsOnPreLoadInstallation;
import com.ur.polyscope.pin.internal.IOServiceImpl;
import com.ur.polyscope.pin.rtde.RTDEAsyncListener;
import com.ur.polyscope.pin.rtde.RTDEGeneralPurposeBooleanRegisterSubscriber;
import com.ur.polyscope.pin.rtde.RTDEPublisher;
import com.ur.polyscope.pin.rtde.RTDESubscriber;
import com.ur.polyscope.platform.api.GenerationService;
import com.ur.polyscope.program.ProgramComponent;
import com.ur.polyscope.viewfacade.naming.NamedEntitySource;
import com.ur.swing.CardPanelMappedContribution;
import com.ur.swing.extensible.ExtensionPointServiceBinder;
import com.ur.util.event.EventNotificationService;
import com.ur.view.io.externalapi.G3MinimumPulseTimeValidator;
import com.ur.view.io.externalapi.G5MinimumPulseTimeValidator;
import com.ur.view.io.externalapi.MinimumPulseTimeValidator;

import gui.polyscope.setup.treenodes.SetupTreeContainer;
import gui.tools.dialogs.ExpressionIOProvider;

public class ServiceBinderImpl implements ServicesBinder {

    @Override
    public void bind(Binder binder) {

        // RTDEPublisher becomes the RTDEAsyncListener implementation. The boolean register
        // subscriber joins the RTDESubscriber extension point, which load later passes to the
        // publisher.
        binder.bindClass(RTDEAsyncListener.class, RTDEPublisher.class);
        binder.bindToExtensionPoint(RTDESubscriber.class, RTDEGeneralPurposeBooleanRegisterSubscriber.class);

        binder.bindToExtensionPoint(DashBoardAction.class, TriggerIOChange.class);
        binder.bindToExtensionPoint(PreCreateInstallation.class, ResetIOsOnPreCreateInstallation.class);
        binder.bindClass(ExpressionIOProvider.class, IOExpressionContent.class);
        binder.bindToExtensionPoint(PreSetInstallation.class, ResetIOsOnPreLoadInstallation.class);

        binder.bindClass(TextResource.class, TextResourceImpl.class);

        binder.bindToExtensionPoint(InstallationComponent.class, ContinuousPulseInstallationComponent.class);
        binder.bindToExtensionPoint(ProgramComponent.class, ContinuousPulseProgramComponent.class);
        binder.bindToExtensionPoint(InstallationComponentConversionStrategy.class, ContinuousPulseConversionStrategy.class);

        // IOServiceImpl is registered twice: once as a NamedEntitySource extension and once as the
        // InternalToolIOService implementation.
        binder.bindToExtensionPoint(NamedEntitySource.class, IOServiceImpl.class);
        binder.bindClass(InternalToolIOService.class, IOServiceImpl.class);

        binder.bindClass(ViewComponent.class, ContinuousPulseView.class);

        // The generation decides the I/O tab setup. G3 gets a dummy tab mapping and the G3
        // pulse-time validator. Every other generation maps IOTab to G5IOTab, uses the G5
        // validator and registers G5IOTab's extension points.
        if (Activator.getGeneration() == GenerationService.Generation.G3) {
            binder.bindToExtensionPoint(CardPanelMappedContribution.class, G3DummyIOTabMappedContribution.class);
            binder.bindClass(MinimumPulseTimeValidator.class, G3MinimumPulseTimeValidator.class);
        } else {
            binder.bindToExtensionPoint(CardPanelMappedContribution.class, IOTabMappedContribution.class);
            binder.bindClass(MinimumPulseTimeValidator.class, G5MinimumPulseTimeValidator.class);
            ExtensionPointServiceBinder.registerExtensionPoints(binder, G5IOTab.class);
        }

    }

    @Override
    public void load(Builder builder) {

        // IOActionService is built here and subscribed to robot state events through
        // EventNotificationService.
        EventNotificationService.register(null, RobotStateListener.class, builder.get(IOActionService.class));

        // Same generation test as in bind: on G3 only, the setup tree's top-level I/O node is
        // replaced with SetupIoSetupTreeNode, which opens G3IONamesTab.
        if(Activator.getGeneration() == GenerationService.Generation.G3) {
            SetupTreeContainer tree = builder.get(SetupTreeContainer.class);
            tree.replaceTopLevelIONode(new SetupIoSetupTreeNode());
        }

        // The returned instance is not kept, so this line has an effect only through building
        // InitializeProgramAndInstallationBeforePlay.
        builder.get(InitializeProgramAndInstallationBeforePlay.class);

        RTDEPublisher rtdePublisher = builder.get(RTDEPublisher.class);
        // Every extension registered for RTDESubscriber, such as the boolean register subscriber
        // bound in bind, is handed to the publisher.
        rtdePublisher.addSubscribers(builder.getExtensions(RTDESubscriber.class));
    }
}
