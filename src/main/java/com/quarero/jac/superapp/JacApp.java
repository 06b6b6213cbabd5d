/*
 * Application subclass that runs the inherited TimaApplication startup and then excludes a fixed
 * set of external activities from AutoSize screen adaptation. The exclusions are registered in the
 * application's onCreate, which Android runs before any of the app's activities are created.
 */
package com.quarero.jac.superapp;

import com.mob.tools.MobUIShell;
import com.quarero.newRetail.application.TimaApplication;
import com.bririrex.app.ui.activity.AlbumThumbActivity;
import com.bririrex.app.ui.activity.AlbumThumbActivity2New;
import com.bririrex.app.ui.activity.CameraGuideActivity;
import com.bririrex.app.ui.activity.CameraGuideActivityOneImg;
import com.bririrex.app.ui.activity.DeviceEventActivity;
import com.bririrex.app.ui.activity.DeviceSettingActivity;
import com.bririrex.app.ui.activity.ImagePagerActivity;
import com.bririrex.app.ui.activity.JACAlarmActivity;
import com.bririrex.app.ui.activity.JACAlarmDetailActivity;
import com.bririrex.app.ui.activity.LivePlayerActivity;
import com.bririrex.app.ui.activity.LocalPlayerActivity;
import com.bririrex.app.ui.activity.MainActivity;
import com.bririrex.app.ui.activity.NetworkPlayerActivity;
import com.bririrex.app.ui.activity.PlaybackDownOneFileActivity;
import com.bririrex.app.ui.activity.RemoteLiveQiniuPlayerActivity;
import com.bririrex.app.ui.activity.ShareVideoCropActivity;
import com.bririrex.app.ui.activity.ShareVideoFilterActivity;
import com.bririrex.app.ui.activity.SplashActivity;
import com.bririrex.app.ui.activity.UpdateActivity;

import me.jessyan.autosize.AutoSizeConfig;

/**
 * Its onCreate runs only if this class is the one declared as the application in the app manifest.
 */
public class JacApp extends TimaApplication {

    @Override
    public void onCreate() {
        // super.onCreate() runs first, so whatever the base application sets up is in place before
        // the exclusions are registered.
        super.onCreate();
        customAdaptForExternal();
    }

    /**
     * Registers the classes with the external adapt manager of the AutoSizeConfig singleton, so
     * the exclusions last for the whole process.
     */
    private void customAdaptForExternal() {
        // Each listed activity keeps its default density instead of the AutoSize-scaled one.
        // MainActivity and SplashActivity here are the com.bririrex classes imported above, not this
        // app's own screens. Every call returns the manager, so the list chains. A new third-party
        // screen that is laid out for unscaled metrics needs adding here.
        AutoSizeConfig.getInstance().getExternalAdaptManager()
                .addCancelAdaptOfActivity(MobUIShell.class)
                .addCancelAdaptOfActivity(LocalPlayerActivity.class)
                .addCancelAdaptOfActivity(NetworkPlayerActivity.class)
                .addCancelAdaptOfActivity(ImagePagerActivity.class)
                .addCancelAdaptOfActivity(RemoteLiveQiniuPlayerActivity.class)
                .addCancelAdaptOfActivity(PlaybackDownOneFileActivity.class)
                .addCancelAdaptOfActivity(UpdateActivity.class)
                .addCancelAdaptOfActivity(AlbumThumbActivity.class)
                .addCancelAdaptOfActivity(AlbumThumbActivity2New.class)
                .addCancelAdaptOfActivity(CameraGuideActivity.class)
                .addCancelAdaptOfActivity(CameraGuideActivityOneImg.class)
                .addCancelAdaptOfActivity(DeviceEventActivity.class)
                .addCancelAdaptOfActivity(DeviceSettingActivity.class)
                .addCancelAdaptOfActivity(JACAlarmActivity.class)
                .addCancelAdaptOfActivity(JACAlarmDetailActivity.class)
                .addCancelAdaptOfActivity(LivePlayerActivity.class)
                .addCancelAdaptOfActivity(MainActivity.class)
                .addCancelAdaptOfActivity(ShareVideoCropActivity.class)
                .addCancelAdaptOfActivity(ShareVideoFilterActivity.class)
                .addCancelAdaptOfActivity(SplashActivity.class);
    }
}
