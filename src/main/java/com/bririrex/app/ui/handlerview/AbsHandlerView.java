/*
 * Abstract horizontal LinearLayout base for handler views that a host activity or fragment drives
 * through a lifecycle of refresh, restoreState, pause, resume, stop and release. Every constructor
 * stores the Context, and each one except the editor-preview path also takes the SDK's wifi
 * network manager into the camera field for subclasses. Subclasses must implement refresh,
 * restoreState, stop and release, while pause, resume and setContainer are no-op hooks. postToUi
 * hands work to the application's global UI handler.
 */
package com.bririrex.app.ui.handlerview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bririrex.app.VApplication;
import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.wifi.WifiNetworkManager;
import com.bririrex.app.ui.activity.AbsActionbarActivity;
import com.bririrex.app.ui.fragment.AbsFragment;

public abstract class AbsHandlerView extends LinearLayout {
    protected WifiNetworkManager  camera;
    protected Context           context;
    
    public AbsHandlerView(Context context) {
        super(context);
        this.context = context;
        this.camera = SdkContext.getInstance().networkModule.wifiMgr;
    }

    public AbsHandlerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // In the layout editor preview the SDK singleton is not touched, so camera stays null
        // there.
        if(isInEditMode()) {
            return;
        }
        this.camera = SdkContext.getInstance().networkModule.wifiMgr;
    }

    public AbsHandlerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.camera = SdkContext.getInstance().networkModule.wifiMgr;
    }
    
    public String getString(int id){
        return context.getString(id);
    }
    
    public abstract void refresh();
    
    public abstract void restoreState(Bundle savedState);
    
    /**
     * No-op by default; subclasses override it to receive the hosting activity, parent fragment
     * and saved state.
     */
    public void setContainer(AbsActionbarActivity fragmentActivity, AbsFragment parantFmt, Bundle saveState){}
    
    public void postToUi(Runnable r){
        // A null Runnable is dropped silently instead of being posted.
        if(null != r){
            VApplication.getApplication().globalUiHanlder.post(r);
        }
    }
    
    public abstract void stop();
    
    public void pause(){
        
    }
    
    public void resume(){
        
    }
    
    public abstract void release();
}
