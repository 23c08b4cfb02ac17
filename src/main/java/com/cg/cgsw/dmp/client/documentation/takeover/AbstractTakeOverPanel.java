/*
 * Abstract Swing panel for one section of a documentation take-over, against a
 * DtoDocumentationOldData. The constructor loads shared colours and label readers from a
 * ViewInitialization. Subclasses implement loading, saving and select-all, and call the training
 * helper below while loading.
 */
package com.cg.cgsw.dmp.client.documentation.takeover;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationOldData;

import java.awt.Color;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Base panel for taking over data from an older documentation.
 */
public abstract class AbstractTakeOverPanel extends JPanel {

    private static final long serialVersionUID = -6632928597377271249L;
    protected ViewInitialization      viewinit;
    protected Color                   colors[];

    protected final int PANEL_WIDTH = 550;

    public AbstractTakeOverPanel(DocTakeoverController controller) {
        viewinit = new ViewInitialization();
        colors = viewinit.getColors();
    }

    abstract public void loadData(DtoDocumentationOldData dto);

    abstract public void saveData(DtoDocumentationOldData dto);

    abstract public void selectAll(boolean selection);

    abstract public JCheckBox getCbSelectAll();

    /**
     * If a training was recommended, the box is disabled and the field keeps its text. Otherwise
     * the box is enabled and the field shows the NOT_TRAINING_SHORT label.
     */
    public void handleTrainingForNextDocumentation(boolean empfohlen, JCheckBox cb, JTextField txt) {
        cb.setEnabled(!empfohlen);
        // the training checkbox can only be taken over if no training was recommended
        if (!empfohlen)
            txt.setText(viewinit.getLabelreader().getValue("NOT_TRAINING_SHORT"));
    }
}
