/*
 * Builds a modal dialog where the user picks a font family, size, bold and italic styles and a
 * colour, with the result shown in a preview label. Each control change calls updatePreview, which
 * rebuilds the Font and colour and stores them for getNewFont and getNewFontColor. Callers seed
 * the controls with setAttributes, show the dialog, and after it hides read getOption to see
 * whether Save or Exit was pressed. Panel and list colours come from ViewInitialization, and label
 * texts come from its label reader.
 */
package com.cg.cgsw.client.controls;

import com.cg.cgsw.dmp.client.common.ViewInitialization;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;

import org.jdesktop.application.Application;

public class FontDialog extends JDialog {

	private static final long serialVersionUID = -7847436600715585062L;

	/**
	 * Remains CLOSED_OPTION if the window is closed without pressing a button; the two buttons set
	 * OK_OPTION or CANCEL_OPTION.
	 */
	protected int m_option = JOptionPane.CLOSED_OPTION;

	protected OpenList m_lstFontName;

	protected OpenList m_lstFontSize;

	/**
	 * getAttributes writes the current choices into this set and returns null while it is null.
	 */
	protected MutableAttributeSet m_attributes;

	protected JCheckBox m_chkBold;

	protected JCheckBox m_chkItalic;

	protected JComboBox m_cbColor;

	protected JLabel m_preview;

	private JLabel colorLabel;

	private Component filler2;

	private Component filler1;

	private Color[] colors;

	private Font font;

	private ViewInitialization viewinit = null;

	private Color color;

	public FontDialog(JFrame parent) {
		super(parent, "Schriftart", true);
		// Any failure to load the Windows look and feel is ignored, leaving the current one in
		// place.
		try {
		        UIManager.setLookAndFeel( "com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		        }
		    catch (Exception e) { }
		// Size choices offered in the size list; updatePreview reads the selected entry as an int.
		String[] fontSize = { "11", "12", "14", "15", "16", "17" };
		viewinit = new ViewInitialization();
		// Indexes 2, 3 and 7 are used below and in setAttributes, so the array must hold at least
		// eight colours.
		colors = viewinit.getColors();
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		String[] fonts = ge.getAvailableFontFamilyNames();

		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
		setBackground(colors[3]);

		JPanel p = new JPanel(new GridLayout(1, 2, 10, 2));
		p.setBorder(new TitledBorder(new EtchedBorder(), viewinit.getLabelreader().getValue("FONT") + ""));
		p.setBackground(colors[2]);
		m_lstFontName = new OpenList(fonts, "Name");
		m_lstFontName.setOpaque(false);
		p.add(m_lstFontName);
		m_lstFontName.setPreferredSize(new Dimension(99, 102));
		m_lstFontSize = new OpenList(fontSize, viewinit.getLabelreader().getValue("SIZE"));
		m_lstFontSize.setOpaque(false);
		p.add(m_lstFontSize);
		getContentPane().add(p);

		p = new JPanel(new GridLayout(2, 3, 10, 5));
		// One listener is shared by the colour box and both style checkboxes, so any change to
		// them refreshes the preview.
		ActionListener lst = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				updatePreview();
			}
		};

		p.setBorder(new TitledBorder(new EtchedBorder(), viewinit.getLabelreader().getValue("EFFECT")));
		p.setBackground(colors[2]);

		p.add(Box.createHorizontalStrut(20));

		m_cbColor = new JComboBox();
		p.add(m_cbColor);
		m_cbColor.setRenderer(new ColorComboRenderer());
		m_cbColor.setBounds(248, 15, 254, 25);
		m_cbColor.addActionListener(lst);

		filler2 = Box.createHorizontalStrut(10);
		p.add(filler2);
		filler2.setPreferredSize(new Dimension(18, 23));
		filler2.setBounds(387, 20, 117, 23);

		m_chkBold = new JCheckBox(viewinit.getLabelreader().getValue("BOLD"));
		p.add(m_chkBold);
		m_chkBold.setBounds(100, 17, 66, 22);
		m_chkBold.setHorizontalAlignment(SwingConstants.RIGHT);
		m_chkBold.setHorizontalTextPosition(SwingConstants.LEFT);
		m_chkBold.setOpaque(false);
		m_chkBold.addActionListener(lst);

		m_chkItalic = new JCheckBox(viewinit.getLabelreader().getValue("ITALIC"));
		p.add(m_chkItalic);
		m_chkItalic.setBounds(11, 17, 86, 23);
		m_chkItalic.setHorizontalAlignment(SwingConstants.RIGHT);
		m_chkItalic.setHorizontalTextPosition(SwingConstants.LEFT);
		m_chkItalic.setOpaque(false);
		m_chkItalic.addActionListener(lst);

		colorLabel = new JLabel(viewinit.getLabelreader().getValue("COLORS"));
		p.add(colorLabel);
		colorLabel.setBounds(192, 17, 53, 27);
		colorLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		getContentPane().add(p);
		p.setPreferredSize(new Dimension(510, 49));
		// The layout is dropped after the components are added, so the setBounds values above
		// place them absolutely inside the 510 by 49 panel.
		p.setLayout(null);

		filler1 = Box.createHorizontalStrut(10);
		p.add(filler1);
		filler1.setBounds(214, 32, -59, 5);
		
		p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));

		int red, green, blue;
		// Four levels per channel give 4 x 4 x 4 = 64 colours, from black (0,0,0) to white
		// (255,255,255), added in red-major order.
		int[] values = { 0, 128, 192, 255 };
		for (int r = 0; r < values.length; r++)
			for (int g = 0; g < values.length; g++)
				for (int b = 0; b < values.length; b++)
				{
					red = values[r];
					green = values[g];
					blue = values[b];
					Color c = new Color(red, green, blue);
					m_cbColor.addItem(c);
				}
		getContentPane().add(p);

		p = new JPanel(new BorderLayout());
		p.setBorder(new TitledBorder(new EtchedBorder(), viewinit.getLabelreader().getValue("EXAMPLE")));
		p.setBackground(colors[2]);

		m_preview = new JLabel(viewinit.getLabelreader().getValue("PREVIEW"), SwingConstants.CENTER);
		m_preview.setBackground(Color.white);
		m_preview.setForeground(Color.black);
		m_preview.setOpaque(true);
		m_preview.setBorder(new LineBorder(Color.black));
		m_preview.setPreferredSize(new Dimension(120, 40));
		p.add(m_preview, BorderLayout.CENTER);
		getContentPane().add(p);
		p.setPreferredSize(new Dimension(510, 163));

		p = new JPanel(new FlowLayout());
		p.setBackground(colors[3]);
		// Both buttons only hide the dialog; since it is modal, hiding returns control to the code
		// that showed it, which then reads getOption.
		lst = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				m_option = JOptionPane.CANCEL_OPTION;
				setVisible(false);
			}
		};
		JButton btCancel = new JButton();
		p.add(btCancel);
		btCancel.setBounds(360, 12, 145, 21);
		btCancel.setText(viewinit.getLabelreader().getValue("EXIT"));
		btCancel.addActionListener(lst);

		lst = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				m_option = JOptionPane.OK_OPTION;
				setVisible(false);
			}
		};
		JButton btOK = new JButton();
		p.add(btOK);
		btOK.setBounds(194, 12, 162, 21);
		btOK.setText(viewinit.getLabelreader().getValue("SAVE"));
		btOK.addActionListener(lst);

		getContentPane().add(p);
		p.setLayout(null);
		p.setPreferredSize(new Dimension(510, 37));

		pack();
		setSize(516, 496);
		setResizable(false);

		// Registered last, once every control that updatePreview reads exists.
		ListSelectionListener lsel = new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				updatePreview();
			}
		};
		m_lstFontName.addListSelectionListener(lsel);
		m_lstFontSize.addListSelectionListener(lsel);
				
		// Resources defined for this class in the application's resource map are injected into the
		// finished components and can override texts or properties set above.
		Application.getInstance().getContext()
				.getResourceMap(getClass()).injectComponents(getContentPane());
	}

	public void setAttributes(Font font, Color color) {

		// The family name is matched in the name list, and the size and styles are copied the same
		// way below.
		String name = font.getFamily();
		m_lstFontName.setSelected(name);
		m_lstFontName.m_text.setBounds(0, 14, 132, 21);
		m_lstFontName.title.setBounds(0, 0, 132, 13);
		m_lstFontName.title.setOpaque(false);
		m_lstFontName.title.setBackground(new Color(0, 128, 128));
		m_lstFontName.m_text.setEditable(false);
		m_lstFontName.m_text.setEnabled(false);
		m_lstFontName.setBackground(colors[7]);
		
		int size = font.getSize();
		m_lstFontSize.setSelectedInt(size);
		m_lstFontSize.m_text.setEditable(false);
		m_lstFontSize.m_text.setEnabled(false);
		m_lstFontSize.title.setText(viewinit.getLabelreader().getValue("SIZE"));
		m_lstFontSize.title.setOpaque(false);
		m_lstFontSize.setBackground(colors[7]);
		
		m_chkBold.setSelected(font.isBold());
		m_chkItalic.setSelected(font.isItalic());

		// The given colour is added first so it can be selected even when it is not one of the 64
		// palette colours; if it is one, it then appears twice.
		m_cbColor.addItem(color);
		m_cbColor.setSelectedItem(color);
		// Refreshes the preview and the stored font at once instead of waiting for a user change.
		updatePreview();
	}

	public AttributeSet getAttributes() {
		if (m_attributes == null)
			return null;
		// Fills the existing set in place, so repeated calls return the same object holding the
		// latest choices.
		StyleConstants.setFontFamily(m_attributes, m_lstFontName.getSelected());
		StyleConstants.setFontSize(m_attributes, m_lstFontSize.getSelectedInt());
		StyleConstants.setBold(m_attributes, m_chkBold.isSelected());
		StyleConstants.setItalic(m_attributes, m_chkItalic.isSelected());
		StyleConstants.setForeground(m_attributes,
				(Color) m_cbColor.getSelectedItem());
		return m_attributes;
	}

	 public int getOption() {
	 return m_option;
	 }

	protected void updatePreview() {
		String name = m_lstFontName.getSelected();
		int size = m_lstFontSize.getSelectedInt();

		// When this returns early, the preview and the stored font keep their previous values.
		if (size <= 0)
			return; // not parsable

		int style = Font.PLAIN;
		// Styles combine as bit flags, e.g. bold and italic gives BOLD | ITALIC = 1 | 2 = 3.
		if (m_chkBold.isSelected()) style |= Font.BOLD;
		if (m_chkItalic.isSelected()) style |= Font.ITALIC;
		Font fn = new Font(name, style, size);
		// Stored so callers can read the font with getNewFont after the dialog closes.
		setNewFont(fn);

		m_preview.setFont(fn);
		// The box holds only Color items, so the cast holds.
		Color c = (Color) m_cbColor.getSelectedItem();
		setNewFontColor(c);
		
		m_preview.setForeground(c);
		m_preview.repaint();
	}

	public void setNewFont(Font value) {
		font = value;
	}

	public Font getNewFont() {
		return font;
	}

	public void setNewFontColor(Color value) {
		color = value;
	}

	public Color getNewFontColor() {
		return color;
	}

}
