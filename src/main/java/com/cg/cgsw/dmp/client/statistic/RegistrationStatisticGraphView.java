/*
 * Shows a non-resizable dialog with a tabbed pane of registration statistics: a line chart over
 * all years, four quarter bar charts and a bar chart for the whole year, plus buttons for help,
 * previous year, next year and closing. The constructor creates a
 * RegistrationStatisticGraphController with this dialog, sets the int year field to the current
 * year, builds the components, shows the dialog and then starts a
 * RegistrationStatisticGraphChartUpdater on the overall line chart. The year buttons change the
 * year field, start a controller DateUpdate and call controller.showYear. The getters expose the
 * year, model, charts, buttons and tab pane to code that receives this dialog, such as showYear
 * and DateUpdate.
 */
package com.cg.cgsw.dmp.client.statistic;

import com.cg.cgsw.client.controls.BarChart3D;
import com.cg.cgsw.client.controls.LineChart;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.utilities.date.UseCalendar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * Statistics for documentation
 * 
 *      TODO correct design and layout to be recognizable as part of the program
 */
public class RegistrationStatisticGraphView extends JDialog
{

  private static final long      serialVersionUID = -3505566402777009553L;

  private JPanel             pnlTopPanel;
  private JPanel             pnlYearStatistic;
  private JPanel             pnlStatistic;
  private JPanel             pnlQ1Statistics;
  private JPanel             pnlQ2Statistics;
  private JPanel             pnlQ3Statistics;
  private JPanel             pnlQ4Statistics;

  private JTabbedPane        tbbQuarterStatistics;

  private JButton            btnGoToHelp;
  private JButton            btnLastYear;
  private JButton            btnNextYear;
  private JButton            btnExit;

  private BarChart3D         chrQuarterI;
  private BarChart3D         chrQuarterII;
  private BarChart3D         chrQuarterIII;
  private BarChart3D         chrQuarterIV;
  private BarChart3D         chrYear;

  private JTabbedPane        tbbStatistics;
  private LineChart chrStatisticForAll;

  // Other
  private ViewInitialization viewinit         = new ViewInitialization();
  /**
   * Created in the constructor with this dialog; getModel forwards to it, and both the year chart
   * and the chart updater take their model from it.
   */
  private RegistrationStatisticGraphController    controller;

  /* year is for chart statistics */
  private int                year;
  /**
   * Last DateUpdate started by a year button; it is null until the first accepted click, and the
   * handlers start a new one only when it is null or isDone reports true, so these handlers never
   * run two at once.
   */
  private RegistrationStatisticGraphController.DateUpdate dateUpdater;

  public RegistrationStatisticGraphView(JFrame frame)
  {
    super(frame);
    // The controller must exist before initGUI, because initGUI already calls
    // controller.getModel() to fill the year chart; moving this line below initGUI would throw a
    // NullPointerException.
    controller = new RegistrationStatisticGraphController(this);
    // The field starts at the current year, parsed from UseCalendar's string form; the chart
    // updater below receives this same value.
    year = Integer.parseInt(UseCalendar.getCurrentYear());
    initGUI();
    viewinit.registerEscapeKey(this);
    setLocationRelativeTo(null);
    // super(frame) makes a modeless dialog, so setVisible returns at once and the updater starts
    // while the dialog already shows an empty line chart.
    setVisible(true);
    RegistrationStatisticGraphChartUpdater chartUpdater = new RegistrationStatisticGraphChartUpdater(controller.getModel(),
        chrStatisticForAll, year);
    // The overall line chart gets its data only from this updater; initGUI creates it with an
    // empty DefaultCategoryDataset.
    chartUpdater.execute();
  }

  private void initGUI()
  {
    // The dialog gets a fixed 991 by 593 size at the end of initGUI, and the quarter and year
    // charts sit at absolute bounds that would not follow a resize; resizing is switched off.
    setResizable(false);
    final GroupLayout pnlTopPanelLayout = new GroupLayout(pnlTopPanel = new JPanel());
    pnlTopPanel.setLayout(pnlTopPanelLayout);
    getContentPane().add(pnlTopPanel, BorderLayout.CENTER);
    pnlTopPanel.setBackground(viewinit.getColors()[3]);
    pnlTopPanel.setName("pnlTopPanel");
    pnlTopPanel.setPreferredSize(new java.awt.Dimension(987, 561));
    /*
     * Tab Pane General Statistics
     */
    {
      tbbStatistics = new JTabbedPane();
      // Any mouse click the tab pane receives, such as selecting a tab, calls controller.showYear
      // with this dialog.
      tbbStatistics.addMouseListener(new MouseAdapter()
        {
          @Override
          public void mouseClicked(MouseEvent evt)
          {
            tbbStatisticsMouseClicked(evt);
          }
        });

      pnlStatistic = new JPanel();
      // Tabs are added in this order: overall statistic at index 0, quarters at indices 1 to 4 and
      // the whole year at index 5; any code reading the selected index through getTbbStatistics
      // sees different indices if this order changes.
      tbbStatistics.addTab(viewinit.getLabelreader().getValue("STATISTIC_ALL"), null, pnlStatistic, null);
      pnlStatistic.setBackground(viewinit.getColors()[2]);
      pnlStatistic.setLayout(new BorderLayout());
      pnlStatistic.add(chrStatisticForAll = new LineChart(viewinit.getColors(), viewinit.getLabelreader().getValue("STATISTIC_ALL"),
          new DefaultCategoryDataset(), "", viewinit.getLabelreader().getValue("COUNT"), 960, 420, true, true, false), BorderLayout.CENTER);
      chrStatisticForAll.setPreferredSize(new Dimension(950, 481));
    }

    /*
     * Tab Pane Statistics per quarter
     */
    {
      /* create the
       * charts for the quarters */
      String year = UseCalendar.getCurrentYear();
      // The local year string shadows the int field inside this block, so the quarter titles are
      // built from the current calendar year, not from the field; these charts start with empty
      // datasets, and nothing in this class fills them.
      chrQuarterI = new BarChart3D(viewinit.getColors(), viewinit.getLabelreader()
          .getValue("Q1") + " " + year, new DefaultCategoryDataset(), viewinit.getLabelreader()
          .getValue("DOCUMENTATION"), viewinit.getLabelreader().getValue("COUNT"), 900, 453,
          false, true, false);
      chrQuarterII = new BarChart3D(viewinit.getColors(), viewinit.getLabelreader().getValue("Q2") + " " + year,
          new DefaultCategoryDataset(), viewinit.getLabelreader().getValue("DOCUMENTATION"), viewinit.getLabelreader()
              .getValue("COUNT"), 900, 453, false, true, false);
      chrQuarterIII = new BarChart3D(viewinit.getColors(), viewinit.getLabelreader().getValue("Q3") + " " + year,
          new DefaultCategoryDataset(), viewinit.getLabelreader().getValue("DOCUMENTATION"), viewinit.getLabelreader()
              .getValue("COUNT"), 900, 453, false, true, false);
      chrQuarterIV = new BarChart3D(viewinit.getColors(), viewinit.getLabelreader()
          .getValue("Q4") + " " + year,
          new DefaultCategoryDataset(), viewinit.getLabelreader()
          .getValue("DOCUMENTATION"), viewinit.getLabelreader().getValue("COUNT"), 900, 453,
          false, true, false);

      /* Panel for the quarters */
      pnlQ1Statistics = new JPanel();
      pnlQ1Statistics.setBackground(viewinit.getColors()[2]);
      // With a null layout each chart is placed only by the setBounds calls below, at 14,11 with
      // the same 900 by 453 size it was created with.
      pnlQ1Statistics.setLayout(null);
      pnlQ2Statistics = new JPanel();
      pnlQ2Statistics.setBackground(viewinit.getColors()[2]);
      pnlQ2Statistics.setLayout(null);
      pnlQ3Statistics = new JPanel();
      pnlQ3Statistics.setBackground(viewinit.getColors()[2]);
      pnlQ3Statistics.setLayout(null);
      pnlQ4Statistics = new JPanel();
      pnlQ4Statistics.setBackground(viewinit.getColors()[2]);
      pnlQ4Statistics.setLayout(null);
      pnlQ1Statistics.add(chrQuarterI);
      chrQuarterI.setBounds(14, 11, 900, 453);
      pnlQ2Statistics.add(chrQuarterII);
      chrQuarterII.setBounds(14, 11, 900, 453);
      pnlQ3Statistics.add(chrQuarterIII);
      chrQuarterIII.setBounds(14, 11, 900, 453);
      pnlQ4Statistics.add(chrQuarterIV);
      chrQuarterIV.setBounds(14, 11, 900, 453);

      /*
       * Tab Pane Statistics for whole year
       */
      pnlYearStatistic = new JPanel();
      pnlYearStatistic.setLayout(null);
      String currentYear = UseCalendar.getCurrentYear();
      // Unlike the quarter charts, the year chart gets data at construction: getYearData runs on
      // the constructing thread, loads the current year's statistic through the service and leaves
      // it in the model's cache.
      chrYear = new BarChart3D(viewinit.getColors(), viewinit.getLabelreader().getValue("YEAR") + " " + currentYear,
          controller.getModel().getYearData(currentYear), viewinit.getLabelreader().getValue("DOCUMENTATION"), viewinit
          .getLabelreader().getValue("COUNT"), 940, 453, true, true, false);
      pnlYearStatistic.add(chrYear);
      chrYear.setBounds(14, 11, 940, 453);
      pnlYearStatistic.setBackground(viewinit.getColors()[2]);

      /*
       * Pane for general statistics of the quaters
       */
      tbbStatistics.addTab(viewinit.getLabelreader().getValue("STATISTIC_QUARTER_1"), null, pnlQ1Statistics, null);
      tbbStatistics
          .addTab(viewinit.getLabelreader().getValue("STATISTIC_QUARTER_2"), null, pnlQ2Statistics, null);
      tbbStatistics
          .addTab(viewinit.getLabelreader().getValue("STATISTIC_QUARTER_3"), null, pnlQ3Statistics, null);
      tbbStatistics
          .addTab(viewinit.getLabelreader().getValue("STATISTIC_QUARTER_4"), null, pnlQ4Statistics, null);
      tbbStatistics.addTab(viewinit.getLabelreader().getValue("STATISTIC_YEAR"), null, pnlYearStatistic, null);

    }

    /*
     * Down Panel with Buttons ******************
     */
    {
      /*
       * Button for next year
       */
      btnNextYear = new JButton();
      btnNextYear.setText("Nächstes Jahr");
      btnNextYear.addActionListener(new ActionListener()
        {
          @Override
          public void actionPerformed(ActionEvent evt)
          {
            btnNextYearActionPerformed(evt);
          }
        });
      btnNextYear.setMnemonic(KeyEvent.VK_N);
      btnNextYear.setSize(150, 22);
      // Both year buttons start disabled and nothing in this class enables them; getBtnNextYear
      // and getBtnLastYear hand them out.
      btnNextYear.setEnabled(false);

      /*
       * Button for last year
       */
      btnLastYear = new JButton();
      btnLastYear.setText("Vorheriges Jahr");
      btnLastYear.addActionListener(new ActionListener()
        {
          @Override
          public void actionPerformed(ActionEvent evt)
          {
            btnBackYearActionPerformed(evt);
          }
        });
      btnLastYear.setMnemonic(KeyEvent.VK_V);
      btnLastYear.setSize(150, 22);
      btnLastYear.setEnabled(false);

      final Icon helpIcon = new ImageIcon(getClass().getClassLoader()
          .getResource("com/cg/cgsw/image/small/help.png"));
      btnGoToHelp = new JButton();
      btnGoToHelp.setIcon(helpIcon);
      btnGoToHelp.setText(viewinit.getLabelreader().getValue("HELP"));
      btnGoToHelp.setActionCommand("REGISTRATION_STATISTIC_GRAPH");
      // The help button has no ActionListener here; its behavior comes from Help.enableHelp with
      // the ID REGISTRATION_STATISTIC_GRAPH, which enableHelpKey also registers on the root pane.
      Help.getInstance().enableHelp(btnGoToHelp, "REGISTRATION_STATISTIC_GRAPH");
      Help.getInstance().enableHelpKey(getRootPane(), "REGISTRATION_STATISTIC_GRAPH");
      btnGoToHelp.setMnemonic(KeyEvent.VK_H);
      btnGoToHelp.setSize(132, 22);

      btnExit = new JButton();
      btnExit.setText("Schließen");
      btnExit.addActionListener(new ActionListener()
        {
          @Override
          public void actionPerformed(ActionEvent evt)
          {
            btnExitActionPerformed(evt);
          }
        });
      btnExit.setMnemonic(KeyEvent.VK_E);
      btnExit.setSize(132, 22);

    }

    // Horizontally the button row has help on the left, then a gap of at least 472 pixels that
    // takes up extra width, then previous and next year side by side, 3 pixels and close; the tab
    // pane spans the same width with a preferred 1055.
    pnlTopPanelLayout.setHorizontalGroup(pnlTopPanelLayout
        .createSequentialGroup()
        .addContainerGap()
        .add(
            pnlTopPanelLayout
                .createParallelGroup()
                .add(GroupLayout.LEADING,
                    pnlTopPanelLayout
                        .createSequentialGroup()
                        .add(btnGoToHelp, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                        .add(0, 472, Short.MAX_VALUE)
                        .add(btnLastYear, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                        .add(btnNextYear, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                        .add(3)
                        .add(btnExit, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))
                .add(GroupLayout.LEADING, tbbStatistics, 0, 1055, Short.MAX_VALUE))
        .addContainerGap());
    // Vertically the tab pane takes any extra height above a baseline-aligned button row, with
    // 4-pixel gaps before and after the row.
    pnlTopPanelLayout.setVerticalGroup(pnlTopPanelLayout
        .createSequentialGroup()
        .addContainerGap()
        .add(tbbStatistics, 0, 503, Short.MAX_VALUE)
        .add(4)
        .add(pnlTopPanelLayout
            .createParallelGroup(GroupLayout.BASELINE)
            .add(GroupLayout.BASELINE, btnGoToHelp, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(GroupLayout.BASELINE, btnLastYear, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(GroupLayout.BASELINE, btnNextYear, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(GroupLayout.BASELINE, btnExit, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)).add(4));
    // linkSize gives all four buttons the height of the tallest one.
    pnlTopPanelLayout.linkSize(new java.awt.Component[] { btnExit, btnNextYear, btnLastYear, btnGoToHelp }, GroupLayout.VERTICAL);
    //GUI set dimension
    final int dlgWidth = 991;
    final int dlgHeight = 593;
    // No pack() is called, so the dialog keeps this fixed size rather than one computed from
    // pnlTopPanel's preferred 987 by 561.
    setSize(dlgWidth, dlgHeight);
    final org.jdesktop.application.ResourceMap resourceMap = Application.getInstance().getContext()
        .getResourceMap(getClass());
    // injectComponents sets properties from this class's resource map on named components of the
    // content pane, such as pnlTopPanel; it runs last, so any property it injects replaces the
    // value set above.
    resourceMap.injectComponents(getContentPane());
  }

  /**
   * @return the chrStatisticForAll
   */
  public LineChart getChrStatisticForAll()
  {
    return chrStatisticForAll;
  }

  /**
   * @return the chrQuarterI
   */
  public BarChart3D getChrQuarterI()
  {
    return chrQuarterI;
  }

  /**
   * @param chrQuarterI
   *            the chrQuarterI to set
   */
  public void setChrQuarterI(BarChart3D chrQuarterI)
  {
    // Only the field is replaced; the chart already added to pnlQ1Statistics stays on screen, and
    // the other chart setters behave the same way.
    this.chrQuarterI = chrQuarterI;
  }

  /**
   * @return the chrQuarterII
   */
  public BarChart3D getChrQuarterII()
  {
    return chrQuarterII;
  }

  /**
   * @param chrQuarterII
   *            the chrQuarterII to set
   */
  public void setChrQuarterII(BarChart3D chrQuarterII)
  {
    this.chrQuarterII = chrQuarterII;
  }

  /**
   * @return the chrQuarterIII
   */
  public BarChart3D getChrQuarterIII()
  {
    return chrQuarterIII;
  }

  /**
   * @param chrQuarterIII
   *            the chrQuarterIII to set
   */
  public void setChrQuarterIII(BarChart3D chrQuarterIII)
  {
    this.chrQuarterIII = chrQuarterIII;
  }

  /**
   * @return the chrQuarterIV
   */
  public BarChart3D getChrQuarterIV()
  {
    return chrQuarterIV;
  }

  /**
   * @param chrQuarterIV
   *            the chrQuarterIV to set
   */
  public void setChrQuarterIV(BarChart3D chrQuarterIV)
  {
    this.chrQuarterIV = chrQuarterIV;
  }

  /**
   * @return the chrYear
   */
  public BarChart3D getChrYear()
  {
    return chrYear;
  }

  /**
   * @param chrYear
   *            the chrYear to set
   */
  public void setChrYear(BarChart3D chrYear)
  {
    this.chrYear = chrYear;
  }

  /**
   * @return the btnLastYear
   */
  public JButton getBtnLastYear()
  {
    return btnLastYear;
  }

  /**
   * @return the btnNextYear
   */
  public JButton getBtnNextYear()
  {
    return btnNextYear;
  }

  /**
   * Closes the dialog.
   * 
   * @param evt
   *            the action event
   */
  private void btnExitActionPerformed(ActionEvent evt)
  {
    dispose();
  }

  private void btnNextYearActionPerformed(ActionEvent evt)
  {
    // The guard ignores clicks while the previous DateUpdate still runs, e.g. from 2024 an
    // accepted click makes it 2025, and a second click during that update leaves it at 2025.
    if ((dateUpdater == null) ||
        ((dateUpdater != null) && dateUpdater.isDone()))
    {
      year++;
      // controller.new creates an instance of the controller's inner DateUpdate class bound to
      // this controller, and a new one is created for each accepted click.
      dateUpdater = controller.new DateUpdate(this);
      dateUpdater.execute();
      controller.showYear(this);
    }
  }

  private void btnBackYearActionPerformed(ActionEvent evt)
  {
    if ((dateUpdater == null) ||
        ((dateUpdater != null) && dateUpdater.isDone()))
    {
      // This is the same guard as for the next year, but showYear below runs on every click, also
      // when the guard rejects it and the year stays unchanged.
      year--;
      dateUpdater = controller.new DateUpdate(this);
      dateUpdater.execute();
    }
    controller.showYear(this);
  }

  /**
   * @return tbbStatistics
   */
  public JTabbedPane getTbbStatistics()
  {
    return tbbStatistics;
  }

  private void tbbStatisticsMouseClicked(MouseEvent evt)
  {
    controller.showYear(this);
  }

  public RegistrationStatisticGraphModel getModel()
  {
    return controller.getModel();
  }

  /**
   * @return the year
   */
  public int getYear()
  {
    // The year buttons change it before they start a DateUpdate and call showYear, so getYear
    // already returns the new year when those run.
    return year;
  }

}
