/*
 * Turns questionnaire answers into a chronic pain grade from 1 to 4: callers reset, add three pain
 * ratings and three disability ratings, set the disability days, then call calc. calc maps the
 * averaged ratings and the day count to point scores and combines them into the grade, which it
 * stores and returns.
 */
package com.cg.cgsw.dmp.client.documentation.questionnaires.cr;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/**
 * Bewertung nach Korff
 *
 */
public class KorffCalculator {

    /**
     * Raw inputs: sums of the 0-10 ratings and the day count.
     */
    private int painIntensity, disability, disabilityDays;
    /**
     * Point scores derived by calc.
     */
    private int disabilityScore, disabilityDaysScore, painScore;
    private int severityAccordingToKorff;

    public KorffCalculator () {
        reset();
    }

    public void addPainIntensity(int pain) {
        painIntensity += pain;
    }

    public void addDisability(int pain) {
        disability += pain;
    }

    /**
     * Leaves the last grade untouched; the grade changes only on the next calc.
     */
    public void reset() {
        disabilityDaysScore = painScore = disabilityScore = 0;
        disabilityDays = disability = painIntensity = 0;
    }

    /**
     * Days from the same date three months ago up to today, used as the spinner limit.
     */
    public int getMaxDays () {
        LocalDate dt = LocalDate.now().minusMonths(3);
        return Math.toIntExact(ChronoUnit.DAYS.between(dt, LocalDate.now()));
    }

    public int calc() {

        // Averages the three ratings and scales the mean to 0-100; e.g. 5+6+4=15 gives 50, which
        // scores 2, while 1 to 49 scores 1.
        int tmpPain = Math.round(((float)painIntensity/3*10));
        if (tmpPain > 49)
            painScore = 2;
        else if (tmpPain > 0)
            painScore = 1;
        else
            painScore = 0;

        // Uses the same scale; e.g. a sum of 14 gives 46.67, rounded to 47, which scores 1, and 70
        // or more scores 3.
        int tmpDisability = Math.round((float)disability/3*10);
        if (tmpDisability > 69)
            disabilityScore = 3;
        else if (tmpDisability > 49)
            disabilityScore = 2;
        else if (tmpDisability > 29)
            disabilityScore = 1;
        else
            disabilityScore = 0;

        // 7-14 days score 1, 15-30 score 2, and more than 30 score 3.
        if (disabilityDays > 30)
            disabilityDaysScore = 3;
        else if (disabilityDays > 14)
            disabilityDaysScore = 2;
        else if (disabilityDays > 6)
            disabilityDaysScore = 1;
        else
            disabilityDaysScore = 0;

        // 5-6 disability points give grade 4 and 3-4 give grade 3; otherwise the pain score
        // decides between 2 and 1. E.g. ratings 7,7,7 (70, score 3) plus 20 days (score 2) make 5
        // points, grade 4.
        int disabilityPoints = disabilityScore + disabilityDaysScore;
        if (disabilityPoints > 4)
            severityAccordingToKorff = 4;
        else if (disabilityPoints > 2)
            severityAccordingToKorff = 3;
        else if (painScore == 2)
            severityAccordingToKorff = 2;
        else
            severityAccordingToKorff = 1;

        return severityAccordingToKorff;
    }

    public int getPainIntensity() {
        return painIntensity;
    }

    public int getDisability() {
        return disability;
    }

    public int getDisabilityDays() {
        return disabilityDays;
    }

    public int getDisabilityScore() {
        return disabilityScore;
    }

    public int getDisabilityDaysScore() {
        return disabilityDaysScore;
    }

    public int getPainScore() {
        return painScore;
    }

    /**
     * 0 until the first calc.
     */
    public int getSeverityAccordingToKorff() {
        return severityAccordingToKorff;
    }

    public void setPainIntensity(int painIntensity) {
        this.painIntensity = painIntensity;
    }

    public void setDisability(int disability) {
        this.disability = disability;
    }

    public void setDisabilityDays(int disabilityDays) {
        this.disabilityDays = disabilityDays;
    }

}
