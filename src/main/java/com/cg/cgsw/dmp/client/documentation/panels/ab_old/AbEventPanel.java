/*
 * Builds the asthma event panel: a titled box with an info label, two right-aligned labels and a
 * small emergency count field. They are laid out by absolute bounds inside pnlEvent, which a
 * GroupLayout spreads over the view. The emergency field is not marked mandatory here;
 * AbEventController sets its visibility and mandatory state by module type through the getters
 * below.
 */
package com.cg.cgsw.dmp.client.documentation.panels.ab_old;

import com.cg.cgsw.client.controls.TextFormat2;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationContext;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class AbEventPanel extends AbstractPanelView {

    private static final long serialVersionUID = 6620585248748439199L;
    private AbEventController controller;
    /**
     * Shared by all instances of this panel for resource texts and colours.
     */
    private static ViewInitialization init = new ViewInitialization();
    private JLabel lblEmergencyTime;
    private JTextField txtEmergencyValue;
    private JLabel lblEmergencyAB;
    private JLabel lblEventInfo;
    private JPanel pnlEvent;

    public AbEventPanel(AbstractPanelController controller) {
        super(controller);
        // The cast fails with ClassCastException for any controller other than AbEventController.
        this.controller = (AbEventController) controller;
        initGUI();
        addListeners(this);
    }

    private void initGUI() {
        // Build errors are logged and not rethrown, leaving the panel partly built.
        try {
            setPreferredSize(new Dimension(704, 102));
            setName("this");
            GroupLayout thisLayout = new GroupLayout(this);
            setLayout(thisLayout);
            pnlEvent = new JPanel();
            pnlEvent.setBounds(0, 0, 704, 102);
            pnlEvent.setBorder(BorderFactory.createTitledBorder(null, getInit().getDocumentation().getValue("AB_LONG") + " (" + getInit().getDocumentation().getValue("AB_SHORT") + ")", TitledBorder.LEADING, TitledBorder.TOP, null, getInit().getColors()[4]));
            // With a null layout every child needs explicit bounds: both right-aligned labels end
            // at x 622 (132 + 490 and 133 + 489), and the emergency field starts at x 625 and is
            // 53 wide.
            pnlEvent.setLayout(null);
            {
                // The info label has no getter, so it stays visible even when the controller hides
                // the emergency controls for ED.
                lblEventInfo = new JLabel();
                pnlEvent.add(lblEventInfo);
                lblEventInfo.setText(getInit().getDocumentation().getValue("EVENT_ED"));
                lblEventInfo.setBounds(13, 17, 402, 28);
            }
            {
                lblEmergencyAB = new JLabel();
                lblEmergencyAB.setText(getInit().getDocumentation().getValue("EVENT_EMERGENCY_AB"));
                pnlEvent.add(lblEmergencyAB);
                lblEmergencyAB.setBounds(132, 44, 490, 23);
                lblEmergencyAB.setHorizontalAlignment(SwingConstants.RIGHT);
            }
            {
                lblEmergencyTime = new JLabel();
                lblEmergencyTime.setText(getInit().getDocumentation().getValue("EVENT_EMERGENCY_FOR_VD"));
                pnlEvent.add(getLblEmergencyTime());
                lblEmergencyTime.setBounds(133, 69, 489, 23);
                lblEmergencyTime.setHorizontalAlignment(SwingConstants.RIGHT);
            }
            {
                txtEmergencyValue = new JTextField();
                pnlEvent.add(getTxtEmergencyValue());
                txtEmergencyValue.setBounds(625, 44, 53, 23);
                overrideHelp(txtEmergencyValue, "AB_EMERGENCY");
                // Replaces the default document with a TextFormat2 constructed with 2; the
                // accepted input comes from that class.
                txtEmergencyValue.setDocument(new TextFormat2(2));
                // The name keys the resource injection below.
                txtEmergencyValue.setName("txtEmergencyValue");

            }
            // Vertically the panel gets a preferred height of 97 followed by a related gap;
            // horizontally it takes 704 and may grow.
            thisLayout.setVerticalGroup(thisLayout.createSequentialGroup().add(pnlEvent, 0, 97, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED));
            thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup().add(pnlEvent, 0, 704, Short.MAX_VALUE));

            ResourceMap resourceMap;
            Application application;
            application = Application.getInstance();
            ApplicationContext context = application.getContext();
            resourceMap = context.getResourceMap(getClass());
            // injectComponents applies resources to components matched by their names.
            resourceMap.injectComponents(this);
        } catch (Exception e) {
            Logger.getInstance().error(this, e);
        }
    }

    public JLabel getLblEmergencyAB() {
        return lblEmergencyAB;
    }

    public ViewInitialization getInit() {
        return init;
    }

    @Override
    public Component getDefaultFocus() {
        return txtEmergencyValue;
    }

    public JLabel getLblEmergencyTime() {
        return lblEmergencyTime;
    }

    public JTextField getTxtEmergencyValue() {
        return txtEmergencyValue;
    }
}
