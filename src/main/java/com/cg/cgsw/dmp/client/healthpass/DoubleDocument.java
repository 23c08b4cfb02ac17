package com.cg.cgsw.dmp.client.healthpass;

import java.awt.Toolkit;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

// class DoubleDocument =============================================================================

/**
 * DoubleDocument controls the TextField for edit.
 */
class DoubleDocument extends PlainDocument {

 /**
  * Set when the text already holds a decimal separator, so a second one is refused.
  */
 private boolean bDot = false;

 private JTextField jtTxt = null;

 private int maxLength = 0;

 private double maxValue = 0;

 private double minValue = 0;

 private boolean isString = false;

 // -----------------------------------------------------------------------------------------------

 /**
  * Constructor
  * 
  * @param txt -
  *            TextField
  * @param maxL -
  *            max length of Field
  */
 public DoubleDocument(final JTextField txt, final int maxL) {
  jtTxt = txt;
  maxLength = maxL;
 }

 /**
  * Constructor
  * 
  * @param txt -
  *            TextField
  * @param minV -
  *            min value
  * @param maxV -
  *            max value
  * @param maxL -
  *            max length of textfield
  */
 public DoubleDocument(final JTextField txt, final double minV, final double maxV, final int maxL) {
  jtTxt = txt;
  maxLength = maxL;
  maxValue = maxV;
  minValue = minV;
 }

 /**
  * Constructor
  * 
  * @param txt
  * @param maxL
  * @param isString
  */
 public DoubleDocument(final JTextField txt, final int maxL, final boolean isString) {
  jtTxt = txt;
  maxLength = maxL;
  this.isString = isString;
 }

 /**
  * Checks the input and inserts it only if it is valid.
  * 
  * @param offset
  * @param s
  * @param attributeSet
  * @throws BadLocationException
  */
 @Override
 public void insertString(final int offset, String s, final AttributeSet attributeSet)
   throws BadLocationException {

  // check , and . char
  bDot = (jtTxt.getText().toString().indexOf(".") == -1 & jtTxt.getText().toString().indexOf(",") == -1) ? false
    : true;

  // Any exception in this block, including a NumberFormatException from parseDouble, beeps and
  // drops the whole insert.
  try {

   // korrektur , => .
   if (s.indexOf(",") != -1) {
    // Commas become dots before any check, so parseDouble accepts them and only dots reach the
    // document.
    s = s.replace(",", ".");
   }

   // input contains a . and value.length > 1
   if (s.indexOf(".") != -1 && s.length() > 1 && !isString) {
    bDot = true;
   }

   // Trennzeichen in TextField
   if (s.indexOf(",") != -1 || s.indexOf(".") != -1) {
    if ((getLength() + s.length()) == 1) {
     bDot = true;
    }
   }

   // max length exceeded?
   if (getLength() + s.length() > maxLength && maxLength > 0) {
    // The length limit applies only when maxLength > 0, and an over-long insert is refused whole.
    // With a limit of 5 and 4 chars present, a 2-char paste is rejected.
    Toolkit.getDefaultToolkit().beep();
    return;
   }

   if (maxLength == 0 && s.equals(".") | s.equals(",")) {
    Toolkit.getDefaultToolkit().beep();
    return;
   }

   // compare max number
   if (maxValue > 0
     && (Double.parseDouble(getText(0, offset) + s + getText(offset, getLength() - offset)) > maxValue)) {
    Toolkit.getDefaultToolkit().beep();
    return;
   }

   // Anything but a lone dot must parse as a double by itself and leave text that parses as a
   // double.
   if (!(s.equals(".")) && !isString) {
    Double.parseDouble(s);
    Double.parseDouble(getText(0, offset) + s + getText(offset, getLength() - offset));
   } else {

    // more as one komma not correct
    if (bDot) {
     throw new Exception();
    }
    bDot = true;
   }

  } catch (Exception ex) {
   Toolkit.getDefaultToolkit().beep();
   return;
  }

  // Reached only when every check above has passed.
  super.insertString(offset, s, attributeSet);
 }
}
