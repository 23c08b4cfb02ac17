/*
 * Builds the shared UI context that the main view and its dialogs read through getters. This
 * covers resource readers for messages, labels, shortcuts, help, documentation and errors, plus
 * the user's colors, font, profile name and icon folder, all taken from the user profile that the
 * software service loads. The message reader is created first so that an error dialog can be shown
 * when the database ping fails. In that case every other field stays null. The class also provides
 * dialog helpers: closing on ESC, trimming text fields recursively, and putting task pane colors
 * into UIManager.
 */
package com.cg.cgsw.dmp.client.common;

import com.cg.cgsw.addon.dao.DaoConnectionPool;
import com.cg.cgsw.addon.dao.DaoException;
import com.cg.cgsw.client.controls.DriveChooser;
import com.cg.cgsw.client.controls.UsedFont;
import com.cg.cgsw.dmp.client.statistic.dialogs.ICallback;
import com.cg.cgsw.dmp.objectcollection.dto.DtoUserProfile;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.domain.service.api.ISoftwareService;
import com.cg.cgsw.utilities.api.IResourceReader;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;
import com.cg.cgsw.utilities.resource.ResourceReader;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

/**
 * Makes all necessary settings before the {@link com.cg.cgsw.dmp.client.common.mainView.MainView} opens itself.
 */
public class ViewInitialization {

    /** Here we save all the user specified colors we need to color the Application later on. */
    private Color[] colors;

    /** We will read the message labels into this {@link IResourceReader}. */
    private IResourceReader messagereader;

    /** We will read the labels into this {@link IResourceReader}. */
    private IResourceReader labelreader;

    /** We will read the shortcuts into this {@link IResourceReader}. */
    private IResourceReader shortcutreader;

    /**
     * Reader for the documentation texts, returned by getDocumentation.
     */
    private IResourceReader documentation;

    private IResourceReader helpreader;

    private IResourceReader extendedHelpReader;

    /**
     * Reader for the documentation error texts, returned by getErrorreader.
     */
    private IResourceReader errorReader;

    /** The used font. */
    private UsedFont usedfount;

    /** The icon path, depending on the icon-size. */
    private String icon;

    /** The profile name. */
    private String profilename;

    /**
     * Holds the raw profile font, while usedfount wraps the same font in a UsedFont.
     */
    private Font font;

    /**
     * Set from the same profile name as profilename.
     */
    private String profile;

    /**
     * We have to set all settings to be able to start new views as we need them.
     */
    public ViewInitialization() {
        // In a new instance every field starts null, so each guard in this constructor passes and
        // each value is set exactly once here.
        if (messagereader == null) {
            this.messagereader = new ResourceReader(EPathManager.PATH_CLIENT_PROPERTY_MESSAGE);
        }
        // Profile loading runs only when the connection pool reports a connection.
        if (dbPing()) {
            ISoftwareService service = new SoftwareService();
            DtoUserProfile userprofile = service.getUserProfile();
            profilename = userprofile.getProfileName();

            // setColors copies the profile colors into a nine-slot array rather than keeping the
            // profile's array.
            if (getColors() == null) {
                setColors(userprofile.getColors());
            }

            if (labelreader == null) {
                labelreader = new ResourceReader(EPathManager.PATH_CLIENT_PROPERTY_GUI);
            }

            if (shortcutreader == null) {
                shortcutreader = new ResourceReader(EPathManager.PATH_CLIENT_PROPERTY_SHORTCUT);
            }

            if (helpreader == null) {
                helpreader = new ResourceReader(EPathManager.PATH_CLIENT_HELP);
            }
            if (extendedHelpReader == null) {
                extendedHelpReader = new ResourceReader(EPathManager.PATH_CLIENT_EXTENDEDHELP);
            }
            if (documentation == null) {
                documentation = new ResourceReader(EPathManager.PATH_CLIENT_PROPERTY_DOCUMENTATION);
            }
            if (errorReader == null) {
                errorReader = new ResourceReader(EPathManager.PATH_CLIENT_PROPERTY_DOCUMENTATIONERRORS);
            }
            if (usedfount == null) {
                usedfount = new UsedFont(userprofile.getUserFont());
            }
            if (font == null) {
                font = userprofile.getUserFont();
            }
            if (profile == null) {
                profile = userprofile.getProfileName();
            }
            // Icon size 0, 1 and 2 select the small, medium and large image folders. Any other
            // value leaves icon null.
            if (userprofile.getIconSize() == 0) {
                setIcon(EPathManager.PATH_IMAGE_SMALL.getPath());
            }
            if (userprofile.getIconSize() == 1) {
                setIcon(EPathManager.PATH_IMAGE_MEDIUM.getPath());
            }
            if (userprofile.getIconSize() == 2) {
                setIcon(EPathManager.PATH_IMAGE_LARGE.getPath());
            }

            // These static setters receive the copied array, so they must run after setColors.
            OptionPane.setColors(colors);
            DriveChooser.setColors(colors);
        } else {
            // The dialog is created only for its side effect, which is showing the connection
            // error.
            @SuppressWarnings("unused")
            OptionPane warning = new OptionPane(messagereader.getValue("DB_CONNECTION"), messagereader.getValue("ERROR"),
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Check the DB-connection.
     * 
     * @return true if the Ping was Ok
     */
    private boolean dbPing() {
        try {
            // A DaoException counts as a failed ping and is logged rather than passed on.
            return DaoConnectionPool.getInstance().isConnected();
        } catch (DaoException e) {
            Logger.getInstance().error(this, "No successful DB-Ping", e);
            return false;
        }
    }

    public String getProfilename() {
        return profilename;
    }

    public Color[] getColors() {
        return this.colors;
    }

    /**
     * Set user specific colors
     * 
     * @param usercolors
     *            the colors to copy
     */
    public void setColors(final Color[] usercolors) {
        // The array always has nine slots. Five user colors, for example, fill indices 0 to 4 and
        // leave 5 to 8 null, while more than nine make arraycopy throw an
        // ArrayIndexOutOfBoundsException.
        this.colors = new Color[9];
        System.arraycopy(usercolors, 0, this.colors, 0, usercolors.length);
    }

    public IResourceReader getShortcutreader() {
        return this.shortcutreader;
    }

    public IResourceReader getMessagereader() {
        return messagereader;
    }

    public IResourceReader getErrorreader() {
        return errorReader;
    }

    public void setMessagereader(IResourceReader messagereader) {
        this.messagereader = messagereader;
    }

    public IResourceReader getLabelreader() {
        return labelreader;
    }

    public void setLabelreader(IResourceReader labelreader) {
        this.labelreader = labelreader;
    }

    public IResourceReader getHelpreader() {
        return helpreader;
    }

    public IResourceReader getExtendedHelpreader() {
        return extendedHelpReader;
    }

    public IResourceReader getDocumentation() {
        return documentation;
    }

    /**
     * Returns the icon with given name from the icon-folder, depending on the chosen icon-size
     * 
     * @param iconName
     *            the file name of the icon
     * @return the {@link ImageIcon}
     */
    public ImageIcon getIcon(final String iconName) {
        // The stored icon folder path and the file name are joined as they are and resolved
        // through the class loader.
        return new ImageIcon(getClass().getClassLoader().getResource(getIconPath() + iconName));
    }

    public String getIconPath() {
        return icon;
    }

    public void setIcon(final String icon) {
        this.icon = icon;
    }

    public UsedFont getUsedfont() {
        return this.usedfount;
    }

    public void setUsedfont(final UsedFont usedfont) {
        this.usedfount = usedfont;
    }

    /**
     * @return the font
     */
    public Font getFont() {
        return font;
    }

    /**
     * @param font
     *            the font to set
     */
    public void setFont(Font font) {
        this.font = font;
    }

    /**
     * This method registers the ESCAPE_KEY to close the given dialog
     * 
     * @param dialog
     *            the dialog for which the ESCAPE_KEY should be registered
     */
    public void registerEscapeKey(final JDialog dialog) {
        final JRootPane rootPane = dialog.getRootPane();
        // Binding in the root pane's WHEN_IN_FOCUSED_WINDOW map makes ESC work whichever child
        // component has focus.
        final KeyStroke stroke = KeyStroke.getKeyStroke("ESCAPE");
        Action actionListener = new AbstractAction() {
            private static final long serialVersionUID = 3557857706897051357L;

            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                // A dialog that implements ICallback is notified before it is disposed.
                if (dialog instanceof ICallback) {
                    ((ICallback) dialog).callback();
                }
                dialog.dispose();
            }
        };
        InputMap inputMap = rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        inputMap.put(stroke, "ESCAPE");
        rootPane.getActionMap().put("ESCAPE", actionListener);
        // Closing the window with its close button also notifies ICallback dialogs. This listener
        // does not dispose the dialog; that is left to the dialog's close behavior.
        if (dialog instanceof ICallback) {
            dialog.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    ((ICallback) dialog).callback();
                }
            });
        }
    }

    private void trimTextField(JTextField field) {
        field.setText(field.getText().trim());
    }

    public void trimAllJTextFields(Container container) {
        // Containers are searched before the text-field check, so fields nested at any depth are
        // trimmed.
        Component[] components = container.getComponents();
        for (Component component : components) {
            if (component instanceof Container) {
                trimAllJTextFields((Container) component);
            }

            if (component instanceof JTextField) {
                trimTextField((JTextField) component);
            }

        }
    }

    /**
     * The method needs colors to be set. It reads indices 0, 2, 3 and 4, and getColors is still
     * null when the database ping failed.
     */
    public void setTaskPaneColors() {
        UIManager.put("TaskPane.useGradient", Boolean.TRUE);
        UIManager.put("TaskPane.backgroundGradientStart", getColors()[3]);
        // Start and end both use index 3, so the pane background is one flat color even though the
        // gradient flag is on.
        UIManager.put("TaskPane.backgroundGradientEnd", getColors()[3]);
        UIManager.put("TaskPaneGroup.background", getColors()[2]);
        UIManager.put("TaskPaneGroup.titleForeground", getColors()[4]);
        UIManager.put("TaskPaneGroup.titleBackgroundGradientStart", getColors()[0]);
        UIManager.put("TaskPaneGroup.titleBackgroundGradientEnd", getColors()[3]);
    }

}
