// Stand-in of the host application: it loads the I/O bundle as the host does and, run as the start,
// opens one window with the bundle's screens, a host bar and the dashboard server.
package com.ur.host;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.TypeLiteral;
import com.ur.dashboardserver.DashBoardAction;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.lang.react.Recipe;
import com.ur.lang.resources.LocaleProvider;
import com.ur.monitor.RobotState;
import com.ur.monitor.SimulatedController;
import com.ur.monitor.Source;
import com.ur.polyscope.immi.Immi;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.installation.InstallationComponentConversionStrategy;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.installation.VersionMetaData;
import com.ur.polyscope.installation.domain.PreCreateInstallation;
import com.ur.polyscope.installation.domain.PreSetInstallation;
import com.ur.polyscope.installation.resource.ResourceControllerInfo;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.polyscope.io.tool.control.ToolIOControlRequest;
import com.ur.polyscope.io.tool.control.ToolIOControlService;
import com.ur.polyscope.oldio.IOTab;
import com.ur.polyscope.oldio.internal.Activator;
import com.ur.polyscope.pin.ConfigurableIOPin;
import com.ur.polyscope.pin.ModifiablePin;
import com.ur.polyscope.pin.ToolIOPin;
import com.ur.polyscope.pin.actions.OutputPinAction;
import com.ur.polyscope.pin.internal.IOServiceImpl;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.platform.api.GenerationService;
import com.ur.polyscope.program.ProgramComponent;
import com.ur.polyscope.program.ProgramModeHolder;
import com.ur.polyscope.safety.checksum.ActiveSafetyChecksumEvent;
import com.ur.polyscope.safety.checksum.ActiveSafetyChecksumListener;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.version.Version;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.swing.CardPanel;
import com.ur.swing.CardPanelMappedContribution;
import com.ur.swing.ViewContext;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.view.constants.modbus.ModbusType;
import com.ur.view.modbus.ModbusSignal;
import com.ur.view.program.PlayProgramListener;

import gui.installation.RobotInstallationLookupService;
import gui.polyscope.setup.treenodes.SetupTreeContainer;
import gui.program.ProgramRootNode;
import gui.tools.dialogs.ExpressionIOProvider;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.felix.framework.FrameworkFactory;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

public final class Host {
    private final Framework framework;
    private final Installation installation = new Installation();
    private final Immi immi = new Immi();
    private final IOServiceImpl ioService = new IOServiceImpl(immi);
    private final Builder builder = new Builder();
    @Source(ToolCommInfo.class)
    private final Recipe<ToolCommInfo> toolCommInfo = new Recipe<ToolCommInfo>();
    private ProgramRootNode program = new ProgramRootNode();

    private Host(Framework framework) {
        this.framework = framework;
    }

    /**
     * Starts the OSGi framework and the bundle's activator for the generation, makes the
     * installation from the installation file, binds and loads the bundle.
     */
    public static Host start(GenerationService.Generation generation, Properties installationFile) throws Exception {
        Framework framework = startFramework(generation);
        BundleContext context = framework.getBundleContext();
        new Activator().start(context);
        ServicesBinder servicesBinder = (ServicesBinder) context.getService(context.getServiceReference(ServicesBinder.class.getName()));

        Host host = new Host(framework);
        host.bind(servicesBinder);
        for (PreCreateInstallation each : host.builder.getExtensions(PreCreateInstallation.class)) {
            each.preCreate();
        }
        host.installation.setComponent(host.ioService);
        host.installation.setComponent(host.immi);
        for (InstallationComponent each : host.builder.getExtensions(InstallationComponent.class)) {
            host.installation.setComponent(each);
        }
        host.read(installationFile);
        host.toolCommInfo.emit(new ToolCommInfo(false));
        servicesBinder.load(host.builder);
        host.fireInstallationLoaded();
        return host;
    }

    /**
     * Starts the embedded OSGi framework with the GenerationService of the generation registered.
     */
    public static Framework startFramework(final GenerationService.Generation generation) throws Exception {
        Map<String, String> config = new HashMap<String, String>();
        config.put(Constants.FRAMEWORK_STORAGE, "target/felix-cache");
        config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
        Framework framework = new FrameworkFactory().newFramework(config);
        framework.start();
        framework.getBundleContext().registerService(GenerationService.class.getName(), new GenerationService() {
            @Override
            public Generation getGeneration() {
                return generation;
            }
        }, null);
        return framework;
    }

    private void bind(ServicesBinder servicesBinder) throws NoSuchFieldException {
        final RobotInstallationLookupService lookup = new RobotInstallationLookupService(installation);
        final ViewContext viewContext = new ViewContext();
        final Source source = Host.class.getDeclaredField("toolCommInfo").getAnnotation(Source.class);
        Binder binder = new Binder();
        servicesBinder.bind(binder);
        Guice.createInjector(new AbstractModule() {
            @Override
            protected void configure() {
                bind(Builder.class).toInstance(builder);
                bind(RobotInstallationLookupService.class).toInstance(lookup);
                bind(InstallationComponentLookup.class).toInstance(lookup);
                bind(IOServiceImpl.class).toInstance(ioService);
                bind(IOService.class).toInstance(ioService);
                bind(ViewContext.class).toInstance(viewContext);
                bind(com.ur.i18n.TextResource.class).toInstance(viewContext.getTextResource(com.ur.i18n.TextResource.class));
                bind(LocaleProvider.class).toInstance(new LocaleProvider() {
                    @Override
                    public Locale getLocale() {
                        return Locale.getDefault();
                    }
                });
                bind(new TypeLiteral<Recipe<ToolCommInfo>>() {}).annotatedWith(source).toInstance(toolCommInfo);
            }
        }, binder.toModule());
    }

    /**
     * Sets the installation from the file: versions, analog ranges and domains, Modbus signals,
     * configurable output functions, output actions at program stop, tool I/O control requests, then
     * the components the conversion strategies make. The controller is given the analog settings.
     */
    private void read(Properties file) {
        installation.setMetaData(new VersionMetaData(Version.parse(file.getProperty("createdInVersion", "3.0")),
            Version.parse(file.getProperty("lastSavedInVersion", "3.0"))));
        String[] ranges = file.getProperty("analogInputRange", "1,1,1,1").split(",");
        for (int i = 0; i < 4; i++) {
            ioService.setAnalogInputRange(i, Integer.parseInt(ranges[i].trim()));
        }
        sendAnalogInputRanges();
        String[] domains = file.getProperty("analogOutputDomain", "1,1").split(",");
        for (int i = 0; i < 2; i++) {
            ioService.setAnalogOutputDomain(i, Integer.parseInt(domains[i].trim()));
            RobotState.getLatestRobotState().analogOutputDomain[i] = Byte.parseByte(domains[i].trim());
        }
        for (String each : list(file, "modbus")) {
            String[] signal = each.split(":");
            ioService.addModbusSignal(new ModbusSignal(signal[0], Integer.parseInt(signal[1]), ModbusType.valueOf(signal[2])));
        }
        for (Pin[] pins : Arrays.asList(ioService.getConfigurableDigitalInputPins(), ioService.getConfigurableDigitalOutputPins())) {
            for (Pin each : pins) {
                ((ConfigurableIOPin) each).setFunctionName(file.getProperty("function." + each.getDefaultName()));
            }
        }
        for (Pin<?> each : ioService.getAllOutputs()) {
            String action = file.getProperty("outputAction." + each.getDefaultName());
            if (action != null) {
                ((ModifiablePin) each).setOutputAction(OutputPinAction.valueOf(action.trim()));
            }
        }
        for (Pin each : ioService.getToolDigitalOutputPins()) {
            ((ToolIOPin) each).setPoweredPin(Boolean.parseBoolean(file.getProperty("toolPoweredPins")));
        }
        ToolIOControlService controlService = builder.get(ToolIOControlService.class);
        controlService.requests().clear();
        for (String each : list(file, "toolIOControl")) {
            String[] controller = each.split(":");
            controlService.addRequest(new ToolIOControlRequest(new ResourceControllerInfo(controller[0], controller[1], controller[2],
                controller.length > 3 && controller[3].equals("missing"))));
        }
        for (InstallationComponentConversionStrategy each : builder.getExtensions(InstallationComponentConversionStrategy.class)) {
            installation.setComponent(each.convert(file));
        }
    }

    /**
     * The installation's analog input ranges to the controller, which keeps its own for a code it
     * does not know.
     */
    private void sendAnalogInputRanges() {
        for (int i = 0; i < 4; i++) {
            SimulatedController.setAnalogInputRange(i, ioService.getAnalogInputRange(i));
        }
    }

    private static String[] list(Properties file, String key) {
        String value = file.getProperty(key, "").trim();
        return value.isEmpty() ? new String[0] : value.split("\\s*,\\s*");
    }

    private void fireInstallationLoaded() {
        EventNotificationService.notify(InstallationStateListener.class, new NotificationStrategy<InstallationStateListener>() {
            @Override
            public void notify(InstallationStateListener listener) {
                listener.installationLoaded(installation);
            }
        });
    }

    public Builder getBuilder() {
        return builder;
    }

    public Installation getInstallation() {
        return installation;
    }

    /**
     * The card the mapped contributions give for IOTab.
     */
    public CardPanel createIOCard() {
        Class<? extends CardPanel> card = IOTab.class;
        for (CardPanelMappedContribution each : builder.getExtensions(CardPanelMappedContribution.class)) {
            if (each.mappedContribution().containsKey(card)) {
                card = each.mappedContribution().get(card);
            }
        }
        return builder.get(card);
    }

    public void loadInstallation(Properties file) {
        for (PreSetInstallation each : builder.getExtensions(PreSetInstallation.class)) {
            each.preSet();
        }
        read(file);
        fireInstallationLoaded();
    }

    public void setEuromap67(boolean enabled) {
        immi.setEnabled(enabled);
        EventNotificationService.notify(ActiveSafetyChecksumListener.class, new NotificationStrategy<ActiveSafetyChecksumListener>() {
            @Override
            public void notify(ActiveSafetyChecksumListener listener) {
                listener.activeSafetyChecksumChanged(new ActiveSafetyChecksumEvent());
            }
        });
    }

    public void setToolCommunication(boolean enabled) {
        toolCommInfo.emit(new ToolCommInfo(enabled));
    }

    /**
     * Prepares the program, sets the analog input ranges on the controller, writes the script every
     * program component contributes and plays it.
     */
    public String play() {
        EventNotificationService.notify(PlayProgramListener.class, new NotificationStrategy<PlayProgramListener>() {
            @Override
            public void notify(PlayProgramListener listener) {
                listener.preparingPlay(program);
            }
        });
        sendAnalogInputRanges();
        final ScriptWriter scriptWriter = new ScriptWriter();
        for (ProgramComponent each : builder.getExtensions(ProgramComponent.class)) {
            each.generateScript(scriptWriter);
        }
        EventNotificationService.notify(PlayProgramListener.class, new NotificationStrategy<PlayProgramListener>() {
            @Override
            public void notify(PlayProgramListener listener) {
                listener.playing(program, scriptWriter);
            }
        });
        System.out.println("Playing program:\n" + scriptWriter);
        return scriptWriter.toString();
    }

    public void newProgram() {
        EventNotificationService.notify(ProgramEventListener.class, new NotificationStrategy<ProgramEventListener>() {
            @Override
            public void notify(ProgramEventListener listener) {
                listener.onPreNewProgram();
            }
        });
        program = new ProgramRootNode();
    }

    /**
     * Answers one dashboard request line through the action of its first word.
     */
    public String dashboard(String request) {
        String command = request.trim().split("\\s+")[0];
        for (DashBoardAction each : builder.getExtensions(DashBoardAction.class)) {
            if (each.getCommand().equals(command)) {
                return each.execute(request);
            }
        }
        return "Could not understand: " + request;
    }

    private void serveDashboard(final int port) throws Exception {
        final ServerSocket server = new ServerSocket(port, 10, InetAddress.getLoopbackAddress());
        System.out.println("Dashboard on " + server.getLocalSocketAddress());
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try (Socket client = server.accept()) {
                        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
                        PrintWriter out = new PrintWriter(client.getOutputStream(), true);
                        for (String line = in.readLine(); line != null; line = in.readLine()) {
                            out.println(dashboard(line));
                        }
                    } catch (Exception e) {
                        System.err.println("Dashboard: " + e);
                    }
                }
            }
        }, "dashboard");
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() throws Exception {
        EventNotificationService.clear();
        framework.stop();
        framework.waitForStop(0);
    }

    private static Properties readInstallationFile() throws Exception {
        String path = System.getProperty("installation");
        Properties file = new Properties();
        try (InputStream in = path == null ? Host.class.getResourceAsStream("/default.installation") : new FileInputStream(path)) {
            file.load(in);
        }
        return file;
    }

    private static AbstractButton button(JToolBar bar, AbstractButton button, ActionListener listener) {
        button.addActionListener(listener);
        bar.add(button);
        return button;
    }

    /**
     * The start: generation G3 (default) or G5 as argument; settings -Dinstallation=file,
     * -Ddashboard.port=port (29999) and -Dprogram.mode=Editable|ReadOnly.
     */
    public static void main(String[] args) throws Exception {
        final GenerationService.Generation generation = GenerationService.Generation.valueOf(args.length > 0 ? args[0] : "G3");
        final Host[] started = new Host[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                try {
                    started[0] = start(generation, readInstallationFile());
                    started[0].builder.get(ProgramModeHolder.class)
                        .setMode(ProgramModeHolder.ProgramMode.valueOf(System.getProperty("program.mode", "Editable")));
                    started[0].openWindow(generation);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        SimulatedController.start();
        started[0].serveDashboard(Integer.getInteger("dashboard.port", 29999));
    }

    private void openWindow(GenerationService.Generation generation) {
        final CardPanel ioCard = createIOCard();
        final JTabbedPane screens = new JTabbedPane();
        screens.addTab("I/O", ioCard);
        if (generation == GenerationService.Generation.G3) {
            screens.addTab("Installation", builder.get(SetupTreeContainer.class));
        }
        screens.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                if (screens.getSelectedComponent() == ioCard) {
                    ioCard.enter(null);
                } else {
                    ioCard.exit();
                }
            }
        });
        ioCard.enter(null);

        JToolBar bar = new JToolBar();
        button(bar, new JToggleButton("Euromap 67"), new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                setEuromap67(((AbstractButton) e.getSource()).isSelected());
                if (screens.getSelectedComponent() == ioCard) {
                    ioCard.exit();
                    ioCard.enter(null);
                }
            }
        });
        button(bar, new JToggleButton("Tool communication"), new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                setToolCommunication(((AbstractButton) e.getSource()).isSelected());
            }
        });
        button(bar, new JButton("Play"), new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                play();
            }
        });
        button(bar, new JButton("New program"), new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                newProgram();
                System.out.println("New program");
            }
        });
        button(bar, new JButton("Load installation"), new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    loadInstallation(readInstallationFile());
                    System.out.println("Installation loaded");
                } catch (Exception ex) {
                    System.err.println("Load installation: " + ex);
                }
            }
        });
        button(bar, new JButton("Expression I/O"), new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ExpressionIOProvider provider = builder.get(ExpressionIOProvider.class);
                System.out.println("Expression inputs: " + Arrays.toString(provider.getInputs()));
                System.out.println("Expression outputs: " + Arrays.toString(provider.getOutputs()));
            }
        });

        JFrame frame = new JFrame("I/O bundle on the host stand-in (" + generation + ")");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(bar, BorderLayout.NORTH);
        frame.add(screens, BorderLayout.CENTER);
        frame.setSize(1280, 860);
        frame.setVisible(true);
    }
}
