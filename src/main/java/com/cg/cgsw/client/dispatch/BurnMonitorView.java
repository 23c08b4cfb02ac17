/*
 * Modal dialog that follows an external burn process and shows its output. Start, or run() when
 * autoStart is set, asks for a blank CD and launches Task, a SwingWorker. Its background thread
 * starts a ProcessThread, wraps the process stdout and stderr in readers and runs monitor().
 * monitor() polls until the process exits, passing each line to the analyzer and, through
 * invokeLater, to the log. It then schedules workDone, which takes the result from the analyzer,
 * sets the icon and message and re-enables Close. Details switches the log area and the dialog
 * height on and off.
 */
package com.cg.cgsw.client.dispatch;

import com.cg.cgsw.communication.cd.CDRECORDOutputAnalyzer;
import com.cg.cgsw.communication.cd.ProcessThread;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.Timer;
import javax.swing.UIManager;

public class BurnMonitorView extends JDialog implements ActionListener, Runnable {

	private static final long serialVersionUID = 6565281669230148243L;

	/**
	 * These readers stay null until Task runs. monitor() needs startTask to have run first.
	 */
	BufferedReader outputReader;
	BufferedReader errorReader;

	InputStream processOutputStream;
	InputStream processErrorStream;

	public static String cr = "\n";

	String progressDetectPattern;
	Process processToMonitor;
	CDRECORDOutputAnalyzer outputAnalyzer;
	Timer refreshTimer;

	/**
	 * When true, run() starts Task before the dialog is shown.
	 */
	private boolean autoStart = false;
	/**
	 * When true, workDone hides and disposes the dialog after showing the result message.
	 */
	private boolean autoClose = false;
	private JButton startButton;
	/**
	 * Set by monitor() once exitValue() succeeds; it ends the polling loop.
	 */
	private boolean done = false;
	@SuppressWarnings("unused")
	private boolean showUI = true;
	ViewInitialization viewInit = null;

	/**
	 * Stays null until Start is pressed; closeProcessMonitor uses null to tell that nothing is
	 * reading the process yet.
	 */
	Task task = null;

	// variables
	private JPanel mainPanel;
	private JTextArea logTextArea;
	private JPanel pnlText;
	private JPanel pnlButtons;
	private JScrollPane logScrollPane;
	private JButton closeButton;
	private JButton btnDetails;
	ProcessThread processThread;
	private JLabel lblImage;

	/**
	 * Icons are loaded from the classpath during construction; a missing resource makes
	 * requireNonNull throw, so the constructor fails.
	 */
	private final ImageIcon icnAnimation = createIcon("anmimation_med.gif");
	private final ImageIcon icnStart = createIcon("ani_cd_new.gif");
	private final ImageIcon icnFinishedOK = createIcon("ani_cd_good.gif");
	private final ImageIcon icnFinishedError = createIcon("ani_cd_error.gif");

	private ImageIcon createIcon(final String filename) {
		return new ImageIcon(Objects.requireNonNull(getClass().getClassLoader().getResource(EPathManager.PATH_IMAGE_LARGE.getPath() + filename)));
	}

	public BurnMonitorView(final Process process, final CDRECORDOutputAnalyzer analyzer) {
		this.processToMonitor = process;
		this.outputAnalyzer = analyzer;
		initComponents();
	}


	private void initComponents()
	{
		try {
			// A failure is ignored and the current look and feel stays; setLookAndFeel changes it
			// for the whole application.
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		} catch (Exception ex) {
		}
		viewInit = new ViewInitialization();
		// pack() at the end sizes the dialog from this preferred size, so the 676x391 set next
		// does not last; 170 is the collapsed height that showOrHideDetails restores.
		setPreferredSize(new Dimension(680, 170));
		setSize(676, 391);
		setResizable(false);
		// The window's close box does nothing, so only closeButton disposes the dialog. startTask
		// disables that button while burning.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

		mainPanel = new JPanel();
		pnlText = new JPanel();
		lblImage = new JLabel(icnStart);
		logScrollPane = new JScrollPane();
		logTextArea = new JTextArea();
		pnlButtons = new JPanel();
		closeButton = new JButton();
		startButton = new JButton();
		btnDetails = new JButton();

		setTitle("Brenn Fortschritt");

		mainPanel.setBackground(viewInit.getColors()[2]);

		pnlButtons.setBackground(viewInit.getColors()[2]);
		mainPanel.setLayout(new BorderLayout());

		lblImage.setBorder(BorderFactory.createEmptyBorder(20, 10, 20, 10));
		mainPanel.add(lblImage, BorderLayout.NORTH);

		logTextArea.setEditable(false);
		logScrollPane.setViewportView(logTextArea);

		pnlText.setBackground(viewInit.getColors()[2]);
		pnlText.setLayout(new BorderLayout());
		pnlText.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		pnlText.add(logScrollPane, BorderLayout.CENTER);

		mainPanel.add(pnlText, BorderLayout.CENTER);
		// The log stays hidden until Details is pressed.
		logScrollPane.setVisible(false);

		closeButton.setText("Schließen");
		closeButton.setEnabled(true);
		closeButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(final java.awt.event.ActionEvent evt) {
				closeProcessMonitor(evt);
			}
		});

		startButton.setText("Starten");
		startButton.setEnabled(true);
		startButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				startTask();
			}
		});

		btnDetails.setText("Details >>");
		btnDetails.setEnabled(true);
		btnDetails.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				showOrHideDetails();
			}
		});


		pnlButtons.add(startButton);
		pnlButtons.add(closeButton);
		pnlButtons.add(btnDetails);

		mainPanel.add(pnlButtons, BorderLayout.SOUTH);

		getContentPane().add(mainPanel, java.awt.BorderLayout.CENTER);

		pack();
	}


	public void setShowUI(final boolean trueOrFalse) {
		showUI = trueOrFalse;
	}


	private void closeProcessMonitor(final java.awt.event.ActionEvent evt) {
		// Before Start no task reads or waits for the already running process, so it is ended here.
		if (task == null) {
			processToMonitor.destroy();
		}
		dispose();
	}


	/**
	 * Checks for exit, then polls both streams with ready() so neither read blocks. IOExceptions
	 * are ignored and polling continues.
	 */
	private void monitor() {
		String line = null;
		Logger.getInstance().debug(this, "Started Monitoring");
		do {
			try {
				// exitValue() throws IllegalThreadStateException while the process runs; that case
				// waits 100 ms and polls again. Checked before reading so that output written before
				// exit is still read in this pass.
				processToMonitor.exitValue();
				done = true;
			} catch (IllegalThreadStateException itse) {
				try {
					Thread.sleep(100);
					Thread.yield();
				} catch (InterruptedException ie) {
					Logger.getInstance().error(this, "Interrupt while Burning", ie);
				}

			}

			try {
				while (outputReader.ready()) {
					line = outputReader.readLine();
					outputAnalyzer.processOutputLine(line);
					showLine(line);
				}

			} catch (IOException e) {
			}

			try {
				while (errorReader.ready()) {
					line = errorReader.readLine();
					outputAnalyzer.processOutputLine(line);
					showLine(line);
				}
			} catch (IOException e) {
			}
		} while (done != true);
		// workDone changes Swing components, so it is posted to the event thread rather than
		// called from the worker.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				workDone();
			}
		});
	}


	private void showLine(final String text) {
		// Posting each line through invokeLater keeps log updates on the event thread and in the
		// order the lines were read.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				appendToOutput(text);
				appendCRToOutput();
			}
		});
	}


	@Override
	public void actionPerformed(final ActionEvent evt) {
		// monitor() blocks here until the process exits and reads outputReader, so Task must
		// already have created the readers.
		monitor();
		if (done) {
			workDone();
		}
	}


	public void autoStart(final boolean startFlag) {
		this.autoStart = startFlag;
	}


	public void autoClose(final boolean closeFlag) {
		this.autoClose = closeFlag;
	}


	private void workDone() {
		enableButton(closeButton, true);
		appendToLog("BEENDET");
		// Success comes from the analyzer's reading of the output lines, not from the process exit
		// code.
		if (isSuccessful()) {
			lblImage.setIcon(icnFinishedOK);
			new OptionPane("Das CD Brennen war erfolgreich!", "Brennen erfolgreich", JOptionPane.INFORMATION_MESSAGE);
		} else {
			lblImage.setIcon(icnFinishedError);
			new OptionPane("Das CD Brennen ist fehlgeschlagen. Bitte versuchen Sie es erneut oder verwenden Sie eine andere Versandart!", "Brennen fehlgeschlagen",
					JOptionPane.ERROR_MESSAGE);
		}
		if (this.autoClose) {
			setVisible(false);
			dispose();
		}
	}


	public void appendToLog(final String text) {
		logTextArea.append(text);
		// Moving the caret to the end makes the text area scroll to the newest text.
		logTextArea.setCaretPosition(logTextArea.getText().length());

		logScrollPane.getVerticalScrollBar().setValue(logScrollPane.getVerticalScrollBar().getMaximum());
		// myRepaint calls pack(), so the dialog is laid out again after every appended piece of
		// text.
		myRepaint();
	}


	public void myRepaint() {
		this.pack();
	}


	public void appendCRToLog() {
		logTextArea.append("\n");
		logTextArea.setCaretPosition(logTextArea.getText().length());
	}


	public void enableButton(final JButton button, final boolean enableCloseButton) {
		button.setEnabled(enableCloseButton);
	}


	public void appendToOutput(final String text) {
		// readLine returns null at end of stream; such lines are skipped.
		if (text != null) {
			appendToLog(text);
		}
	}


	@SuppressWarnings({ "deprecation", "unused" })
	public void appendCRToOutput() {
		appendToLog("\n");
		RepaintManager rm = new RepaintManager();
		rm.addInvalidComponent(this.logTextArea);
		rm.paintDirtyRegions();
	}


	@Override
	public void run() {
		// startTask runs before setVisible because setVisible blocks on this modal dialog; the CD
		// prompt therefore appears before the monitor window.
		if (autoStart) {
			startTask();
		}
		super.setVisible(true);
	}


	public boolean isSuccessful() {
		return this.outputAnalyzer.isFinishedWithoutErrors();
	}


	private void showOrHideDetails() {
		if (this.logScrollPane.isVisible()) {
			// Collapsed height 170 hides the log; the expanded height 425 leaves room for it.
			this.setPreferredSize(new Dimension(680, 170));
			this.logScrollPane.setVisible(false);
			this.btnDetails.setText("Details >>");
		} else {
			this.setPreferredSize(new Dimension(680, 425));
			this.logScrollPane.setVisible(true);
			this.btnDetails.setText("Details <<");
		}
		this.pack();
	}


	private void startTask() {
		// The message dialog is modal, so Task starts only after the user confirms.
		OptionPane.showMessageDialog(this, "Bitte legen Sie eine leere beschreibbare CD in ihr Brenner Laufwerk!", "CD einlegen", JOptionPane.INFORMATION_MESSAGE);

		startButton.setEnabled(false);
		// Close is re-enabled only in workDone; Start stays disabled, so each view runs one Task.
		closeButton.setEnabled(false);
		lblImage.setIcon(icnAnimation);
		task = new Task();
		task.execute();
	}


	public boolean isDone() {
		return done;
	}

	class Task extends SwingWorker<Void, Void> {
		/*
		 * Main task. Executed in background thread.
		 */
		@Override
		public Void doInBackground() {
			processThread = new ProcessThread(processToMonitor);
			processThread.start();
			processOutputStream = processToMonitor.getInputStream();
			processErrorStream = processToMonitor.getErrorStream();

			// InputStreamReader without a charset decodes with the platform default.
			outputReader = new BufferedReader(new InputStreamReader(processOutputStream));
			errorReader = new BufferedReader(new InputStreamReader(processErrorStream));

			// Running monitor() on the worker thread keeps the event thread free to paint the log
			// during the burn.
			monitor();
			return null;
		}
	}
}
