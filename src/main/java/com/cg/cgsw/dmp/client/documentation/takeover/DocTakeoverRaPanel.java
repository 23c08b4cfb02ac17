/*
 * Shows whether the earlier documentation recorded a DMARD therapy, with its state as fixed text,
 * and lets the user tick it for takeover. The constructor passes the controller to the superclass,
 * stores it, and builds the widgets. `loadData` enables the single checkbox and the select-all box
 * only when the DTO's therapy-state flag is set. `saveData` writes the checkbox selection back to
 * that same flag, and `selectAll` only changes the checkbox while it is enabled.
 */
package com.cg.cgsw.dmp.client.documentation.takeover;

import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationOldData;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;

public class DocTakeoverRaPanel extends AbstractTakeOverPanel
{

   private JPanel pnlDataPanel;
   private JPanel pnlMedication;
   private JPanel pnlTopPanel;
   private JCheckBox cbSelectAll;

   private JCheckBox cbDmardTherapy;
   private JTextField txtDmardTherapy;

   private DocTakeoverController controller;

   public DocTakeoverRaPanel(DocTakeoverController controller)
   {
      super(controller);
      this.controller = controller;
      initGUI();
   }

   /**
    * Same structure as the other takeover panels: absolute positioning inside `pnlMedication`,
    * with GroupLayouts stretching the outer panels. Exceptions are only logged at debug level, and
    * construction still returns.
    */
   private void initGUI()
   {
      try
      {
         Font fS = new Font("Arial", Font.ITALIC, 12);
         int x_val = 32;
         // The negative `y_val` pulls the value field up, placing it at y 13, just under the
         // checkbox at y -3.
         int y_val = -5;
         GroupLayout thisLayout = new GroupLayout(this);
         this.setLayout(thisLayout);
         this.setPreferredSize(new Dimension(550, 350));
         pnlTopPanel = new JPanel();
         GroupLayout pnlTopPnlLayout = new GroupLayout(pnlTopPanel);
         pnlTopPanel.setLayout(pnlTopPnlLayout);
         pnlTopPanel.setName("pnlTopPnl");
         pnlTopPanel.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("MODUL_RHEUMA"), TitledBorder.LEADING,
               TitledBorder.TOP, null, colors[4]));

         {
            pnlDataPanel = new JPanel();
            pnlDataPanel.setLayout(null);
            pnlDataPanel.setOpaque(false);

            {
               pnlMedication = new JPanel();
               pnlDataPanel.add(pnlMedication);
               pnlMedication.setLayout(null);
               pnlMedication.setBounds(-12, 12, 523, 350);
               pnlMedication.setOpaque(false);
               {
                  cbDmardTherapy = new JCheckBox();
                  pnlMedication.add(cbDmardTherapy);
                  cbDmardTherapy.setOpaque(false);
                  cbDmardTherapy.setName("cbDmardTherapy");
                  cbDmardTherapy.setBounds(10, -3, 460, 19);
                  // Disabled until `loadData` finds the therapy state set in the DTO.
                  cbDmardTherapy.setEnabled(false);
                  cbDmardTherapy.setText(viewinit.getDocumentation().getValue("RA_DMARD_THERAPY"));
               }
               {
                  txtDmardTherapy = new JTextField();
                  pnlMedication.add(txtDmardTherapy);
                  txtDmardTherapy.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                  txtDmardTherapy.setHorizontalAlignment(SwingConstants.LEFT);
                  txtDmardTherapy.setOpaque(false);
                  txtDmardTherapy.setEnabled(true);
                  txtDmardTherapy.setEditable(false);

                  txtDmardTherapy.setBounds(x_val, 18 + y_val, 496, 19);
                  txtDmardTherapy.setFont(fS);
                  txtDmardTherapy.setForeground(Color.blue);
               }
            }

            {
               cbSelectAll = new JCheckBox();
               pnlDataPanel.add(cbSelectAll);
               cbSelectAll.setOpaque(false);
               // Placed far below the single checkbox row, matching the 350-pixel preferred height
               // of the panel.
               cbSelectAll.setBounds(400, 295, 147, 17);
               cbSelectAll.setText(viewinit.getLabelreader().getValue("SELECT_ALL"));
               cbSelectAll.setActionCommand("cbSelectAll");
               cbSelectAll.addActionListener(controller);
            }
         }
         pnlTopPanel.setBackground(colors[2]);
         pnlTopPnlLayout
               .setHorizontalGroup(pnlTopPnlLayout.createSequentialGroup().add(pnlDataPanel, 0, 496, Short.MAX_VALUE));
         pnlTopPnlLayout.setVerticalGroup(pnlTopPnlLayout.createSequentialGroup().add(pnlDataPanel, 0, 370, Short.MAX_VALUE));
         thisLayout.setVerticalGroup(thisLayout.createSequentialGroup().add(pnlTopPanel, 0, 252, Short.MAX_VALUE));
         thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup().add(pnlTopPanel, 0, 508, Short.MAX_VALUE));
         Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
      } catch (Exception e)
      {
         Logger.getInstance().debug(this, e);
      }
   }

   @Override
   public void loadData(DtoDocumentationOldData dto)
   {
      cbDmardTherapy.setEnabled(dto.isDmardTherapyState());
      // Select-all is usable exactly when the only selectable item is.
      cbSelectAll.setEnabled(cbDmardTherapy.isEnabled());
      txtDmardTherapy.setText(getDmardTherapyText(dto));

   }

   /**
    * Returns the first matching state in the order yes, no, contraindication, agreed therapy
    * pause, as fixed German text. It returns "" when no therapy state is recorded or none of the
    * sub-flags is set.
    */
   private String getDmardTherapyText(DtoDocumentationOldData dto)
   {
      if (!dto.isDmardTherapyState())
      {
         return "";
      } else if (dto.isDmardTherapyYes())
      {
         return "Ja";
      } else if (dto.isDmardTherapyNo())
      {
         return "Nein";
      } else if (dto.isDmardTherapyKontra())
      {
         return "Kontraindikation";
      } else if (dto.isDmardTherapyPause())
      {
         return "Therapiepause vereinbart";
      }

      return "";
   }

   @Override
   public void saveData(DtoDocumentationOldData dto)
   {
      // Only the overall state flag is written. The yes/no/contraindication/pause sub-flags in the
      // DTO are left unchanged.
      dto.setDmardTherapyState(cbDmardTherapy.isSelected());
   }

   @Override
   public void selectAll(boolean selection)
   {
      if (cbDmardTherapy.isEnabled())
      {
         this.cbDmardTherapy.setSelected(selection);
      }
   }

   @Override
   public JCheckBox getCbSelectAll()
   {
      return cbSelectAll;
   }

}
