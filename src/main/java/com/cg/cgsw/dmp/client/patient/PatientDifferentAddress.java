/*
 * Lets the user edit a copy of the second address and phone kept in a PatientDataView, and writes
 * it back only when the user applies. The constructor first builds the absolute-positioned form,
 * then loadData copies the view's second-address fields and country selection into it, so initGUI
 * has to run first. Apply copies every field back through the same getters and closes the dialog.
 * Exit only closes it, so the view keeps its old values.
 */
package com.cg.cgsw.dmp.client.patient;

import com.cg.cgsw.client.controls.IntegerDocument;
import com.cg.cgsw.client.controls.TextDocument;
import com.cg.cgsw.dmp.client.common.ViewInitialization;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Dialog für die abweichende Postanschrift (zweite Anschrift) eines Patienten. Die Felder werden
 * aus den verdeckten Feldern der zweiten Anschrift der {@link PatientDataView} gefüllt und erst
 * mit "Übernehmen" dorthin zurückgeschrieben; gespeichert wird sie mit dem Patienten.
 */
public class PatientDifferentAddress extends JDialog {

  private static final long serialVersionUID = 4113964211865216731L;

  /**
   * Owner of the dialog and the only place the address is read from and written to; the dialog
   * holds no address data of its own.
   */
  private PatientDataView view;
  private ViewInitialization viewinit;

  private JPanel pnlTopPanel;
  private JPanel pnlDataPanel;
  private JTextField txtStreet;
  private JTextField txtStreetNr;
  private JTextField txtAddressLine;
  private JTextField txtPostCode;
  private JTextField txtCity;
  /**
   * Filled from a separate country model, so a selection made here does not reach the view until
   * applyData.
   */
  private JComboBox cbbCountry;
  private JTextField txtPreselection;
  private JTextField txtPhone;
  private JButton btnApply;
  private JButton btnExit;

  /**
   * Konstruktor
   * 
   * @param view Patientenstammdaten, deren zweite Anschrift bearbeitet wird
   */
  public PatientDifferentAddress(PatientDataView view) {
    super(view);
    this.view = view;
    viewinit = new ViewInitialization();
    initGUI();
    loadData();
    viewinit.registerEscapeKey(this);
  }

  private void initGUI() {
    pnlTopPanel = new JPanel();
    pnlTopPanel.setLayout(null);
    pnlTopPanel.setBackground(viewinit.getColors()[3]);
    pnlTopPanel.setPreferredSize(new Dimension(520, 225));
    getContentPane().add(pnlTopPanel, BorderLayout.CENTER);
    {
      pnlDataPanel = new JPanel();
      pnlDataPanel.setLayout(null);
      pnlDataPanel.setBackground(viewinit.getColors()[2]);
      pnlDataPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
      // The layout is absolute. The data panel ends at y 7 + 175 = 182, which leaves room for the
      // buttons at y 190 inside the preferred height of 225.
      pnlDataPanel.setBounds(7, 7, 506, 175);
      pnlTopPanel.add(pnlDataPanel);

      JPanel pnlAddress = new JPanel();
      pnlAddress.setLayout(null);
      pnlAddress.setOpaque(false);
      // Inset by 4 on each side of the data panel: 4 + 498 + 4 = 506.
      pnlAddress.setBounds(4, 4, 498, 167);
      pnlAddress.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader()
          .getValue("ADRESSE_TWO"), TitledBorder.LEADING, TitledBorder.TOP, null,
          viewinit.getColors()[4]));
      pnlDataPanel.add(pnlAddress);

      // Label rows step by 25 from y 27. Each label starts 2 px below its field row at y 25 and is
      // 2 px shorter (21 vs 23), so the label lines up with the field's middle.
      addLabel(pnlAddress, viewinit.getLabelreader().getValue("ADRESSE_DATA"), 27);
      addLabel(pnlAddress, viewinit.getLabelreader().getValue("ADDRESS_LINE"), 52);
      addLabel(pnlAddress, viewinit.getLabelreader().getValue("ADRESSE_POST_AND_SITY"), 77);
      addLabel(pnlAddress, viewinit.getLabelreader().getValue("COUNTRY"), 102);
      addLabel(pnlAddress, viewinit.getLabelreader().getValue("PHONE_NUMBER"), 127);

      // Lengths as in the second-address fields of PatientDataView.
      txtStreet = new JTextField();
      txtStreet.setDocument(new TextDocument(txtStreet, 46));
      txtStreet.setBounds(202, 25, 200, 23);
      pnlAddress.add(txtStreet);

      txtStreetNr = new JTextField();
      txtStreetNr.setDocument(new TextDocument(txtStreetNr, 9));
      // Starts at 202 + 200 + 3 = 405 and ends at 482, the same right edge as the address line
      // (202 + 280) and the city (282 + 200).
      txtStreetNr.setBounds(405, 25, 77, 23);
      pnlAddress.add(txtStreetNr);

      txtAddressLine = new JTextField();
      txtAddressLine.setDocument(new TextDocument(txtAddressLine, 40));
      txtAddressLine.setBounds(202, 50, 280, 23);
      pnlAddress.add(txtAddressLine);

      txtPostCode = new JTextField();
      txtPostCode.setDocument(new TextDocument(txtPostCode, 10));
      txtPostCode.setBounds(202, 75, 77, 23);
      pnlAddress.add(txtPostCode);

      txtCity = new JTextField();
      txtCity.setDocument(new TextDocument(txtCity, 40));
      txtCity.setBounds(282, 75, 200, 23);
      pnlAddress.add(txtCity);

      // An own model, so the view's combo box keeps its selection until the user applies.
      cbbCountry = new JComboBox();
      cbbCountry.setModel(view.getController().getModel().loadCountries());
      cbbCountry.setBounds(202, 100, 280, 22);
      pnlAddress.add(cbbCountry);

      txtPreselection = new JTextField();
      txtPreselection.setDocument(new IntegerDocument(txtPreselection, 10));
      txtPreselection.setBounds(202, 125, 77, 23);
      pnlAddress.add(txtPreselection);

      txtPhone = new JTextField();
      txtPhone.setDocument(new IntegerDocument(txtPhone, 18));
      txtPhone.setBounds(282, 125, 200, 23);
      pnlAddress.add(txtPhone);
    }
    {
      btnApply = new JButton();
      btnApply.setText(viewinit.getLabelreader().getValue("APPLY"));
      btnApply.setMnemonic(KeyEvent.VK_B);
      // Exit ends at 386 + 127 = 513 = 7 + 506, flush with the data panel's right edge; Apply sits
      // 6 px to its left.
      btnApply.setBounds(253, 190, 127, 26);
      btnApply.addActionListener(new ActionListener() {

        public void actionPerformed(ActionEvent evt) {
          applyData();
          dispose();
        }
      });
      pnlTopPanel.add(btnApply);
    }
    {
      btnExit = new JButton();
      btnExit.setText(viewinit.getLabelreader().getValue("EXIT"));
      btnExit.setMnemonic(KeyEvent.VK_E);
      btnExit.setBounds(386, 190, 127, 26);
      btnExit.addActionListener(new ActionListener() {

        public void actionPerformed(ActionEvent evt) {
          dispose();
        }
      });
      pnlTopPanel.add(btnExit);
    }
    // Pressing Enter in the dialog fires Apply, which writes the entries back and closes the
    // dialog.
    getRootPane().setDefaultButton(btnApply);
  }

  /**
   * Labels are right-aligned and end at x 10 + 186 = 196, leaving a 6 px gap before the fields at
   * x 202.
   */
  private void addLabel(JPanel panel, String text, int posY) {
    JLabel label = new JLabel();
    label.setText(text);
    label.setBounds(10, posY, 186, 21);
    label.setHorizontalAlignment(SwingConstants.RIGHT);
    panel.add(label);
  }

  /**
   * Fills the fields from the second address held by the patient view.
   */
  private void loadData() {
    txtStreet.setText(view.getTxtStreet2().getText());
    txtStreetNr.setText(view.getTxtStreetNr2().getText());
    txtAddressLine.setText(view.getTxtAddressLine2().getText());
    txtPostCode.setText(view.getTxtPostCode2().getText());
    txtCity.setText(view.getTxtCity2().getText());
    // JComboBox.setSelectedItem on a non-editable box only selects an item of its own model that
    // equals the view's item. If none matches, this combo keeps the selection it got from
    // loadCountries.
    cbbCountry.setSelectedItem(view.getCbbCountry2().getSelectedItem());
    txtPreselection.setText(view.getTxtPreselection2().getText());
    txtPhone.setText(view.getTxtPhone2().getText());
  }

  /**
   * Writes the entries back into the second address of the patient view.
   */
  private void applyData() {
    // Must run before the copies below, which read the fields' text after this pass over the data
    // panel.
    viewinit.trimAllJTextFields(pnlDataPanel);
    view.getTxtStreet2().setText(txtStreet.getText());
    view.getTxtStreetNr2().setText(txtStreetNr.getText());
    view.getTxtAddressLine2().setText(txtAddressLine.getText());
    view.getTxtPostCode2().setText(txtPostCode.getText());
    view.getTxtCity2().setText(txtCity.getText());
    // This uses the same equals-based matching against the view's own country model as in
    // loadData.
    view.getCbbCountry2().setSelectedItem(cbbCountry.getSelectedItem());
    view.getTxtPreselection2().setText(txtPreselection.getText());
    view.getTxtPhone2().setText(txtPhone.getText());
  }
}
