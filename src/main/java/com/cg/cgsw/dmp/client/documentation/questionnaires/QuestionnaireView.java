package com.cg.cgsw.dmp.client.documentation.questionnaires;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.questionnaires.cr.CpgPanel;
import com.cg.cgsw.dmp.client.documentation.questionnaires.de.Phq9Panel;
import com.cg.cgsw.dmp.client.documentation.questionnaires.ra.Das28Panel;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.QuestionnaireData;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;
import com.cg.cgsw.dmp.objectcollection.dto.enums.Questionnaire;
import com.cg.cgsw.dmp.objectcollection.entities.DmpModul;
import com.cg.cgsw.domain.service.PrintQuestionnaireService;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Questionnaire view.
 *
 */
public class QuestionnaireView extends JDialog implements ActionListener, QuestionnaireController {

	/**
	 * Holds the action command of the last button pressed, and callers read it through
	 * getProcessState. It starts as "abort" and is not reset between dialogs.
	 */
	private String processState = "abort";
	private final ViewInitialization viewInitialization;
	private JButton btnSkip;
	private JButton btnSave;
	private JButton btnPrint;
	private CpgPanel panelCpg;
	private Phq9Panel panelPhq9;
	private Das28Panel panelDas28;
	private DtoDocumentation dtoDocumentation;
	private DmpModul moduleCR;
	private DmpModul moduleDE;
	private DmpModul moduleRA;

	/**
	 * Is the view readonly display.<br>Readonly means "show over dokumentation view" not readonly show questionnaire in documentation view.
	 */
	private boolean readonly;

	public QuestionnaireView(final ViewInitialization viewinit) {
		viewInitialization = viewinit;
	}

	/**
	 * Gets the values for the questionnaire.
	 *
	 * @param module the module type
	 * @return the values from the questionnaire or null, if the type don't match
	 */
	public QuestionnaireData getValues(final EDmpModule module) {
		// CR and DE values are returned only when their panel reports valid data, while RA values
		// are returned without a validity check. The result is null when the matching panel was
		// never built.
		if (module == EDmpModule.CR && panelCpg != null && panelCpg.isDataValid()) {
			return panelCpg.getValues();
		} else if (module == EDmpModule.DE && panelPhq9 != null && panelPhq9.isValid()) {
			return panelPhq9.getValues();
		} else if (module == EDmpModule.RA && panelDas28 != null) {
			return panelDas28.getValues();
		}
		return null;
	}

	/**
	 * Shows the model dialog.
	 *
	 * @param modules the modules for which the questionnaire dialog will be displayed
	 */
	public void showDialog(final List<DmpModul> modules) {
		readonly = false;
		if (checkModules(modules)) {
			final JPanel topPanel = initRootPanel();
			// Tabs are used only when all three modules are present. With one or two modules,
			// initSingleMode shows only the last one built.
			if (moduleCR == null || moduleDE == null || moduleRA == null) {
				initSingleMode(viewInitialization, topPanel);
			} else {
				initTabMode(viewInitialization, topPanel);
			}
			completeInitAndShow(topPanel, false);
		}
	}

	/**
	 * Shows the model dialog in read only mode.
	 *
	 * @param dtoDoc the dto object, which is used to extract the questionnaire form it and display this information
	 */
	public void showDialog(final DtoDocumentation dtoDoc) {
		readonly = true;
		final JPanel topPanel = initRootPanel();
		if (dtoDoc.getCr() != null && dtoDoc.getCr().getQuestionnaireData() != null) {
			moduleCR = new DmpModul(EDmpModule.CR, EDmpModuleTypeShort.ED);
		}
		if (dtoDoc.getDe() != null && dtoDoc.getDe().getQuestionnaireData() != null) {
			moduleDE = new DmpModul(EDmpModule.DE, EDmpModuleTypeShort.ED);
		}
		if (dtoDoc.getRa() != null && dtoDoc.getRa().getQuestionnaireData() != null) {
			moduleRA = new DmpModul(EDmpModule.RA, EDmpModuleTypeShort.ED);
			// When RA data exists, the dialog stays editable and keeps the dto, so that "saved"
			// writes the DAS-28 values back into it.
			dtoDocumentation = dtoDoc;
			readonly = false;
		}

		if ((moduleCR != null ? 1 : 0) + (moduleDE != null ? 1 : 0) + (moduleRA != null ? 1 : 0) > 1) {
			// several questionnaires: build all panels and show each one in its own tab
			initSingleMode(viewInitialization, new JPanel());
			this.setTitle(viewInitialization.getDocumentation().getValue("Q_VIEW_TAB_TITLE"));
			final JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);
			if (moduleCR != null) {
				tabbedPane.addTab("CPG", initScrollContainer(panelCpg));
			}
			if (moduleDE != null) {
				tabbedPane.addTab("PHQ-9", initScrollContainer(panelPhq9));
			}
			if (moduleRA != null) {
				tabbedPane.addTab("DAS-28", initScrollContainer(panelDas28));
			}
			topPanel.add(tabbedPane);
		} else {
			initSingleMode(viewInitialization, topPanel);
		}
		if (panelCpg != null) {
			panelCpg.setValues(dtoDoc.getCr().getQuestionnaireData());
		} if (panelPhq9 != null) {
			panelPhq9.setValues(dtoDoc.getDe().getQuestionnaireData());
		} if (panelDas28 != null) {
			panelDas28.setValues(dtoDoc.getRa().getQuestionnaireData());
		}
		completeInitAndShow(topPanel, panelDas28 == null);
	}

	/**
	 * Initializes the root panel.
	 *
	 * @return the initialized root panel
	 */
	private JPanel initRootPanel() {
		final JPanel topPanel = new JPanel();
		// content in one column
		topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.PAGE_AXIS));
		topPanel.setBackground(viewInitialization.getColors()[3]);

		topPanel.setFont(viewInitialization.getFont());
		// general properties
		topPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
		topPanel.setAlignmentY(Component.CENTER_ALIGNMENT);
		topPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		return topPanel;
	}

	/**
	 * Will complete the the initialization and shows the document.
	 *
	 * @param topPanel to initialize the common panels
	 * @param readonly if {@code true} only the exit button will be initialized, otherwise all buttons will be initialized
	 */
	private void completeInitAndShow(final JPanel topPanel, final boolean readonly) {
		getContentPane().setBackground(viewInitialization.getColors()[3]);

		// options of the dialog
		setResizable(false);
		setModal(true);

		// show the panel
		initFooter(topPanel, readonly);
		add(topPanel);
		pack();
		centerDialog();
		setVisible(true);
	}

	private void initFooter(final JPanel topPanel, final boolean readonly) {
		// content creation for the bottom of the dialog (buttons)
		// distance between buttons
		topPanel.add(Box.createRigidArea(new Dimension(0, 10)));
		if (readonly) {
			final JButton btn = createButton(viewInitialization.getLabelreader().getValue("EXIT"), "abort");
			btn.setAlignmentX(Component.CENTER_ALIGNMENT);
			topPanel.add(btn);
		} else {
			final JPanel buttonPane = new JPanel(new GridBagLayout());
			buttonPane.setBackground(viewInitialization.getColors()[3]);
			final GridBagConstraints c = new GridBagConstraints();
			c.gridy = 0;
			c.gridx = 0;
			c.weightx = 0.0;
			c.anchor = GridBagConstraints.LINE_END;
			c.ipady = 0;
			c.ipadx = 0;
			c.insets = new Insets(0, 5, 0, 5);
			// gridx starts at 0 and is incremented before each add, so Print, Skip, Save and Exit
			// fill columns 1 to 4 in that order.
			c.gridx++;
			btnPrint = createButton(viewInitialization.getLabelreader().getValue("PRINT"), "print");
			btnPrint.setEnabled(moduleRA != null);
			buttonPane.add(btnPrint, c);
			c.gridx++;
			btnSkip = createButton("Überspringen", "skip");
			// The && chain reaches moduleCR only when DE and RA are absent. This footer is built
			// only after at least one module was found, so moduleCR is non-null there. Skip is
			// therefore enabled only for a lone CR module whose type is not ED.
			btnSkip.setEnabled(moduleDE == null && moduleRA == null && moduleCR.getModulTyp() != EDmpModuleTypeShort.ED);
			buttonPane.add(btnSkip, c);
			c.gridx++;
			btnSave = createButton(viewInitialization.getLabelreader().getValue("SAVE"), "saved");
			// Save starts disabled, and updateButtons enables it from the panels' validity
			// reports.
			btnSave.setEnabled(false);
			buttonPane.add(btnSave, c);
			c.gridx++;
			final JButton btn = createButton(viewInitialization.getLabelreader().getValue("EXIT"), "abort");
			buttonPane.add(btn, c);
			topPanel.add(buttonPane);
		}
	}

	private JButton createButton(final String text, final String action) {
		final JButton button = new JButton();
		button.setText(text);
		button.setActionCommand(action);
		final Dimension d = button.getSize();
		d.height = 24;
		button.setSize(d);
		button.addActionListener(this);
		return button;
	}

	/**
	 * Initializies the view in single mode: only one questionnaire is shown, the last available one of CPG, PHQ-9 and DAS-28.
	 *
	 * @param viewInitialization - helper object to harmonize UI.
	 * @param topPanel - container object where the JPanel containing the questionnaire is added
	 */
	private void initSingleMode(final ViewInitialization viewInitialization, final JPanel topPanel) {
		final PanelController panelController = new PanelController(viewInitialization);
		JPanel panel = new JPanel();

		if (moduleCR != null) {
			this.setTitle(viewInitialization.getDocumentation().getValue("Q_VIEW_CPG_TITLE"));
			panelCpg = new CpgPanel(this, panelController, moduleCR.getModulTyp() != EDmpModuleTypeShort.ED);
			panelCpg.init();
			panel = panelCpg;
		}
		if (moduleDE != null) {
			this.setTitle(viewInitialization.getDocumentation().getValue("Q_VIEW_PHQ_TITLE"));
			panelPhq9 = new Phq9Panel(this, panelController);
			panelPhq9.init();
			panel = panelPhq9;
		}
		if (moduleRA != null) {
			this.setTitle(viewInitialization.getDocumentation().getValue("Q_VIEW_DAS_TITLE"));
			panelDas28 = new Das28Panel(this, panelController);
			panelDas28.init();
			panel = panelDas28;
		}
		topPanel.add(initScrollContainer(panel));
	}

	/**
	 * Initializes the view in tab mode: questionnaires are shown one each in its own tab.
	 *
	 * @param viewInitialization - helper object to harmonize UI.
	 * @param topPanel - container object where the list of some JPanels containing a questionnaire each is added
	 */
	private void initTabMode(final ViewInitialization viewInitialization, final JPanel topPanel) {
		final PanelController panelController = new PanelController(viewInitialization);
		this.setTitle(viewInitialization.getDocumentation().getValue("Q_VIEW_TAB_TITLE"));

		panelPhq9 = new Phq9Panel(this, panelController);
		panelPhq9.init();
		panelCpg = new CpgPanel(this, panelController, moduleCR.getModulTyp() != EDmpModuleTypeShort.ED);
		panelCpg.init();
		panelDas28 = new Das28Panel(this, panelController);
		panelDas28.init();
		// create the tabbed pane
		final JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);
		tabbedPane.addTab("CPG", initScrollContainer(panelCpg));
		tabbedPane.addTab("PHQ-9", initScrollContainer(panelPhq9));
		tabbedPane.addTab("DAS-28", initScrollContainer(panelDas28));
		topPanel.add(tabbedPane);
	}

	/**
	 * Initializes the modules.
	 *
	 * @param modules the modules to initialize
	 * @return {@code true} if the modules could be initialized, otherwise {@code false}
	 */
	private boolean checkModules(final List<DmpModul> modules) {
		// A later entry of the same module replaces an earlier one, and other modules are ignored.
		// Fields are never cleared, so modules from a previous call stay set.
		for (final DmpModul module : modules) {
			if (module.getModul() == EDmpModule.CR) {
				moduleCR = module;
			} else if (module.getModul() == EDmpModule.DE) {
				moduleDE = module;
			} else if (module.getModul() == EDmpModule.RA) {
				moduleRA = module;
			}
		}
		// Returns false when the list holds none of CR, DE or RA, and in that case showDialog
		// shows nothing.
		return moduleCR != null || moduleDE != null || moduleRA != null;
	}

	/**
	 * Centers the dialog in the screen.
	 */
	private void centerDialog() {
		final Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// Example: a 1920-pixel-wide screen and an 800-pixel dialog give x = 560.
		final int x = (screen.width - getWidth()) / 2;
		final int y = (screen.height - getHeight()) / 2;
		setLocation(x, y);
	}

	/**
	 * Gets the correct panel height.
	 *
	 * @param panel the panel to check the height
	 * @return the panel dimension
	 */
	private Dimension getCorrectPanelHeight(final JPanel panel) {
		final Dimension dimension = panel.getSize();
		final Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// Keeps at least 200 pixels of screen height free. Example: a 1000-pixel panel on a
		// 1080-pixel screen is capped at 880.
		if (dimension.height + 200 > screen.height) {
			dimension.height = screen.height - 200;
		}
		return dimension;
	}

	/**
	 * Initializes the panel with a scrollbar.
	 *
	 * @param panel the panel to initialize with the scrollbar
	 * @return the initialized component
	 */
	private JComponent initScrollContainer(final JPanel panel) {
		final Dimension dimension = getCorrectPanelHeight(panel);
		// Adds 34 pixels to the panel width for the area beside it, such as the vertical scroll
		// bar.
		dimension.width += 34;
		final JScrollPane scrollPane = new JScrollPane(panel);
		scrollPane.setBorder(null);
		scrollPane.setBounds(0, 0, dimension.width, dimension.height);
		// One scroll step is 40 pixels, the same margin PanelController adds below a focused
		// component.
		scrollPane.getVerticalScrollBar().setUnitIncrement(40);
		// With a null layout the scroll pane keeps the bounds set above. The preferred size tells
		// the enclosing BoxLayout how much room to reserve.
		final JPanel contentPane = new JPanel(null);
		contentPane.setPreferredSize(dimension);
		contentPane.add(scrollPane);
		return contentPane;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		processState = e.getActionCommand();

		// For a CR module of type ED, saving asks for confirmation. Any answer other than No,
		// including closing the prompt, closes the dialog with state "saved".
		if (processState.equals("saved") && moduleCR!=null && moduleCR.getModulTyp() == EDmpModuleTypeShort.ED){
			final int selection = JOptionPane.showConfirmDialog(null,
					"Möchten Sie mit der Einschreibung in das eDMP chronischer Rückenschmerz fortfahren?",
					"Einschreibung chronischer Rückenschmerz",
					JOptionPane.YES_NO_OPTION,
					JOptionPane.INFORMATION_MESSAGE);
			if (selection != JOptionPane.NO_OPTION) {
				dispose();
				setVisible(false);
			}
		} else if(processState.equals("saved") && moduleRA != null && dtoDocumentation != null) {
			// dtoDocumentation is set only by the read-only showDialog when RA questionnaire data
			// exists.
			dtoDocumentation.getRa().setQuestionnaireData(getValues(moduleRA.getModul()));
			dispose();
			setVisible(false);
		} else if (processState.equals("print") && moduleRA != null) {
			//Print DAS28 Questionnaire content.
			final PrintQuestionnaireService printService = new PrintQuestionnaireService();
			printService.printQuestionnaire(panelDas28.getValues());
		} else {
			dispose();
			setVisible(false);
		}
	}

	@Override
	public void updateButtons(final Questionnaire questionnaire, boolean valid) {
		// btnSave is null when only the Exit button was built, and then updates are ignored.
		if (btnSave != null) {
			if (questionnaire == Questionnaire.CPG && moduleDE != null) {
				// When DE is present, a CPG update sets Save from the PHQ-9 panel's validity
				// instead of CPG's own.
				valid = panelPhq9.isValid();
			}
			btnSave.setEnabled(valid);
		}
	}

	public String getProcessState() {
		return processState;
	}

	public DmpModul getModuleCR() {
		return moduleCR;
	}

	public DmpModul getModuleDE() {
		return moduleDE;
	}

	public DmpModul getModuleRA() {
		return moduleRA;
	}

	@Override
	public boolean isReadonly() {
		return readonly;
	}

}
