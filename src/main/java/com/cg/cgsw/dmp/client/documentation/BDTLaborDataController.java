/*
 * Transfers lab values into the documentation panels through the BDTLaborData dialog. setLaborData
 * builds a map holding only the incoming values that are non-empty and differ from what the panels
 * already show, and hands that map to the dialog through initData. The dialog's checkboxes are
 * named by the same keys. When onOK runs, each selected checkbox's key is used to look up its
 * value, and its optional unit, in that map. mapComponent translates the key into a component
 * name, and the value is written into the general, DM, COPD, AB and KHK panels in turn. The
 * matching text fields are then passed to the AP controller, and the dialog is disposed.
 */
package com.cg.cgsw.dmp.client.documentation;

import com.cg.cgsw.dmp.client.documentation.panels.ab.AbAnamnesisPanel;
import com.cg.cgsw.dmp.client.documentation.panels.copd.CopdAnamnesisPanel;
import com.cg.cgsw.dmp.client.documentation.panels.dm.AnamnesisDMPanel;
import com.cg.cgsw.dmp.client.documentation.panels.dm2.AnamnesisDM2Panel;
import com.cg.cgsw.dmp.client.documentation.panels.khk.KhkAnamnesisPanel;
import com.cg.cgsw.dmp.client.utlis.BDTLaborData;
import com.cg.cgsw.dmp.objectcollection.entities.Laboratory;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.util.HashMap;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.lang.StringUtils;

/**
* BDTLaborDataController zum Setzen der Laborwerte
*
*
*/
public class BDTLaborDataController {

    /**
     * The dialog that every method here reads from: its checkbox panel, its lab data map and the
     * target panels.
     */
    public BDTLaborData view;
    /**
     * Maps a lab key (also a checkbox name and a key of the dialog's lab data) to the name of the
     * component that receives the value. It is filled once in the constructor and only read
     * afterwards.
     */
    private HashMap<String, String> mapComponent;
    /**
     * Creates new BDTLaborDataController
     * @param bdtLaborData
     */
    public BDTLaborDataController(BDTLaborData bdtLaborData) {
        view = bdtLaborData;
        // A new instance always starts with this field null, so the map is always built here.
        if(mapComponent == null) {
            mapComponent = new HashMap<>();
            onMapComponent();
        }
    }

    /**
     * The five panel writes run before initLaborComponent, so the text fields it passes to the AP
     * controller already hold the transferred values; dispose comes last.
     */
    public void onOK() {
        onOKAnamnesis();
        onOKDMAnamnesis();
        onOKCopd();
        onOKAB();
        onOKKHK();
        initLaborComponent();
        view.dispose();
    }

    /**
     * Writes into the general view panel. For each selected checkbox, the unit (if one was stored)
     * is written first with the last argument false, and then the value with true.
     */
    public void onOKAnamnesis() {
        String valMap = null;
        String unitMap = null;
        String val = null;
        for (Component component : view.getMPanel().getComponents()) {
            if (component instanceof JCheckBox chkBox && chkBox.isSelected()) {           
                unitMap = chkBox.getName() + "_UNIT";
                // LDL and HDL share the single unit key that setLaborData stores the LDL unit
                // under. For example, "LDL_CHOLESTERIN" becomes "LDL_CHOLESTERIN_UNIT", then
                // "HLDL_CHOLESTERIN_UNIT", which mapComponent sends to "cmbLdlUnit". Any other
                // name keeps its derived "_UNIT" form, e.g. "FEV1_UNIT".
                unitMap = switch (unitMap) {
                    case "LDL_CHOLESTERIN_UNIT" -> "HLDL_CHOLESTERIN_UNIT";
                    case "HDL_CHOLESTERIN_UNIT" -> "HLDL_CHOLESTERIN_UNIT";
                    case "HBA1C_UNIT" -> "HBA1C_UNIT";
                    default -> unitMap;
                };
                // A unit is only written when setLaborData stored one for this key; otherwise only
                // the value is transferred.
                if(view.getLabData().containsKey(unitMap)) {
                    valMap = mapComponent.get(unitMap);
                    view.setViewDataFromBDT(view.getPanelView(), valMap, view.getLabData().get(unitMap), false);
                }
                valMap = mapComponent.get(chkBox.getName());
                val = view.getLabData().get(chkBox.getName());
                 //insert a decimal comma after the first digit if the height has no separator
                if(chkBox.getName().equals("HIGHT") && val.indexOf('.')<0 && val.indexOf(',')<0){
                    val = val.charAt(0)+","+val.substring(1);
                }
                view.setViewDataFromBDT(view.getPanelView(), valMap, val, true);
            }
        }
    }

    /**
     * Same unit-then-value transfer as onOKAnamnesis, but into the DM anamnesis panel and without
     * the height reformatting.
     */
    public void onOKDMAnamnesis() {
        String valMap = null;
        String unitMap = null;
        for (Component component : view.getMPanel().getComponents()) {
            if (component instanceof JCheckBox chkBox && chkBox.isSelected()) {           
                unitMap = chkBox.getName() + "_UNIT";
                unitMap = switch (unitMap) {
                    case "LDL_CHOLESTERIN_UNIT" -> "HLDL_CHOLESTERIN_UNIT";
                    case "HDL_CHOLESTERIN_UNIT" -> "HLDL_CHOLESTERIN_UNIT";
                    case "HBA1C_UNIT" -> "HBA1C_UNIT";
                    default -> unitMap;
                };
                if(view.getLabData().containsKey(unitMap)) {
                    valMap = mapComponent.get(unitMap);
                    view.setViewDataFromBDT(view.getDMAnamnesisPanel(), valMap, view.getLabData().get(unitMap), false);
                }
                valMap = mapComponent.get(chkBox.getName());
                view.setViewDataFromBDT(view.getDMAnamnesisPanel(), valMap, view.getLabData().get(chkBox.getName()), true);
            }
        }
    }

    /**
     * Transfers values only, with no units, into the COPD panel. After each selected checkbox, the
     * panel's FEV "not performed" checkbox is handed to the module controller registered under
     * that checkbox's name.
     */
    public void onOKCopd() {
        String valMap = null;
        String unitMap = null;
        for (Component component : view.getMPanel().getComponents()) {
            if (component instanceof JCheckBox chkBox && chkBox.isSelected()) {
                valMap = mapComponent.get(chkBox.getName());
                view.setViewDataFromBDT(view.getCopdPanel(), valMap, view.getLabData().get(chkBox.getName()), true);
                if(view.getCopdPanel()!=null){
                    JCheckBox cbFEVNotPerformed = view.getCopdPanel().getCbFEVNotPerformed();
                    view.getModuleController(cbFEVNotPerformed.getName()).setLaborData(cbFEVNotPerformed);
                }
            }
        }
    }

    /**
     * AB counterpart of onOKCopd: values only, and after each selected checkbox the AB panel's
     * FEV1 checkbox goes to its module controller.
     */
    public void onOKAB() {
        String valMap = null;
        for (Component component : view.getMPanel().getComponents()) {
            if (component instanceof JCheckBox chkBox && chkBox.isSelected()) {
                valMap = mapComponent.get(chkBox.getName());
                view.setViewDataFromBDT(view.getAbPanel(), valMap, view.getLabData().get(chkBox.getName()), true);
                if (view.getAbPanel() != null) {
                    JCheckBox cbbFEV1NotCheck = view.getAbPanel().getCbbFEV1NotCheck();
                    view.getModuleController(cbbFEV1NotCheck.getName()).setLaborData(cbbFEV1NotCheck);
                }
            }
        }
    }

    /**
     * Same unit-then-value transfer as onOKDMAnamnesis, targeting the KHK panel.
     */
    public void onOKKHK() {
        String valMap = null;
        String unitMap = null;
        for (Component component : view.getMPanel().getComponents()) {
            if (component instanceof JCheckBox chkBox && chkBox.isSelected()) {
                unitMap = chkBox.getName() + "_UNIT";
                unitMap = switch (unitMap) {
                    case "LDL_CHOLESTERIN_UNIT" -> "HLDL_CHOLESTERIN_UNIT";
                    case "HDL_CHOLESTERIN_UNIT" -> "HLDL_CHOLESTERIN_UNIT";
                    case "HBA1C_UNIT" -> "HBA1C_UNIT";
                    default -> unitMap;
                };
                if(view.getLabData().containsKey(unitMap)) {
                    valMap = mapComponent.get(unitMap);
                    view.setViewDataFromBDT(view.getKhkPanel(), valMap, view.getLabData().get(unitMap), false);
                }
                valMap = mapComponent.get(chkBox.getName());
                view.setViewDataFromBDT(view.getKhkPanel(), valMap, view.getLabData().get(chkBox.getName()), true);
            }
        }
    }
    /**
     * Set Laborwerte wenn OK geklickt wurde
     */
    private void initLaborComponent() {
        String valMap = null;
        String unitMap = null;
        for (Component component : view.getMPanel().getComponents()) {
            if (component instanceof JCheckBox chkBox && chkBox.isSelected()) {
                valMap = mapComponent.get(chkBox.getName());
                // The DM anamnesis panel is searched only when the general view reports no
                // top-level match for the component name.
                if (!formatLaborComponent(view.getPanelView(), valMap)) {
                    formatLaborComponent(view.getDMAnamnesisPanel(), valMap);
                }
            }
        }
    }

    /**
     * Sucht das Textfeld rekursiv im Panel und übergibt es an den AP-Controller
     * @param panel JPannel
     * @param field name des Components
     * @return true, wenn das Textfeld direkt im Panel gefunden wurde
     */
    private boolean formatLaborComponent(JPanel panel, String field) {
        if (panel == null) {
            return false;
        }
        for (Component component : panel.getComponents()) {
            if (component instanceof JPanel) {
                // Nested panels are searched for their effect on the AP controller; the returned
                // flag reflects only this panel's own children.
                formatLaborComponent((JPanel) component, field);
            }          
            if (component instanceof JTextField) {
                // The name comparison ignores case, so the mapComponent entry "HbA1c" also matches
                // a field named "HBA1C".
                if (component.getName() != null && component.getName().equalsIgnoreCase(field)) {
                    if(view.getApController()!=null)
                        view.getApController().setLaborData(component);
                    // True is returned even when no AP controller is set, which still prevents the
                    // fallback search in initLaborComponent.
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Übertragen der Labordaten in die Ansicht
     * @param lab
     */
    public void setLaborData(Laboratory lab) {
        String msg = null;
        String labVal = null;
        String labUnit = null;
        String txtValue = null;
        String txtUnit = null;
        //erzeugen Labor map
        final HashMap<String, String> labData = new HashMap<>();
        // Any exception skips view.initData, so the dialog receives no values at all from that
        // call.
        try {
            if (StringUtils.isNotEmpty(lab.getGeneralDate())) {
                // This entry carries ready-made display text and has no mapComponent entry.
                labData.put("GENERAL_DATE", "Erfasst am: " + lab.getGeneralDate());
            }
            //Height
            if (StringUtils.isNotEmpty(lab.getHeight()) && !view.getPanelView().getTxtBodyHeight().getText().replace(",", "").equals(lab.getHeight().trim().replace(",", ""))) {
                labData.put("HIGHT", lab.getHeight());
            }
            //Weight
            if (StringUtils.isNotEmpty(lab.getWeight()) && !view.getPanelView().getTxtBodyWidth().getText().trim().equals(lab.getWeight().trim())) {
                labData.put("WIEGHT", lab.getWeight());
            }
            //Blood Pressure S
            if (StringUtils.isNotEmpty(lab.getBloodPressureSys()) && !view.getPanelView().getTxtBloodPressureSys().getText().trim().equals(lab.getBloodPressureSys().trim())) {
                labData.put("BLOOD_PRESSURE_S", lab.getBloodPressureSys());
            }
            //Blood Pressure D
            if (StringUtils.isNotEmpty(lab.getBloodPressureDiast()) && !view.getPanelView().getTxtBloodPressureDia().getText().trim().equals(lab.getBloodPressureDiast().trim())) {
                labData.put("BLOOD_PRESSURE_D", lab.getBloodPressureDiast());
            }
            if (StringUtils.isNotEmpty(lab.getHbA1c().getValue()) && view.getPanelDM() != null) {
                // The DM panel's type is decided by its toString() text before casting. Any other
                // text leaves HbA1c out of the map.
                if (view.getPanelDM().toString().equals("AnamnesisDM2Panel")) {
                    AnamnesisDM2Panel panelDM = (AnamnesisDM2Panel) view.getPanelDM();
                    // The value is offered only if it differs and passes isHbA1CCorrect for its
                    // unit. The unit, however, is stored whenever it is non-empty.
                    if (!panelDM.getTxtHbA1c().getText().trim().replace(".", ",").equals(lab.getHbA1c().getValue().trim().replace(".", ",")) && isHbA1CCorrect(lab.getHbA1c().getValue(), lab.getHbA1c().getUnit())) {
                        labData.put("HBA1C", lab.getHbA1c().getValue());
                    }
                    //HbA1C Unit
                    labUnit = lab.getHbA1c().getUnit().trim();
                    if (StringUtils.isNotEmpty(labUnit)) {
                        labData.put("HBA1C_UNIT", labUnit);
                    }
                } else if (view.getPanelDM().toString().equals("AnamnesisDMPanel")) {
                    AnamnesisDMPanel panelDM = (AnamnesisDMPanel) view.getPanelDM();
                    if (!panelDM.getTxtHbA1c().getText().trim().replace(".", ",").equals(lab.getHbA1c().getValue().trim().replace(".", ",")) && isHbA1CCorrect(lab.getHbA1c().getValue(), lab.getHbA1c().getUnit())) {
                        labData.put("HBA1C", lab.getHbA1c().getValue());
                    }
                    labUnit = lab.getHbA1c().getUnit().trim();
                    if (StringUtils.isNotEmpty(labUnit)) {
                        labData.put("HBA1C_UNIT", labUnit);
                    }
                }
            }
            if (StringUtils.isNotEmpty(lab.getEgfr().getValue()) && view.getPanelDM() != null) {
                if (view.getPanelDM().toString().equals("AnamnesisDM2Panel")) {
                    AnamnesisDM2Panel panelDM = (AnamnesisDM2Panel) view.getPanelDM();
                    // eGFR needs a non-empty unit but stores no unit entry. It is compared
                    // untrimmed and without separator normalisation.
                    if (!lab.getEgfr().getValue().isEmpty() && !lab.getEgfr().getUnit().isEmpty() && !panelDM.getTxtEgfr().getText().equals(lab.getEgfr().getValue())) {
                        labData.put("eGFR", lab.getEgfr().getValue());
                    }
                } else if (view.getPanelDM().toString().equals("AnamnesisDMPanel")) {
                    AnamnesisDMPanel panelDM = (AnamnesisDMPanel) view.getPanelDM();
                    if (!lab.getEgfr().getValue().isEmpty() && !lab.getEgfr().getUnit().isEmpty() && !panelDM.getTxtEgfr().getText().equals(lab.getEgfr().getValue())) {
                        labData.put("eGFR", lab.getEgfr().getValue());
                    }
                }
            }
            String ldlValue = lab.getLdl().getValue();
            if (StringUtils.isNotEmpty(ldlValue)) {
                final KhkAnamnesisPanel khkPanel = view.getKhkPanel();
                if (khkPanel != null) {
                    // LDL is considered only when a KHK panel exists, and its unit goes under the
                    // shared "HLDL_CHOLESTERIN_UNIT" key that the onOK methods expect.
                    if (!khkPanel.getTxtLdl().getText().trim().replace(".", ",").equals(lab.getLdl().getValue().trim().replace(".", ","))) {
                        labData.put("LDL_CHOLESTERIN", ldlValue);
                    }
                    //LDL Unit
                    final String unit = lab.getLdl().getUnit().trim();
                    if (StringUtils.isNotEmpty(unit)) {
                        labData.put("HLDL_CHOLESTERIN_UNIT", unit);
                    }
                }
            }            
            if (StringUtils.isNotEmpty(lab.getFev1().getValue())) {
                final CopdAnamnesisPanel copdPanel = view.getCopdPanel();
                final AbAnamnesisPanel abPanel = view.getAbPanel();
                // The COPD panel takes precedence; the AB panel is compared only when no COPD
                // panel exists.
                if (copdPanel != null) {
                    if (!copdPanel.getTxtFev().getText().trim().replace(".", ",").equals(lab.getFev1().getValue().trim().replace(".", ","))) {
                        labData.put("FEV1", lab.getFev1().getValue());
                    }
                } else if (abPanel != null) {
                    if (!abPanel.getTxtFEV1().getText().trim().replace(".", ",").equals(lab.getFev1().getValue().trim().replace(".", ","))) {
                        labData.put("FEV1", lab.getFev1().getValue());
                    }
                }
                //FEV1 Unit
                labUnit = lab.getFev1().getUnit().trim();
                if (StringUtils.isNotEmpty(labUnit)) {
                    labData.put("FEV1_UNIT", labUnit);
                }
            }
            // The smoker value is compared case-insensitively with the string from the general
            // view's radio-button getter.
            if (StringUtils.isNotEmpty(lab.getSmoker()) && !view.getPanelView().getRbbSmoker().trim().equalsIgnoreCase(lab.getSmoker().trim())) {
                labData.put("SMOKING", lab.getSmoker());
            }      
            view.initData(labData);
        } catch(Exception e) {
            msg = e.getMessage();
            Logger.getInstance().error(this, e);
        }
        // msg is set only by a caught exception. If that exception has no message, the failure is
        // logged but no dialog is shown.
        if(msg != null) {
            Logger.getInstance().error(this, "Could not read value.");
            new OptionPane("Die Laborwerte konnten nicht alle gelesen werden.\n" + msg, "Information", JOptionPane.INFORMATION_MESSAGE);
        }
    }
    /**
     * HbA1c Prüfung
     * @param value
     * @param unit
     * @return
     */
    private boolean isHbA1CCorrect(String value, String unit) {
        //check HbA1c
        boolean checkHbA1C = false;
        // The unit is compared exactly, untrimmed and case-sensitively. For "mmol/mol", any value
        // without "." or "," is accepted without parsing or a range check; for any unit other than
        // "mmol/mol" or "%", the result is false.
        if (unit.equals("mmol/mol")) {
            //mmol/mol-Einheit ganze Zahlen
            if (!value.contains(".") && !value.contains(",")) {
                checkHbA1C = true;       
            }
        } else if (unit.equals("%")) {
            //%-Einheit in Prozent gehören die Punkte dazu.
            if (value.length() > 4 || value.isEmpty()) {
                //falsche zahlenwerte
                checkHbA1C = false;
            } else //ohne Punkt
            {
                // Percent values of at most four characters are split by separator. For example,
                // "7" goes to the whole-number check, while "6,5" goes to the decimal check.
                if (!value.contains(".") && !value.contains(",")) {
                    checkHbA1C = checkHba1cWithoutPoint(value);
                } else {
                    //mit Punkt
                    checkHbA1C = checkHba1cWithPoint(value);
                }
            }
        }
        return checkHbA1C;
    }
    /**
     * Hba1c ohne Komma
     * @param value
     * @return
     */
    private boolean checkHba1cWithoutPoint(String value) {
        try {
            final int modifiedValue = Integer.parseInt(value);
            // Integer.parseInt accepts a leading sign, so "+5" passes while "-5" fails the range.
            // For example, "21" is true and "22" is false.
            return (modifiedValue >= 0 && modifiedValue <= 21) ? true : false;
        } catch(Exception e) {
            return false;
        }
    }
    /**
     * hba1c mit Komma
     * @param value
     * @return
     */
    private boolean checkHba1cWithPoint(String value) {

        // Removing the separator turns the value into an integer out of a two-character or
        // three-character string. For example, "6,5" gives 65 (true), "21,0" gives 210 (true), and
        // "6,55" gives 655 (false).
        if (value.length() < 3 || value.length() > 4) {
            return false;
        }
        
        if (value.contains(",")) {
            value = value.replace(",", "");
            try {
                final int tempValue = Integer.parseInt(value);
                return (tempValue >= 0 && tempValue <= 210) ? true : false;
            }
            catch(Exception e ) {
                return false;
            }
        } else if (value.contains(".")) {
            value = value.replace(".", "");
            try {
                final int tempValue = Integer.parseInt(value);
                return (tempValue >= 0 && tempValue <= 210) ? true : false;
            }
            catch(Exception e ) {
                return false;
            }
        } else {
            return false;
        }
    }
    /**
     * mapComponent erzeugen
     */
    private void onMapComponent() {
        // The keys must match the spellings used in setLaborData exactly (including "WIEGHT" and
        // "HIGHT"). The values are the component names that setViewDataFromBDT and
        // formatLaborComponent look for.
        mapComponent.put("WIEGHT", "txtBodyWidth");
        mapComponent.put("HIGHT", "txtBodyHeight");
        mapComponent.put("BLOOD_PRESSURE_S", "txtBloodPressureSys");
        mapComponent.put("BLOOD_PRESSURE_D", "txtBloodPressureDia");
        mapComponent.put("HBA1C", "HbA1c");
        mapComponent.put("HBA1C_UNIT", "cmbHbA1cUnit");
        mapComponent.put("eGFR", "txtEgfr");
        mapComponent.put("FEV1", "txtFEV1");
        mapComponent.put("LDL_CHOLESTERIN", "txtLdl");
        mapComponent.put("HLDL_CHOLESTERIN_UNIT", "cmbLdlUnit");
        mapComponent.put("SMOKING", "rbbSmoker");
    }
}
