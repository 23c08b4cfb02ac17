/*
 * Shows a read-only help text in a fixed-size dialog owned by the documentation view. The
 * constructor takes the title from the documentation resources and registers the Escape key. It
 * then builds the layout, loading the text from the help reader under the given parameter key.
 */
package com.cg.cgsw.dmp.client.documentation;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;

/**
 * Dialog showing the information text
 *
 *
 */
public class DirectionsView extends JDialog {

    private static final long serialVersionUID = 5391342858599034889L;
    /**
     * A single static instance shared by all dialogs, supplying texts, help entries, colours and
     * the Escape handling.
     */
    private static ViewInitialization viewinit = new ViewInitialization();
    private JScrollPane jScrollPane1;
    private JTextPane txtINformation;
    private JPanel pnlTopPanel;
    private String parameter;

    /**
     * Creates new DirectionsView
     * @param view DocView
     * @param parameter String
     */
    public DirectionsView(DocView view, String parameter) {
        super(view);
        this.setTitle(viewinit.getDocumentation().getValue("INFORMATION"));
        this.parameter = parameter;
        viewinit.registerEscapeKey(this);
        initGUI();
    }

    /**
     * initialise the general information layout
     */
    private void initGUI() {
        // Any failure while building is only logged, leaving the dialog with whatever components
        // were already added.
        try {

            pnlTopPanel = new JPanel();
            pnlTopPanel.setBackground(viewinit.getColors()[3]);
            GroupLayout pnlTopPanelLayout = new GroupLayout(pnlTopPanel);
            pnlTopPanel.setLayout(pnlTopPanelLayout);
            getContentPane().add(pnlTopPanel, BorderLayout.CENTER);

            jScrollPane1 = new JScrollPane();
            txtINformation = new JTextPane();
            txtINformation.setBackground(viewinit.getColors()[2]);

            jScrollPane1.setViewportView(txtINformation);

            // import text
            txtINformation.setText(viewinit.getHelpreader().getValue(parameter));
            // set text not editable
            txtINformation.setEditable(false);

            // The scroll pane has a minimum of 0, prefers 661 by 212 pixels, and may grow without
            // bound between container gaps in both directions.
            pnlTopPanelLayout.setHorizontalGroup(
                    pnlTopPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .add(jScrollPane1, 0, 661, Short.MAX_VALUE)
                    .addContainerGap());
            pnlTopPanelLayout.setVerticalGroup(
                    pnlTopPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .add(jScrollPane1, 0, 212, Short.MAX_VALUE)
                    .addContainerGap());

            // The size is set explicitly instead of packing, so the preferred sizes above decide
            // only the initial proportions.
            this.setSize(689, 268);
            // Resources for this class are applied to the finished content pane, so injection must
            // follow component creation.
            Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(getContentPane());
        } catch(Exception e) {

            Logger.getInstance().error(this, e);
        }

    }
}
