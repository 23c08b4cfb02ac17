package com.cg.cgsw.dmp.client.common.mainView;

import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * Klasse StatusButton
 * Buttonklasse für die unvollständige, fehlerhafte, fällige, nicht gelesene Dokumentation
 * Zeigt über das Symbol den Status an
 * 
 */
public class StatusButton extends JButton {
	private Status status;

	/**
	 * Konstruktor für Statusbutton
	 * @param text Text des Buttons
     * @param status Status, dessen Symbol angezeigt wird
	 */
	public StatusButton(String text, Status status) {
		// status.getIcon() is evaluated before the superclass constructor runs, so a null status
		// throws a NullPointerException.
		super(text, status.getIcon());
		this.status = status;
		setFont(new Font("Arial", Font.PLAIN, 12));
		// These three settings drop the background and border, so only the icon and text are
		// painted.
		setOpaque(false);
		setContentAreaFilled(false);
		setBorderPainted(false);
	}
    
    public StatusButton(String text) {
        // Starts with the gray icon until setStatus is called.
        this(text, Status.NOT_INIZIALIZED);
    }

    public void setStatus(final Status status) {
        this.status = status;
        setIcon(status.getIcon());
    }

    public Status getStatus() {
        return status;
    }

    public enum Status {
        /**
         * z.B. unvollständige Doku: alle Patienten vollständig. grün
         */
        OK("doc_green.png"), 
        /**
         * z.B. unvollständige Doku: einige Patienten nicht vollständig. gelb
         */
        WARNING("doc_yellow.png"), 
        /**
         * z.B. unvollständige Doku: keiner Patient vollständig. rot
         */
        ERROR("doc_red.png"), 
        /**
         * z.B. unbekannte Doku. grau
         */
        NOT_INIZIALIZED("doc_gray.png");

        private String iconFileName;
        
        private Status(final String iconFileName){
            this.iconFileName = iconFileName;
        }

        public ImageIcon getIcon(){
            // The path and file name are joined directly, so the PATH_IMAGE_SMALL path must end
            // with a separator. A new ImageIcon is built on every call.
            String path = EPathManager.PATH_IMAGE_SMALL.getPath();
            return new ImageIcon(getClass().getClassLoader().getResource(path + iconFileName));
        }
    }
}
