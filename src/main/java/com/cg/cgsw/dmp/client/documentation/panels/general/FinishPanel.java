/*
 * Builds the closing section of a documentation. It holds a mandatory signature date picker, an
 * overall-status label and icon, a read-only module info pane, a disabled quarter combo box, a
 * disabled year field and a disabled asthma-control label. A read-only hint area is added only
 * when the documentation's modules include DM1, DM2 or COPD. The constructor stores the controller
 * as a FinishController before initGUI runs, because initGUI reads the modules from it and calls
 * setModulInfo, clearHintTextArea, setDiabetesState and setCopdState once the widgets those calls
 * follow are created. The lazy getters for quarter, year and asthma label create and add their
 * component on first call, so pnlFinish must already exist.
 */
package com.cg.cgsw.dmp.client.documentation.panels.general;

import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.client.utlis.DmpDatePicker;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.utilities.date.Quarter;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.swingx.JXDatePicker;

public class FinishPanel extends AbstractPanelView
{

    private static final long serialVersionUID = 6620585248748439199L;
    /**
     * Der Finish Panel
     */
    private JPanel pnlFinish;
    /**
     * Das Erfassungsdatum
     */
    private JLabel lblSignaturDate;
    /**
     * Das Panel mit Informationen zum Modul
     */
    private JPanel pnlModulInfo;
    /**
     * Die Informationen zum Modul
     */
    private JTextPane txtModulState;
    /**
     * Das Label mit dem Hinweistext
     */
    private JLabel lblDocumentationHints;
    /**
     * Der Hinweis zur Dokumentation
     */
    private JTextArea txtDocumentationHints;
    /**
     * Der Panel mit dem Hinweis
     */
    private JPanel pnlDocumentationHints;
    /**
     * die Scrollpane mit dem Hinweis
     */
    private JScrollPane scrpnDocumentationHints;
    /**
     * das Icon, das den Status der Dokumentation symbolisiert
     */
    private JLabel lblDocStatusIcon;
    /**
     * das Datum, an dem die Dokumentation gemacht wurde
     */
    private JXDatePicker cldSignaturDate;
    /**
     * Das Label zum Gesamtstatus der Dokumentation
     */
    private JLabel lblDocStatus;
    /**
     * Der Controller
     */
    private FinishController controller;
    private JLabel lblSignDateHelp;
    private JLabel lblQuarter;
    private JComboBox	       cbbQuarter;
    private JTextField txtYear;
    private JLabel lblAsthmaControl;

    public FinishPanel(AbstractPanelController controller)
    {
	super(controller);
	// This cast sits outside initGUI's try block, so passing any other controller type throws
	// ClassCastException from the constructor.
	this.controller = (FinishController) controller;
	initGUI();
	addListeners(this);
    }

    private void initGUI()
    {
	try
	{
	    // Without DM1, DM2 or COPD the hint area is left out and the panel is 300 high. Otherwise
	    // it is 500 high, to fit the hint scroll pane spanning y 282 to 482.
	    if (!controller.getDocView().getDtoDoc().getModules().contains(EDmpModule.DM1) && !controller.getDocView().getDtoDoc().getModules().contains(EDmpModule.DM2) && !controller.getDocView().getDtoDoc().getModules().contains(EDmpModule.COPD))
	    {
		this.setPreferredSize(new Dimension(704, 300));
	    }
	    else
	    {
		this.setPreferredSize(new Dimension(704, 500));
	    }
	    this.setName("this");
	    this.setLayout(null);
	    {
		pnlFinish = new JPanel();
		this.add(pnlFinish);
		if (!controller.getDocView().getDtoDoc().getModules().contains(EDmpModule.DM1) && !controller.getDocView().getDtoDoc().getModules().contains(EDmpModule.DM2) && !controller.getDocView().getDtoDoc().getModules().contains(EDmpModule.COPD))
		{
		    // A height of 287 still holds the module info, which ends at y 234, and the asthma
		    // label at y 235 to 255.
		    pnlFinish.setBounds(0, 0, 704, 287);
		}
		else
		{
		    pnlFinish.setBounds(0, 0, 704, 500);
		}
		pnlFinish.setBackground(colors[2]);
		pnlFinish.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("FINISH"), TitledBorder.LEADING, TitledBorder.TOP, null, colors[4]));
		pnlFinish.setLayout(null);
		{
		    lblDocStatus = new JLabel();
		    pnlFinish.add(lblDocStatus);
		    lblDocStatus.setBounds(17, 95, 232, 21);
		    lblDocStatus.setName("lblDocStatus");
		    // The caption is a fixed German string, not a label-reader key, so it is not affected
		    // by label lookups.
		    lblDocStatus.setText("Gesamtstatus der Dokumentation: ");
		}
		{
		    lblSignaturDate = new JLabel();
		    pnlFinish.add(lblSignaturDate);
		    lblSignaturDate.setBounds(197, 31, 239, 23);
		    lblSignaturDate.setName("lblSignaturDate");
		    lblSignaturDate.setText(viewinit.getLabelreader().getValue("SIGNATURE_DATE"));
		    lblSignaturDate.setHorizontalAlignment(SwingUtilities.RIGHT);
		}
		{
		    cldSignaturDate = new DmpDatePicker();
		    cldSignaturDate.setName("SIGNATURDATE");
		    // This adds the field through its getter, which returns the picker assigned just
		    // above.
		    pnlFinish.add(getCldSignaturDate());
		    cldSignaturDate.setBounds(439, 31, 239, 23);
		    cldSignaturDate.getEditor().setName("cldSignaturDateEditor");
		    // The help key is the picker's name, SIGNATURDATE, so renaming the component changes
		    // which help text is shown.
		    overrideHelp(cldSignaturDate.getEditor(), cldSignaturDate.getName());
		    isMandatory(cldSignaturDate);
		    setStyle(cldSignaturDate);
		}
		{
		    lblDocStatusIcon = new JLabel();
		    pnlFinish.add(getLblDocStatusIcon());
		    lblDocStatusIcon.setBounds(249, 89, 35, 30);
		}
		{
		    pnlModulInfo = new JPanel();
		    BoxLayout pnlModulInfoLayout = new BoxLayout(pnlModulInfo, javax.swing.BoxLayout.X_AXIS);
		    pnlModulInfo.setLayout(pnlModulInfoLayout);
		    {
			txtModulState = new JTextPane();
			txtModulState.setName("txtModulState");
			// This is called once txtModulState is assigned and before the pane is wrapped and
			// added, so getTxtModulState already returns the new pane at this point.
			controller.setModulInfo();
			txtModulState.setOpaque(false);
			txtModulState.setEditable(false);
			// The pane is 634 wide inside a 644-wide bevelled panel. Horizontal scrolling is
			// switched off below, so long text wraps and scrolls only vertically.
			txtModulState.setPreferredSize(new java.awt.Dimension(634, 80));
			txtModulState.setFocusable(false);
			JScrollPane scrollPane = new JScrollPane(txtModulState);
			scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			pnlModulInfo.add(scrollPane);
		    }
		    pnlFinish.add(pnlModulInfo);
		    pnlModulInfo.setBounds(34, 132, 644, 102);
		    pnlModulInfo.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		    pnlModulInfo.setOpaque(false);
		}
		{
		    // This is the same module test, not negated. The hint widgets are created only here,
		    // so getLblDocumentationHints and getTxtDocumentationHints return null for
		    // documentations without DM1, DM2 or COPD.
		    if (controller.getDocView().getDtoDoc().getModules().contains(EDmpModule.DM1) || controller.getDocView().getDtoDoc().getModules().contains(EDmpModule.DM2) || controller.getDocView().getDtoDoc().getModules().contains(EDmpModule.COPD))
		    {
			{
			    lblDocumentationHints = new JLabel();
			    pnlFinish.add(lblDocumentationHints);
			    lblDocumentationHints.setBounds(17, 258, 232, 21);
			    lblDocumentationHints.setName("lblDocumentationHints");
			    lblDocumentationHints.setText("Hinweis: ");
			}
			{
			    pnlDocumentationHints = new JPanel();
			    BoxLayout pnlDocumentationHintsLayout = new BoxLayout(pnlDocumentationHints, javax.swing.BoxLayout.X_AXIS);
			    pnlDocumentationHints.setLayout(pnlDocumentationHintsLayout);
			    {
				txtDocumentationHints = new JTextArea();
				txtDocumentationHints.setFocusable(false);
				txtDocumentationHints.setOpaque(false);
				txtDocumentationHints.setEditable(false);
				txtDocumentationHints.setLineWrap(true);
				txtDocumentationHints.setWrapStyleWord(true);
				scrpnDocumentationHints = new JScrollPane(txtDocumentationHints);
				scrpnDocumentationHints.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
				scrpnDocumentationHints.setOpaque(false);
				scrpnDocumentationHints.getViewport().setOpaque(false);
				scrpnDocumentationHints.setPreferredSize(new java.awt.Dimension(644, 200));
				pnlFinish.add(scrpnDocumentationHints);
				// The scroll pane is added straight to pnlFinish. With a null layout, these bounds
				// decide where it appears, and the preferred size does not.
				scrpnDocumentationHints.setBounds(34, 282, 644, 200);
			    }
			}
			// These controller calls run only after the hint area exists: the hint text is cleared
			// first, then the diabetes and COPD states are set.
			controller.clearHintTextArea();
			controller.setDiabetesState();
			controller.setCopdState();
		    }

		}
		{
		    String path = EPathManager.PATH_IMAGE_SMALL.getPath();
		    // The icon is loaded from the classpath folder given by PATH_IMAGE_SMALL plus
		    // info.png. A failed lookup ends up in the catch below.
		    ImageIcon helpImage = new ImageIcon(getClass().getClassLoader().getResource(path + "info.png"));
		    lblSignDateHelp = new JLabel(helpImage);
		    pnlFinish.add(lblSignDateHelp);
		    lblSignDateHelp.setBounds(678, 30, 25, 25);
		    lblSignDateHelp.setToolTipText(viewinit.getMessagereader().getValue("DOC_SIGNDATE_INFO"));
		    setToolTipTimeForBigText(lblSignDateHelp);
		}
		{
		    lblQuarter = new JLabel();
		    pnlFinish.add(lblQuarter);
		    lblQuarter.setBounds(197, 58, 239, 20);
		    lblQuarter.setText(viewinit.getLabelreader().getValue("QUARTER"));
		    lblQuarter.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		{
		    // These getters are called only for their side effect of creating and placing the
		    // three components. Each has its own fixed bounds.
		    getCbbQuarter();
		}
		{
		    getTxtYear();
		}
		{
		    getLblAsthmaControl();
		}
	    }
	    Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
	}
	catch (Exception e)
	{
	    Logger.getInstance().error(this, e);
	}
    }

    public JTextField getTxtYear()
    {
	// The field is created on the first call only, and later calls return the same object. It is
	// disabled, so the user cannot type into it.
	if (this.txtYear == null)
	{
	    this.txtYear = new JTextField();
	    this.txtYear.setName("txtYear");
	    pnlFinish.add(this.txtYear);
	    this.txtYear.setBounds(545, 58, 115, 20);
	    this.txtYear.setEnabled(false);
	}
	return this.txtYear;
    }
    
    public JComboBox getCbbQuarter()
    {
	if (cbbQuarter == null)
	{
	    cbbQuarter = new JComboBox<>();
	    pnlFinish.add(cbbQuarter);
	    this.cbbQuarter.setName("comboQuarter");
	    // The model lists every Quarter constant in declaration order. The box sits at x 439,
	    // aligned with the signature date picker above it.
	    cbbQuarter.setModel(new DefaultComboBoxModel<Quarter>(Quarter.values()));
	    cbbQuarter.setBounds(439, 58, 70, 20);
	    cbbQuarter.setEnabled(false);
	}
	return cbbQuarter;
    }
    public JLabel getLblAsthmaControl()
    {
	if (lblAsthmaControl == null)
	{
	    lblAsthmaControl = new JLabel();
	    pnlFinish.add(this.lblAsthmaControl);
	    lblAsthmaControl.setBounds(17, 235, 450, 20);
	    // No text is set here, and the label starts disabled.
	    lblAsthmaControl.setEnabled(false);
	}
	return lblAsthmaControl;
    }
    

    @Override
    public Component getDefaultFocus()
    {
	return cldSignaturDate;
    }

    public static Object getGUIBuilderInstance()
    {
	// This returns an instance from the constructor that builds nothing: no controller and every
	// component field null. Its lazy getters would fail on the null pnlFinish.
	return new FinishPanel(Boolean.FALSE);
    }

    public FinishPanel(final Boolean initGUI)
    {
	// hidden do not use
    }

    public JLabel getLblSignaturDate()
    {
	return lblSignaturDate;
    }

    public JTextPane getTxtModulState()
    {
	return txtModulState;
    }

    public JLabel getLblDocumentationHints()
    {
	return lblDocumentationHints;
    }

    public JTextArea getTxtDocumentationHints()
    {
	return txtDocumentationHints;
    }

    public JLabel getLblDocStatusIcon()
    {
	return lblDocStatusIcon;
    }

    public JXDatePicker getCldSignaturDate()
    {
	return cldSignaturDate;
    }

    public JLabel getLblDocStatus()
    {
	return lblDocStatus;
    }

    public void setLblDocStatus(JLabel lblDocStatus)
    {
	// This only reassigns the field. The label already added to pnlFinish stays on screen.
	this.lblDocStatus = lblDocStatus;
    }

}
