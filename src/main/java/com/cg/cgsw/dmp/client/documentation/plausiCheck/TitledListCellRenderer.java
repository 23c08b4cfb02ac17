package com.cg.cgsw.dmp.client.documentation.plausiCheck;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.border.EmptyBorder;

/**
 * Renderer callable by JLists.
 * 
 * Each item contains of two line, first line is bold text, second line normal
 * text
 */
public class TitledListCellRenderer extends JPanel implements ListCellRenderer<Object>
{

    JLabel description;
    JLabel title;
    JLabel lblIcon;
    /**
     * Fixed per list. True reserves room for the status icon drawn inside the title label.
     */
    boolean showLabel;

    public ViewInitialization viewInit2;

    public TitledListCellRenderer(boolean showIcon, ViewInitialization viewInit)
    {
        setOpaque(true);
        description = new JLabel();
        title = new JLabel();
        showLabel = showIcon;
        viewInit2 = viewInit;
    }

    /**
     * get contents for jlist item
     * 
     * @param list
     *            to access the data
     * @param value
     *            value of item
     * @param index
     *            of item
     * @param isSelected
     *            true, when selected by mouse-action
     * @param cellHasFocus
     *            true, when selected by arrow-keys
     * @return Panel, containing the complete item
     */
    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
            boolean cellHasFocus)
    {

        // Reset on every call because the same panel is reused for each cell.
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

        // Get title and text from value
        ITitledListCellItem titledListCellItem = (ITitledListCellItem) value;

        Color background;
        Color foreground;

        setOpaque(true);

        // Non-selectable items always render grey on white, even when the list reports them as
        // selected.
        if (titledListCellItem.isSelectable())
        {
            if (isSelected)
            {
                background = Color.lightGray;
                foreground = Color.BLACK;
            } else
            {
                background = Color.WHITE;
                foreground = Color.BLACK;
            }
        } else
        {
            background = Color.WHITE;
            foreground = Color.LIGHT_GRAY;
        }

        // Icons in Listboxen werden nur für PlausiChecks bei der Auswahl der Spezifikation verwendet
        toggleIcons(titledListCellItem);

        // Set the title font and text.
        Font f = title.getFont();
        // Derived from the title's current font, so repeated calls keep it bold and keep its size.
        Font fontBold = new Font(f.getFontName(), Font.BOLD, f.getSize());
        title.setFont(fontBold);

        title.setText(titledListCellItem.getTitle());
        if (showLabel)
        {
            // The 20-pixel inset matches the 20-pixel-wide icon placed at x = 0 inside the title.
            title.setBorder(new EmptyBorder(0, 20, 0, 0));
        } else
        {
            title.setBorder(new EmptyBorder(0, 3, 0, 0));

        }
        // Re-adding a component that is already a child moves it rather than duplicating it. The
        // panel therefore always has exactly two rows, title then description.
        add(title);

        description.setText(titledListCellItem.getText());
        if (showLabel)
        {
            description.setBorder(new EmptyBorder(0, 20, 0, 0));
        } else
        {
            description.setBorder(new EmptyBorder(0, 3, 0, 0));

        }
        // BoxLayout ignores the constraint. The order of the add calls alone sets the vertical
        // order.
        add(description, BorderLayout.CENTER);

        setBackground(background);
        title.setForeground(foreground);
        description.setForeground(foreground);

        return this;
    }

    /**
     * Renderer for Icons depending of selectable entrys
     * 
     * @param titledListCellItem
     *            item of entry
     */
    public void toggleIcons(ITitledListCellItem titledListCellItem)
    {

        if (showLabel)
        {

            // The icon label from the previous cell is still attached to the shared title label
            // and must be detached first.
            if (lblIcon != null)
            {
                title.remove(lblIcon);
            }

            ImageIcon icon;

            if (titledListCellItem.isSelectable())
            {
                // icon can not be found
                try
                {
                    String path = EPathManager.PATH_IMAGE_SMALL.getPath();
                    // A missing resource gives a null URL, and ImageIcon then throws the
                    // NullPointerException caught below. In that case lblIcon keeps the previous
                    // cell's icon.
                    icon = new ImageIcon(this.getClass().getClassLoader().getResource(path + "yellow.png"));
                    lblIcon = new JLabel(icon);
                } catch (NullPointerException e)
                {
                    System.out.println("Bitte kontaktieren Sie den DMP-Support.");
                }

            } else
            {
                // icon can not be found
                try
                {
                    String path = EPathManager.PATH_IMAGE_SMALL.getPath();
                    icon = new ImageIcon(this.getClass().getClassLoader().getResource(path + "green.png"));
                    lblIcon = new JLabel(icon);
                } catch (NullPointerException e)
                {
                    System.out.println("Bitte kontaktieren Sie den DMP-Support.");
                }

            }
            
            if (lblIcon != null)
            {
                // JLabel has no layout manager of its own, so the child icon needs explicit bounds
                // to be drawn.
                lblIcon.setBounds(0, 0, 20, 16);
                title.add(lblIcon);
            }

        }

    }

    public ViewInitialization getViewInit2()
    {
        return viewInit2;
    }

}
