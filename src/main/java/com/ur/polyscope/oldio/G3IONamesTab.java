/*
 * Lays out the I/O naming tab: a signal type filter combo box on top, the input and output name
 * tables side by side in the centre, and a bottom card panel below them. The bottom panel's first
 * card splits into four quadrants, with renaming and signal options on the top row and pin action
 * and continuous pulse views on the bottom row. The signal options, action and pulse quadrants are
 * each their own CardLayout stack, and the bottom panel's second card holds only a select-I/O
 * prompt. The built panels are stored in inherited fields such as renamePanel and bottomPanel, and
 * updateWidthOfActionComboBox reads renamePanel's width. That width is therefore meaningful only
 * after addAndLayoutComponents has run and Swing has laid the tab out.
 */
package com.ur.polyscope.oldio;

import com.ur.i18n.TextResource;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.polyscope.application.ViewComponent;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.polyscope.pin.actions.InputPinAction;
import com.ur.polyscope.pin.actions.InputPinActionLookupService;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.viewfacade.naming.NamingService;
import com.ur.swing.FormBuilder.PanelConstraints;
import com.ur.swing.ViewContext;
import com.ur.swing.g5.DefaultComboBoxRenderer;
import com.ur.swing.help.HelpIdAssigner;

import gui.program.services.ProgramReferenceService;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class G3IONamesTab extends IONamesTab {

	/** Constant for the right margin. */
	private static final int RIGHT_MARGIN = 5;

    /**
     * Takes its collaborators by injection, including the view named "continuous-pulse" that
     * buildHighLowPanel places in a card, and passes every one of them unchanged to IONamesTab.
     */
    @Inject
    public G3IONamesTab(InstallationComponentLookup installationComponentLookup,
                        ProgramReferenceService programReferenceService,
                        NamingService nameServer,
                        @Named("continuous-pulse") ViewComponent continuousPulseView,
                        @Source(ToolCommInfo.class) Recipe<ToolCommInfo> toolCommInfoRecipe,
                        ViewContext viewContext,
                        InputPinActionLookupService inputPinActionLookupService,
                        HelpIdAssigner helpIdAssigner) {
        super(installationComponentLookup, programReferenceService, nameServer, continuousPulseView, toolCommInfoRecipe,
            viewContext, inputPinActionLookupService, helpIdAssigner);
	}

	@Override
	protected void setTableWidths(JTable table) {
		// Fixes the first two columns at 30 and 75 pixels by giving each equal minimum and maximum
		// widths; columns 2 and 3 only get preferred widths of 160 and 150, so they still share
		// any spare width. The table must have at least four columns.
		table.getColumnModel().getColumn(0).setMaxWidth(30);
		table.getColumnModel().getColumn(0).setMinWidth(30);

        table.getColumnModel().getColumn(1).setMaxWidth(75);
        table.getColumnModel().getColumn(1).setMinWidth(75);

		table.getColumnModel().getColumn(2).setPreferredWidth(160);

        table.getColumnModel().getColumn(3).setPreferredWidth(150);
	}

	/**
	 * Add and layout the components.
	 */
	@Override
    protected void addAndLayoutComponents() {
		setLayout(new BorderLayout());

		// The header is built first, which creates ioFilter before the list and bottom panels are
		// added.
		add(buildHeaderPanel(), BorderLayout.NORTH);
		add(buildIOListPanel(), BorderLayout.CENTER);
		// Kept in the inherited field as a CardLayout holding "actionsCard" and "selectIOCard", so
		// a card can later be chosen by name.
		bottomPanel = buildBottomPanel();
		add(bottomPanel, BorderLayout.SOUTH);
	}

	/**
	 * When the width of the Action selection box - {@code comboBox}, has changed,
	 * update the maximum and minimum visible dimensions - {@code comboBox}.
	 *
	 * @param comboBox JComboBox - The combo box to change dimensions of.
	 */
    @SuppressWarnings("rawtypes")
    @Override
    protected void updateWidthOfActionComboBox(JComboBox comboBox) {

		// Worked example: a 300 pixel rename panel gives width 289, and with a 120 pixel preferred
		// width the maximum is max(289, 127) = 289. A 100 pixel panel gives a minimum of 89 and a
		// maximum of 127, so the box may still grow past the panel to fit its own content. The
		// height stays at the preferred height in both cases.
		int width = renamePanel.getWidth() - RIGHT_MARGIN - 6; // Remove the
																// margin - 5 -
																// default
																// rename panel
																// margins
																// width
		int maxWidth = Math.max(width, comboBox.getPreferredSize().width + 7); // 7
																				// -
																				// arbitrary
																				// width
																				// of
																				// the
																				// combo
																				// box
																				// button
		comboBox.setMaximumSize(new Dimension(maxWidth, comboBox.getPreferredSize().height));
		comboBox.setMinimumSize(new Dimension(width, comboBox.getPreferredSize().height));
    }

    private JPanel buildInputIOAction() {
        digitalInActionLabel.setText(textResource.Action());
        // The model offers every InputPinAction constant in declaration order, and the renderer
        // turns each into text through pinTextResource.
        digitalInActionComboBox.setModel(new DefaultComboBoxModel<InputPinAction>(InputPinAction.values()));
        digitalInActionComboBox.setRenderer(new IONamesTab.InputPinActionCellRenderer(pinTextResource));
        return viewContext.createFormBuilder()
            .label(digitalInActionLabel, PanelConstraints.SPAN_3_COLUMNS).end()
            .component(digitalInActionComboBox, PanelConstraints.SPAN_2_COLUMNS).end()
            .getPanel();
    }

	private JPanel buildOutputIOAction() {
		choiceAtProgramStopLabel.setText(textResource.ActionInProgram());
        return viewContext.createFormBuilder()
            .label(choiceAtProgramStopLabel, PanelConstraints.SPAN_3_COLUMNS).end()
            .component(choiceAtProgramStopComboBox, PanelConstraints.SPAN_3_COLUMNS).end()
            .getPanel();
	}

	private JPanel buildIOTabControl() {
		// The signal options model is regenerated by the inherited generator each time this panel
		// is built.
		signalOptionsComboBox.setModel(generateSignalOptionsComboBoxModel());
		return viewContext.createFormBuilder()
            .label(signalOptionsLabel, PanelConstraints.SPAN_3_COLUMNS).end()
            .component(signalOptionsComboBox, PanelConstraints.SPAN_2_COLUMNS).end()
            .getPanel();
	}

    private JPanel buildSelectIO() {
        return viewContext.createFormBuilder()
            .label(new JLabel(textResource.selectIo()), PanelConstraints.SPAN_3_COLUMNS).end()
            .getPanel();
    }

    private JPanel buildRenamePanel() {
        renameLabel.setText(textResource.newName());
		resetName.setText(textResource.clearName());
		// Zero insets leave the clear-name button no padding around its text in the indented slot
		// beside the two-column name field.
		resetName.setMargin(new Insets(0, 0, 0, 0));

        return viewContext.createFormBuilder()
            .label(renameLabel, PanelConstraints.SPAN_3_COLUMNS).end()
            .component(ioCustomNameTextField, PanelConstraints.SPAN_2_COLUMNS)
            .component(resetName, PanelConstraints.INDENT).end()
            .getPanel();
	}

	private JPanel buildIOActionCardPanel() {
		// Create an io action panel
		// This will serve as our dynamic card panel and it will hold
		// many other sub-panels that will be managed using a CardLayout

		final JPanel ioActionCardPanel = new JPanel();
		// The three card names match those of the signal options stack, so showing
		// "outputLevelCard", "emptyCard" or "digitalInCard" by the same name selects the matching
		// card in each. "outputLevelCard" is added first and is the one CardLayout shows until
		// another is chosen.
		ioActionCardPanel.setLayout(new CardLayout());

		// Add the output io action panel
		ioActionCardPanel.add(buildOutputIOAction(), "outputLevelCard");

		// Add an empty card
		ioActionCardPanel.add(new JPanel(), "emptyCard");

		// Add the digital input action panel
		ioActionCardPanel.add(buildInputIOAction(), "digitalInCard");
		return ioActionCardPanel;
	}

	private JComponent buildHighLowPanel() {
		// Returns the injected view's own component; a Swing component has one parent, so calling
		// this a second time would move it into the newer panel.
		return continuousPulseView.asComponent();

	}

	private JPanel buildContinuousPulseCardPanel() {
		// Create a continuous pulse panel
		// This will serve as our dynamic card panel and it will hold
		// many other sub-panels that will be managed using a CardLayout

		final JPanel continuousPulseCardPanel = new JPanel();
		// Only two cards here: "continuousPulseCard", added first and so shown initially, and
		// "emptyCard". There is no "digitalInCard", so showing that name on this panel changes
		// nothing.
		continuousPulseCardPanel.setLayout(new CardLayout());

		// Add the continuous pulse view
		continuousPulseCardPanel.add(buildHighLowPanel(), "continuousPulseCard");

		// Add an empty card
		continuousPulseCardPanel.add(new JPanel(), "emptyCard");

		return continuousPulseCardPanel;

	}

	private JPanel buildIOTabControlCardPanel() {

		// Create an IOTabControl panel
		// This will serve as our dynamic card panel and it will hold
		// many other sub-panels that will be managed using a CardLayout

		final JPanel ioTabControlCardPanel = new JPanel();
		ioTabControlCardPanel.setLayout(new CardLayout());

		// Add the IO tab control panel
		ioTabControlCardPanel.add(buildIOTabControl(), "outputLevelCard");

		// Add an empty card
		ioTabControlCardPanel.add(new JPanel(), "emptyCard");

		// Add an empty card for digital inputs
		ioTabControlCardPanel.add(new JPanel(), "digitalInCard");

		return ioTabControlCardPanel;
	}

	private JPanel buildBottomActionsPanel() {
		JPanel bottomActions = new JPanel();
		// Two equal rows, each split into equal halves by GridLayout(1, 2), so the rename panel
		// gets half the bottom panel's width, which is the width updateWidthOfActionComboBox
		// measures.
		bottomActions.setLayout(new GridLayout(2, 1));

		// Top row: rename text panel, IO signal mode panel
		JPanel topRow = new JPanel();
		topRow.setLayout(new GridLayout(1, 2));
		// Each builder's result is also stored in an inherited field, so renamePanel,
		// ioTabControlCardPanel, ioActionCardPanel and highLowCardPanel are only set once this
		// method has run.
		renamePanel = buildRenamePanel();
		topRow.add(renamePanel);
		ioTabControlCardPanel = buildIOTabControlCardPanel();
		topRow.add(ioTabControlCardPanel);

		// Bottom row - IO action panel, continuous pulse panel
		JPanel bottomRow = new JPanel();
		bottomRow.setLayout(new GridLayout(1, 2));
		ioActionCardPanel = buildIOActionCardPanel();
		bottomRow.add(ioActionCardPanel);
		highLowCardPanel = buildContinuousPulseCardPanel();
		bottomRow.add(highLowCardPanel);

		bottomActions.add(topRow);
		bottomActions.add(bottomRow);
		return bottomActions;
	}

	private JPanel buildBottomPanel() {
        final JPanel result = new JPanel();
        result.setLayout(new CardLayout());
		// "actionsCard" is added first, so CardLayout shows the action quadrants until
		// "selectIOCard" is chosen by name.
		result.add(buildBottomActionsPanel(), "actionsCard");
		result.add(buildSelectIO(), "selectIOCard");
        return result;
	}

	private JScrollPane buildJScrollPanel(String title, JTable table) {
		// Plain 12 point font by family name; if that family is missing, AWT falls back to its
		// default font.
		table.setFont(new Font("DejaVu", Font.PLAIN, 12));

		// White 4 pixel strips on the left and right only, with 0 at top and bottom, pad the cells
		// at the table's sides.
		table.setBorder(BorderFactory.createMatteBorder(0, 4, 0, 4, Color.WHITE));

		final JScrollPane scrollPanel = new JScrollPane(table);
		// The white viewport keeps the area below the last row the same white as the table. The
		// non-opaque scroll pane lets the parent show around it, and the titled border over an
		// empty border draws only the title text.
		scrollPanel.getViewport().setBackground(Color.WHITE);
		scrollPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(), title));
		scrollPanel.setOpaque(false);
        return scrollPanel;
	}

    private JPanel buildIOListPanel() {
        final JPanel result = new JPanel();
        // Two equal columns, with input names on the left and output names on the right.
        result.setLayout(new GridLayout(1, 2));
        result.add(buildJScrollPanel(textResource.inputNames(), inputNamesTable));
        result.add(buildJScrollPanel(textResource.outputNames(), outputNamesTable));
        return result;
	}

    private JPanel buildHeaderPanel() {
        // The combo box is created without items, and updateFilter(false) is called only after it
        // exists and has its renderer.
        ioFilter = new JComboBox<IOService.IOSignalType>();
        ioFilter.setRenderer(new IOFilterCellRenderer(viewContext));
        updateFilter(false);

        return viewContext.createFormBuilder()
            .label(new JLabel(textResource.IOFilter()), PanelConstraints.SPAN_3_COLUMNS).end()
            .component(ioFilter, PanelConstraints.SPAN_1_COLUMN).end()
            .getPanel();
    }

    /**
     * Renders each filter type as localized text: the constructor looks up the ten texts once, and
     * the cell method lets the default renderer set up the component before replacing its text.
     */
    protected static class IOFilterCellRenderer extends DefaultComboBoxRenderer {
        /**
         * Keyed by signal type; a value with no entry, including null, gets null text, which
         * leaves the label empty.
         */
        private final Map<IOService.IOSignalType, String> map = new HashMap<IOService.IOSignalType, String>();

        public IOFilterCellRenderer(ViewContext viewContext) {
            TextResource textResource = viewContext.getTextResource(TextResource.class);
            map.put(IOService.IOSignalType.ALL, textResource.iofilterAll());
            map.put(IOService.IOSignalType.DIGITAL, textResource.iofilterDigital());
            map.put(IOService.IOSignalType.ANALOG, textResource.iofilterAnalog());
            map.put(IOService.IOSignalType.TOOL, textResource.iofilterTool());
            map.put(IOService.IOSignalType.Configurable, textResource.iofilterConfigurable());
            map.put(IOService.IOSignalType.Boolean, textResource.iofilterBoolean());
            map.put(IOService.IOSignalType.Integer, textResource.iofilterInteger());
            map.put(IOService.IOSignalType.Float, textResource.iofilterFloat());
            map.put(IOService.IOSignalType.MODBUS, textResource.Modbus());
            map.put(IOService.IOSignalType.IMMI, textResource.Euromap67());
        }

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            // Called for its effect on this component; its return value is not used, because this
            // same renderer is returned once setText has replaced the text.
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            setText(map.get(value));
            return this;
        }
    }
}
