/*
 * Opens a console window that shows everything written to System.out and System.err. The output is
 * also copied to the original standard output. The constructor installs a CustomOutStream for both
 * streams. Releasing key 0 while the text area has focus toggles CheckPercent's debug flag.
 */
package com.cg.cgsw.dmp.client.startup;

import com.cg.cgsw.addon.dal.CheckPercent;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

public class CustomConsole extends JFrame implements KeyListener {
  private static final long serialVersionUID = 6944178354569211279L;
  final JTextArea textArea;
  public CustomConsole() {
    super();
    textArea = new JTextArea();
    setBounds(10, 10, 800, 300);
    setLayout(new BorderLayout());
    add(new JScrollPane(textArea), BorderLayout.CENTER);
    
    final JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new BorderLayout());
    add(buttonPanel, BorderLayout.SOUTH);
    
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    // Excluded from modality, so the console stays usable while modal dialogs are open.
    setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
    setTitle("DMP Konsole");
    
    // The stream captures System.out when it is created, before the redirection below, so stdOut
    // keeps the original console rather than looping back into itself.
    final CustomOutStream outStream = new CustomOutStream();
    System.setErr(new PrintStream(outStream));
    System.setOut(new PrintStream(outStream));
    
    textArea.setBackground(new Color(0, 20, 82));
    textArea.setForeground(Color.WHITE);
    textArea.setEditable(false);
    // The listener sits on the text area, so key presses count only while it has focus.
    textArea.addKeyListener(this);
  }
  
  /** Writes into the text area and also to the original standard output. */
  public class CustomOutStream extends OutputStream {
    PrintStream stdOut = System.out;

    @Override
    public void write(byte[] b, int off, int len) throws IOException
    {
      // Decodes the bytes with the platform default charset.
      String message = new String(b, off, len);
      textArea.append(message);
      // Moving the caret to the end scrolls the view so the newest output stays visible.
      textArea.setCaretPosition(textArea.getText().length());
      stdOut.append(message);
    }

    @Override
    public void write(byte[] b) throws IOException
    {
      write(b, 0, b.length);
    }

    @Override
    public void write(int b) throws IOException
    {
      // Single bytes are routed through the array overload, so each write ends up in the
      // three-argument method.
      write(new byte[]{(byte) b});
    }
  }
  
  @Override
  public void keyPressed(KeyEvent e) {
  }
  
  // key 0 toggles the CheckPercent debug output
  @Override
  public void keyReleased(KeyEvent e) {
	  // Flips the current debug state and logs the new value, e.g. false becomes true.
	  if(e.getKeyCode() == KeyEvent.VK_0) {
		  System.err.println("this");
		  boolean debug = CheckPercent.isDebug();
		  CheckPercent.setDebug(!debug);
		Logger.getInstance().info(this, "Set CheckPercent Output to: " + !debug);
	  }
	  
  }
  
  @Override
  public void keyTyped(KeyEvent e) {
  }
}
