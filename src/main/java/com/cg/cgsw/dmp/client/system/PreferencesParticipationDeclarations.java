/*
 * Shows one combo box per care module for choosing a participation declaration, preselects each
 * box from stored data and writes all choices back when Save is pressed. The constructor builds
 * the panel first. There getcbModel fills each box from that module's EUnrelatedType entries, and
 * each box's action command is set to its module number. getDBData then reads that command in
 * setCBSelectedIndex, so building must come before loading. On Save, saveData maps each selected
 * text back to its type with getEType, strips the type-name prefix and joins the remainders with
 * semicolons into one string for the service.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EUnrelatedType;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.service.UnrelatedDataService;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;

/**
 * DIA: Einwilligungserklärungen.
 */
public class PreferencesParticipationDeclarations extends javax.swing.JPanel {
    private static final long serialVersionUID = 1063609442718991856L;

    private javax.swing.JButton btnGoToHelp;
    private javax.swing.JButton btnSave;
    /**
     * Supplies the colour array, the label reader for captions and the message reader for the save
     * dialogs; it comes from the caller and is used from the start of construction.
     */
    private ViewInitialization viewinit;
    private javax.swing.JPanel pnlProfile;
    private javax.swing.JComboBox cbAB;
    private javax.swing.JComboBox cbCOPD;
    private javax.swing.JComboBox cbKHK;
    private javax.swing.JComboBox cbDM12;
    private javax.swing.JComboBox cbBK;
    private javax.swing.JComboBox cbHI;
    private javax.swing.JComboBox cbDE;
    private javax.swing.JComboBox cbCR;
    private javax.swing.JComboBox cbRA;
    private javax.swing.JComboBox cbOST;
    private javax.swing.JComboBox cbMM;
    private javax.swing.JLabel lblAB;
    private javax.swing.JLabel lblBK;
    private javax.swing.JLabel lblDM12;
    private javax.swing.JLabel lblKHK;
    private javax.swing.JLabel lblCOPD;
    private javax.swing.JLabel lblHI;
    private javax.swing.JLabel lblDE;
    private javax.swing.JLabel lblCR;
    private javax.swing.JLabel lblRA;
    private javax.swing.JLabel lblOST;
    private javax.swing.JLabel lblMM;
    /**
     * Reads the stored declaration string in setCBSelectedIndex and writes it in saveData.
     */
    private UnrelatedDataService unrelatedDataService = new UnrelatedDataService();

    /**
     * Pixel layout values: CB_MARGIN_LEFT is each combo's x and CB_MARGIN_RIGHT its width,
     * LBL_MARGIN_RIGHT is the label width starting at x 6, and MARGIN_TOP offsets every row.
     */
    private int CB_MARGIN_LEFT = 160;
    private int CB_MARGIN_RIGHT = 380;
    private int LBL_MARGIN_LEFT = 180;
    private int LBL_MARGIN_RIGHT = 150;
    private int MARGIN_TOP = 20;

    /**
     * constructor zur instanzierung.
     */
    public PreferencesParticipationDeclarations(ViewInitialization init) {
        super();
        viewinit = init;
        // initGUI must run before getDBData because loading reads each combo's action command and
        // model, and both are set while the panel is built.
        initGUI();
        getDBData();
    }

    /**
     * Erzeuge die GUI.
     */
    private void initGUI() {
        try {
            setPreferredSize(new java.awt.Dimension(498, 503));
            this.setSize(581, 512);
            this.setBackground(getViewinit().getColors()[3]);
            // Positioning is absolute, so every child sets its own bounds and these sizes must be
            // kept in step by hand.
            this.setLayout(null);
            this.add(getBtnGoToHelp());
            this.add(getBtnSave());
            this.add(initPanel());
            // Applies the class resource map to the finished component tree, so it has to run
            // after all children are added.
            org.jdesktop.application.Application.getInstance().getContext().getResourceMap(this.getClass())
                    .injectComponents(this);
        } catch (Exception e) {
            // A failure while building is only logged, and the constructor still goes on to load
            // data.
            Logger.getInstance().error(this, e.getMessage(), e);
        }
    }

    /**
     * Initialisieren des Hauptpanels
     * @return JPanel
     */
    private javax.swing.JPanel initPanel() {
        pnlProfile = new javax.swing.JPanel();

        // Colours are taken by index from the shared array in ViewInitialization: index 2 fills
        // the panel and index 4 colours the border title.
        pnlProfile.setBackground(viewinit.getColors()[2]);
        pnlProfile.setBounds(7, 11, 567, 304);
        String panelTitle = viewinit.getLabelreader().getValue("REGISTRATION_STATEMENTS");
        pnlProfile.setBorder(BorderFactory.createTitledBorder(null, panelTitle, TitledBorder.LEADING, TitledBorder.DEFAULT_POSITION,
                null, viewinit.getColors()[4]));

        pnlProfile.setLayout(null);

        // - AB -----------------------------------------------------
        lblAB = new javax.swing.JLabel();
        // Rows are 23 pixels apart starting at MARGIN_TOP + 24, so the first row sits at y 44 and
        // the Multimorbid row at 20 + 185 = 205. The label and combo of a row share the same y and
        // a height of 21.
        lblAB.setBounds(6, MARGIN_TOP + 24, LBL_MARGIN_RIGHT, 21);
        lblAB.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblAB.setText("AB");

        cbAB = new javax.swing.JComboBox();
        cbAB.setBounds(CB_MARGIN_LEFT, MARGIN_TOP + 24, CB_MARGIN_RIGHT, 21);
        cbAB.setModel(getcbModel(EDmpModule.AB.getModuleNumber()));

        // - COPD -----------------------------------------------------
        lblCOPD = new javax.swing.JLabel();
        lblCOPD.setBounds(6, MARGIN_TOP + 47, LBL_MARGIN_RIGHT, 21);
        lblCOPD.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblCOPD.setText("COPD");

        cbCOPD = new javax.swing.JComboBox();
        cbCOPD.setBounds(CB_MARGIN_LEFT, MARGIN_TOP + 47, CB_MARGIN_RIGHT, 21);
        cbCOPD.setModel(getcbModel(EDmpModule.COPD.getModuleNumber()));

        // - KHK ------------------------------------------------------
        lblKHK = new javax.swing.JLabel();
        lblKHK.setBounds(6, MARGIN_TOP + 70, LBL_MARGIN_RIGHT, 21);
        lblKHK.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblKHK.setText("KHK");

        cbKHK = new javax.swing.JComboBox();
        cbKHK.setBounds(CB_MARGIN_LEFT, MARGIN_TOP + 70, CB_MARGIN_RIGHT, 21);
        cbKHK.setModel(getcbModel(EDmpModule.KHK.getModuleNumber()));

        // - DM12 -----------------------------------------------------
        lblDM12 = new javax.swing.JLabel();
        lblDM12.setBounds(6, MARGIN_TOP + 93, LBL_MARGIN_RIGHT, 21);
        lblDM12.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblDM12.setText("DM1 und DM2");

        cbDM12 = new javax.swing.JComboBox();
        cbDM12.setBounds(CB_MARGIN_LEFT, MARGIN_TOP + 93, CB_MARGIN_RIGHT, 21);
        // The combined DM1/DM2 row is driven only by the DM2 module number, both for its choices
        // here and for its action command below.
        cbDM12.setModel(getcbModel(EDmpModule.DM2.getModuleNumber()));

        // - BK -------------------------------------------------------
        lblBK = new javax.swing.JLabel();
        lblBK.setBounds(6, MARGIN_TOP + 116, LBL_MARGIN_RIGHT, 21);
        lblBK.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblBK.setText("BK");

        cbBK = new javax.swing.JComboBox();
        cbBK.setBounds(CB_MARGIN_LEFT, MARGIN_TOP + 116, CB_MARGIN_RIGHT, 21);
        cbBK.setModel(getcbModel(EDmpModule.BK.getModuleNumber()));

        // - RA -------------------------------------------------------
        lblRA = new javax.swing.JLabel();
        lblRA.setBounds(6, MARGIN_TOP + 139, LBL_MARGIN_RIGHT, 21);
        lblRA.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblRA.setText("RA");

        cbRA = new javax.swing.JComboBox();
        cbRA.setBounds(CB_MARGIN_LEFT, MARGIN_TOP + 139, CB_MARGIN_RIGHT, 21);
        cbRA.setModel(getcbModel(EDmpModule.RA.getModuleNumber()));

        // - OST -------------------------------------------------------
        lblOST = new javax.swing.JLabel();
        lblOST.setBounds(6, MARGIN_TOP + 162, LBL_MARGIN_RIGHT, 21);
        lblOST.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblOST.setText("OST");

        cbOST = new javax.swing.JComboBox();
        cbOST.setBounds(CB_MARGIN_LEFT, MARGIN_TOP + 162, CB_MARGIN_RIGHT, 21);
        cbOST.setModel(getcbModel(EDmpModule.OST.getModuleNumber()));

        // - MM -------------------------------------------------------
        lblMM = new javax.swing.JLabel();
        lblMM.setBounds(6, MARGIN_TOP + 185, LBL_MARGIN_RIGHT, 21);
        lblMM.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblMM.setText("Multimorbid");

        cbMM = new javax.swing.JComboBox();
        cbMM.setBounds(CB_MARGIN_LEFT, MARGIN_TOP + 185, CB_MARGIN_RIGHT, 21);
        cbMM.setModel(getcbModel(EDmpModule.MULTI.getModuleNumber()));

        // Controls hinzufuegen
        pnlProfile.add(lblAB);
        // The action command carries the module number as text. setCBSelectedIndex passes it to
        // getPreferencePartDecl, and getEType compares it with each type's description, so it must
        // be set before getDBData runs.
        cbAB.setActionCommand("" + EDmpModule.AB.getModuleNumber());
        pnlProfile.add(cbAB);

        pnlProfile.add(lblCOPD);
        cbCOPD.setActionCommand("" + EDmpModule.COPD.getModuleNumber());
        pnlProfile.add(cbCOPD);

        pnlProfile.add(lblKHK);
        cbKHK.setActionCommand("" + EDmpModule.KHK.getModuleNumber());
        pnlProfile.add(cbKHK);

        pnlProfile.add(lblDM12);
        cbDM12.setActionCommand("" + EDmpModule.DM2.getModuleNumber());
        pnlProfile.add(cbDM12);

        pnlProfile.add(lblBK);
        cbBK.setActionCommand("" + EDmpModule.BK.getModuleNumber());
        pnlProfile.add(cbBK);

        pnlProfile.add(lblRA);
        cbRA.setActionCommand("" + EDmpModule.RA.getModuleNumber());
        pnlProfile.add(cbRA);

        pnlProfile.add(lblOST);
        cbOST.setActionCommand("" + EDmpModule.OST.getModuleNumber());
        pnlProfile.add(cbOST);

        pnlProfile.add(lblMM);
        cbMM.setActionCommand("" + EDmpModule.MULTI.getModuleNumber());
        pnlProfile.add(cbMM);

        return pnlProfile;
    }

    /**
     * Setzt die Inhalte der Combo von den gespeicherten Benutzer-Werten.
     */
    private void getDBData() {
        // The order here does not matter, because each combo picks its own entries out of the
        // stored string by type name, not by position.
        setCBSelectedIndex(cbAB);
        setCBSelectedIndex(cbBK);
        setCBSelectedIndex(cbCOPD);
        setCBSelectedIndex(cbDM12);
        setCBSelectedIndex(cbKHK);
        setCBSelectedIndex(cbRA);
        setCBSelectedIndex(cbOST);
        setCBSelectedIndex(cbMM);
    }

    /**
     * Setzt die Inhalte der Combo von den gespeicherten Benutzer-Werten.
     * 
     */
    private void setCBSelectedIndex(javax.swing.JComboBox cbModul) {
        // Berechtigungstypen holen
        List<EUnrelatedType> prefDecl = EUnrelatedType.getPreferencePartDecl(cbModul.getActionCommand());
        // With no declaration types for the module there is nothing to select, and the combo also
        // stays enabled.
        if (prefDecl.size() == 0) {
            return;
        }

        // Maximal gibts hier immer nur einen Datensatz pro mandant und modul
        String retVal = unrelatedDataService.getStringUnrelatedDataWithMandant(prefDecl.get(0));
        // An empty stored string leaves the combo on its first entry, and the box is not locked
        // even if it holds a single item.
        if (retVal.isEmpty()) {
            return;
        }
        String[] strData = retVal.split(";");

        // split drops trailing empty strings, so a stored value made only of separators, such as
        // ";;", gives no parts and ends here.
        if (strData.length == 0) {
            return;
        }

        // Aendere die gewaehlte beschreibung
        for (String retMod : strData) {
            for (EUnrelatedType etype : prefDecl) {
                // Each stored part is matched against the full type name, rebuilt with the prefix
                // that saveData removed. Parts saved for other modules match no type in this
                // module's list and are skipped. If several parts match, the last one stays
                // selected.
                if (etype.name().equals("PREFERENCE_PART_DECL_" + retMod)) {
                    cbModul.setSelectedItem(etype.getDescription1());
                }
            }
        }
        
        // Deaktiviere Combo, wenn nur ein Eintrag vorhanden ist.
        if (cbModul.getItemCount() == 1) {
            cbModul.setEnabled(false);
        }
    }

    /**
     * Laedt die Werte fuer die ComboBox basierend auf den Konstanten EDmpModul.
     * 
     * @param mod - Das Modul von dem die Einwilligungserklärungen geladen werden sollen
     * @return ComboBoxModel
     */
    private javax.swing.ComboBoxModel getcbModel(int mod) {
        int cnt = 0;

        // getPreferencePartDecl takes the module number as text, the same form the combos use as
        // their action command.
        List<EUnrelatedType> prefDecl = EUnrelatedType.getPreferencePartDecl("" + mod);

        // The array is sized for every type but filled only with types whose description1 is
        // non-empty, so cnt can end below the length.
        String[] data = new String[prefDecl.size()];

        for (EUnrelatedType etype : prefDecl) {
            if (StringUtils.isEmpty(etype.getDescription1())) {
                continue;
            } else {
                data[cnt] = etype.getDescription1();
                cnt++;
            }
        }

        // copyOf trims the unused tail. For example, four types of which one has an empty
        // description1 leave cnt at 3 and give a three-entry model, whose first entry starts
        // selected.
        return new javax.swing.DefaultComboBoxModel(java.util.Arrays.copyOf(data, cnt));
    }

    /**
     * Hole die viewinitialisierung, enthaelt alle wichtigen Dinge z.B. message
     * 
     * @return ViewInitialization
     */
    public ViewInitialization getViewinit() {
        return viewinit;
    }

    /**
     * Button fuer die Hilfeanforderung.
     * 
     * @return JButton
     */
    private javax.swing.JButton getBtnGoToHelp() {
        // The button is created on the first call; later calls return the same button.
        if (btnGoToHelp == null) {
            Icon helpIcon = new ImageIcon(getClass().getClassLoader().getResource("com/cg/cgsw/image/small/help.png"));
            btnGoToHelp = new javax.swing.JButton();
            btnGoToHelp.setIcon(helpIcon);
            btnGoToHelp.setText(viewinit.getLabelreader().getValue("HELP"));
            btnGoToHelp.setBounds(7, 508, 105, 26);
            btnGoToHelp.setMnemonic(KeyEvent.VK_H);
            Help.getInstance().enableHelp(btnGoToHelp, "PREFERENCES_PARTICIPATION");
        }
        return btnGoToHelp;
    }

    /**
     * Button fuer das speichern.
     * 
     * @return JButton
     */
    private javax.swing.JButton getBtnSave() {
        if (btnSave == null) {
            btnSave = new javax.swing.JButton();
            this.add(btnSave);
            btnSave.setBounds(469, 508, 105, 26);
            btnSave.setMnemonic(KeyEvent.VK_S);
            btnSave.setText(viewinit.getLabelreader().getValue("SAVE"));
            btnSave.setActionCommand("btnSave");
            btnSave.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent evt) {
                    // Saving happens only through this button, so changing a combo alone writes
                    // nothing.
                    saveData();
                }

            });
        }
        return btnSave;
    }

    /**
     * Speichern der Daten.
     */
    private void saveData() {
        // modVal is reused for each combo, so after the last step it holds the type chosen in the
        // Multimorbid box. That type is what the service receives as key, together with the whole
        // string.
        EUnrelatedType modVal = null;
        String strData = "";

        modVal = getEType(cbAB);
        // The prefix PREFERENCE_PART_DECL_ is 21 characters long, so substring(21) keeps only the
        // part after it, which setCBSelectedIndex re-prefixes when loading.
        strData = modVal.name().substring(21, modVal.name().length());
        modVal = getEType(cbCOPD);
        // Parts are joined with ';' in the order AB, COPD, KHK, DM1/DM2, BK, RA, OST, Multimorbid,
        // giving eight parts.
        strData += ";" + modVal.name().substring(21, modVal.name().length());
        modVal = getEType(cbKHK);
        strData += ";" + modVal.name().substring(21, modVal.name().length());
        modVal = getEType(cbDM12);
        strData += ";" + modVal.name().substring(21, modVal.name().length());
        modVal = getEType(cbBK);
        strData += ";" + modVal.name().substring(21, modVal.name().length());
        modVal = getEType(cbRA);
        strData += ";" + modVal.name().substring(21, modVal.name().length());
        modVal = getEType(cbOST);
        strData += ";" + modVal.name().substring(21, modVal.name().length());
        modVal = getEType(cbMM);
        strData += ";" + modVal.name().substring(21, modVal.name().length());

        // The boolean result only chooses between the success and the failure dialog; the combos
        // keep their selections either way.
        if (unrelatedDataService.saveUnrelatedDataWithMandant(modVal, strData)) {
            new OptionPane(viewinit.getMessagereader().getValue("PREFERENCES_SAVE"), viewinit.getMessagereader().getValue("INFO"),
                    JOptionPane.INFORMATION_MESSAGE);
        } else {
            new OptionPane(viewinit.getMessagereader().getValue("PREFERENCES_SAVE_FAILED"), viewinit.getMessagereader()
                    .getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
        }

    }

    /**
     * holt den entsprechenden EUnrelatedType des gefundenen Items in der Combobox
     * 
     * @param cb
     * @return EUnrelatedType
     */
    private EUnrelatedType getEType(javax.swing.JComboBox cb) {
        // Scans every EUnrelatedType, not just one module's list. A type matches when its
        // description1 equals the shown text and its description equals the combo's module number,
        // and the first match in declaration order wins.
        for (EUnrelatedType etype : EUnrelatedType.values()) {
            if (StringUtils.isEmpty(etype.getDescription1())) {
                continue;
            } else if (etype.getDescription1().equals(cb.getSelectedItem().toString())
                    && etype.getDescription().equals(cb.getActionCommand())) {
                return etype;
            }
        }
        // Reached when no type carries both the shown text and the module number.
        return null;
    }
}
