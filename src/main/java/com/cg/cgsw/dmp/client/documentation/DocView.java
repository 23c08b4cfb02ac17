/*
 * Shows and runs the modal dialog for editing one complete documentation, a DtoDocumentation with
 * several module states. The static showDocumentation factory checks whether any module state was
 * already dispatched and, if so, asks before reopening. It then clones the DTO as a comparison
 * baseline, builds the view, centers it and shows it. The constructor validates the DTO, may ask
 * for the KBV quarter and year, and wires the controller, register loader and runtime model. It
 * then defers GUI building, data loading, form init and checking to the event thread while MM
 * synchronisation is blocked. Each register appears both as a navigation checkbox and as a tab,
 * and tab changes are forwarded to the controller.
 */
package com.cg.cgsw.dmp.client.documentation;

import com.cg.cgsw.client.controls.CustomCursor;
import com.cg.cgsw.client.controls.ModuleTranslator;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.panels.general.IFinishController;
import com.cg.cgsw.dmp.client.documentation.registers.MMSyncroniser;
import com.cg.cgsw.dmp.client.documentation.registers.Register;
import com.cg.cgsw.dmp.client.documentation.registers.RegisterLoader;
import com.cg.cgsw.dmp.client.statistic.dialogs.ICallback;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;
import com.cg.cgsw.dmp.objectcollection.mapping.ModuleMapping;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.util.Collection;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.application.Application;

/**
 * Die Klasse DocView.<br>
 * * Diese Klasse ist für die Darstellung der Maske der Komplettdoku verantwortlich.<br>
 * * * Daten von der Datenbank werden geladen und der Controller angesprochen um Daten zu checken.<br>
 */
public class DocView extends AbstractDocView {
    private static final long        serialVersionUID            = 5763216588159507530L;

    private JPanel                   pnlTopPanel;

    private JProgressBar             prgCompleteness;
    private JLabel                   lblProzent;
    private JButton                  btnNext;
    private JButton                  btnBack;
    private JButton                  btnSave;
    private JButton                  btnMDView;
    /**
     * Read only when initGUI creates btnMDView; changing it after that does not change the button,
     * which must then be handled through getBtnMDView.
     */
    private boolean                  mdBtnVisibility             = false;

    /**
     * Created in the constructor with this view and also registered as its window listener, so it
     * receives window, action and key events.
     */
    private final DocController      controller;
    /**
     * The vector returned by the register loader; its order sets both the checkbox order in the
     * navigation panel and the tab order.
     */
    private final Vector<Register>   registers;

    /**
     * Static and shared by every DocView, which lets the static showRedispatchMessage read
     * messages without an instance.
     */
    private static final ViewInitialization viewinit                    = new ViewInitialization();

    private final DocRuntimeModel    runtimeModel;
    private final DtoDocumentation   dtoDoc;
    private final RegisterLoader     registerSuper;

    /**
     * Baseline for comparing edits: set by the factory before the dialog is shown and replaced by
     * documentationSaved after each save.
     */
    private DtoDocumentation         oldDtoDoc;
    /**
     * Set by the factory from its callback argument; it is null when the overloads without a
     * callback are used.
     */
    public ICallback                 callbackInstance;

    /**
     * Captured before the controller loads or checks anything, so it reflects the DTO exactly as
     * it was passed in.
     */
    private final boolean            completeEdAtViewInit;

    /**
     * Der Konstruktor
     * 
     * @param dtoDoc Das DtoDocumentationObjekt aus der Tabelle.
     */
    private DocView(final JFrame parent, final DtoDocumentation dtoDoc) {
        super(parent);

        // A null DTO shows a warning and aborts construction with an IllegalArgumentException
        // carrying the same message text.
        if (dtoDoc == null) {
            Logger.getInstance().error(this, "Dto could not be created");
            new OptionPane(viewinit.getMessagereader().getValue("DOC_NOT_FOUND"), "Warnung", JOptionPane.WARNING_MESSAGE);
            throw new IllegalArgumentException(viewinit.getMessagereader().getValue("DOC_NOT_FOUND"));
        }

        this.dtoDoc = dtoDoc;
        
        // Evaluated before the constructor clears the signature or sets KBV fields.
        completeEdAtViewInit = dtoDoc.containsEdAndEverythingIsCompleted();

        controller = new DocController(this);
        addWindowListener(controller);

        // Runs before any GUI exists, so a quarter selection dialog for a new documentation
        // appears before the main dialog is built.
        checkQuarterForKbvModule();

        // The communication object is created only if one is not already present, so an existing
        // instance is kept.
        if (dtoCommunication == null) {
            dtoCommunication = new DtoCommunication(this);
        }

        // The signature is cleared on every open, before the controller loads data into the form.
        dtoDoc.getDocumentationEnd().setDocumentationSignature("");

        pnlHelp = new GeneralHelpController(this).getPanel();

        // The register loader must exist before the runtime model is built; getRegisters and
        // getFinishController later read from the same loader.
        registerSuper = new RegisterLoader(this);
        registers = registerSuper.getRegisters();
        runtimeModel = new DocRuntimeModel(this);

        // Escape zum schließen des Dialoges aktivieren.
        viewinit.registerEscapeKey(this);

        // Added synchronously so that pack in the factory already sees the fixed preferred size,
        // even though the rest of the GUI is built later on the event thread.
        this.addTopPanel();

        // The surrounding try only covers queuing the Runnable; exceptions thrown inside run
        // surface on the event thread after the finally block has unblocked synchronisation.
        try {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
				public void run() {
                    // Synchronisation stays blocked for the whole load, init and check sequence
                    // and is released after the title is set, or when a step throws. Keep new
                    // steps between the two calls.
                    MMSyncroniser.setBlockSynchronization(true);

                    try {
                        initGUI();
                        controller.loadData();
                        controller.initForm();
                        controller.checkData();
                        // dialog-titel
                        setTitle(dialogName(dtoDoc));
                    } finally {
                        MMSyncroniser.setBlockSynchronization(false);
                    }
                }
            });
        } catch (Exception ex) {
            Logger.getInstance().debug(this, ex);
        }
    }

    private void addTopPanel() {
        // Everything is placed with absolute bounds on a null layout, so the window size is fixed
        // and resizing is disabled.
        setResizable(false);
        setPreferredSize(new java.awt.Dimension(1030, 670));

        pnlTopPanel = new JPanel();
        pnlTopPanel.setBackground(getViewinit().getColors()[3]);

        getContentPane().add(pnlTopPanel, BorderLayout.CENTER);
        pnlTopPanel.setLayout(null);
        pnlTopPanel.setName("pnlTopPanel");
        // The 1017 x 626 panel fits inside the 1030 x 670 preferred dialog size that is set above.
        pnlTopPanel.setBounds(0, 0, 1017, 626);
    }

    /**
     * Diese Methode wird immer als erstes initialisiert um die verschiedenen GUI-Komponenten zu Initialisieren.
     */
    private void initGUI() {
        // Any exception while building is logged and swallowed, so the dialog can open with only
        // the components created before the failure.
        try {
            pnlCompleteness.setOpaque(false);
            pnlCompleteness.setLayout(null);

            pnlCompleteness.add(pnlNavigation);

            pnlNavigation.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            pnlNavigation.setLayout(null);
            pnlNavigation.setBackground(getViewinit().getColors()[2]);
            pnlNavigation.setBounds(2, -1, 270, 143);

            // Navigationsstruktur bauen

            GridLayout pnlNavigationLayout = new GridLayout(registers.size(), 1);
            pnlNavigationLayout.preferredLayoutSize(pnlNavigation);
            pnlNavigation.setLayout(pnlNavigationLayout);

            for (Register element : registers) {
                JCheckBox checkBox = element.getCheckBox();

                // The register name is used as both the visible text and the component name, and
                // the component name is what later resource injection looks up.
                checkBox.setName(element.getName());
                checkBox.setText(element.getName());

                checkBox.setSize(200, 18);
                checkBox.setOpaque(false);

                CustomCursor.setHandCursor(checkBox);
                // Clicks and key presses on a checkbox go to the controller, which is where
                // navigation between registers is handled.
                checkBox.addActionListener(controller);

                checkBox.addKeyListener(controller);

                pnlNavigation.add(checkBox);
            }

            prgCompleteness = new JProgressBar();
            pnlCompleteness.add(prgCompleteness);
            prgCompleteness.setOpaque(false);
            // The progress bar and the percent label sit just below the navigation panel, whose
            // height is 143.
            prgCompleteness.setBounds(0, 146, 200, 16);

            lblProzent = new JLabel();
            pnlCompleteness.add(getLblProzent());
            lblProzent.setBounds(205, 145, 63, 18);
            lblProzent.setHorizontalAlignment(SwingConstants.RIGHT);
            lblProzent.setName("lblProzent");

            pnlTopPanel.add(tbbDoc);
            tbbDoc.setName("tbbDoc");
            tbbDoc.setBounds(285, 8, 723, 579);
            tbbDoc.setFocusTraversalKeysEnabled(true);
            tbbDoc.setBackground(getViewinit().getColors()[2]);
            // Adding the first tab below already fires a change event; tbbDocStateChanged ignores
            // it while the dialog is not yet active.
            tbbDoc.addChangeListener(new ChangeListener() {
                @Override
				public void stateChanged(ChangeEvent evt) {
                    tbbDocStateChanged(evt);
                }
            });

            // Tabs are added in the same order as the checkboxes, so tab index i and checkbox i
            // belong to the same register.
            for (Register element : registers) {
                tbbDoc.addTab(element.getName(), element);
                element.setBackground(getViewinit().getColors()[2]);
            }

            pnlHelp.setDocumentation(getTbbDoc());
            pnlTopPanel.add(pnlHelp);
            pnlTopPanel.add(pnlCompleteness);
            pnlCompleteness.setBounds(10, 11, 270, 169);
            pnlHelp.setBounds(10, 182, 270, 405);

            // The bottom row of buttons is laid out left to right at y = 597, and x advances by
            // the previous button's width plus a gap of 4. Traced through: help at 10 (width 90),
            // MD view at 104, questionnaire slot at 228, AIS labor at 352 (width 200), back at
            // 556, next at 670, save at 784 and exit at 898. The exit button therefore ends at
            // 1008.
            int x = 10;
            int gap = 4;
            Icon helpIcon = new ImageIcon(
                    this.getClass().getClassLoader().getResource("com/cg/cgsw/image/small/help.png"));
            JButton btnGoToHelp = new JButton();
            pnlTopPanel.add(btnGoToHelp);
            btnGoToHelp.setIcon(helpIcon);
            btnGoToHelp.setText(viewinit.getLabelreader().getValue("HELP"));
            btnGoToHelp.setName("btnGoToHelp");
            btnGoToHelp.setActionCommand("btnGoToHelp");
            int width = 90;
            btnGoToHelp.setBounds(x, 597, width, 24);
            btnGoToHelp.setMnemonic(KeyEvent.VK_H);
            btnGoToHelp.setFocusable(false);

            // help
            if (hasOneVdMinimum()) {
                Help.getInstance().enableHelp(btnGoToHelp, "DOC_VIEW_VD");
                Help.getInstance().enableHelpKey(getRootPane(), "DOC_VIEW_VD");
            } else {
                Help.getInstance().enableHelp(btnGoToHelp, "DOC_VIEW_ED");
                Help.getInstance().enableHelpKey(getRootPane(), "DOC_VIEW_ED");
            }

            x += width + gap;
            btnMDView = new JButton();
            pnlTopPanel.add(btnMDView);
            btnMDView.setName("btnMDView");
            btnMDView.setActionCommand("btnMDView");
            btnMDView.setBounds(x, 597, 120, 24);
            btnMDView.setMnemonic(KeyEvent.VK_Z);
            btnMDView.setText(viewinit.getLabelreader().getValue("AIS_MD_VIEW"));
            btnMDView.setToolTipText(viewinit.getLabelreader().getValue("AIS_MD_VIEW_TOOLTIP"));
            btnMDView.addActionListener(controller);
            btnMDView.setFocusable(false);
            // Hidden by default; it is visible only if setMdBtnVisibility(true) was called before
            // this code runs on the event thread.
            btnMDView.setVisible(mdBtnVisibility);

            width = 120;

            x += width + gap;
            // The questionnaire button is created only if at least one of Cr, De or Ra carries
            // questionnaire data.
            if ((dtoDoc.getCr() != null && dtoDoc.getCr().getQuestionnaireData() != null) || (dtoDoc.getDe() != null && dtoDoc.getDe().getQuestionnaireData() != null) || (dtoDoc.getRa() != null && dtoDoc.getRa().getQuestionnaireData() != null)) {
                JButton btnQuestionnaire = new JButton();
                pnlTopPanel.add(btnQuestionnaire);
                btnQuestionnaire.setName("btnQuestionnaire");
                btnQuestionnaire.setActionCommand("btnQuestionnaire");
                btnQuestionnaire.setBounds(x, 597, width, 24);
                btnQuestionnaire.setText(viewinit.getLabelreader().getValue("QUESTIONNAIRE"));
                btnQuestionnaire.setToolTipText(viewinit.getLabelreader().getValue("QUESTIONNAIRE_TOOLTIP"));
                btnQuestionnaire.addActionListener(controller);
                btnQuestionnaire.setFocusable(false);
            }

            // x advances even when no questionnaire button was created, so the later buttons keep
            // fixed positions.
            x += width + gap;
            JButton btnAISLabor = new JButton();
            pnlTopPanel.add(btnAISLabor);
            btnAISLabor.setName("btnAISLabor");
            btnAISLabor.setActionCommand("btnAISLabor");
            btnAISLabor.setBounds(x, 597, 200, 24);
            btnAISLabor.setMnemonic(KeyEvent.VK_Z);
            btnAISLabor.setText(viewinit.getLabelreader().getValue("AIS_LABOR_IMPORT"));
            btnAISLabor.setToolTipText(viewinit.getLabelreader().getValue("AIS_LABOR_TOOLTIP"));
            btnAISLabor.addActionListener(controller);
            btnAISLabor.setFocusable(false);

            width = 200;

            x += width + gap;
            btnBack = new JButton();
            pnlTopPanel.add(btnBack);
            btnBack.setName("btnBack");
            btnBack.setActionCommand("btnBack");
            btnBack.setBounds(x, 597, 110, 24);
            btnBack.setMnemonic(KeyEvent.VK_Z);
            btnBack.setText(viewinit.getLabelreader().getValue("BUTTON_BACK"));
            btnBack.setFocusable(false);
            btnBack.addActionListener(controller);

            width = 110;

            x += width + gap;
            btnNext = new JButton();
            pnlTopPanel.add(btnNext);
            btnNext.setName("btnNext");
            btnNext.setActionCommand("btnNext");
            btnNext.setBounds(x, 597, width, 24);
            btnNext.setMnemonic(KeyEvent.VK_W);
            btnNext.setText(viewinit.getLabelreader().getValue("BUTTON_NEXT"));
            btnNext.addActionListener(controller);

            x += width + gap;
            btnSave = new JButton();
            pnlTopPanel.add(btnSave);
            btnSave.setName("btnSave");
            btnSave.setActionCommand("btnSave");
            btnSave.setBounds(x, 597, width, 24);
            btnSave.setMnemonic(KeyEvent.VK_S);
            btnSave.setText(viewinit.getLabelreader().getValue("BUTTON_SAVE"));
            btnSave.addActionListener(controller);

            x += width + gap;
            JButton btnExit = new JButton();
            pnlTopPanel.add(btnExit);
            btnExit.setName("btnExit");
            btnExit.setActionCommand("btnExit");
            btnExit.setBounds(x, 597, width, 24);
            btnExit.setMnemonic(KeyEvent.VK_E);
            btnExit.setText(viewinit.getLabelreader().getValue("BUTTON_EXIT"));
            btnExit.addActionListener(controller);

            // The initial help text is set for the whole dialog; pnlHelp was given the tabbed pane
            // above.
            pnlHelp.getTxpHelp().setText(viewinit.getHelpreader().getValue("E_DOCUMETATION"));

            // Runs last so that every component has been added and named; the component names are
            // the keys used by the resource map.
            Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(getContentPane());
        } catch (Exception e) {
            Logger.getInstance().error(this, e);
        }
    }

    /**
     * Fragt bei einer neuen Dokumentation ohne KBV-Quartal oder -Jahr beides ab.
     */
    private void checkQuarterForKbvModule() {
        // Es werden zu diesem Zeitpunkt für alle DocumentationState-Objekte die KBV fields mit gleichen Daten gefüllt
        if (dtoDoc.isDocumentNew() && (dtoDoc.getDocumentationEnd().getLatestQuarterKbvModuleAsInt() == 0 || dtoDoc.getDocumentationEnd().getLatestYearKbvModuleAsInt() == 0)) {
            // Triggered only for a new documentation whose latest KBV quarter or year is 0.
            QuarterSelectionView quarterSelectionView = new QuarterSelectionView(this, this.getViewinit());

            quarterSelectionView.setVisible(true);
            // The year and quarter chosen in the selection view are copied into every module
            // state, so all states share the same values.
            int year = quarterSelectionView.getYear();
            int quarter = quarterSelectionView.getQuarter();
            for (DtoDocumentation.DtoDocumentationState docState : dtoDoc.getStates()) {
                docState.setYearKbvModule(year);
                docState.setQuarterKbvModule(quarter);
            }
        }
    }

    /**
     * enthaelt diese Komplettdoku mind. ein VD
     */
    private boolean hasOneVdMinimum() {
        // Maps the document's module numbers to modules and stops at the first state whose
        // documentation type equals the VD enum name.
        Collection<EDmpModule> modules = ModuleMapping.map(dtoDoc.getDocumentModules());
        boolean hasVd = false;

        for (EDmpModule module : modules) {
            DtoDocumentation.DtoDocumentationState state = dtoDoc.getState(module.getModuleNumber());
            if (state.getDocumentationType().equals(EDmpModuleTypeShort.VD.name())) {
                hasVd = true;
                break;
            }
        }

        return hasVd;
    }

    private String dialogName(final DtoDocumentation dto) {
        // Builds the title from title, first name, last name and birthday, then a gender tag, then
        // the modules and types, then the quarter. For example, praxis type "w" adds "(weiblich)
        // ", while any value other than m, w or u adds no tag.
        String result = "";

        result += dto.getAdminData().getPatientTitle() + " ";
        result += dto.getAdminData().getPatientFirstname() + " ";
        result += dto.getAdminData().getPatientLastname() + ", ";
        result += dto.getAdminData().getPatientBirthday() + " ";

        if (dto.getAdminData().getPraxisType().equals("m")) {
            result += "(männlich) ";
        }

        if (dto.getAdminData().getPraxisType().equals("w")) {
            result += "(weiblich) ";
        }

        if (dto.getAdminData().getPraxisType().equals("u")) {
            result += "(unbestimmt) ";
        }

        result += "-> ";

        int[] modules = dto.getDocumentModules();
        result += ModuleTranslator.modulesToStringAndType(modules, dto);

        // The quarter suffix is read from the view's own dtoDoc field rather than from dto; both
        // callers pass that same object.
        result += " - " + dtoDoc.getDocumentationEnd().getQuarterAndYear();

        return result;
    }

    /**
     * Getter für das viewinit Object.
     * 
     * @return Das viewinit Object.
     */
    @Override
    public ViewInitialization getViewinit() {
        return viewinit;
    }

    /**
     * Getter für btnBack.
     */
    public JButton getBtnBack() {
        return btnBack;
    }

    /**
     * Getter für btnNext.
     */
    public JButton getBtnNext() {
        return btnNext;
    }

    /**
     * Getter für pnlHelp.
     */
    @Override
    public GeneralHelpPanel getHelpPanel() {
        return pnlHelp;
    }

    /**
     * Getter für pnlNavigation.
     */
    public JPanel getNavigationPanel() {
        return pnlNavigation;
    }

    /**
     * Synchronisiert mit UI, Navigation und call für die Logik zum prüfen des neuen Registers.
     * 
     * @param evt Das ChangeEvent.
     */
    private void tbbDocStateChanged(ChangeEvent evt) {
        // Changes are handled only while the window is active, which skips the events fired while
        // tabs are being added during setup.
        if (isActive()) {
            try {
                JTabbedPane pane = (JTabbedPane) evt.getSource();
                // If the selected tab is not a Register, the cast throws and the change is
                // ignored.
                Register register = (Register) pane.getSelectedComponent();
                controller.setStepActiv(register);
                // The title is rebuilt on every tab switch.
                setTitle(dialogName(dtoDoc));
            } catch (ClassCastException e) {
                // wird nicht benötigt
            }
        }
    }

    /**
     * Getter für prgCompleteness
     */
    public JProgressBar getPrgCompleteness() {
        return prgCompleteness;
    }

    /**
     * Getter für pnlCompleteness
     */
    public JPanel getPnlCompleteness() {
        return pnlCompleteness;
    }

    /**
     * Getter für lblProzent
     */
    public JLabel getLblProzent() {
        return lblProzent;
    }

    /**
     * Getter für registers.
     */
    public Vector<Register> getRegisters() {
        return registers;
    }

    /**
     * Getter für controller.
     */
    @Override
    public DocController getController() {
        return controller;
    }

    /**
     * Getter für runtimeModel.
     */
    @Override
    public DocRuntimeModel getRuntimeModel() {
        return runtimeModel;
    }

    /**
     * Getter für dtoDoc.
     */
    @Override
    public DtoDocumentation getDtoDoc() {
        return dtoDoc;
    }

    /**
     * Getter für dtoMapping.
     */
    @Override
    public DtoCommunication getDtoMapping() {
        return dtoCommunication;
    }

    /**
     * Getter für finishController.
     */
    @Override
    public IFinishController getFinishController() {
        // Delegates to the register loader, so the result depends on the registers it created.
        return registerSuper.getFinishController();
    }

    /**
     * Getter für registerSuper.
     */
    public RegisterLoader getRegisterLoader() {
        return registerSuper;
    }

    public static DocView showDocumentation(final JFrame parent, final DtoDocumentation dtoDoc, final boolean isModal) {
        // Defaults: not started from the dispatch process and no callback.
        return showDocumentation(parent, dtoDoc, isModal, false, null);
    }
    
    public static DocView showDocumentation(final JFrame parent, final DtoDocumentation dtoDoc, final boolean isModal, final ICallback callback) {
        return showDocumentation(parent, dtoDoc, isModal, false, callback);
    }

    public static DocView showDocumentation(final JFrame parent, final DtoDocumentation dtoDoc, final boolean isModal,
            final boolean startedFromDispatchProcess) {
        return showDocumentation(parent, dtoDoc, isModal, startedFromDispatchProcess, null);
     }

    /**
     * Factorymethode zum erstellen der DocView.<br>
     * * 
     * * @param dtoDoc Das DtoDocumentationObjekt aus der Tabelle.
     * * @param isModal wird nicht ausgewertet, der Dialog wird immer modal angezeigt.<br>
     * * @param startedFromDispatchProcess true, wenn es über den Dispatch-Button aufgerufen wurde
     * * @param callback
     * * @return Die initialisierte DocView oder {@code null}
     */
    public static DocView showDocumentation(final JFrame parent, final DtoDocumentation dtoDoc, final boolean isModal,
            final boolean startedFromDispatchProcess, final ICallback callback) {

        // True when any module state already has a non-empty dispatched date.
        boolean redispatch = isPartlyDispatched(dtoDoc);

        // wenn quartal schon versendet wurde
        if (redispatch) {
            // Meldung informieren
            redispatch = showRedispatchMessage();

            // If the user declines reopening, no view is created and the caller receives null.
            if (!redispatch) return null;
        }

        DocView docView;
        // alte daten für spätere verlgleich holen
        try {
            // The clone is taken before the constructor runs, so the baseline still holds the
            // signature and the KBV fields that the constructor changes.
            DtoDocumentation oldDto = dtoDoc.clone();
            // An IllegalArgumentException from the constructor is not caught here and propagates
            // to the caller.
            docView = new DocView(parent, dtoDoc);
            if (redispatch) docView.setRedispached(true);
            docView.setOldDtoDoc(oldDto);
        } catch (CloneNotSupportedException e) {
            Logger.getInstance().error(DocView.class, "Trying to clone DtoDocumentation failed", e);
           return null;
        }

        // The flag is set only when true, so a false argument leaves whatever default the view
        // already has.
        if (startedFromDispatchProcess) docView.setStartedFromDispatchProcess(startedFromDispatchProcess);
        docView.setCallbackInstance(callback);

        // Packing first gives the dialog its real size, which the centering step below depends on.
        // For example, with a screen center of (960, 540) and a packed size of 1030 x 670, the
        // location becomes x = 960 - 515 = 445 and y = 540 - 335 - 40 = 165.
        docView.pack();
        Point p = GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint();
        Dimension size = docView.getSize();
        // Zentriert auf dem Bildschirm, leicht nach oben versetzt.
        p.x = (int) (p.x - (size.getWidth() / 2.0));
        p.y = (int) (p.y - (size.getHeight() / 2.0)) - 40;
        docView.setLocation(p);

        docView.setModal(true);

        // Because the dialog is modal, this call blocks until it closes, so the returned view has
        // already been closed.
        docView.setVisible(true);

        return docView;
    }

    /**
     * wurde das Quartal schon mit dieser Komplettdoku versendet?
     */
    private static boolean isPartlyDispatched(final DtoDocumentation dtoDoc) {
        boolean result = false;
        // The loop checks every module without stopping early and skips modules that have no
        // state.
        Collection<EDmpModule> modules = ModuleMapping.map(dtoDoc.getDocumentModules());

        for (EDmpModule eDmpModule : modules) {
            DtoDocumentation.DtoDocumentationState state = dtoDoc.getState(eDmpModule.getModuleNumber());
            if (state != null) {
                String dispatchedDate = state.getDispatchedDate();
                if (dispatchedDate != null && !dispatchedDate.isEmpty()) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Zeigt Bestätigungs-Message fuer die neue Abgabe der Komplettdoku wenn sie mind. schoneinmal versendet wurde.
     */
    public static boolean showRedispatchMessage() {

        // Returns true only when the selection equals YES_OPTION, which is the index of the first,
        // "yes", option; any other result, including closing the dialog, gives false.
        Object[] options = { viewinit.getMessagereader().getValue("YES"), viewinit.getMessagereader().getValue("NO") };
        String message = viewinit.getMessagereader().getValue("REDISPATCH_MESSAGE");
        int selection = OptionPane.showOptionDialog(null, message, "Information", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, null);
        return selection == JOptionPane.YES_OPTION;
    }

    private void deactivateAllComponents() {
        // Disables every component the runtime model tracks. It then turns the save button into an
        // edit button whose action command is "modify".
        for (Component component : runtimeModel.getAllComponents()) {
            component.setEnabled(false);
        }

        btnSave.setText("Bearbeiten");
        btnSave.setActionCommand("modify");
    }

    @Override
    public DtoDocumentation getOldDtoDoc() {
        return oldDtoDoc;
    }

    public void setOldDtoDoc(final DtoDocumentation oldDtoDoc) {
        this.oldDtoDoc = oldDtoDoc;
    }

    public ICallback getCallbackInstance() {
        return callbackInstance;
    }

    private void setCallbackInstance(final ICallback callbackInstance) {
        this.callbackInstance = callbackInstance;
    }

    public void documentationSaved() {
        try {
            // Replaces the baseline with a copy of the just-saved state; if cloning fails, the
            // previous baseline is kept and the error is logged.
            this.oldDtoDoc = this.dtoDoc.clone();
        } catch (CloneNotSupportedException e) {
            Logger.getInstance().error(this, "Trying to clone DtoDocumentation failed", e);
        }
    }

    /**
     * Getter für btnMDView.
     */
    public JButton getBtnMDView() {
        return btnMDView;
    }

    public void setMdBtnVisibility(final boolean mdBtnVisibility) {
        this.mdBtnVisibility = mdBtnVisibility;
    }

    /**
     * Getter für mdBtnVisibility.
     */
    public boolean isMdBtnVisibility() {
        return mdBtnVisibility;
    }
    
    /**
     * Reports whether the documentation contained a completed ED when the view was created, not
     * its current state.
     */
    public boolean isCompleteEdAtViewInit() {
        return completeEdAtViewInit;
    }
}
