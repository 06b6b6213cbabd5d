package com.bririrex.app.ui.player;

import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cam.jac_app.R;
import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.callback.ResultCallback;
import com.bririrex.app.sdk.bz.file.model.LocalUrlBuilder;
import com.bririrex.app.sdk.bz.ddsport.util.SportNameUtil;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.bz.network.ConnectionMode;
import com.bririrex.app.sdk.wifi.AppConfig;
import com.bririrex.app.sdk.bz.statistic.model.StatisticConstant;
import com.bririrex.app.sdk.bz.statistic.model.StatisticCountInfo;
import com.bririrex.app.sdk.media.AbsMediaPlayer;
import com.bririrex.app.sdk.media.PlaybackException;
import com.bririrex.app.sdk.utils.FileUtils;
import com.bririrex.app.sdk.utils.StringUtils;
import com.bririrex.app.sdk.utils.VCallBack;
import com.bririrex.app.sdk.utils.VLog;
import com.bririrex.app.ui.activity.AbsActionbarActivity;
import com.bririrex.app.ui.activity.NetworkPlayerActivity;
import com.bririrex.app.ui.handlerview.ddsport.SportFileNames;
import com.bririrex.app.ui.handlerview.ddsport.SportHandlerMgr;
import com.bririrex.app.ui.util.DensityUtil2;
import com.bririrex.app.ui.util.ToastHelper;
import com.bririrex.app.ui.widget.dialog.ProgressDialog;

import java.io.File;
import java.text.MessageFormat;

/**
 * 
 * 网络视频播放控制器
 */
public class NetworkMediaController extends PlayerMediaController{
	/**
	 * Set from toggleVisibility's result when the sport switch is clicked, and handed back by the
	 * loader callback built in bindSportData.
	 */
	public boolean sportDataEnabled = false;
	private ImageView sportDataSwitch;
	
	private View downloadTitleView;
	private TextView timeTotal;
	
	/**
	 * Set through setSportInfo. It feeds the saved file name and the sport data load, so it must
	 * be set before bindSportData and before the download click.
	 */
	private String sportFileName;
	private long startTime;
	private CameraDevice currentCamera;
	/**
	 * Becomes true once a saved copy is found. Nothing in this class sets it back, so later checks
	 * skip the file lookup.
	 */
	private boolean downloaded = false;

	public NetworkMediaController(AbsActionbarActivity activity, AbsMediaPlayer player, View view) {
		super(activity, player, view);
		// Uses the first device in the list, or null when the list is empty. The save path for
		// downloads is built from this device.
		currentCamera = SdkContext.getInstance().deviceService.getDeviceList().isEmpty() ? null : (CameraDevice) SdkContext.getInstance().deviceService.getDeviceList().get(0);
	}
	
	/**
	 * Checks for a saved copy only for a network URL not already marked. The name is built exactly
	 * as in the download click, so both refer to one file, and it is converted when the connection
	 * mode is not the default.
	 */
	private void checkDownloaded(){
		if(StringUtils.isNetworkUrl(mediaUrl) && !downloaded){
			String downFileName = SportFileNames.buildFileName(mediaUrl, sportFileName);
			if(ConnectionMode.currentMode != ConnectionMode.defaultMode){
				downFileName = SportNameUtil.convertFileName(downFileName);
			}
			String downFilePath = AppConfig.getLocalPath(currentCamera, 1)+downFileName;
			File downFile = new File(downFilePath);
			if(downFile.exists()){
				downloaded = true;
			}
		}
	}
	
    private void playUrl(String url){
    	VLog.v("NetworkMediaCtrller", "play another url.");
        if(player.isPlaying()){
            player.release();
        }
        try {
        	if(url.startsWith("file://")){
        		player.setMedia(url, getPlayType(), false);
        	}
        	//缓存到SD中的播放
        	else{
        		File cacheFile = new File(AppConfig.CACHE_PATH+StringUtils.md5hash(url));
            	if(cacheFile.exists()){
        			player.setMedia(LocalUrlBuilder.buildFileUrl(cacheFile.getAbsolutePath()), 2);
        		} else{
        			player.setMedia(((NetworkPlayerActivity)activity).getStreamUrl(), 1);
        		}
        	}
        } catch (PlaybackException e) {
        	VLog.e("NetworkMediaCtrller", e);
        }
        setFileName(url);
    }
    
    private void countDownload(){
        //视频下载次数 通知
    	SdkContext.getInstance().statisticService.addCount(new StatisticCountInfo(StatisticConstant.STATISTIC_COUNT_INFO.COMMUNITY_DOWNLOAD_VIDEO));
    }
    
    /**
     * Reads the URL from the activity again, so the replay uses its current value rather than the
     * field's last one.
     */
    private void replayMediaUrl(){
    	mediaUrl = ((NetworkPlayerActivity)activity).getMediaUrl();
        playUrl(mediaUrl);
    }
    
	@Override
	public void initExtraViews() {
		seekTimeText = (TextView)rootView.findViewById(R.id.time_current);
		timeTotal = (TextView)rootView.findViewById(R.id.time_total);
		sportDataSwitch = (ImageView)rootView.findViewById(R.id.sport_data_switch);
		downloadTitleView = rootView.findViewById(R.id.title_download);
		
		downloadTitleView.setOnClickListener(this);
		sportDataSwitch.setOnClickListener(this);
		fullScreenButton = (ImageView)rootView.findViewById(R.id.full_srceen_adater_img);
        fullScreenButton.setOnClickListener(this);
		// Runs here so downloaded is already correct before the controls are first shown.
		checkDownloaded();
	}

	@Override
	protected void handlePlayerMessage(Message msg) {
		switch (msg.what) {
         case 265:
           // Restarts the same URL first. After that the bar is filled and the total-time text is
           // copied into the current-time label, so the end state stays visible.
           replayMediaUrl();
           //播放结束，进度置满
           timeSeekBar.setProgress(timeSeekBar.getMax());
           seekTimeText.setText(timeTotal.getText());
           if(null != sportView){
               sportView.advanceProgress();
               //播放结束后重置行车数据
               sportView.resetProgress();
           }
           break;
	   }
	}
	
	public void bindSportData(SportHandlerMgr sportView,String mdFileName){
		this.sportView = sportView;
		// startTime comes from setSportInfo. The callback shows the sport switch only when the
		// loader reports a hit, and returns sportDataEnabled to the loader.
		sportView.loadData(mdFileName,null,startTime,new VCallBack() {
			@Override
			public Object callBack(Object obj) {
				boolean hit = (Boolean)obj;
				sportDataSwitch.setVisibility(hit ? View.VISIBLE : View.GONE);
				return sportDataEnabled;
			}
		});
	}
	
	public void setSportInfo(String sportFileName,long startTime){
		this.sportFileName = sportFileName;
		this.startTime = startTime;
	}
	
	
	protected void downloadVideo(String url,String downFileName){
		//暂时停止播放
		player.release();
		String msg = activity.getString(R.string.down_capture_progress_ing);
		DisplayMetrics dm = DensityUtil2.getDisplayMetrics(activity);
		ProgressDialog progDialog = new ProgressDialog(activity, 100,msg);
		// The dialog size follows orientation. A 1080x1920 portrait screen gives 1010x480 (93.6%
		// and 25%); a 1920x1080 landscape one gives 960x432 (50% and 40%).
		if(dm.widthPixels < dm.heightPixels){//竖向
			int width = (int)(dm.widthPixels*0.936);
			int height = (int)(dm.heightPixels*0.25);
			progDialog.setSize(width, height);
		}else{//横向
			int width = (int)(dm.widthPixels*0.5);
			int height = (int)(dm.heightPixels*0.4);
			progDialog.setSize(width, height);
		}
		progDialog.onCompleteListener = new ProgressDialog.OnCompleteListener(){
			@Override
			public void onComplete(String path) {
				// Restarts the released player. downloaded is not set here, so the next
				// onControllerShown finds the new file through checkDownloaded.
				playUrl(mediaUrl);
				
				String msg = String.format(activity.getString(R.string.download_msg_down_success), downFileName);
				ToastHelper.show(msg);
				
				countDownload();
			}
			
		};
		progDialog.setProgressMax(100);
		// Returns without downloading when the activity is hidden or finishing. The player stays
		// released in that case, since only onComplete restarts it.
		if(!activity.isActivityShow() || activity.isFinishing()){
			return;
		}
		// Same path as checkDownloaded and the click handler, so the saved file is found later.
		String localPath = AppConfig.getLocalPath(currentCamera, 1)+downFileName;
		progDialog.setMode(1);
		progDialog.startDownload(url, localPath,true,null);
	}
	
	/**
	 * Nothing is updated while seeking is set, which leaves the bar to the user's drag.
	 */
	@Override
	protected void scheduleRefresh(boolean post) {
		super.scheduleRefresh(post);
		if(seeking){
			return;
		}
		//更新总时长
		setTimeText(timeTotal, player.getCurrentPosition(),1);
		//更新时间轴最大时长
		if(player.getCurrentPosition() != timeSeekBar.getMax()){
			timeSeekBar.setMax((int) player.getCurrentPosition());
		}
		//当前已播放时长
		long currentTime = player.getDuration();
		// The total label and the bar's max come from getCurrentPosition, while the progress comes
		// from getDuration capped at that value. With position 60000 and duration 70000 the bar
		// sits at 60000 of 60000; with duration 45000 it sits at 45000 of 60000.
		if(currentTime > player.getCurrentPosition()){
			//不超过总时长
			currentTime = player.getCurrentPosition();
		}
		setTimeText(seekTimeText, currentTime,1);
		timeSeekBar.setProgress((int) currentTime);
	}
	
	/**
	 * The autoRotate argument is not read. The controller asks confirmExit and closes the activity
	 * with result 102: at once when it returns true, or later, after hiding the controls, when its
	 * callback reports success.
	 */
	@Override
	public void setAutoRotate(boolean autoRotate) {
		ResultCallback callback = new ResultCallback(){
			@Override
			public Object onResult(Object result) {
				boolean success = (Boolean)result;
				if(success){
					hideControls(true);
					activity.setResult(102);
					activity.finish();
				}
				return null;
            }};
            if(confirmExit(true,callback)){
            	activity.setResult(102);
				activity.finish();
            }
	}

	@Override
	public void onControllerShown() {
		// Must be refreshed before checkDownloaded, which reads it. The download button shows
		// only for a network URL not yet known to be saved.
		mediaUrl = ((NetworkPlayerActivity)activity).getMediaUrl();
		checkDownloaded();
		downloadTitleView.setVisibility(StringUtils.isNetworkUrl(mediaUrl) && !downloaded ? View.VISIBLE : View.GONE);
		super.onControllerShown();
	}
	
	@Override
	public void onRelease() {
		super.onRelease();
		// sportView is set only by bindSportData, so it is still null when no sport data was
		// bound.
		if(null != sportView){
			sportView.release();
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v.getId() == R.id.title_download){
			 // The cache file is keyed by the MD5 of the URL, the same key playUrl uses.
			 File cacheFile = new File(AppConfig.CACHE_PATH+StringUtils.md5hash(mediaUrl));
			 String downFileName = SportFileNames.buildFileName(mediaUrl,sportFileName);
			 if(ConnectionMode.currentMode != ConnectionMode.defaultMode){
				 downFileName = SportNameUtil.convertFileName(downFileName);
			 }
			 //如果文件在手机SD卡上已经存在，直接复制到视频路径下
			 String downFilePath = AppConfig.getLocalPath(currentCamera, 1)+downFileName;
			 File downFile = new File(downFilePath);
			 String msg = null;
			 // Either the flag or an existing file stops a second save, and only a toast is shown.
			 if(downloaded || downFile.exists()){
				//文件已经存在
					msg =  activity.getString(R.string.download_msg_video_lock_already_down);
					ToastHelper.show(msg);
					return;
			 }
			 //下载数据
			 if(null != sportFileName){
				 sportView.exportTrack(sportFileName,mediaUrl);
			 }
			 
			 if(cacheFile.exists()){
				 // The cached copy is copied and registered with the local resources. This path
				 // shows no progress dialog and adds no download count.
				 boolean success = FileUtils.copyFile(cacheFile.getAbsolutePath(),downFilePath);
				 if(success){
					 SdkContext.getInstance().localResService.addFile(new File(downFilePath),true,null);
					 msg =  String.format(activity.getString(R.string.download_msg_down_success), downFileName);
				 }else{
					 msg =  MessageFormat.format(activity.getString(R.string.down_remote_file_failed), downFileName);
				 }
				 ToastHelper.show(msg);
			 }else{
				//缓存到当前相机类别下
				 downloadVideo(mediaUrl,downFileName);
		 	 }
		}else if(v.getId() == R.id.sport_data_switch){
			// Ignored until bindSportData has supplied an overlay.
			if(null == sportView){
				return;
			}
			sportDataEnabled = sportView.toggleVisibility();
			sportDataSwitch.setImageResource(sportDataEnabled ? R.drawable.btn_player_sr_review_open : R.drawable.btn_player_sr_review_close);
		}
	}

}
