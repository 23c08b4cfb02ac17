/*
 * Builds the Swing view for three RA education radio-button questions (participated before,
 * recommended, perceived), placed by absolute bounds inside one titled panel. Each child component
 * is created lazily by its public getter, which builds, configures and attaches it on the first
 * call and returns the same instance afterwards. initGui calls these getters once to assemble the
 * view. Texts come from the documentation values of the shared ViewInitialization, and each button
 * group is passed to addButtonGroupItemListeners. The paired RaEducationController later reads
 * these getters to enable, disable and mark fields per module type.
 */
package com.cg.cgsw.dmp.client.documentation.panels.ra;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

public class RaEducationPanel extends AbstractPanelView {

  public RaEducationController controller;
  /**
   * Static, so one ViewInitialization is shared by every RaEducationPanel; getInit returns it.
   */
  private static ViewInitialization init = new ViewInitialization();
  private JPanel pnlEducation;
  private JPanel pnlTrainingParticipatedBefore;
  private JLabel lblTrainingParticipatedBefore;
  private ButtonGroup rbgTrainingParticipatedBefore;
  private JRadioButton rbbTrainingParticipatedBeforeYes;
  private JRadioButton rbbTrainingParticipatedBeforeNo;
  private JPanel pnlTrainingRecommended;
  private JLabel lblTrainingRecommended;
  private ButtonGroup rbgTrainingRecommended;
  private JRadioButton rbbTrainingRecommendedYes;
  private JRadioButton rbbTrainingRecommendedNo;
  private JPanel pnlTrainingPerceived;
  private JLabel lblTrainingPerceived;
  private ButtonGroup rbgTrainingPerceived;
  private JRadioButton rbbTrainingPerceivedYes;
  private JRadioButton rbbTrainingPerceivedNo;
  private JRadioButton rbbTrainingPerceivedNotPossible;
  private JRadioButton rbbTrainingPerceivedNotRecommended;

  public RaEducationPanel(final AbstractPanelController controller) {
    super(controller);
    // Holds the controller passed to super, cast to its concrete type; the cast throws
    // ClassCastException for any other controller class.
    this.controller = (RaEducationController) controller;
    // initGui runs before addListeners, so every button and sub-panel already exists when
    // addListeners is called with this view.
    initGui();
    this.addListeners(this);
  }

  /**
   * Initializes the view.
   */
  private void initGui() {
    // Any exception while building is logged at debug level and swallowed, so the view can be left
    // partly built, with fields not yet created still null.
    try {
      this.setPreferredSize(new Dimension(704, 235));
      this.setName("this");

      GroupLayout thisLayout = new GroupLayout(this);
      this.setLayout(thisLayout);

      // Must be created first: each label and sub-panel getter adds its component to pnlEducation,
      // which would throw NullPointerException while this field is still null.
      pnlEducation = new JPanel();
      pnlEducation.setBounds(0, 0, 704, 235);
      pnlEducation.setBorder(BorderFactory.createTitledBorder(null, getInit().getDocumentation().getValue("RA_LONG") + " (" + getInit().getDocumentation().getValue("RA_SHORT") + ")",
          TitledBorder.LEADING, TitledBorder.TOP, null, getInit().getColors()[4]));
      // With no layout manager, each child's setBounds fixes its place. The rows sit at y 35, 65,
      // 100, 130, 165 and 195 within the 235-pixel-high panel.
      pnlEducation.setLayout(null);

      // Return values are ignored. These calls are made to create and attach each label and then
      // each question's sub-panel with its buttons.
      getLblTrainingParticipatedBefore();
      getPnlTrainingParticipatedBefore();

      getLblTrainingRecommended();
      getPnlTrainingRecommended();

      getLblTrainingPerceived();
      getPnlTrainingPerceived();

      // pnlEducation fills the whole view in both directions: minimum 0, preferred 120 high and
      // 704 wide, maximum Short.MAX_VALUE.
      thisLayout.setVerticalGroup(thisLayout.createSequentialGroup().addComponent(pnlEducation, 0, 120, Short.MAX_VALUE));
      thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup().addComponent(pnlEducation, 0, 704, Short.MAX_VALUE));
      // Injects resources from this class's resource map into the component tree, which the
      // framework matches by the names given with setName.
      Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
    } catch (Exception e) {
      Logger.getInstance().debug(this, e);
    }
  }

  public JLabel getLblTrainingParticipatedBefore() {
    // The null check makes repeated calls return the one label created and added on the first
    // call.
    if (lblTrainingParticipatedBefore == null) {
      lblTrainingParticipatedBefore = new JLabel();
      pnlEducation.add(lblTrainingParticipatedBefore);
      lblTrainingParticipatedBefore.setText(getInit().getDocumentation().getValue("RA_TRAINING_PARTICIPATED_BEFORE"));
      lblTrainingParticipatedBefore.setBounds(10, 35, 540, 22);
      lblTrainingParticipatedBefore.setHorizontalAlignment(SwingConstants.LEFT);
    }
    return lblTrainingParticipatedBefore;
  }

  public JPanel getPnlTrainingParticipatedBefore() {
    if (pnlTrainingParticipatedBefore == null) {
      pnlTrainingParticipatedBefore = new JPanel();
      pnlTrainingParticipatedBefore.setBounds(10, 65, 105, 22);
      pnlTrainingParticipatedBefore.setName("pnlTrainingParticipatedBefore");
      pnlTrainingParticipatedBefore.setLayout(null);
      // Adds both buttons to the sub-panel and to a single ButtonGroup, so at most one of Yes and
      // No is selected at a time. The button getters are called twice but return the same
      // instance, so the group holds the same buttons the panel shows.
      pnlTrainingParticipatedBefore.add(getRbbTrainingParticipatedBeforeYes());
      pnlTrainingParticipatedBefore.add(getRbbTrainingParticipatedBeforeNo());
      rbgTrainingParticipatedBefore = new ButtonGroup();
      rbgTrainingParticipatedBefore.add(getRbbTrainingParticipatedBeforeYes());
      rbgTrainingParticipatedBefore.add(getRbbTrainingParticipatedBeforeNo());
      addButtonGroupItemListeners(rbgTrainingParticipatedBefore);
      pnlEducation.add(pnlTrainingParticipatedBefore);
    }
    return pnlTrainingParticipatedBefore;
  }

  public JRadioButton getRbbTrainingParticipatedBeforeYes() {
    if (rbbTrainingParticipatedBeforeYes == null) {
      rbbTrainingParticipatedBeforeYes = new JRadioButton();
      // Bounds are relative to the sub-panel: Yes starts at x 0 with width 50, and No starts at x
      // 50.
      rbbTrainingParticipatedBeforeYes.setBounds(0, 1, 50, 20);
      rbbTrainingParticipatedBeforeYes.setName("rbbTrainingParticipatedBeforeYes");
      rbbTrainingParticipatedBeforeYes.setText(getInit().getDocumentation().getValue("YES"));
      rbbTrainingParticipatedBeforeYes.setOpaque(false);
      // Both buttons of this question use the same help key that supplies the label text.
      overrideHelp(rbbTrainingParticipatedBeforeYes, "RA_TRAINING_PARTICIPATED_BEFORE");
    }
    return rbbTrainingParticipatedBeforeYes;
  }

  public JRadioButton getRbbTrainingParticipatedBeforeNo() {
    if (rbbTrainingParticipatedBeforeNo == null) {
      rbbTrainingParticipatedBeforeNo = new JRadioButton();
      rbbTrainingParticipatedBeforeNo.setBounds(50, 1, 70, 20);
      rbbTrainingParticipatedBeforeNo.setName("rbbTrainingParticipatedBeforeNo");
      rbbTrainingParticipatedBeforeNo.setText(getInit().getDocumentation().getValue("NO"));
      rbbTrainingParticipatedBeforeNo.setOpaque(false);
      overrideHelp(rbbTrainingParticipatedBeforeNo, "RA_TRAINING_PARTICIPATED_BEFORE");
    }
    return rbbTrainingParticipatedBeforeNo;
  }

  public JLabel getLblTrainingRecommended() {
    if (lblTrainingRecommended == null) {
      lblTrainingRecommended = new JLabel();
      pnlEducation.add(lblTrainingRecommended);
      lblTrainingRecommended.setText(getInit().getDocumentation().getValue("RA_TRAINING_RECOMMENDED"));
      lblTrainingRecommended.setBounds(10, 100, 500, 22);
      lblTrainingRecommended.setHorizontalAlignment(SwingConstants.LEFT);
    }
    return lblTrainingRecommended;
  }

  public JPanel getPnlTrainingRecommended() {
    if (pnlTrainingRecommended == null) {
      pnlTrainingRecommended = new JPanel();
      pnlTrainingRecommended.setBounds(10, 130, 105, 22);
      pnlTrainingRecommended.setName("pnlTrainingRecommended");
      pnlTrainingRecommended.setLayout(null);
      pnlTrainingRecommended.add(getRbbTrainingRecommendedYes());
      pnlTrainingRecommended.add(getRbbTrainingRecommendedNo());
      rbgTrainingRecommended = new ButtonGroup();
      rbgTrainingRecommended.add(getRbbTrainingRecommendedYes());
      rbgTrainingRecommended.add(getRbbTrainingRecommendedNo());
      addButtonGroupItemListeners(rbgTrainingRecommended);
      pnlEducation.add(pnlTrainingRecommended);
    }
    return pnlTrainingRecommended;
  }

  public JRadioButton getRbbTrainingRecommendedYes() {
    if (rbbTrainingRecommendedYes == null) {
      rbbTrainingRecommendedYes = new JRadioButton();
      rbbTrainingRecommendedYes.setBounds(0, 1, 50, 20);
      rbbTrainingRecommendedYes.setName("rbbTrainingRecommendedYes");
      rbbTrainingRecommendedYes.setText(getInit().getDocumentation().getValue("YES"));
      rbbTrainingRecommendedYes.setOpaque(false);
      overrideHelp(rbbTrainingRecommendedYes, "RA_TRAINING_RECOMMENDED");
      // Only the recommended buttons call isMandatory at creation. The first call comes from
      // getPnlTrainingRecommended after pnlTrainingRecommended is assigned, so the sub-panel
      // passed here already exists. Calling this getter before that one would pass null instead.
      isMandatory(rbbTrainingRecommendedYes, pnlTrainingRecommended);
    }
    return rbbTrainingRecommendedYes;
  }

  public JRadioButton getRbbTrainingRecommendedNo() {
    if (rbbTrainingRecommendedNo == null) {
      rbbTrainingRecommendedNo = new JRadioButton();
      rbbTrainingRecommendedNo.setBounds(50, 1, 70, 20);
      rbbTrainingRecommendedNo.setName("rbbTrainingRecommendedNo");
      rbbTrainingRecommendedNo.setText(getInit().getDocumentation().getValue("NO"));
      rbbTrainingRecommendedNo.setOpaque(false);
      overrideHelp(rbbTrainingRecommendedNo, "RA_TRAINING_RECOMMENDED");
      isMandatory(rbbTrainingRecommendedNo, pnlTrainingRecommended);
    }
    return rbbTrainingRecommendedNo;
  }

  public JLabel getLblTrainingPerceived() {
    if (lblTrainingPerceived == null) {
      lblTrainingPerceived = new JLabel();
      pnlEducation.add(lblTrainingPerceived);
      lblTrainingPerceived.setText(getInit().getDocumentation().getValue("RA_TRAINING_PERCEIVED"));
      lblTrainingPerceived.setBounds(10, 165, 340, 22);
      lblTrainingPerceived.setHorizontalAlignment(SwingConstants.LEFT);
    }
    return lblTrainingPerceived;
  }

  public JPanel getPnlTrainingPerceived() {
    if (pnlTrainingPerceived == null) {
      pnlTrainingPerceived = new JPanel();
      pnlTrainingPerceived.setBounds(10, 195, 685, 22);
      pnlTrainingPerceived.setName("pnlTrainingPerceived");
      pnlTrainingPerceived.setLayout(null);
      // Four buttons share one ButtonGroup here, laid out left to right at x 0, 50, 115 and 315
      // within a 685-pixel-wide sub-panel.
      pnlTrainingPerceived.add(getRbbTrainingPerceivedYes());
      pnlTrainingPerceived.add(getRbbTrainingPerceivedNo());
      pnlTrainingPerceived.add(getRbbTrainingPerceivedNotPossible());
      pnlTrainingPerceived.add(getRbbTrainingPerceivedNotRecommended());
      rbgTrainingPerceived = new ButtonGroup();
      rbgTrainingPerceived.add(getRbbTrainingPerceivedYes());
      rbgTrainingPerceived.add(getRbbTrainingPerceivedNo());
      rbgTrainingPerceived.add(getRbbTrainingPerceivedNotPossible());
      rbgTrainingPerceived.add(getRbbTrainingPerceivedNotRecommended());
      addButtonGroupItemListeners(rbgTrainingPerceived);
      pnlEducation.add(pnlTrainingPerceived);
    }
    return pnlTrainingPerceived;
  }

  public JRadioButton getRbbTrainingPerceivedYes() {
    if (rbbTrainingPerceivedYes == null) {
      rbbTrainingPerceivedYes = new JRadioButton();
      rbbTrainingPerceivedYes.setBounds(0, 1, 50, 20);
      rbbTrainingPerceivedYes.setName("rbbTrainingPerceivedYes");
      rbbTrainingPerceivedYes.setOpaque(false);
      rbbTrainingPerceivedYes.setText(getInit().getDocumentation().getValue("YES"));
      overrideHelp(rbbTrainingPerceivedYes, "RA_TRAINING_PERCEIVED");
    }
    return rbbTrainingPerceivedYes;
  }

  public JRadioButton getRbbTrainingPerceivedNo() {
    if (rbbTrainingPerceivedNo == null) {
      rbbTrainingPerceivedNo = new JRadioButton();
      rbbTrainingPerceivedNo.setBounds(50, 1, 70, 20);
      rbbTrainingPerceivedNo.setName("rbbTrainingPerceivedNo");
      rbbTrainingPerceivedNo.setOpaque(false);
      rbbTrainingPerceivedNo.setText(getInit().getDocumentation().getValue("NO"));
      overrideHelp(rbbTrainingPerceivedNo, "RA_TRAINING_PERCEIVED");
    }
    return rbbTrainingPerceivedNo;
  }

  public JRadioButton getRbbTrainingPerceivedNotPossible() {
    if (rbbTrainingPerceivedNotPossible == null) {
      rbbTrainingPerceivedNotPossible = new JRadioButton();
      rbbTrainingPerceivedNotPossible.setBounds(115, 1, 210, 20);
      rbbTrainingPerceivedNotPossible.setName("rbbTrainingPerceivedNotPossible");
      rbbTrainingPerceivedNotPossible.setOpaque(false);
      // The text comes from TRAINING_IMPOSSIBLE rather than an RA-prefixed key, while the help key
      // is still RA_TRAINING_PERCEIVED.
      rbbTrainingPerceivedNotPossible.setText(getInit().getDocumentation().getValue("TRAINING_IMPOSSIBLE"));
      overrideHelp(rbbTrainingPerceivedNotPossible, "RA_TRAINING_PERCEIVED");
    }
    return rbbTrainingPerceivedNotPossible;
  }

  public JRadioButton getRbbTrainingPerceivedNotRecommended() {
    if (rbbTrainingPerceivedNotRecommended == null) {
      rbbTrainingPerceivedNotRecommended = new JRadioButton();
      rbbTrainingPerceivedNotRecommended.setBounds(315, 1, 550, 20);
      rbbTrainingPerceivedNotRecommended.setName("rbbTrainingPerceivedNotRecommended");
      rbbTrainingPerceivedNotRecommended.setOpaque(false);
      // As with the previous button, the text key differs from the shared help key
      // RA_TRAINING_PERCEIVED.
      rbbTrainingPerceivedNotRecommended.setText(getInit().getDocumentation().getValue("TRAINING_NO_PERCEIVED"));
      overrideHelp(rbbTrainingPerceivedNotRecommended, "RA_TRAINING_PERCEIVED");
    }
    return rbbTrainingPerceivedNotRecommended;
  }

  /**
   * @return the init
   */
  public ViewInitialization getInit() {
    // Returns the static instance, so every panel reads its texts and colors from the same object.
    return init;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Component getDefaultFocus() {
    // Reads the field directly rather than through its getter, so it is null if initGui failed
    // before the participated-before sub-panel was built.
    return rbbTrainingParticipatedBeforeYes;
  }
  
}
