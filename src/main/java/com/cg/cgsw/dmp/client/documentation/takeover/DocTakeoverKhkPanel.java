/*
 * Builds a read-only takeover view of earlier medication and training data and lets the user tick
 * which items to carry over. The constructor hands the controller to the superclass, keeps it, and
 * builds the widgets. `loadData` enables each medication checkbox only when the matching flag in
 * the DTO is set, and fills the blue italic text field beside it with a summary from
 * `getTreatmentText`. `saveData` writes the checkbox selections back into the DTO. `selectAll`
 * only touches enabled boxes, so items with no earlier data stay unselected. Whenever
 * `NewRecertificationHelper.isKHK_2021_04` holds for the controller's DTO, the two training rows
 * are disabled and skipped on load and save.
 */
package com.cg.cgsw.dmp.client.documentation.takeover;

import com.cg.cgsw.dmp.objectcollection.Recertification.NewRecertificationHelper;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationOldData;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;
import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;

public class DocTakeoverKhkPanel extends AbstractTakeOverPanel implements IOverlappingMedications
{
   /**
    * Fixed serial version, so serialized instances stay compatible while the class shape is
    * unchanged.
    */
   private static final long serialVersionUID = 723403534401701477L;

   private JPanel pnlDataPanel;
   private JCheckBox cbThrombozyten;
   private JTextField txThrombozyten;
   private JCheckBox cbOtherMedication;
   private JTextField txOtherMedication;
   private JCheckBox cbAce;
   private JTextField txAce;
   private JCheckBox cbBetablocker;
   private JTextField txBetablocker;
   private JPanel pnlMedication;
   private JPanel pnlTopPanel;
   private JCheckBox cbTrainingDiabetes;
   private JTextField txtTrainingDiabetes;
   private JCheckBox cbTrainingHypertonie;
   private JTextField txtTrainingHypertonie;

   private JCheckBox cbSelectAll;
   /**
    * Kept here as well as in the superclass because `loadData` and `saveData` read
    * `controller.getDto()` to choose the training handling.
    */
   private DocTakeoverController controller;

   public DocTakeoverKhkPanel(DocTakeoverController controller)
   {
      super(controller);
      this.controller = controller;
      initGUI();
   }

   /**
    * `pnlDataPanel` and `pnlMedication` use absolute positioning (null layout), so every child
    * needs explicit bounds. The GroupLayouts only stretch the titled top panel and the data panel
    * to fill this panel. Any exception during the build is logged and swallowed, so the
    * constructor still returns.
    */
   private void initGUI()
   {
      try
      {
         // Used for all read-only value fields.
         Font fS = new Font("Arial", Font.ITALIC, 12);
         // Shared x offset for all value text fields, placing each value at the right of its
         // checkbox on the same row.
         int x_val = 330;
         GroupLayout thisLayout = new GroupLayout(this);
         this.setLayout(thisLayout);
         this.setPreferredSize(new Dimension(550, 220));
         pnlTopPanel = new JPanel();
         GroupLayout pnlTopPnlLayout = new GroupLayout(pnlTopPanel);
         pnlTopPanel.setLayout(pnlTopPnlLayout);
         pnlTopPanel.setName("pnlTopPnl");
         // Title text comes from the documentation resources, and the title colour from the
         // inherited `colors` array (index 4).
         pnlTopPanel.setBorder(BorderFactory.createTitledBorder(null, viewinit.getDocumentation().getValue("KHK_SHORT"), TitledBorder.LEADING,
               TitledBorder.TOP, null, colors[4]));
         {
            pnlDataPanel = new JPanel();
            pnlDataPanel.setLayout(null);
            pnlDataPanel.setOpaque(false);
            {
               pnlMedication = new JPanel();
               pnlDataPanel.add(pnlMedication);
               pnlMedication.setLayout(null);
               // The negative x shifts the whole block 15 pixels left inside the data panel. Rows
               // sit 21 pixels apart (y 10, 31, 52, 73), then the training rows follow at 115 and
               // 136.
               pnlMedication.setBounds(-15, 0, 544, 155);
               pnlMedication.setOpaque(false);
               {
                  cbThrombozyten = new JCheckBox();
                  pnlMedication.add(cbThrombozyten);
                  cbThrombozyten.setOpaque(false);
                  cbThrombozyten.setName("cbThrombozyten");

                  cbThrombozyten.setBounds(12, 10, 486, 19);
                  // Starts disabled. `loadData` enables it only if the earlier documentation
                  // recorded this item.
                  cbThrombozyten.setEnabled(false);
                  cbThrombozyten.setText(viewinit.getLabelreader().getValue("TBAG"));

                  // The controller receives each toggle, so it can react to individual selections.
                  cbThrombozyten.addActionListener(controller);

               }

               {
                  txThrombozyten = new JTextField();
                  pnlMedication.add(txThrombozyten);
                  txThrombozyten.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                  txThrombozyten.setHorizontalAlignment(SwingConstants.LEFT);
                  txThrombozyten.setOpaque(false);
                  txThrombozyten.setEnabled(true);
                  // Enabled but not editable, so the text stays readable and selectable but the
                  // user cannot change it.
                  txThrombozyten.setEditable(false);

                  txThrombozyten.setBounds(x_val, 10, 496, 19);
                  txThrombozyten.setFont(fS);
                  txThrombozyten.setForeground(Color.blue);

               }
               {
                  cbBetablocker = new JCheckBox();
                  pnlMedication.add(cbBetablocker);
                  cbBetablocker.setOpaque(false);
                  cbBetablocker.setName("cbBetablocker");
                  cbBetablocker.setBounds(12, 31, 486, 19);
                  cbBetablocker.setEnabled(false);
                  cbBetablocker.setText(viewinit.getLabelreader().getValue("BB"));
                  cbBetablocker.addActionListener(controller);
               }
               {
                  txBetablocker = new JTextField();
                  pnlMedication.add(txBetablocker);
                  txBetablocker.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                  txBetablocker.setHorizontalAlignment(SwingConstants.LEFT);
                  txBetablocker.setOpaque(false);
                  txBetablocker.setEnabled(true);
                  txBetablocker.setEditable(false);

                  txBetablocker.setBounds(x_val, 31, 496, 19);
                  txBetablocker.setFont(fS);
                  txBetablocker.setForeground(Color.blue);

               }
               {
                  cbAce = new JCheckBox();
                  pnlMedication.add(cbAce);
                  cbAce.setOpaque(false);
                  cbAce.setName("cbAce");
                  cbAce.setBounds(12, 52, 486, 19);
                  cbAce.setEnabled(false);
                  cbAce.setText(viewinit.getLabelreader().getValue("ACE"));
                  cbAce.addActionListener(controller);
               }
               {
                  txAce = new JTextField();
                  pnlMedication.add(txAce);
                  txAce.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                  txAce.setHorizontalAlignment(SwingConstants.LEFT);
                  txAce.setOpaque(false);
                  txAce.setEnabled(true);
                  txAce.setEditable(false);

                  txAce.setBounds(x_val, 52, 496, 19);
                  txAce.setFont(fS);
                  txAce.setForeground(Color.blue);

               }
               {
                  cbOtherMedication = new JCheckBox();
                  pnlMedication.add(cbOtherMedication);
                  cbOtherMedication.setOpaque(false);
                  cbOtherMedication.setName("cbOtherMedication");

                  cbOtherMedication.setBounds(12, 73, 486, 19);
                  cbOtherMedication.setEnabled(false);
                  cbOtherMedication.setText(viewinit.getLabelreader().getValue("MEDICATION_OTHER_OLD_2"));
                  cbOtherMedication.addActionListener(controller);
               }
               {
                  txOtherMedication = new JTextField();
                  pnlMedication.add(txOtherMedication);
                  txOtherMedication.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                  txOtherMedication.setHorizontalAlignment(SwingConstants.LEFT);
                  txOtherMedication.setOpaque(false);
                  txOtherMedication.setEnabled(true);
                  txOtherMedication.setEditable(false);

                  txOtherMedication.setBounds(x_val, 73, 496, 19);
                  txOtherMedication.setFont(fS);
                  txOtherMedication.setForeground(Color.blue);

               }
               // The training rows reuse the helper methods. Their y values (115, 136) leave a gap
               // after the fourth medication row at 73.
               cbTrainingDiabetes = getCheckBox(115, "cbTrainingDiabetes", viewinit.getLabelreader().getValue("TRAINING_DM_VISITED"), controller);
               txtTrainingDiabetes = getTextField(115, fS, x_val);
               cbTrainingHypertonie = getCheckBox(136, "cbTrainingHypertonie", viewinit.getLabelreader().getValue("TRAINING_HYPO_VISITED"), controller);
               txtTrainingHypertonie = getTextField(136, fS, x_val);
               // For documentation where `isKHK_2021_04` holds, the training rows stay visible but
               // disabled. `selectAll` checks `isEnabled()`, so it then leaves them untouched.
               if (NewRecertificationHelper.isKHK_2021_04(controller.getDto()))
               {
                  cbTrainingDiabetes.setEnabled(false);
                  txtTrainingDiabetes.setEnabled(false);
                  cbTrainingHypertonie.setEnabled(false);
                  txtTrainingHypertonie.setEnabled(false);
               }

            }

            {
               // Lives in the data panel, not the medication panel, so it is not shifted by the
               // -15 offset.
               cbSelectAll = new JCheckBox();
               pnlDataPanel.add(cbSelectAll);
               cbSelectAll.setOpaque(false);
               cbSelectAll.setBounds(400, 157, 179, 20);
               cbSelectAll.setText(viewinit.getLabelreader().getValue("SELECT_ALL"));
               // The action command lets the controller's shared listener tell this box apart from
               // the item checkboxes.
               cbSelectAll.setActionCommand("cbSelectAll");
               cbSelectAll.addActionListener(controller);
            }
         }
         pnlTopPanel.setBackground(colors[2]);
         pnlTopPnlLayout.setHorizontalGroup(pnlTopPnlLayout.createSequentialGroup().add(pnlDataPanel, 0, 486, Short.MAX_VALUE).addContainerGap());
         pnlTopPnlLayout.setVerticalGroup(pnlTopPnlLayout.createSequentialGroup().add(pnlDataPanel, 0, 220, Short.MAX_VALUE));
         thisLayout.setVerticalGroup(thisLayout.createSequentialGroup().add(pnlTopPanel, 0, 252, Short.MAX_VALUE));
         thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup().add(pnlTopPanel, 0, 508, Short.MAX_VALUE));
         // Applies the class's resource map to components in this panel. This is why the widgets
         // carry names via `setName`.
         Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
      } catch (Exception e)
      {
         Logger.getInstance().error(this, e.getMessage(), e);
      }
   }

   /**
    * Creates a read-only value field in the blue italic style, adds it to `pnlMedication` at row
    * height `tH`, and returns it. `pnlMedication` must already exist when this is called.
    */
   private JTextField getTextField(int tH, Font fS, int x_val)
   {
      JTextField textField = new JTextField();
      pnlMedication.add(textField);
      textField.setBounds(x_val, tH, 520, 19);
      textField.setOpaque(false);
      textField.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      textField.setHorizontalAlignment(SwingConstants.LEFT);
      textField.setEditable(false);
      textField.setFont(fS);
      textField.setForeground(Color.blue);
      return textField;
   }

   /**
    * Creates a checkbox at row height `tH`, adds it to `pnlMedication`, and wires the controller
    * as its listener. Unlike the hand-built medication boxes, it is left enabled.
    */
   private JCheckBox getCheckBox(int tH, String cbName, String cbText, DocTakeoverController controller)
   {
      JCheckBox checkBox = new JCheckBox();
      pnlMedication.add(checkBox);
      checkBox.setOpaque(false);
      checkBox.setName(cbName);

      checkBox.setBounds(12, tH, 329, 19);
      checkBox.setText(cbText);

      checkBox.addActionListener(controller);
      return checkBox;
   }

   /**
    * Each medication checkbox is enabled only when the DTO flags that item. The select-all box is
    * enabled when at least one of the four flags is set. For example, with only `isKhkAce()` true,
    * only `cbAce` and `cbSelectAll` become usable.
    */
   @Override
   public void loadData(DtoDocumentationOldData dto)
   {
      cbThrombozyten.setEnabled(true);
      cbBetablocker.setEnabled(true);
      cbAce.setEnabled(true);
      cbOtherMedication.setEnabled(true);

      cbThrombozyten.setEnabled(dto.isKhkTrombozyten());
      cbBetablocker.setEnabled(dto.isKhkBeta());
      cbAce.setEnabled(dto.isKhkAce());
      cbOtherMedication.setEnabled(dto.isKhkOther());
      cbSelectAll.setEnabled(dto.isKhkAce() || dto.isKhkBeta() || dto.isKhkOther() || dto.isKhkTrombozyten());

      // The numeric codes pick the branch in `getTreatmentText`: 1 thrombocyte, 2 beta blocker, 3
      // ACE, 5 other medication.
      txThrombozyten.setText(getTreatmentText(dto, 1));
      txBetablocker.setText(getTreatmentText(dto, 2));
      txAce.setText(getTreatmentText(dto, 3));

      txOtherMedication.setText(getTreatmentText(dto, 5));

      if (!NewRecertificationHelper.isKHK_2021_04(controller.getDto()))
      {
         // The training rows are refreshed only when the `isKHK_2021_04` branch does not apply.
         // Otherwise they keep the disabled state set in `initGUI`.
         handleTrainingForNextDocumentation(dto.isKhkEducationRecommendedDiabetes(), cbTrainingDiabetes, txtTrainingDiabetes);
         handleTrainingForNextDocumentation(dto.isKhkEducationRecommendedHypertonie(), cbTrainingHypertonie, txtTrainingHypertonie);
      }
   }

   @Override
   public void saveData(DtoDocumentationOldData dto)
   {
      dto.setKhkTrombozyten(cbThrombozyten.isSelected());
      dto.setKhkBeta(cbBetablocker.isSelected());
      dto.setKhkAce(cbAce.isSelected());
      dto.setKhkOther(cbOtherMedication.isSelected());
      // For each selected training row whose education was not already recommended, the DTO gets
      // the "TRAINING_NO_PERCEIVED" documentation text. A selected row that was recommended leaves
      // the DTO education value as it is.
      if (!NewRecertificationHelper.isKHK_2021_04(controller.getDto()))
      {
         if (cbTrainingDiabetes.isSelected() && !dto.isKhkEducationRecommendedDiabetes())
         {
            dto.setKhkEducationDiabetes(viewinit.getDocumentation().getValue("TRAINING_NO_PERCEIVED"));
         }
         if (cbTrainingHypertonie.isSelected() && !dto.isKhkEducationRecommendedHypertonie())
         {
            dto.setKhkEducationHypertonie(viewinit.getDocumentation().getValue("TRAINING_NO_PERCEIVED"));
         }
      }
   }

   /**
    * Sets every enabled item checkbox, training rows included, to `selection`. Disabled boxes keep
    * their current state, so items absent from the earlier data never become selected.
    */
   @Override
   public void selectAll(boolean selection)
   {
      if (cbThrombozyten.isEnabled())
      {
         this.cbThrombozyten.setSelected(selection);
      }
      if (cbBetablocker.isEnabled())
      {
         this.cbBetablocker.setSelected(selection);
      }
      if (cbAce.isEnabled())
      {
         this.cbAce.setSelected(selection);
      }
      if (cbOtherMedication.isEnabled())
      {
         this.cbOtherMedication.setSelected(selection);
      }

      if (cbTrainingDiabetes.isEnabled())
      {
         this.cbTrainingDiabetes.setSelected(selection);
      }
      if (cbTrainingHypertonie.isEnabled())
      {
         this.cbTrainingHypertonie.setSelected(selection);
      }
   }

   @Override
   public JCheckBox getCbSelectAll()
   {
      return cbSelectAll;
   }

   @Override
   public JCheckBox getThrombozyten()
   {
      return cbThrombozyten;
   }

   /**
    * Exposes the ACE checkbox; the beta-blocker and other-medication checkboxes below have
    * matching getters.
    */
   public JCheckBox getAce()
   {
      return cbAce;
   }

   public JCheckBox getBetablocker()
   {
      return cbBetablocker;
   }

   public JCheckBox getOther()
   {
      return cbOtherMedication;
   }

   @Override
   public JTextField getThrombozytenText()
   {
      return txThrombozyten;
   }

   /**
    * Collects localized labels for whichever sub-flags are set and joins them with ", ". If the
    * main flag for the item is false, or the code is unknown, the list stays empty and the result
    * is "". For example, code 3 with `isKhkAce`, `isKhkAceYes` and `isKhkARB` true yields the YES
    * text, then ", ", then the ARB label.
    */
   private String getTreatmentText(DtoDocumentationOldData dto, int val)
   {
      ArrayList<String> aryTreatment = new ArrayList<String>();
      switch (val)
      {
         case 1:
            if (!dto.isKhkTrombozyten())
            {
               break;
            }
            // The YES, NO and contraindication flags are checked independently, so more than one
            // can appear together in the summary.
            if (dto.isKhkTrombozytenYes())
            {
               aryTreatment.add(viewinit.getDocumentation().getValue("YES"));
            }
            if (dto.isKhkTrombozytenNo())
            {
               aryTreatment.add(viewinit.getDocumentation().getValue("NO"));
            }
            if (dto.isKhkTrombozytenKontra())
            {
               aryTreatment.add(viewinit.getDocumentation().getValue("KONTRAINDICATION"));
            }
            if (dto.isKhkOral())
            {
               aryTreatment.add(viewinit.getLabelreader().getValue("ORAL_ANTI_KHK"));
            }
            break;
         case 2:
            if (!dto.isKhkBeta())
            {
               break;
            }
            if (dto.isKhkBetaYes())
            {
               aryTreatment.add(viewinit.getDocumentation().getValue("YES"));
            }
            if (dto.isKhkBetaNo())
            {
               aryTreatment.add(viewinit.getDocumentation().getValue("NO"));
            }
            if (dto.isKhkBetaKontra())
            {
               aryTreatment.add(viewinit.getDocumentation().getValue("KONTRAINDICATION"));
            }
            break;
         case 3:
            if (!dto.isKhkAce())
            {
               break;
            }
            if (dto.isKhkAceYes())
            {
               aryTreatment.add(viewinit.getDocumentation().getValue("YES"));
            }
            if (dto.isKhkAceNo())
            {
               aryTreatment.add(viewinit.getDocumentation().getValue("NO"));
            }
            if (dto.isKhkAceKontra())
            {
               aryTreatment.add(viewinit.getDocumentation().getValue("KONTRAINDICATION"));
            }
            if (dto.isKhkAT())
            {
               aryTreatment.add(viewinit.getLabelreader().getValue("AT1"));
            }
            if (dto.isKhkARB())
            {
               aryTreatment.add(viewinit.getLabelreader().getValue("ARB"));
            }
            break;
         case 5:
            if (!dto.isKhkOther())
            {
               break;
            }
            // For "other" medication the stored free-text state is shown as is, instead of yes/no
            // labels.
            aryTreatment.add(dto.getKhkOtherState());
            break;
         default:
            break;
      }
      return StringUtils.join(aryTreatment, ", ");

   }
}
