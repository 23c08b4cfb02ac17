package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

/**
 * Panel implementation for the default units item of the preferences dialog.
 */
public class PreferencesDefaultUnitPanel extends JPanel {
    /**
     * Button to open the help dialog.
     */
    private JButton btnGoToHelp;

    /**
     * Button to save the preferences.
     */
    private JButton btnSave;

    /**
     * Panel for the units.
     */
    private JPanel pnlUnits;

    /**
     * View initialization.
     */
    private ViewInitialization viewinit;

    /**
     * Label for the unit of LDL.
     */
    private JLabel lblUnitLDL;

    /**
     * Button group of the units of LDL.
     */
    private ButtonGroup bgUnitLDL;

    /**
     * Radio button for the unit of LDL in mg/dL.
     */
    private JRadioButton rbUnitLDLMgDl;

    /**
     * Radio button for the unit of LDL in mmol/L.
     */
    private JRadioButton rbUnitLDLMmolL;

    /**
     * Label for the unit of HbA1C.
     */
    private JLabel lblUnitHbA1C;

    /**
     * Button group of the units of HbA1c.
     */
    private ButtonGroup bgUnitHbA1c;

    /**
     * Radio button for the unit of HbA1C in percent.
     */
    private JRadioButton rbUnitHbA1cPercent;

    /**
     * Radio button for the unit of HbA1C in mmol/mol.
     */
    private JRadioButton rbUnitHbA1cMmolMol;

    /**
     * Controller of this class.
     */
    private PreferencesDefaultUnitController controller = new PreferencesDefaultUnitController(
            this);

    /**
     * Default constructor.
     */
    public PreferencesDefaultUnitPanel() {
        // The field initializer above runs before this body, so the controller already holds this
        // panel; it uses the panel only after initGUI has built the buttons.
        this.viewinit = new ViewInitialization();
        this.initGUI();

        // Stored units are loaded last, once both button groups exist, so selecting one button
        // clears the other in its group.
        this.controller.loadFromDatabase();

    }

    /**
     * This method initialise the gui.
     */
    private void initGUI() {
        try {
            this.setPreferredSize(new java.awt.Dimension(498, 503));
            this.setSize(581, 512);
            // Null layout: children are placed only by the absolute bounds set in their getters.
            // The colors are indexes into the viewinit palette.
            this.setBackground(this.getViewinit().getColors()[3]);
            this.setLayout(null);
            this.add(this.getBtnGoToHelp());
            this.add(this.getBtnSave());
            this.add(this.getPnlUnits());

            // Resources are injected after the children are added. The button groups are built
            // after this call, so an exception from injection leaves them unbuilt, and the catch
            // only logs it at debug level.
            Application.getInstance().getContext().getResourceMap(getClass())
                    .injectComponents(this);

            /* Init button groups */
            this.bgUnitLDL = new ButtonGroup();
            // Each group makes its two radio buttons mutually exclusive; the getters return the
            // instances already placed on pnlUnits.
            this.bgUnitLDL.add(this.getRbUnitLDLMgDl());
            this.bgUnitLDL.add(this.getRbUnitLDLMmolL());

            this.bgUnitHbA1c = new ButtonGroup();
            this.bgUnitHbA1c.add(this.getRbUnitHbA1CPercent());
            this.bgUnitHbA1c.add(this.getRbUnitHbA1CMmolMol());
        } catch (Exception e) {
            Logger.getInstance().debug(this, e.getMessage());
        }
    }

    /**
     * This method creates the units panel.
     * 
     * @return The pnlUnits object.
     */
    private JPanel getPnlUnits() {
        if (this.pnlUnits == null) {
            this.pnlUnits = new JPanel();
            this.pnlUnits.setBorder(BorderFactory.createTitledBorder(null, this
                    .getViewinit().getLabelreader()
                    .getValue("DEFAULT_UNITS"),
                    TitledBorder.LEADING,
                    TitledBorder.DEFAULT_POSITION, null, this.getViewinit()
                            .getColors()[4]));
            this.pnlUnits.setLayout(null);
            this.pnlUnits.setBackground(this.getViewinit().getColors()[2]);
            // A height of 222 leaves room for the last radio button, which ends at y 198.
            this.pnlUnits.setBounds(7, 11, 567, 222);
            this.pnlUnits.add(this.getLblUnitLDL());
            this.pnlUnits.add(this.getRbUnitLDLMgDl());
            this.pnlUnits.add(this.getRbUnitLDLMmolL());
            this.pnlUnits.add(this.getLblUnitHbA1C());
            this.pnlUnits.add(this.getRbUnitHbA1CPercent());
            this.pnlUnits.add(this.getRbUnitHbA1CMmolMol());
        }
        return this.pnlUnits;
    }

    /**
     * This method creates the unit label for LDL.
     * 
     * @return The LDL unit label.
     */
    private JLabel getLblUnitLDL() {
        if (this.lblUnitLDL == null) {
            this.lblUnitLDL = new JLabel();
            this.lblUnitLDL.setText(this.getViewinit().getLabelreader()
                    .getValue("DEFAULT_UNIT_LDL"));
            // Labels and buttons share x 24 and width 517. Rows step by 25 or 26 pixels: LDL at
            // 24, 50 and 75, HbA1C at 124, 150 and 175.
            this.lblUnitLDL.setBounds(24, 24, 517, 23);
        }
        return this.lblUnitLDL;
    }

    /**
     * This method create a button allowing to go in to the help model and show
     * this yourself.
     * 
     * @return Button of the help dialog.
     */
    private JButton getBtnGoToHelp() {
        if (this.btnGoToHelp == null) {

            // The icon is loaded from the classpath, so the image must be packaged alongside the
            // classes.
            Icon helpIcon = new ImageIcon(
                    this.getClass()
                            .getClassLoader()
                            .getResource(
                                    "com/cg/cgsw/image/small/help.png"));
            this.btnGoToHelp = new JButton();
            this.btnGoToHelp.setIcon(helpIcon);
            this.btnGoToHelp
                    .setText(this.viewinit.getLabelreader().getValue("HELP"));
            // The help and save buttons share y 477 and height 26, ending at 503, the preferred
            // panel height.
            this.btnGoToHelp.setBounds(7, 477, 105, 26);
            this.btnGoToHelp.setMnemonic(KeyEvent.VK_H);
            Help.getInstance().enableHelp(this.btnGoToHelp,
                    "PREFERENCES_DEFAULT_UNITS");
        }
        return this.btnGoToHelp;
    }

    /**
     * This method create the button to save the preferences.
     * 
     * @return Button to save the preferences.
     */
    private JButton getBtnSave() {
        if (this.btnSave == null) {
            this.btnSave = new JButton();
            this.btnSave.setBounds(470, 477, 105, 26);
            this.btnSave.setText(this.getViewinit().getLabelreader()
                    .getValue("SAVE"));
            // The controller compares against this command to save; change both together.
            this.btnSave.setActionCommand("btnSave");
            this.btnSave.setMnemonic(KeyEvent.VK_S);
            this.btnSave.addActionListener(this.controller);
        }
        return this.btnSave;
    }

    /**
     * Get the radio button for LDL unit in mg/dL.
     * 
     * @return Radio button to check if the unit is mg/dL.
     */
    public JRadioButton getRbUnitLDLMgDl() {
        // Created once on first call; the controller and the button group get this same instance.
        if (this.rbUnitLDLMgDl == null) {
            this.rbUnitLDLMgDl = new JRadioButton();
            this.rbUnitLDLMgDl.setBounds(24, 50, 517, 23);
            // Resource injection matches components by this name.
            this.rbUnitLDLMgDl.setName("rbUnitLDLMgDl");
            this.rbUnitLDLMgDl.setText(this.getViewinit().getLabelreader()
                    .getValue("DEFAULT_UNIT_LDL_MGDL"));
            this.rbUnitLDLMgDl.setOpaque(false);
            // The controller also listens to every radio button, but their commands are not
            // btnSave, so a click only changes the selection until Save is pressed.
            this.rbUnitLDLMgDl.addActionListener(this.controller);
        }
        return this.rbUnitLDLMgDl;
    }

    /**
     * Get the radio button for LDL unit in mmol/L.
     * 
     * @return Radio button to check if the unit is mmol/L.
     */
    public JRadioButton getRbUnitLDLMmolL() {
        if (this.rbUnitLDLMmolL == null) {
            this.rbUnitLDLMmolL = new JRadioButton();
            this.rbUnitLDLMmolL.setName("rbUnitLDLMmolL");
            this.rbUnitLDLMmolL.setBounds(24, 75, 517, 23);
            this.rbUnitLDLMmolL.setText(this.getViewinit().getLabelreader()
                    .getValue("DEFAULT_UNIT_LDL_MMOLL"));
            this.rbUnitLDLMmolL.setOpaque(false);
            this.rbUnitLDLMmolL.addActionListener(this.controller);
        }
        return this.rbUnitLDLMmolL;
    }

    /**
     * This method creates the unit label for HbA1C.
     * 
     * @return The HbA1C unit label.
     */
    private JLabel getLblUnitHbA1C() {
        if (this.lblUnitHbA1C == null) {
            this.lblUnitHbA1C = new JLabel();
            this.lblUnitHbA1C.setText(this.getViewinit().getLabelreader()
                    .getValue("DEFAULT_UNIT_HBA1C"));
            this.lblUnitHbA1C.setBounds(24, 124, 517, 23);
        }
        return this.lblUnitHbA1C;
    }

    /**
     * Get the radio button for HbA1C unit in percent.
     * 
     * @return Radio button to check if the unit is percent.
     */
    public JRadioButton getRbUnitHbA1CPercent() {
        if (this.rbUnitHbA1cPercent == null) {
            this.rbUnitHbA1cPercent = new JRadioButton();
            this.rbUnitHbA1cPercent.setBounds(24, 150, 517, 23);
            this.rbUnitHbA1cPercent.setName("rbUnitHbA1cPercent");
            this.rbUnitHbA1cPercent.setText(this.getViewinit()
                    .getLabelreader()
                    .getValue("DEFAULT_UNIT_HBA1C_PERCENT"));
            this.rbUnitHbA1cPercent.setOpaque(false);
            this.rbUnitHbA1cPercent.addActionListener(this.controller);
        }
        return this.rbUnitHbA1cPercent;
    }

    /**
     * Get the radio button for HbA1C unit in mmol/mol.
     * 
     * @return Radio button to check if the unit is mmol/mol.
     */
    public JRadioButton getRbUnitHbA1CMmolMol() {
        if (this.rbUnitHbA1cMmolMol == null) {
            this.rbUnitHbA1cMmolMol = new JRadioButton();
            this.rbUnitHbA1cMmolMol.setName("rbUnitHbA1cMmolMol");
            this.rbUnitHbA1cMmolMol.setBounds(24, 175, 517, 23);
            this.rbUnitHbA1cMmolMol.setText(this.getViewinit()
                    .getLabelreader().getValue("DEFAULT_UNIT_HBA1C_MMOLMOL"));
            this.rbUnitHbA1cMmolMol.setOpaque(false);
            this.rbUnitHbA1cMmolMol.addActionListener(this.controller);
        }
        return this.rbUnitHbA1cMmolMol;
    }

    /**
     * Get the viewinit.
     * 
     * @return viewinit.
     */
    public ViewInitialization getViewinit() {
        return this.viewinit;
    }
}
