/*
 * Fills the update path text field with the fixed default D:\ or with the directory chosen in a
 * FileExplorer folder dialog.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.client.controls.FileExplorer;

import javax.swing.JTextField;

public class PreferencesUpdateController
{

    public void setDefaultPath(PreferencesUpdatePanel view)
    {
        view.getTxtUpdatePath().setText("D:\\");
    }

    public void setNewPath(JTextField path)
    {
        FileExplorer temp = new FileExplorer("Ordner ausw\u00e4hlen", 0);
        temp.setVisible(true);
        path.setText(temp.getDirectory());
    }


}
