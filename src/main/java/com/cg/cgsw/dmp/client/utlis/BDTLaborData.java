package com.cg.cgsw.dmp.client.utlis;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.client.documentation.BDTLaborDataController;
import com.cg.cgsw.dmp.client.documentation.panels.ab.AbAnamnesisPanel;
import com.cg.cgsw.dmp.client.documentation.panels.copd.CopdAnamnesisPanel;
import com.cg.cgsw.dmp.client.documentation.panels.dm.AnamnesisDMPanel;
import com.cg.cgsw.dmp.client.documentation.panels.dm2.AnamnesisDM2Panel;
import com.cg.cgsw.dmp.client.documentation.panels.general.GenAnamnesisPanel;
import com.cg.cgsw.dmp.client.documentation.panels.khk.KhkAnamnesisPanel;
import com.cg.cgsw.dmp.client.healthpass.DtoPassMapping;
import com.cg.cgsw.dmp.client.healthpass.HealthPassForm;
import com.cg.cgsw.dmp.objectcollection.entities.Laboratory;
import com.cg.cgsw.dmp.objectcollection.plausibilityCheck.Plausibility;
import com.cg.cgsw.utilities.image.IconFactory;
import com.cg.cgsw.utilities.logger.Logger;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;

import lombok.NonNull;

public class BDTLaborData extends JDialog {
	private JPanel contentPane;
    private JButton buttonOK;
    private JButton buttonCancel;
    private JCheckBox cbWIEGHT;
    private JCheckBox cbBLOOD_PRESSURE_S;
    private JCheckBox cbBLOOD_PRESSURE_D;
    private JCheckBox cbGLUCOSE_FROM;
    private JCheckBox cbGLUCOSE_UNTIL;
    private JCheckBox cbHBA1C;
    private JCheckBox cbEGFR;
    private JCheckBox cbSMOKING;
    private JCheckBox cbCHOLESTERIN;
    private JCheckBox cbHDL_CHOLESTERIN;
    private JCheckBox cbLDL_CHOLESTERIN;
    private JCheckBox cbTRIGLYCERIDE;
    private JCheckBox cbSERUM_KREATININ;
    private JCheckBox cbFEV1;
    private JPanel mPanel;
    private JPanel btnPanel;
    private JCheckBox cbHIGHT;
    private JLabel lblDatum;
    private ViewInitialization viewinit;
    private HealthPassForm view;
    private HashMap<String, String> labData;
    DtoPassMapping dtoMap = new DtoPassMapping();
    private GenAnamnesisPanel panelView;
    private AbstractPanelView panelDM;
    private BDTLaborDataController controller;
	 /**
     * @return the dMPanel
     */
    public AbstractPanelView getDMAnamnesisPanel() {
        if (panelDM != null) {
            if (panelDM.toString().equals("AnamnesisDM2Panel")) {
                return (AnamnesisDM2Panel)panelDM;
            } else {
                return (AnamnesisDMPanel)panelDM;
            }
        } else {
            return null;
        }
    }
	private AbstractPanelController apController;
	private CopdAnamnesisPanel copdPanel;
	private AbAnamnesisPanel abPanel;
	private KhkAnamnesisPanel khkPanel;
    public BDTLaborData(HealthPassForm view) {
    	 $$$setupUI$$$();
        setContentPane(contentPane);
        setModal(true);
        getRootPane().setDefaultButton(buttonOK);

        initActions();
        buttonOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onOK();
            }
        });
        viewinit = new ViewInitialization();
        this.view = view;
        initDialog();
    }
    private void initActions() {
        buttonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onCancel();
            }
        });

        // call onCancel() when cross is clicked
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                onCancel();
            }
        });

        // call onCancel() on ESCAPE
        contentPane.registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onCancel();
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }
    public BDTLaborData(GenAnamnesisPanel panel, AbstractPanelView panelDM, CopdAnamnesisPanel copdPanel, KhkAnamnesisPanel khkPanel, AbAnamnesisPanel abPanel, Laboratory lab, String titel) {
        $$$setupUI$$$();
        setContentPane(contentPane);
        this.panelView = panel;
        this.panelDM = panelDM;
        this.khkPanel = khkPanel;
        this.copdPanel = copdPanel;
        this.abPanel = abPanel;
        this.controller = new BDTLaborDataController(this);
        this.apController = panel.getController();
        initActions();
        buttonOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                controller.onOK();
            }
        });
        viewinit = new ViewInitialization();
        controller.setLaborData(lab);
        if (isDifferentSmokerData(labData, this.controller)) {
            initCheckBox();
            dialogInit(true, titel);
        } else {
            this.dispose();
        }
    }

    private void setBGColor(JPanel panel, int color) {
        panel.setBackground(viewinit.getColors()[color]);

        Component[] component = panel.getComponents();
        for (int i = 0; i < component.length; i++) {
            if (( component[i] instanceof JPanel)) {
                setBGColor((javax.swing.JPanel)component[i], color);
            } else if ((component[i] instanceof JCheckBox)) {
                component[i].setBackground(viewinit.getColors()[color]);
            }
        }
    }
    private void initDialog() {
        setBGColor(this.contentPane, 3);
        setBGColor(this.mPanel, 2);
        setBGColor(this.btnPanel, 3);
    }
    private void onOK() {
        String valMap = null;
        String unitMap = null;
        HashMap<String, String> mapComponent = dtoMap.getMapComponent();
        for (Component component : mPanel.getComponents()) {
            if (component instanceof JCheckBox) {
                JCheckBox chkBox = (JCheckBox) component;
                if (chkBox.isSelected()) {
                    unitMap = chkBox.getName() + "_UNIT";
                    if (unitMap.equals("LDL_CHOLESTERIN_UNIT")) {
                        unitMap = "HLDL_CHOLESTERIN_UNIT";
                    } else if (unitMap.equals("HDL_CHOLESTERIN_UNIT")) {
                        unitMap = "HLDL_CHOLESTERIN_UNIT";
                    }
                    if (labData.containsKey(unitMap)) {
                        valMap = mapComponent.get(unitMap);
                        setViewDataFromBDT(this.view.getQPanel(), valMap, labData.get(unitMap), false);
                    }
                    valMap = mapComponent.get(chkBox.getName());
                    setViewDataFromBDT(this.view.getQPanel(), valMap, labData.get(chkBox.getName()), true);
                }
            }
        }
        this.dispose();
    }

    public void setViewDataFromBDT(JPanel panel, String field, String value, boolean txtBoxFlag) {
        
        if (panel == null) {
            return;
        }
        for (Component component : panel.getComponents()) {
            if (component instanceof JPanel) {
                setViewDataFromBDT((JPanel) component, field, value, txtBoxFlag);
            }
            if ((component instanceof JTextField) & txtBoxFlag) {
                JTextField txtFld = (JTextField)component;
                if (txtFld.getName() != null && txtFld.getName().equalsIgnoreCase(field)) {
                    txtFld.setText(value);
                    AbstractPanelController moduleController = getModuleController(field);
                    if (moduleController != null) {
                        moduleController.setLaborData(component);
                    }
                }
            }
            else if (component instanceof JComboBox) {
                JComboBox cmbFld = (JComboBox)component;
                if (cmbFld.getName() != null && cmbFld.getName().equalsIgnoreCase(field)) {
                    cmbFld.setSelectedItem(value);
                    if (this.apController != null) {
                        this.apController.setLaborData(component);
                    }
                    return;
                }
            }
            else if (component instanceof JRadioButton) {
                JRadioButton cmbFld = (JRadioButton)component;
                if (cmbFld.getName() != null && (cmbFld.getName().equalsIgnoreCase(field + "No") || cmbFld.getName().equalsIgnoreCase(field + "Yes"))) {
                    if (cmbFld.getName().equalsIgnoreCase("rbbSmokerYes") && value.equalsIgnoreCase("ja")) {
                        cmbFld.setSelected(true);
                        if (this.apController != null) {
                            this.apController.setLaborData(component);
                        }
                    } else if (cmbFld.getName().equalsIgnoreCase("rbbSmokerNo") && value.equalsIgnoreCase("nein")) {
                        cmbFld.setSelected(true);
                        if (this.apController != null) {
                            this.apController.setLaborData(component);
                        }
                    }
                }
            }
        }
    }

	@NonNull
	public AbstractPanelController getModuleController(String field) {
        if (field != null) {
            if (field.equals("HbA1c") || field.equals("txtEgfr")) {
                return this.panelDM.getController();
            } else if ((field.equals("txtFEV1") || field.equals("cbFEVNotPerformed")) && this.copdPanel != null) {
                return this.copdPanel.getController();
            } else if ((field.equals("txtFEV1") || field.equals("cbbFEV1NotCheck")) && this.abPanel != null) {
                return this.abPanel.getController();
            } else if (field.equals("txtLdl")) {
                return this.khkPanel.getController();
            }
		}
        return this.apController;
	}

	private void onCancel() {
        dispose();
    }
    public void initData(HashMap<String, String> labData) {
        initCheckBoxes();
        this.labData = labData;
        for (String key : labData.keySet()) {
            if (key == "GENERAL_DATE") {
            	setLblDatum(labData.get(key));                 
            }
            if (key == "HIGHT") {
                cbHIGHT.setText(cbHIGHT.getText() + " (" + labData.get(key) + " cm)");
                cbHIGHT.setSelected(true);
                cbHIGHT.setEnabled(true);
                cbHIGHT.setName(key);
            } else if (key == "WIEGHT") {
                cbWIEGHT.setText(cbWIEGHT.getText() + " (" + labData.get(key) + " kg)");
                cbWIEGHT.setSelected(true);
                cbWIEGHT.setEnabled(true);
                cbWIEGHT.setName(key);
            } else if (key == "BLOOD_PRESSURE_S") {
                try {
                    int bloodPressureSys = Integer.parseInt(labData.get(key));
                    if (49 < bloodPressureSys && bloodPressureSys < 301) {
                        cbBLOOD_PRESSURE_S.setText(cbBLOOD_PRESSURE_S.getText() + " (" + labData.get(key) + ")");
                        cbBLOOD_PRESSURE_S.setSelected(true);
                        cbBLOOD_PRESSURE_S.setEnabled(true);
                        cbBLOOD_PRESSURE_S.setName(key);
                    }
                } catch (NumberFormatException e) {
                    Logger.getInstance().info(this, "Could not parse the bloodpressure value - error: " + e);
                }
            } else if (key == "BLOOD_PRESSURE_D") {
                try {
                    int bloodPressureDiast = Integer.parseInt(labData.get(key));
                    if (29 < bloodPressureDiast && bloodPressureDiast < 181) {
                        cbBLOOD_PRESSURE_D.setText(cbBLOOD_PRESSURE_D.getText() + " (" + labData.get(key) + ")");
                        cbBLOOD_PRESSURE_D.setSelected(true);
                        cbBLOOD_PRESSURE_D.setEnabled(true);
                        cbBLOOD_PRESSURE_D.setName(key);
                    }
                } catch (NumberFormatException e) {
                    Logger.getInstance().info(this, "Could not parse the bloodpressure value - error: " + e);
                }
            } else if (key == "GLUCOSE_FROM") {
                cbGLUCOSE_FROM.setText(cbGLUCOSE_FROM.getText() + " (" + labData.get(key) + " " + labData.get("GLUCOSE_UNIT") + ")");
                cbGLUCOSE_FROM.setSelected(true);
                cbGLUCOSE_FROM.setEnabled(true);
                cbGLUCOSE_FROM.setName(key);
            } else if (key == "GLUCOSE_UNTIL") {
                cbGLUCOSE_UNTIL.setText(cbGLUCOSE_UNTIL.getText() + " (" + labData.get(key) + " " + labData.get("GLUCOSE_UNIT") + ")");
                cbGLUCOSE_UNTIL.setSelected(true);
                cbGLUCOSE_UNTIL.setEnabled(true);
                cbGLUCOSE_UNTIL.setName(key);
            } else if (key == "HBA1C") {
                cbHBA1C.setText(cbHBA1C.getText() + " (" + labData.get(key) + " " + labData.get("HBA1C_UNIT") + ")");
                cbHBA1C.setSelected(true);
                cbHBA1C.setEnabled(true);
                cbHBA1C.setName(key);
            } else if (key == "eGFR") {
                cbEGFR.setText(cbEGFR.getText() + " (" + labData.get(key) + ")");
                cbEGFR.setSelected(true);
                cbEGFR.setEnabled(true);
                cbEGFR.setName(key);
            } else if (key == "FEV1") {
                String fev1Unit = labData.get("FEV1_UNIT");
                fev1Unit = (fev1Unit == null) ? "" : fev1Unit;
                String fev1Value = labData.get("FEV1");
                cbFEV1.setText(cbFEV1.getText() + " (" + labData.get(key) + " " + fev1Unit + ")");
                if (Plausibility.checkFev1Valid(fev1Value) && (!labData.containsKey("FEV1_UNIT") || (!fev1Unit.equals("Liter") && !fev1Unit.equals("l")))) {
                    cbFEV1.setSelected(true);
                    cbFEV1.setEnabled(true);
                } else {
                    cbFEV1.setEnabled(false);
                    cbFEV1.setSelected(false);
                    cbFEV1.setVisible(false);
                }
                cbFEV1.setName(key);
            } else if (key == "SMOKING") {
                cbSMOKING.setText(cbSMOKING.getText() + " (" + labData.get(key) + ")");
                cbSMOKING.setSelected(true);
                cbSMOKING.setEnabled(true);
                cbSMOKING.setName(key);
            } else if (key == "CHOLESTERIN") {
                cbCHOLESTERIN.setText(cbCHOLESTERIN.getText() + " (" + labData.get(key) + " " + labData.get("CHOLESTERIN_UNIT") + ")");                                        
                cbCHOLESTERIN.setSelected(true);
                cbCHOLESTERIN.setEnabled(true);
                cbCHOLESTERIN.setName(key);
            } else if (key == "HDL_CHOLESTERIN") {
                cbHDL_CHOLESTERIN.setText(cbHDL_CHOLESTERIN.getText() + " (" + labData.get(key) + " " + labData.get("HLDL_CHOLESTERIN_UNIT") + ")");                                        
                cbHDL_CHOLESTERIN.setSelected(true);
                cbHDL_CHOLESTERIN.setEnabled(true);                        
                cbHDL_CHOLESTERIN.setName(key);
            } else if (key == "LDL_CHOLESTERIN") {
                cbLDL_CHOLESTERIN.setText(cbLDL_CHOLESTERIN.getText() + " (" + labData.get(key) + " " + labData.get("HLDL_CHOLESTERIN_UNIT") + ")");
                cbLDL_CHOLESTERIN.setSelected(true);
                cbLDL_CHOLESTERIN.setEnabled(true);
                cbLDL_CHOLESTERIN.setName(key);
            } else if (key == "TRIGLYCERIDE") {
                cbTRIGLYCERIDE.setText(cbTRIGLYCERIDE.getText() + " (" + labData.get(key) + " " + labData.get("TRIGLYCERIDE_UNIT") + ")");
                cbTRIGLYCERIDE.setSelected(true);
                cbTRIGLYCERIDE.setEnabled(true);
                cbTRIGLYCERIDE.setName(key);
            } else if (key == "SERUM_KREATININ") {
                cbSERUM_KREATININ.setText(cbSERUM_KREATININ.getText() + " (" + labData.get(key) + " " + labData.get("SERUM_KREATININ_UNIT") + ")");
                cbSERUM_KREATININ.setSelected(true);
                cbSERUM_KREATININ.setEnabled(true);
                cbSERUM_KREATININ.setName(key);
            }
        }
    }
    private void initCheckBoxes() {
        for (Component component : mPanel.getComponents()) {
            if (component instanceof JCheckBox) {
                JCheckBox chkBox = (JCheckBox) component;
                chkBox.setSelected(false);
                chkBox.setEnabled(false);
            }
        }
    }
    public void dialogInit(boolean modal, String title) {
        pack();
        setLocationRelativeTo(null);
        setModal(modal);
        if (!title.isEmpty()) {
            setTitle(title);
        }
        // Title Icon
        Image iconImage =  IconFactory.getInstance().getIcon().getImage();
        setIconImage(iconImage);
        setBGColor(this.contentPane, 3);
        setBGColor(this.mPanel, 2);
        setBGColor(this.btnPanel, 3);
        setVisible(true);
	}
    /**
     * Disables the smoking checkbox for COPD or asthma documentation and
     * checks whether any lab value checkbox is still selected.
     *
     * @param labData HashMap
     * @param controller BDTLaborDataController
     * @return true if a checkbox is selected
     */
    public boolean isDifferentSmokerData(HashMap<String, String> labData, BDTLaborDataController controller) {
        for (Component component : mPanel.getComponents()) {
            if (component instanceof JCheckBox) {
                JCheckBox cbFld = (JCheckBox)component;
                if (labData.containsKey("SMOKING")) {
                    if (controller.view.copdPanel != null || controller.view.abPanel != null) {
		                cbSMOKING.setEnabled(false);
		                cbSMOKING.setSelected(false);
		            }
                }
                if (cbFld.isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * 
     * @return true if a checkbox is selected
     */
    public boolean isDifferentData() {
        for (Component component : mPanel.getComponents()) {
            if (component instanceof JCheckBox) {
                JCheckBox cbFld = (JCheckBox)component;
                if (cbFld.isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }
    public void initCheckBox() {
        int intHeigh = 0;
        int intWidth = 0;
        for (Component component : mPanel.getComponents()) {
            if (component instanceof JCheckBox) {       
                JCheckBox cbFld = (JCheckBox)component;
                if (!cbFld.isSelected()) {
                    intHeigh += cbFld.getPreferredSize().getHeight();
                    cbFld.setVisible(false);
                }
            }
        }
        if (intHeigh > 0) {
            intWidth = (int) this.contentPane.getPreferredSize().getWidth();
            intHeigh = (int) this.contentPane.getPreferredSize().getHeight() - intHeigh;
            this.contentPane.setPreferredSize(new Dimension(intWidth, intHeigh));
        }
    }
    /**
     *
     * @param strDatum String
     *
     */
    public void setLblDatum(String strDatum) {
        this.lblDatum.setText(strDatum);
    }

    public String getLblDatum() {
        return this.lblDatum.getText();
    }
    /**
     * Method generated by IntelliJ IDEA GUI Designer
     * >>> IMPORTANT!! <<<
     * DO NOT edit this method OR call it in your code!
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        contentPane = new JPanel();
        contentPane.setLayout(new BorderLayout(0, 0));
        contentPane.setMaximumSize(new Dimension(1000, 1000));
        contentPane.setMinimumSize(new Dimension(400, 500));
        contentPane.setPreferredSize(new Dimension(500, 540));
        contentPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10), null, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        mPanel = new JPanel();
        mPanel.setLayout(new GridLayoutManager(16, 2, new Insets(0, 0, 0, 0), -1, -1));
        contentPane.add(mPanel, BorderLayout.CENTER);
        mPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), null, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        cbWIEGHT = new JCheckBox();
        cbWIEGHT.setText("Körpergewicht");
        mPanel.add(cbWIEGHT, new GridConstraints(1, 0, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        cbBLOOD_PRESSURE_S = new JCheckBox();
        cbBLOOD_PRESSURE_S.setText("Blutdruck (Systolisch)");
        mPanel.add(cbBLOOD_PRESSURE_S, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        cbBLOOD_PRESSURE_D = new JCheckBox();
        cbBLOOD_PRESSURE_D.setText("Blutdruck (Diastolisch)");
        mPanel.add(cbBLOOD_PRESSURE_D, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        cbGLUCOSE_FROM = new JCheckBox();
        cbGLUCOSE_FROM.setText("Blutzucker (von)");
        mPanel.add(cbGLUCOSE_FROM, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        cbGLUCOSE_UNTIL = new JCheckBox();
        cbGLUCOSE_UNTIL.setText("Blutzucker (bis)");
        mPanel.add(cbGLUCOSE_UNTIL, new GridConstraints(6, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        cbHBA1C = new JCheckBox();
        cbHBA1C.setText("HbA1c");
        mPanel.add(cbHBA1C, new GridConstraints(7, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        cbSMOKING = new JCheckBox();
        cbSMOKING.setText("Rauchen");
        mPanel.add(cbSMOKING, new GridConstraints(10, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        cbCHOLESTERIN = new JCheckBox();
        cbCHOLESTERIN.setText("Gesamt-Cholesterin");
        mPanel.add(cbCHOLESTERIN, new GridConstraints(11, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        cbHDL_CHOLESTERIN = new JCheckBox();
        cbHDL_CHOLESTERIN.setText("HDL-Cholesterin");
        mPanel.add(cbHDL_CHOLESTERIN, new GridConstraints(12, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        cbLDL_CHOLESTERIN = new JCheckBox();
        cbLDL_CHOLESTERIN.setText("LDL-Cholesterin");
        mPanel.add(cbLDL_CHOLESTERIN, new GridConstraints(13, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        cbTRIGLYCERIDE = new JCheckBox();
        cbTRIGLYCERIDE.setText("Triglyceride");
        mPanel.add(cbTRIGLYCERIDE, new GridConstraints(14, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        cbSERUM_KREATININ = new JCheckBox();
        cbSERUM_KREATININ.setText("Kreatinin im Serum");
        mPanel.add(cbSERUM_KREATININ, new GridConstraints(15, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        cbHIGHT = new JCheckBox();
        cbHIGHT.setRolloverEnabled(true);
        cbHIGHT.setText("Körpergröße");
        cbHIGHT.setVisible(true);
        mPanel.add(cbHIGHT, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        lblDatum = new JLabel();
        lblDatum.setText("");
        mPanel.add(lblDatum, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        cbEGFR = new JCheckBox();
        cbEGFR.setText("eGFR");
        mPanel.add(cbEGFR, new GridConstraints(9, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        cbFEV1 = new JCheckBox();
        cbFEV1.setText("FEV1");
        mPanel.add(cbFEV1, new GridConstraints(8, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        btnPanel = new JPanel();
        btnPanel.setLayout(new GridLayoutManager(1, 2, new Insets(5, 0, 5, 0), 20, 0));
        contentPane.add(btnPanel, BorderLayout.SOUTH);
        btnPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(), null, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        buttonOK = new JButton();
        buttonOK.setText(" Übernehmen");
        btnPanel.add(buttonOK, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        buttonCancel = new JButton();
        buttonCancel.setText("Verwerfen");
        btnPanel.add(buttonCancel, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
    }
    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        return contentPane;
    }
    public JPanel getMPanel() {
        return mPanel;
    }
    public void setMPanel(JPanel mPanel) {
        this.mPanel = mPanel;
    }
	public HashMap<String, String> getLabData() {
		return labData;
	}
	public void setLabData(HashMap<String, String> labData) {
		this.labData = labData;
	}
	/**
     * @return the panelView
     */
    public GenAnamnesisPanel getPanelView() {
        return this.panelView;
    }
	/**
     * @return the panelDM
     */
    public AbstractPanelView getPanelDM() {
        return this.panelDM;
    }
	/**
     * @return the apController
     */
    public AbstractPanelController getApController() {
        return this.apController;
    }
	/**
     * @return the copdPanel
     */
    public CopdAnamnesisPanel getCopdPanel() {
        return this.copdPanel;
    }
	/**
     * @return the abPanel
     */
    public AbAnamnesisPanel getAbPanel() {
        return this.abPanel;
    }
	/**
     * @return the khkPanel
     */
    public KhkAnamnesisPanel getKhkPanel() {
        return this.khkPanel;
    }

}
