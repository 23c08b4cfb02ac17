/*
 * Builds the Swing view for the administration data of a documentation: a fixed-position form with
 * a document number field, read-only name, birth date and insurance fields, four gender radio
 * buttons and three checkboxes. The constructor casts the given controller, builds every component
 * in initGUI and then passes itself to the inherited addListeners. The checkboxes and the
 * case-number button report to the same controller, told apart by their action commands. Other
 * code reads and fills the fields through the public getters. getPnlSex must run after pnlAdmData
 * exists, because it first adds the radio buttons to that panel.
 */
package com.cg.cgsw.dmp.client.documentation.panels.general;

import com.cg.cgsw.client.controls.CharDocument;
import com.cg.cgsw.client.controls.TextDocumentWithNoSpecialCharacters;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

/**
 * <p>Title: Viewklasse für die Verwaltungsdaten.</p> <p>
 * Description: AdministrationDataPanel wird erweitert
 * von AbstractPanelView. Beinhaltet die View für die Verwaltungsdaten.</p>
 */

public class AdministrationDataPanel extends AbstractPanelView {

    private static final long serialVersionUID = 9189544695582314486L;
    /**
     * Outer titled container that holds every other component, including pnlSex, at absolute pixel
     * positions because its layout is null.
     */
    private JPanel pnlAdmData;
    private JLabel lblDocNumber;

    private JLabel lblLastName;
    private JLabel lblFirstName;
    private JLabel lblDateOfBirth;
    private JLabel lblSettlement;
    private JLabel lblInsuranceNr;
    private JLabel lblInsurancePolicyNumber;
    /**
     * All components are created in initGUI, so before the constructor finishes, or after an
     * exception there, these fields and their getters give null.
     */
    private JTextField txtDocNumber;
    private JTextField txtLastName;
    private JTextField txtFirstName;
    private JTextField txtBirthDate;
    private JTextField txtSettlement;
    private JTextField txtInsuranceNr;
    private JTextField txtlInsurancePolicyNumber;
    private JButton btnChangeInsurance;
    private JButton btnCaseNumber;
    private JCheckBox chbOtherDoctor;
    private JCheckBox cbbDelegation;
    private JCheckBox cbSystemChange;
    /**
     * Same object as the constructor argument, kept with its concrete type so initGUI can register
     * it as action listener of the checkboxes and the case-number button.
     */
    private AdministrationDataController controller;
    private JRadioButton rbbFemale;
    private JRadioButton rbbMale;
    private JRadioButton rbbUndefined;
    private JRadioButton rbbDiverse;
    /**
     * Holds the four gender buttons so that at most one is selected; it is built in getPnlSex and
     * starts with none selected.
     */
    private ButtonGroup rbgGender;
    /**
     * Created lazily by getPnlSex and null until initGUI first calls that method.
     */
    private JPanel pnlSex;

    /**
     * Konstructor.
     *
     * @param controller - AdministrationDataController
     */
    public AdministrationDataPanel(final AbstractPanelController controller) {
        super(controller);
        // Throws ClassCastException for any other controller type, after super has run but before
        // any component is built.
        this.controller = (AdministrationDataController) controller;

        initGUI();
        // Runs after initGUI so that every component created there already exists when the panel
        // is passed on.
        addListeners(this);
    }

    /**
     * Interne Methode zum Initialisieren der Admindatenoberfläche.
     */
    private void initGUI() {
        // Any exception during construction is logged and swallowed, so the constructor still
        // returns; components that follow the failing step then stay null.
        try {
            setPreferredSize(new Dimension(704, 408));
            // With a null layout every child needs explicit bounds: the 704x338 admin panel fills
            // the full width of this 704x408 view and leaves 70 pixels of height below it.
            setLayout(null);
            {
                pnlAdmData = new JPanel();
                this.add(pnlAdmData);
                pnlAdmData.setName("pnlAdmData");
                pnlAdmData.setEnabled(false);
                pnlAdmData.setBackground(colors[2]);
                // A null border and null font make TitledBorder use the look-and-feel defaults, so
                // only the title text and the colour colors[4] are chosen here.
                pnlAdmData.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("ADMIN_DATA"),
                    TitledBorder.LEADING, TitledBorder.TOP, null, colors[4]));
                pnlAdmData.setLayout(null);
                pnlAdmData.setBounds(0, 0, 704, 338);
                pnlAdmData.setLayout(null);
                {

                    txtDocNumber = new JTextField();
                    txtDocNumber.setDocument(new TextDocumentWithNoSpecialCharacters(txtDocNumber, 7));
                    // Builds the gender panel here; pnlAdmData must already be assigned, since
                    // getPnlSex adds the radio buttons to it.
                    pnlAdmData.add(getPnlSex());
                    pnlAdmData.add(txtDocNumber);
                    txtDocNumber.setBounds(136, 23, 174, 20);
                    txtDocNumber.setName("txtDocNumber");
                    // Replaces the 20-pixel height from setBounds, giving 174x22 at x 136, so the
                    // field ends at x 310, four pixels left of btnCaseNumber at x 314.
                    txtDocNumber.setSize(174, 22);
                    txtDocNumber.requestFocus();
                    overrideHelp(txtDocNumber, "DOCID");
                    isMandatory(txtDocNumber, null);
                    // Routes key presses to txtDocNumberKeyPressed so that Enter, and Tab when it
                    // arrives as a key press, moves focus on.
                    txtDocNumber.addKeyListener(new KeyAdapter() {

                        @Override
                        public void keyPressed(final KeyEvent evt) {
                            txtDocNumberKeyPressed(evt);
                        }
                    });
                }
                {
                    // Left column rows step by 27 pixels, last name at y 90, first name 117, birth
                    // date 144, settlement 171, insurance number 198 and policy number 225, with
                    // the fields starting at x 220.
                    lblSettlement = new JLabel();
                    pnlAdmData.add(lblSettlement);
                    lblSettlement.setName("lblSettlement");
                    lblSettlement.setText(viewinit.getLabelreader().getValue("COST_UNIT_ADMIN") + ":");
                    lblSettlement.setBounds(10, 171, 215, 22);
                    lblSettlement.setHorizontalAlignment(SwingConstants.LEFT);
                }
                {
                    txtSettlement = new JTextField();
                    pnlAdmData.add(txtSettlement);
                    txtSettlement.setBounds(220, 171, 174, 22);
                    // The component name is what the resource injection at the end of initGUI
                    // matches on, so renaming SETTLEMENT changes which resource values reach this
                    // field.
                    txtSettlement.setName("SETTLEMENT");
                    // Starts disabled, so the user can't type into it; its text can only change
                    // through code, for example via getTxtSettlement.
                    txtSettlement.setEnabled(false);
                }
                {
                    lblInsurancePolicyNumber = new JLabel();
                    pnlAdmData.add(lblInsurancePolicyNumber);
                    lblInsurancePolicyNumber.setName("lblInsurancePolicyNumber");
                    lblInsurancePolicyNumber.setText(viewinit.getLabelreader().getValue("INSURANCE_NUMBER_ADMIN") + ":");
                    lblInsurancePolicyNumber.setBounds(10, 225, 215, 22);
                    lblInsurancePolicyNumber.setHorizontalAlignment(SwingConstants.LEFT);
                }
                {
                    txtlInsurancePolicyNumber = new JTextField();
                    pnlAdmData.add(txtlInsurancePolicyNumber);
                    txtlInsurancePolicyNumber.setBounds(220, 225, 174, 22);
                    txtlInsurancePolicyNumber.setName("INSURANCE_NR");
                    txtlInsurancePolicyNumber.setEnabled(false);
                }
                {
                    btnChangeInsurance = new JButton();
                    pnlAdmData.add(btnChangeInsurance);
                    // Sits 5 pixels under the policy number field: 225 plus 22 height plus 5 gives
                    // y 252.
                    btnChangeInsurance.setBounds(220, 252, 174, 22);
                    btnChangeInsurance.setText("Daten ändern");
                    btnChangeInsurance.setName("btnChangeInsurance");
                    btnChangeInsurance.setActionCommand("btnChangeInsurance");
                }
                {
                    //=========== other doctor

                    chbOtherDoctor = new JCheckBox();
                    pnlAdmData.add(chbOtherDoctor);
                    // Non-opaque so the colors[2] background of pnlAdmData shows through behind
                    // the checkbox.
                    chbOtherDoctor.setOpaque(false);
                    chbOtherDoctor.setName("chbOtherDoctor");
                    chbOtherDoctor.setText(viewinit.getLabelreader().getValue("DOCTOR_CHANGE"));
                    chbOtherDoctor.setBounds(440, 214, 203, 22);
                    // The action command lets the one controller listener tell this checkbox apart
                    // from cbbDelegation and cbSystemChange.
                    chbOtherDoctor.setActionCommand("chbOtherDoctor");
                    chbOtherDoctor.addActionListener(controller);
                }
                {
                    // ======= DocNumber Admin Label =======
                    lblDocNumber = new JLabel();

                    pnlAdmData.add(lblDocNumber);
                    lblDocNumber.setName("lblDocNumber");
                    lblDocNumber.setText(viewinit.getLabelreader().getValue("DOC_NUMBER_ADMIN") + ":");
                    lblDocNumber.setBounds(5, 23, 126, 22);
                    lblDocNumber.setHorizontalAlignment(SwingConstants.RIGHT);
                }
                {
                    // ======= Last Name Admin Label =======
                    lblLastName = new JLabel();

                    pnlAdmData.add(lblLastName);
                    lblLastName.setName("lblLastName");
                    lblLastName.setText(viewinit.getLabelreader().getValue("NAME_ADMIN") + ":");
                    lblLastName.setBounds(5, 90, 215, 22);
                    lblLastName.setHorizontalAlignment(SwingConstants.RIGHT);
                }
                {
                    // ======= Last Name Admin Textfield=======
                    txtLastName = new JTextField();
                    pnlAdmData.add(txtLastName);
                    txtLastName.setDocument(new CharDocument(txtLastName, 120));
                    txtLastName.setBounds(220, 90, 174, 22);
                    txtLastName.setName("LASTNAME");
                    txtLastName.setEnabled(false);
                }
                {
                    // ======= First Name Admin Label =======
                    lblFirstName = new JLabel();
                    pnlAdmData.add(lblFirstName);
                    lblFirstName.setName("lblFirstName");
                    lblFirstName.setText(viewinit.getLabelreader().getValue("NAME_FIRST_ADMIN") + ":");
                    lblFirstName.setBounds(10, 117, 215, 22);
                    lblFirstName.setHorizontalAlignment(SwingConstants.LEFT);
                }
                {
                    //======= First Name Admin Textfield =====
                    txtFirstName = new JTextField();
                    pnlAdmData.add(txtFirstName);
                    txtFirstName.setDocument(new CharDocument(txtLastName, 120));
                    txtFirstName.setBounds(220, 117, 174, 22);
                    txtFirstName.setName("FIRSTNAME");
                    txtFirstName.setEnabled(false);
                }
                {
                    // ======= Date of Birth Admin Label =======
                    lblDateOfBirth = new JLabel();

                    pnlAdmData.add(lblDateOfBirth);
                    lblDateOfBirth.setName("lblDateOfBirth");
                    lblDateOfBirth.setText(viewinit.getLabelreader().getValue("BIRTHDAY_ADMIN") + ":");
                    lblDateOfBirth.setBounds(6, 144, 215, 22);
                    lblDateOfBirth.setHorizontalAlignment(SwingConstants.RIGHT);
                }
                {
                    //Delegationsbehandlung

                    cbbDelegation = new JCheckBox();
                    pnlAdmData.add(cbbDelegation);
                    cbbDelegation.setOpaque(false);
                    cbbDelegation.setName("cbbDelegation");
                    cbbDelegation.setText(viewinit.getLabelreader().getValue("DOC_DELEGATION"));
                    // Right column below the gender panel, which ends at y 178 (90 + 88):
                    // delegation at y 192, other doctor at 214 and system change at 236, 22 pixels
                    // apart.
                    cbbDelegation.setBounds(440, 192, 276, 22);
                    cbbDelegation.setActionCommand("cbbDelegation");
                    cbbDelegation.addActionListener(controller);
                }
                {
                    txtBirthDate = new JTextField();
                    // getTxtBirthDate returns the field assigned one line above, so this adds that
                    // same component.
                    pnlAdmData.add(getTxtBirthDate());
                    txtBirthDate.setName("txtBirthDate");
                    txtBirthDate.setBounds(220, 144, 174, 22);
                    txtBirthDate.setEnabled(false);
                }
                {
                    btnCaseNumber = new JButton();
                    pnlAdmData.add(btnCaseNumber);
                    btnCaseNumber.setBounds(314, 23, 224, 22);
                    btnCaseNumber.setText("Fallnummer systemseitig");
                    btnCaseNumber.setName("btnCaseNumber");
                    btnCaseNumber.setActionCommand("btnCaseNumber");
                    // Clicks reach the controller with the command btnCaseNumber, distinct from
                    // the checkbox commands.
                    btnCaseNumber.addActionListener(controller);
                }
                {
                    lblInsuranceNr = new JLabel();
                    pnlAdmData.add(lblInsuranceNr);
                    lblInsuranceNr.setText(viewinit.getLabelreader().getValue("INSURANCE_ORG_NUMBER") + ":");
                    lblInsuranceNr.setBounds(10, 198, 215, 22);
                    lblInsuranceNr.setHorizontalAlignment(SwingConstants.LEFT);
                }
                {
                    txtInsuranceNr = new JTextField();
                    pnlAdmData.add(getTxtInsuranceNr());
                    txtInsuranceNr.setBounds(220, 198, 174, 22);
                    txtInsuranceNr.setEnabled(false);
                    txtInsuranceNr.setName("txtInsuranceNr");
                    // Uses the one-argument form of the inherited isMandatory, unlike txtDocNumber
                    // and the gender buttons, which pass a second argument.
                    isMandatory(txtInsuranceNr);
                }
                {
                    cbSystemChange = new JCheckBox();
                    pnlAdmData.add(cbSystemChange);
                    cbSystemChange.setName("cbSystemChange");
                    cbSystemChange.setBounds(440, 236, 203, 22);
                    cbSystemChange.setText("Systemwechsel");
                    cbSystemChange.setOpaque(false);
                    cbSystemChange.setActionCommand("cbSystemChange");
                    cbSystemChange.addActionListener(controller);

                }
            }
            // Runs last, so any values the application resource map holds for these component
            // names replace the texts and properties set above; components without matching
            // entries keep them.
            Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);

        } catch (Exception e) {
            // Logs with this panel as the source; initGUI then returns normally and the
            // constructor still calls addListeners.
            Logger.getInstance().error(this, e);
        }
    }

// ======= Getters und Setters für Controller Klasse=============

    /**
     * @return the chbOtherDoctor
     */
    public JCheckBox getChbOtherDoctor() {
        return chbOtherDoctor;
    }

    /**
     * @param chbOtherDoctor - JCheckbox.
     */
    public void setChbOtherDoctor(final JCheckBox chbOtherDoctor) {
        this.chbOtherDoctor = chbOtherDoctor;
    }

    /**
     * @return the cbbDelegation
     */
    public JCheckBox getCbbDelegation() {
        return cbbDelegation;
    }

    /**
     * @param cbbDelegation - JCheckbox.
     */
    public void setCbbDelegation(final JCheckBox cbbDelegation) {
        this.cbbDelegation = cbbDelegation;
    }

    /**
     * @return the colors
     */
    public Color[] getColors() {
        // Returns the inherited array itself, not a copy, so changes made by a caller alter the
        // colours this view uses.
        return colors;
    }

    /**
     * @return the lblDocNumber
     */
    public JLabel getLblDocNumber() {
        return lblDocNumber;
    }

    /**
     * @return the lblDateOfBirth
     */
    public JLabel getLblDateOfBirth() {
        return lblDateOfBirth;
    }

    /**
     * @return the lblFirstName
     */
    public JLabel getLblFirstName() {
        return lblFirstName;
    }

    /**
     * @return the lblLastName
     */
    public JLabel getLblLastName() {
        return lblLastName;
    }

    /**
     * @return the lblInsurancePolicyNumber
     */
    public JLabel getLblInsurancePolicyNumber() {
        return lblInsurancePolicyNumber;
    }

    /**
     * @return the lblSettlement
     */
    public JLabel getLblSettlement() {
        return lblSettlement;
    }

    /**
     * @return the rbbFemale
     */
    public JRadioButton getRbbFemale() {
        return rbbFemale;
    }

    /**
     * @return the rbbMale
     */
    public JRadioButton getRbbMale() {
        return rbbMale;
    }

    /**
     * @return the rbbUndefined
     */
    public JRadioButton getRbbUndefined() {
        return rbbUndefined;
    }

    /**
     * @return the rbbDiverse
     */
    public JRadioButton getRbbDiverse() {
        return rbbDiverse;
    }

    /**
     * @return the txtDocNumber
     */
    public JTextField getTxtDocNumber() {
        return txtDocNumber;
    }

    /**
     * @return the rbgGender
     */
    public ButtonGroup getRbgGender() {
        return rbgGender;
    }

    /**
     * @param rbgGender the rbgGender to set
     */
    public void setRbgGender(final ButtonGroup rbgGender) {
        this.rbgGender = rbgGender;
    }

    /**
     * @return the txtFirstName
     */
    public JTextField getTxtFirstName() {
        return txtFirstName;
    }

    /**
     * @param txtFirstName the txtFirstName to set
     */
    public void setTxtFirstName(final JTextField txtFirstName) {
        // Replaces only the field reference; the component already added to pnlAdmData stays on
        // screen and the other getters keep pointing at the new value.
        this.txtFirstName = txtFirstName;
    }

    /**
     * @return the txtLastName
     */
    public JTextField getTxtLastName() {
        return txtLastName;
    }

    /**
     * @param txtLastName the txtLastName to set
     */
    public void setTxtLastName(final JTextField txtLastName) {
        this.txtLastName = txtLastName;
    }

    /**
     * @return the txtlInsurancePolicyNumber
     */
    public JTextField getTxtlInsurancePolicyNumber() {
        return txtlInsurancePolicyNumber;
    }

    /**
     * @param txtlInsurancePolicyNumber the txtlInsurancePolicyNumber to set
     */
    public void setTxtlInsurancePolicyNumber(final JTextField txtlInsurancePolicyNumber) {
        this.txtlInsurancePolicyNumber = txtlInsurancePolicyNumber;
    }

    /**
     * @return the txtSettlement
     */
    public JTextField getTxtSettlement() {
        return txtSettlement;
    }

    /**
     * @param txtSettlement the txtSettlement to set
     */
    public void setTxtSettlement(final JTextField txtSettlement) {
        this.txtSettlement = txtSettlement;
    }

    /**
     * Ohne Wirkung; die Geschlechts-Buttons werden intern angelegt.
     *
     * @param rbbMale wird ignoriert
     */
    public void setRbbMale(final JRadioButton rbbMale) {

    }

    /**
     * Ohne Wirkung; die Geschlechts-Buttons werden intern angelegt.
     *
     * @param rbbFemale wird ignoriert
     */
    public void setRbbFemale(final JRadioButton rbbFemale) {

    }

    /**
     * Ohne Wirkung; die Geschlechts-Buttons werden intern angelegt.
     *
     * @param rbbDiverse wird ignoriert
     */
    public void setRbbDiverse(final JRadioButton rbbDiverse) {

    }

    /**
     * Mit diesem Listener wird sichergestellt, dass der Focus bei Tab oder Enter von DocNumber weiter geht.
     *
     * @param evt von der KeyEvent Klasse
     */
    private void txtDocNumberKeyPressed(final KeyEvent evt) {
        // Only Tab and Enter are handled; all other keys go on to normal text entry unchanged.
        if (evt.getKeyCode() == KeyEvent.VK_TAB || evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // transferFocus moves to the next component in the focus traversal order of the
            // container hierarchy.
            this.getTxtDocNumber().transferFocus();
        }

    }

    /**
     * @return the txtBirthDate
     */
    public JTextField getTxtBirthDate() {
        return txtBirthDate;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.cg.cgsw.dmp.client.documentation.AbstractPanelView#getDefaultFocus()
     */
    @Override
    public Component getDefaultFocus() {
        // Inherited hook that names the field to focus first; it returns the same document number
        // field that initGUI already asks focus for.
        return txtDocNumber;
    }

    /**
     * @return the txtInsuranceNr
     */
    public JTextField getTxtInsuranceNr() {
        return txtInsuranceNr;
    }

    /**
     * @return btnCaseNumber
     */
    public JButton getBtnCaseNumber() {
        return btnCaseNumber;
    }

    private JPanel getPnlSex() {
        // Lazy guard: the buttons and the group are built once, and later calls return the
        // existing panel without touching them.
        if (pnlSex == null) {
            pnlSex = new JPanel();
            pnlSex.setOpaque(false);
            // Placed at x 440, y 90 in pnlAdmData; its 88-pixel height fits exactly four 22-pixel
            // button rows.
            pnlSex.setBounds(440, 90, 171, 88);
            pnlSex.setLayout(null);

            rbbFemale = new JRadioButton();
            // Rows inside pnlSex are male at y 0, female 22, undefined 44 and diverse 66, so in
            // pnlAdmData coordinates female appears at y 90 + 22 = 112.
            rbbFemale.setBounds(0, 22, 168, 22);
            rbbFemale.setPreferredSize(new Dimension(168, 22));
            // This placement in pnlAdmData is undone below when pnlSex.add takes the same button,
            // since an AWT component has only one parent at a time.
            pnlAdmData.add(getRbbFemale());
            rbbFemale.setName("rbbFemale");
            // pnlSex is passed as the second argument for every gender button, while txtDocNumber
            // passes null.
            isMandatory(rbbFemale, pnlSex);
            rbbFemale.setText(viewinit.getLabelreader().getValue("FEMALE_LONG"));
            rbbFemale.setOpaque(false);

            rbbMale = new JRadioButton();
            rbbMale.setBounds(0, 0, 168, 22);
            rbbMale.setPreferredSize(new Dimension(168, 22));
            pnlAdmData.add(getRbbMale());
            rbbMale.setName("rbbMale");
            isMandatory(rbbMale, pnlSex);
            rbbMale.setText(viewinit.getLabelreader().getValue("MALE_LONG"));
            rbbMale.setOpaque(false);

            rbbUndefined = new JRadioButton();
            rbbUndefined.setBounds(0, 44, 168, 22);
            rbbUndefined.setPreferredSize(new Dimension(168, 22));
            pnlAdmData.add(getRbbUndefined());
            rbbUndefined.setName("rbbUndefined");
            isMandatory(rbbUndefined, pnlSex);
            rbbUndefined.setText(viewinit.getLabelreader().getValue("NOGENDER_LONG"));
            rbbUndefined.setOpaque(false);

            rbbDiverse = new JRadioButton();
            rbbDiverse.setBounds(0, 66, 168, 22);
            rbbDiverse.setPreferredSize(new Dimension(168, 22));
            pnlAdmData.add(getRbbDiverse());
            rbbDiverse.setName("rbbDiverse");
            isMandatory(rbbDiverse, pnlSex);
            rbbDiverse.setText(viewinit.getLabelreader().getValue("DIVERSE_LONG"));
            rbbDiverse.setOpaque(false);

            // Adding all four buttons to one group makes selecting any of them deselect the
            // others.
            rbgGender = new ButtonGroup();
            rbgGender.add(rbbMale);
            rbgGender.add(rbbFemale);
            rbgGender.add(rbbUndefined);
            rbgGender.add(rbbDiverse);
            pnlSex.add(rbbFemale);
            // Each button starts disabled, so the gender can't be chosen by the user until code
            // enables it.
            rbbFemale.setEnabled(false);
            pnlSex.add(rbbMale);
            rbbMale.setEnabled(false);
            pnlSex.add(rbbUndefined);
            rbbUndefined.setEnabled(false);
            pnlSex.add(rbbDiverse);
            rbbDiverse.setEnabled(false);
        }
        return pnlSex;
    }

}
