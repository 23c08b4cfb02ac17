/*
 * Performs the quarter change during startup. changeQuarter opens a progress dialog and runs
 * QuarterChangerTask on a SwingWorker thread, which hides old documentations. When the task
 * finishes, done closes the dialog and hands control to launcher.startDmp.
 */
package com.cg.cgsw.dmp.client.startup;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.domain.gui.ProgressBarDialog;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.utilities.api.IResourceReader;
import com.cg.cgsw.utilities.logger.Logger;

import javax.swing.SwingWorker;

public class ChangeQuarter {
  private Launcher launcher;
  private QuarterChangerTask task;
  private ProgressBarDialog monitor;
  /** the resources with the freetext. */
  private IResourceReader messagereader;
  private ViewInitialization init;


  /**
   * Only the resource reader is taken from the ViewInitialization; it supplies the dialog text.
   */
  public ChangeQuarter(Launcher launcher) {
    this.launcher = launcher;

    init = new ViewInitialization();
    messagereader = init.getMessagereader();
  }

  public void changeQuarter() {
    monitor =
        new ProgressBarDialog("Fortschritt", messagereader.getValue("QUARTER_CHANGED_SHORT"));
    task = new QuarterChangerTask();
    task.execute();
    monitor.setVisible(true);
  }

  /** Hides the old documentations in the background, then starts the DMP. */
  class QuarterChangerTask extends SwingWorker<Void, Void> {

    @Override
    protected Void doInBackground() throws Exception {

      SoftwareService softwareService = new SoftwareService();

      setProgress(0);
      // A failure is only logged, so the DMP still starts afterwards.
      if (!softwareService.setOldDocumentationsAsInvisible()) {
        Logger.getInstance().error(this, "error in softwareService.setOldDocumentationsAsInvisible()");
      }
      setProgress(100);

      return null;
    }

    /**
     * Runs on the event dispatch thread after doInBackground returns or throws, so the DMP starts
     * in either case.
     */
    @Override
    protected void done() {
      monitor.setVisible(false);
      monitor.dispose();
      launcher.startDmp();
    }
  }

}
