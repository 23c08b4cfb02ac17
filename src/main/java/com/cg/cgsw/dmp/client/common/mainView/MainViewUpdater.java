/*
 * One shared instance holds a single callback; update runs it when one is set, a later setCallback
 * replaces the earlier one, and setting null makes update do nothing.
 */
package com.cg.cgsw.dmp.client.common.mainView;

import com.cg.cgsw.dmp.client.statistic.dialogs.ICallback;

public class MainViewUpdater {
    private ICallback callback;

    private MainViewUpdater() {

    }

    public static MainViewUpdater getInstance() {
        return INSTANCE;
    }

    private static final MainViewUpdater INSTANCE = new MainViewUpdater();

    public void update(){
    	if(callback != null){
            callback.callback();
        }
    }

    public void setCallback(final ICallback callback) {
        this.callback = callback;
    }
}
