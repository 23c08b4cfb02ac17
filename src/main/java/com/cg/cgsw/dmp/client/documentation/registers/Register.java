/*
 * Swing panel for one documentation register. Components added to it go into an inner panel inside
 * a scroll pane that scrolls only vertically. The register combines the completion status of those
 * components that are AbstractPanelView instances. updateCheckboxIcon shows that status as the
 * icon and tooltip of a checkbox, which the register exposes through getCheckBox rather than
 * adding to itself.
 */
package com.cg.cgsw.dmp.client.documentation.registers;

import com.cg.cgsw.client.controls.CustomJScrollPane;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ECompletion;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

public class Register extends JPanel
{

    private static final long serialVersionUID = -4410992349058291297L;
    protected Color[] colors;
    protected JCheckBox checkBox = new JCheckBox();
    protected JScrollPane scrollPane;
    private JPanel pnlTopPanel;
    /**
     * Running sum of each added component's preferred height plus a 15-pixel gap; it becomes the
     * inner panel's preferred height so that the scroll pane can scroll.
     */
    private int hight = 0;

    private ViewInitialization viewinit;

    public Register(String registerName)
    {
        setName(registerName);
        viewinit = new ViewInitialization();
        // Color
        colors = viewinit.getColors();

        // Diese Farbe wird für den Hintergrund des Register genommen
        setBackground(colors[2]);

        // Panel wird dem ScrollPanel hinzugefügt
        pnlTopPanel = new JPanel();
        // Die Hintergrundfabre wird auf die Farbe gesetzt
        pnlTopPanel.setBackground(colors[2]);
        pnlTopPanel.setBorder(null);
        // Scrollbar wird das obere panel zugewiesen
        scrollPane = new JScrollPane();
        scrollPane.setViewportView(pnlTopPanel);

        scrollPane.setOpaque(false);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setBorder(null);
        // The inner panel is sized 700 wide, narrower than this 720 viewport, which fits the
        // policy of never showing a horizontal scroll bar.
        scrollPane.setPreferredSize(new Dimension(720, 520));

        // The scroll pane is then attached with super.add, because this class's add override would
        // put it inside its own viewport panel.
        CustomJScrollPane.adjustScrollPace(scrollPane);
        // Das Scollbare Panel wird zu dem Panel hinzugefügt
        super.add(scrollPane);
    }

    public ECompletion getRegisterStatus()
    {
        Component[] panelViews = pnlTopPanel.getComponents();
        // Precedence is INCORRECT, then INCOMPLETE, then COMPLETE. Views INCOMPLETE, INCORRECT,
        // INCOMPLETE give INCORRECT, and a register with no views gives COMPLETE.
        ECompletion result = ECompletion.COMPLETE;
        for (Component component : panelViews)
        {

            // Components that are not AbstractPanelView fail the cast and are ignored, and any
            // other status value leaves the result unchanged.
            try
            {
                AbstractPanelView panelView = (AbstractPanelView) component;
                ECompletion completion = panelView.getPanelStatus();
                if (ECompletion.INCORRECT == completion)
                    result = ECompletion.INCORRECT;
                if (ECompletion.INCOMPLETE == completion && result != ECompletion.INCORRECT)
                    result = ECompletion.INCOMPLETE;
            }
            catch (ClassCastException e)
            {
                // do nothing
            }
        }
        return result;
    }

    /**
     * updates checkbox with current icon and tooltip
     * 
     * @return current documentation status
     */
    public ECompletion updateCheckboxIcon()
    {
        ECompletion result = getRegisterStatus();
        // The icon is chosen from the status and the icon path of the view initialization; the
        // tooltip is the status description.
        checkBox.setIcon(result.getIcon(viewinit.getIconPath()));
        checkBox.setToolTipText(result.getDescription());
        return result;
    }

    /**
     * Add einer Componente
     */
    @Override
    public Component add(Component comp)
    {
        // Adding components 100 and 200 pixels tall gives heights of 115 and then 330; the cast
        // drops fractions, and removing components never lowers the sum.
        hight = (int) (hight + (comp.getPreferredSize().getHeight() + 15));
        pnlTopPanel.setPreferredSize(new Dimension(700, hight));
        return pnlTopPanel.add(comp);
    }

    public JCheckBox getCheckBox()
    {
        return checkBox;
    }

    public JPanel getPnlTopPanel()
    {
        return pnlTopPanel;
    }

}
