package com.cg.cgsw.client.controls;

import java.awt.Color;
import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;

import net.java.balloontip.BalloonTip;
import net.java.balloontip.styles.BalloonTipStyle;
import net.java.balloontip.styles.EdgedBalloonStyle;
import net.java.balloontip.utils.TimingUtils;
import net.java.balloontip.utils.ToolTipUtils;

/**
 * Fenster um Meldungen zu zeigen.<br>
 * Beispiele: <br>
 * <ul>
 * <li> BalloonMessage.showSimpleBalloonMessage(this, "in Ordnung");</li>
 * <li> BalloonMessage.showDetailBalloonMessage(jBtnAddRow, KVPMStrings.getInstance().get("koppel.emptyRowName.header"), KVPMStrings.getInstance().get("koppel.emptyRowName.message"));</li>
 * <li> BalloonMessage.setSimpleBalloonToolTip(btnOK, "Test");</li>
 * </ul>
 * 
 */
public class BalloonMessage {
	/** Verschiebung nach links. */
	static final int horizontalOffset = 30;
	/** Verschiebung nach oben. */
	static final int verticalOffset = 10;
	/** Soll ein schließen Button angezeigt werden. */
	static final boolean showClose = true;
	/** Farbe des Hintergrunds. */
	static final Color backgroundColor = Color.WHITE;
	/** Randfarbe. */
	static final Color borderColor = Color.GRAY;
	/** Einblenden des ToolTips. */
	static final int fadeInTime = 300;
	/** Ausblenden des ToolTips. */
	static final int fadeOutTime = 5000;
	/** Text der angezeigt wird. Wobei %HEADER% und %MESSAGE% vom jeweiligen Typ ersetzt werden. */
	static final String textTemplate = "<html>"
			+ "<body>"
			+ "<div><b>%HEADER%</b></div>"
			+ "<div><font size=\"4\">%MESSAGE%</font></div>"
			+ "</body>"
			+ "</html>";
	/** Liste aller ToolTips. */
	static Map<JComponent, BalloonTip> mapToolTips = new HashMap<JComponent, BalloonTip>();

	/** Zeigt eine detaillierte BalloonMeldung.
	 * 
	 * @param parent Element des Fensters.
	 * @param header Überschriftstext.
	 * @param message Meldungstext.
	 */
	public static void showDetailBalloonMessage(JComponent parent, String header, String message) {
		String text = getDetailText(header, message);
		// The detail text starts with "<html>", so the JLabel renders the header bold and the
		// message below it as HTML.
		showSimpleBalloonMessage(parent, text);
	}

	/** Wird nur Text übergeben, so wird dieser ebenfalls einfach angezeigt.
	 * 
	 * @param parent Element des Fensters.
	 * @param message Meldungstext.
	 */
	public static void showSimpleBalloonMessage(JComponent parent, String message) {
		// Each call builds a new balloon; it closes itself after fadeOutTime, 5000 ms.
		BalloonTipStyle edgedLook = new EdgedBalloonStyle(backgroundColor, borderColor);
		BalloonTip balloonTip = new BalloonTip(parent, new JLabel(message), edgedLook, BalloonTip.Orientation.LEFT_ABOVE, BalloonTip.AttachLocation.ALIGNED, horizontalOffset, verticalOffset, showClose);
		balloonTip.setFont(new Font("Arial", Font.PLAIN, 32));
		TimingUtils.showTimedBalloon(balloonTip, fadeOutTime);
	}

	/** Erstelle einen ToolTip.
	 * 
	 * @param parent Element des Fensters.
	 * @param header Überschriftstext.
	 * @param message Meldungstext.
	 */
	public static void setDetailBalloonToolTip(JComponent parent, String header, String message) {
		String text = getDetailText(header, message);
		setSimpleBalloonToolTip(parent, text);
	}

	/** Erstelle einen ToolTip.
	 * 
	 * @param parent Element des Fensters.
	 * @param message Meldungstext.
	 */
	public static void setSimpleBalloonToolTip(JComponent parent, String message) {
		// One balloon per component: repeat calls only swap the label, so a component never gets a
		// second tooltip attached.
		if (mapToolTips.containsKey(parent)) {
			BalloonTip balloonTip = mapToolTips.get(parent);
			balloonTip.setContents(new JLabel(message));
		} else {
			BalloonTipStyle edgedLook = new EdgedBalloonStyle(backgroundColor, borderColor);
			// Unlike the timed message, the tooltip has no close button.
			BalloonTip balloonTip = new BalloonTip(parent, new JLabel(message), edgedLook, BalloonTip.Orientation.LEFT_ABOVE, BalloonTip.AttachLocation.ALIGNED, horizontalOffset, verticalOffset, false);
			balloonTip.setFont(new Font("Arial", Font.PLAIN, 32));
			ToolTipUtils.balloonToToolTip(balloonTip, fadeInTime, fadeOutTime);
			// Registering the balloon here is what lets later calls for the same component find
			// and reuse it.
			mapToolTips.put(parent, balloonTip);
		}
	}

	/** Baue den Text zusammen.
	 * 
	 * @param header Überschriftstext.
	 * @param message Meldungstext.
	 * 
	 * @return der generierte Text. 
	 */
	private static String getDetailText(String header, String message) {
		// Header and message must not be null, since String.replace throws on a null replacement.
		// The header is substituted before the message.
		String text = textTemplate.replace("%HEADER%", header);
		text = text.replace("%MESSAGE%", message);
		return text;
	}
}
