package com.cg.cgsw.dmp.client.documentation.panels.general;

import javax.swing.ButtonGroup;

/**
 * Interface erzeugt, damit ein getter speziell fuer Anamnese anfrage und Komponente, bei der Es Sinn macht.
 */
public interface AnamnesisDMInterface {

    /**
     * @return the rbgArmstrong
     */
    ButtonGroup getRbgArmstrong();

    /**
     * @return the rbgWagner
     */
    ButtonGroup getRbgWagner();
}
