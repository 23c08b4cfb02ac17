/*
 * Copies a combo box's selection onto its counterparts in a panel view, then lets the panel's
 * controller process each changed box. Counterparts share the box's name, or sit in the same alias
 * list for diabetes or hypoglycaemia training.
 */
package com.cg.cgsw.dmp.client.documentation;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JPanel;

public class ComboBoxSynchronizer {
    
    private static final ArrayList<String> diaTrainingNames = new ArrayList<>(Arrays.asList("cbbDiaTraining", "DMTRAINING"));
    private static final ArrayList<String> hypoTrainingNames = new ArrayList<>(Arrays.asList("cbbHypoTraining", "HYPOTRAINING"));
    
    public static void syncTrainingComboBox(AbstractPanelView panel, JComboBox comboBox) {
        // Only direct children of the view's first component are scanned; that component must be a
        // JPanel for the cast to succeed.
        for(Component comp : ((JPanel)panel.getComponent(0)).getComponents()) {
            if(comp == null) continue;
            
            if(comp instanceof JComboBox && 
                    (comp.getName().equals(comboBox.getName()) ||
                    (diaTrainingNames.contains(comp.getName()) && diaTrainingNames.contains(comboBox.getName())) ||
                    (hypoTrainingNames.contains(comp.getName()) && hypoTrainingNames.contains(comboBox.getName())))) {
                JComboBox comboThis = (JComboBox) comp;
                comboThis.setSelectedItem(comboBox.getSelectedItem());
                panel.controller.callSetAndFormat(comboThis);                
            }
        }
    }
    
}
