/*
 * Semi-transparent panel laid over the lower part of a dialog, asking the user to refresh the
 * search results. Its width is derived from the parent width passed in, and every child is placed
 * with absolute bounds in a null layout. A down-arrow icon and the prompt text with a one-pixel
 * white shadow are drawn on it, and a mouse listener with empty handlers is registered on it.
 */
package com.cg.cgsw.dmp.client.statistic.dialogs;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class OverLay extends JPanel
{    
 
    private final ViewInitialization viewInitialization;

    public OverLay(int parent_width, final ViewInitialization viewInitialization)
    {
        this.viewInitialization = viewInitialization;     
        // Black at 30% opacity, so the components beneath stay visible.
        Color backgroundcolor  = new Color(0.0f, 0.0f, 0.0f, 0.3f);
        // Example: with a parent width of 800, the overlay is 755 wide, and the label starts at x
        // (755-500)/2 = 127 and y (263-50)/2 = 106.
        int overlay_width      = parent_width-45;
        int overlay_height     = 263;
         
        this.setBackground(backgroundcolor);
        this.setBounds(6,301,overlay_width, overlay_height);
        this.setLayout(null);
        // Only the MouseListener methods of this adapter are registered here.
        addMouseListener(new DisableAllMouseEvents());

        String text             = "Bitte Suchergebnisse aktualisieren.";
        Font arial              = new Font("Arial",Font.PLAIN,24);
        int width               = 500;
        int height              = 50;
        int lbl_X               = (overlay_width-width)/2;
        int lbl_Y               = (overlay_height-height)/2;

        EPathManager.PATH_IMAGE_LARGE.getPath();
        ImageIcon icon = viewInitialization.getIcon("black_arrow_down.png");
        JLabel iconLabel = new JLabel();
        iconLabel.setIcon(icon);
        // The icon is bottom-aligned: y = 263 - 48 = 215.
        iconLabel.setBounds(190, overlay_height-48, 48, 48);
        add(iconLabel);
       
        JLabel lblRefreshSearch = new JLabel(text);
        lblRefreshSearch.setBackground(backgroundcolor);
        lblRefreshSearch.setForeground(Color.BLACK);
        lblRefreshSearch.setFont(arial);
        lblRefreshSearch.setBounds(lbl_X,lbl_Y,width,height);
        lblRefreshSearch.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblRefreshSearch.setOpaque(false);
        // Added before the shadow, so Swing paints it on top of the shadow label.
        this.add(lblRefreshSearch);

        JLabel lblShadow = new JLabel(text);
        lblShadow.setBackground(backgroundcolor);
        lblShadow.setForeground(Color.WHITE);
        lblShadow.setFont(arial);
        // Offset one pixel right and down so the white copy shows as a shadow edge behind the
        // black text.
        lblShadow.setBounds(lbl_X+1,lbl_Y+1,width,height);
        lblShadow.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblShadow.setOpaque(false);
        this.add(lblShadow);
    }
 
    /**
     * Swallows all mouse events so the components below the overlay can't be used.
     */
    @Deprecated
    private class DisableAllMouseEvents extends MouseAdapter
    {
        public void mouseClicked(MouseEvent e)
        {
        }
         
        public void mousePressed(MouseEvent e)
        {
        }
         
        public void mouseReleased(MouseEvent e)
        {
        }
         
        public void mouseEntered(MouseEvent e)
        {
        }
         
        public void mouseExited(MouseEvent e)
        {
        }
         
        public void mouseWheelMoved(MouseWheelEvent e)
        {
        }
         
        public void mouseDragged(MouseEvent evt)
        {
        }
 
        public void mouseMoved(MouseEvent e)
        {
        } 
    }
}
