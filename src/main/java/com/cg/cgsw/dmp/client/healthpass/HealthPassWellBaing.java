/*
 * Shows a fixed-size questionnaire in a null layout: headings for the answer columns, one row of
 * six radio buttons per statement, a live score line and an exit button. Every radio button
 * reports to this dialog's actionPerformed, which recomputes the score from the action commands of
 * the selected buttons. All positions derive from the size constants and answerX, so a heading and
 * its buttons line up in one column. The score is only displayed and is not handed back to the
 * caller.
 */
package com.cg.cgsw.dmp.client.healthpass;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.utilities.api.IResourceReader;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

/**
 * Fragebogen zum Wohlbefinden (WHO-5) als Hilfe für das Feld "Wohlbefinden" des Passes: fünf
 * Aussagen über die letzten zwei Wochen, je mit 5 (die ganze Zeit) bis 0 (zu keinem Zeitpunkt)
 * Punkten. Der Punktwert (0 bis 25, in Prozent mal 4) wird bei jeder Antwort neu berechnet.
 */
public class HealthPassWellBaing extends JDialog implements ActionListener {

    private static final long   serialVersionUID = -2684125083717095224L;

    /**
     * QUESTIONS sizes rbgAnswers and the row loop; MAX_POINTS gives six columns (0 to 5 points)
     * and a maximum sum of 25.
     */
    private static final int    QUESTIONS        = 5;
    private static final int    MAX_POINTS       = 5;

    private static final int    COL_QUESTION     = 380;
    private static final int    COL_ANSWER       = 100;
    private static final int    ROW_HEIGHT       = 34;
    private static final int    HEADER_HEIGHT    = 80;

    private ViewInitialization  viewinit;
    private IResourceReader     label;

    private JPanel              pnlTopPanel;
    private JPanel              pnlDataPanel;
    /**
     * One button group per statement keeps at most one answer each; index 0 belongs to statement
     * 1.
     */
    private ButtonGroup[]       rbgAnswers       = new ButtonGroup[QUESTIONS];
    private JLabel              lblScore;
    private JButton             btnExit;

    public HealthPassWellBaing( JFrame frame ) {
        super( frame );
        viewinit = new ViewInitialization();
        label = viewinit.getLabelreader();
        initGUI();
        viewinit.registerEscapeKey( this );
    }

    private void initGUI() {
        setResizable( false );
        // Width is 380 + 6 × 100 + 20 = 1000 and height is 60 + 80 + 5 × 34 + 50 = 360; tableTop
        // 60 keeps the grid below the info label, which ends at 53.
        int width = COL_QUESTION + ( MAX_POINTS + 1 ) * COL_ANSWER + 20;
        int tableTop = 60;
        int height = tableTop + HEADER_HEIGHT + QUESTIONS * ROW_HEIGHT + 50;

        pnlTopPanel = new JPanel();
        pnlTopPanel.setLayout( null );
        pnlTopPanel.setBackground( viewinit.getColors()[3] );
        // The outer panel adds a 7-pixel margin and room below the data panel for the exit button,
        // which is placed at y 373 with a height of 26.
        pnlTopPanel.setPreferredSize( new Dimension( width + 14, height + 45 ) );
        getContentPane().add( pnlTopPanel, BorderLayout.CENTER );

        pnlDataPanel = new JPanel();
        pnlDataPanel.setLayout( null );
        pnlDataPanel.setBackground( viewinit.getColors()[2] );
        pnlDataPanel.setBorder( BorderFactory.createEtchedBorder( EtchedBorder.LOWERED ) );
        pnlDataPanel.setBounds( 7, 7, width, height );
        pnlTopPanel.add( pnlDataPanel );

        JLabel lblInfo = new JLabel( "<html>" + label.getValue( "WELLBEING_INFO" ) + "</html>" );
        lblInfo.setBounds( 10, 8, width - 20, 45 );
        pnlDataPanel.add( lblInfo );

        // Answer columns from 5 points on the left down to 0 points on the right.
        for( int points = MAX_POINTS; points >= 0; points-- ) {
            JLabel lblAnswer = new JLabel( "<html><center>" + label.getValue( "WELLBEING_ANSWER_" + points ) + "<br>(" + points
                    + ")</center></html>" );
            lblAnswer.setHorizontalAlignment( SwingConstants.CENTER );
            lblAnswer.setForeground( viewinit.getColors()[4] );
            // answerX places the heading in the same column as the radio buttons for the same
            // points value.
            lblAnswer.setBounds( answerX( points ), tableTop, COL_ANSWER, HEADER_HEIGHT );
            pnlDataPanel.add( lblAnswer );
        }

        for( int question = 0; question < QUESTIONS; question++ ) {
            // Statement rows start at y 140 and step by 34, so the fifth ends at 310, above the
            // score line at 320.
            int y = tableTop + HEADER_HEIGHT + question * ROW_HEIGHT;
            JLabel lblQuestion = new JLabel( "<html>" + ( question + 1 ) + ". " + label.getValue( "WELLBEING_QUESTION_" + ( question + 1 ) ) + "</html>" );
            lblQuestion.setBounds( 10, y, COL_QUESTION, ROW_HEIGHT );
            pnlDataPanel.add( lblQuestion );

            rbgAnswers[question] = new ButtonGroup();
            for( int points = MAX_POINTS; points >= 0; points-- ) {
                JRadioButton rbAnswer = new JRadioButton();
                rbAnswer.setOpaque( false );
                rbAnswer.setHorizontalAlignment( SwingConstants.CENTER );
                // The action command carries the points as a decimal string that showScore parses
                // back, so it must stay a plain number.
                rbAnswer.setActionCommand( String.valueOf( points ) );
                rbAnswer.addActionListener( this );
                rbAnswer.setBounds( answerX( points ), y, COL_ANSWER, ROW_HEIGHT );
                rbgAnswers[question].add( rbAnswer );
                pnlDataPanel.add( rbAnswer );
            }
        }

        lblScore = new JLabel();
        lblScore.setBounds( 10, height - 40, width - 20, 30 );
        lblScore.setForeground( viewinit.getColors()[4] );
        pnlDataPanel.add( lblScore );
        // The first call shows 0 / 25 (0 %) together with 5 open statements.
        showScore();

        btnExit = new JButton();
        btnExit.setText( label.getValue( "EXIT" ) );
        btnExit.setMnemonic( KeyEvent.VK_E );
        // x is 1007 - 130, so the button's right edge lines up with the data panel's right edge at
        // 1007.
        btnExit.setBounds( width + 7 - 130, height + 13, 130, 26 );
        btnExit.addActionListener( new ActionListener() {

            public void actionPerformed( ActionEvent evt ) {
                dispose();
            }
        } );
        pnlTopPanel.add( btnExit );
    }

    private int answerX( int points ) {
        // Points count down to the right: 5 points start at x 390 and 0 points at 890, ending at
        // 990.
        return 10 + COL_QUESTION + ( MAX_POINTS - points ) * COL_ANSWER;
    }

    /**
     * Every chosen answer recomputes the score.
     */
    @Override
    public void actionPerformed( ActionEvent e ) {
        // Any click, including a click on the answer already chosen, recomputes the whole score
        // from scratch.
        showScore();
    }

    /**
     * Shows the sum of the answered statements; the percentage is the sum times four. Until every
     * statement is answered the number of open ones is shown as well.
     */
    private void showScore() {
        // The sum counts only answered statements, and each missing selection raises the open
        // count instead.
        int score = 0;
        int open = 0;
        for( ButtonGroup group : rbgAnswers ) {
            if( group.getSelection() == null )
                open++;
            else
                score += Integer.parseInt( group.getSelection().getActionCommand() );
        }
        // Multiplying by 4 turns the 0–25 sum into a percentage, because 25 × 4 = 100.
        String text = label.getValue( "WELLBEING_SCORE" ) + ": " + score + " / " + ( QUESTIONS * MAX_POINTS ) + " (" + ( score * 4 )
                + " %)";
        // The low remark appears only when all statements are answered and the sum is 12 or less;
        // e.g. answers 3, 2, 2, 1 and 4 give "12 / 25 (48 %)" plus the low remark.
        if( open > 0 )
            text += " - " + label.getValue( "WELLBEING_OPEN" ) + ": " + open;
        else if( score < 13 )
            text += " - " + label.getValue( "WELLBEING_LOW" );
        lblScore.setText( text );
    }
}
