/*
 * Drives a sport-data overlay for video playback and export. It loads either sensor-analysis
 * features or GPS fixes for a video, feeds them to an on-screen view that follows the player, and
 * renders a second view into timed watermark bitmaps. Loading goes from loadData through
 * prepareData (unzip or fetch) to initData, whose background step picks the data kind; applyData
 * then hands the result to both views, sets dataReady and starts polling. The handler's message
 * 131074 polls the player every delayMs, and message 1 waits for the watermark cache. A worker
 * thread fills waterBitmaps, keyed by milliseconds and capped at bitmapLimit, while
 * removeStaleBitmaps takes them out; the two share waterBitmapSize and stopped.
 */
package com.bririrex.app.ui.handlerview.ddsport;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.network.ConnectionMode;
import com.bririrex.app.sdk.wifi.AppConfig;
import com.bririrex.app.sdk.bz.ddsport.util.SportNameUtil;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.bz.gps.model.GpsRmcInfo;
import com.bririrex.app.sdk.bz.gps.util.GpsTrackFilter;
import com.bririrex.app.sdk.bz.file.model.LocalUrlBuilder;
import com.bririrex.app.sdk.video.ProcessListener;
import com.bririrex.app.sdk.video.VideoProcessor;
import com.bririrex.app.sdk.handler.WeakHandler;
import com.bririrex.app.sdk.jni.model.output.SR_S_FEATURE_INFO;
import com.bririrex.app.sdk.media.AbsMediaPlayer;
import com.bririrex.app.sdk.utils.CommonUtil;
import com.bririrex.app.sdk.utils.FileUtils;
import com.bririrex.app.sdk.utils.IoUtils;
import com.bririrex.app.sdk.utils.MapUtils;
import com.bririrex.app.sdk.utils.StringUtils;
import com.bririrex.app.sdk.utils.VCallBack;
import com.bririrex.app.sdk.utils.VLog;
import com.bririrex.app.sdk.utils.VRunnable;
import com.bririrex.app.sdk.utils.VThreadUtil;
import com.bririrex.app.sdk.utils.bean.VTask;
import com.bririrex.app.ui.util.DensityUtil2;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SportHandlerMgr {
    private SportHandlerView mainView;
    private SportHandlerView waterView;
    private AbsMediaPlayer mediaPlayer;
    /**
     * Last sample index shown by mainView; updateProgress only moves it forward, and only a
     * position of 0 or resetProgress sets it back to 0.
     */
    private int playSecond;
    private boolean enabled = true;
    private int sportType = 0;
    /**
     * Samples per second of the sport data; analyseSrFeature forces 10 and loadNormalData reads it
     * from the sport file name.
     */
    private int frameRate = 1;
    /**
     * Milliseconds per sample, e.g. 100 at 10 samples per second; it is recomputed only in
     * startWaterJoin, so a later setFrameRate leaves it unchanged until the next join.
     */
    private int intervalMs = 1000 / frameRate;
    // 水印位图缓存上限
    private int bitmapLimit = 10;
    /**
     * Mirror of waterBitmaps.size(), written after each put or remove; the worker thread reads it
     * to decide whether to sleep or draw the next bitmap.
     */
    private int waterBitmapSize;
    private int bitmapIndex;
    /**
     * Keys are each bitmap's presentation time in milliseconds (sample index times intervalMs); a
     * ConcurrentHashMap because the worker thread writes it while other callers read and remove.
     */
    private Map<Integer, Bitmap> waterBitmaps;
    /**
     * Ends the worker loop; set by stop and release, or by createWaterBitmap once data runs out.
     */
    private boolean stopped;
    /**
     * Number of samples in the loaded data (feature length or GPS list size); it bounds the bitmap
     * indices.
     */
    private int dataCount;
    /**
     * True once no more watermark bitmaps will be produced; message 1 treats this as ready even
     * with fewer than five cached.
     */
    private boolean bitmapsDone;
    /**
     * Chooses between updateIndex (sensor features) and updateNormalIndex (GPS fixes) on both
     * views.
     */
    private boolean srData = true;
    /**
     * Period for both handler messages and the worker's sleep; message 1 first fires after three
     * times this.
     */
    private long delayMs = 50;
    /**
     * Set by applyData; until then progress polling does nothing, and once set initData returns
     * true at once without reloading.
     */
    public boolean dataReady = false;
    private long videoDuration;
    private boolean showHint = true;
    private boolean adjustLayout;
    private boolean analyzeMode;
    private VCallBack joinCallBack;
    private VideoProcessor recycler;
    private String sourcePath;
    private int srcWidth;
    private int srcHeight;
    /**
     * Opened lazily by updateCropVideo in append mode on tempFilePath; saveTrack and discardTrack
     * close it and reset it to null.
     */
    private FileWriter trackWriter;
    private ProcessListener errorListener;
    private static final String tempFilePath = AppConfig.SPORT_CACHE_DIR + "tempSportFileUrl.gpx";
    private boolean keepSize;
    private boolean paused;

    public SportHandlerMgr() {}

    /**
     * 消息1: 检查水印位图缓存是否就绪; 消息131074: 定时刷新播放进度
     **/
    private WeakHandler<SportHandlerMgr> handler = new WeakHandler<SportHandlerMgr>(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A value of 0 means no repost; each looping case sets the code so the message resends
            // itself after delayMs.
            int delaySendMsgCode = 0;
            switch (msg.what) {
                case 1:
                    // Drops any queued duplicate so only one readiness check is pending.
                    handler.removeMessages(1);
                    // Five cached bitmaps, or a finished worker, is enough to report the join as
                    // ready; otherwise the check repeats after delayMs.
                    if (waterBitmaps.size() >= 5 || bitmapsDone) {
                        joinCallBack.callBack(true);
                        return;
                    }
                    delaySendMsgCode = 1;
                    break;
                case 131074:
                    if (mediaPlayer == null) {
                        VLog.v("SportHandlerMgr", "mediaPlayerLib == null");
                        return;
                    }
                    // A player in PLAYER_END is not sampled, but the loop still reposts unless
                    // paused.
                    if (dataReady
                            && mediaPlayer.getPlayerState() != AbsMediaPlayer.PlayerState.PLAYER_END) {
                        updateProgress(mediaPlayer.getCurrentPosition());
                    }
                    // Pausing breaks the loop; resumeDrawing restarts it.
                    if (paused) {
                        return;
                    }
                    delaySendMsgCode = 131074;
                    break;
                default:
                    return;
            }
            handler.sendEmptyMessageDelayed(delaySendMsgCode, delayMs);
        }
    };

    /**
     * 按播放毫秒数更新进度显示
     */
    private void updateProgress(long ms) {
        // Converts playback time to a sample index, e.g. at 10 samples per second 2350 ms / 100 =
        // 23.
        int value = (int) (ms / (1000 / frameRate));
        if (!dataReady || mainView == null) return;
        // A position of 0 after progress has advanced means playback restarted, so the index and
        // view are reset first.
        if (ms == 0 && playSecond > 0) {
            resetProgress();
        }
        // Duration is read from the player when unknown, e.g. after setCreateTime cleared it.
        if (videoDuration == 0)
            videoDuration = mediaPlayer.getDuration();

        // Only forward moves are applied, so repeated polls within one sample do no work.
        if (value > playSecond && !paused) {
            mainView.setVideoDuration(videoDuration);
            playSecond = value;
            if (srData) {
                mainView.updateIndex(playSecond);
                // Shows the end tag within two seconds either side of the end: with a 10000 ms
                // video, positions 8000 through 11999 qualify.
                if (showHint && videoDuration > 0 && (ms + 2000 >= videoDuration && ms - 2000 < videoDuration))
                    mainView.showEndTag();
            } else mainView.updateNormalIndex(playSecond, frameRate);
        }
    }

    /**
     * Clears worker flags and the progress index; called from the constructor.
     */
    private void resetState() {
        stopped = false;
        bitmapsDone = false;
        playSecond = 0;
    }

    /**
     * Exports the sport data of a source video under a new name: sensor-analysis files are
     * re-parsed at 10 samples per second with saveNamePath as the first path argument, and GPS
     * files are parsed with urlBuilder and written to the export directory at their own frame
     * rate. Nothing happens when no sport file is found.
     */
    public static void analysisCropVideo(String srcVideoPath, String saveNamePath, LocalUrlBuilder urlBuilder) {
        String sportPath = SportFileNames.getSportPath(srcVideoPath);
        VLog.v("SportHandlerMgr", "AnalysisCropVideo srcVideoPath:" + srcVideoPath + " saveNamePath:" + saveNamePath + " sportPath:" + sportPath);
        if (StringUtils.isEmpty(sportPath)) return;
        if (new File(sportPath).exists()) {
            if (FileUtils.getFileName(sportPath).contains(SportFileNames.SR_PREFIX)) {
                SportFileNames.parseSrFeature(saveNamePath, sportPath, true, 10);
            } else if (FileUtils.getFileName(sportPath).contains(SportFileNames.NORMAL_PREFIX)) {
                List<GpsRmcInfo> gpsRmcInfos = SportFileNames.parseNormalData(sportPath, urlBuilder);
                int framRate = SportFileNames.getFrameRate(sportPath);
                SportFileNames.writeNormalData(AppConfig.SPORT_EXPORT_DIR + SportFileNames.buildSportFileName(0, saveNamePath), gpsRmcInfos, framRate);
            }
        }
    }

    /**
     * Resolves the sport archive for a video whose data is not found locally: a file of that name
     * already in the cache directory is unzipped there and loaded, otherwise it is fetched and
     * then loaded. On unzip failure the archive is deleted and back receives false.
     */
    private void prepareData(final String videoPath, String name, VCallBack back) {
        String unZipPath = AppConfig.SPORT_CACHE_DIR;
        String destDirPath = unZipPath + FileUtils.getFileName(name);
        File file = new File(destDirPath);
        if (file.isFile()) {
            if (!CommonUtil.unZip(destDirPath, unZipPath, true)) {
                FileUtils.deleteFile(destDirPath);
                VLog.e("SportHandlerMgr", destDirPath + " unTar fail. delete it.");
                back.callBack(false);
                return;
            }
            initData(videoPath, destDirPath, 0, back);
            return;
        } else if (StringUtils.isEmpty(name)) {
            back.callBack(false);
            return;
        }

        // initData runs whatever status the fetch reports.
        SportFileNames.fetchSportFile(name, file, new VCallBack() {
            @Override
            public Object callBack(Object status) {
                initData(videoPath, destDirPath, 0, back);
                return false;
            }
        });
    }

    /**
     * 加载普通GPS数据
     */
    private List<GpsRmcInfo> loadNormalData(final String videoPath, String name, boolean isDeviceZip) {
        // Device zips are parsed straight from the video path; otherwise the sport file name
        // supplies the frame rate, stored in frameRate as a side effect, and fixes are read from
        // the video's creation time over videoDuration and then filtered.
        List<GpsRmcInfo> datas;
        if (isDeviceZip) {
            datas = SportFileNames.parseDeviceGpsData(videoPath);
        } else {
            // Null here makes initData report failure.
            if (StringUtils.isEmpty(name)) return null;
            frameRate = SportFileNames.getFrameRate(name);
            long startTime = SportNameUtil.getCreateTime(SportNameUtil.getSportName(videoPath));
            datas = GpsTrackFilter.filter(SportFileNames.readNormalData(name, startTime, videoDuration), startTime, videoDuration, frameRate);
        }

        return datas;
    }

    /**
     * mainView follows playback; waterView is rendered into watermark bitmaps and may be null, in
     * which case joins fail at once.
     */
    public SportHandlerMgr(SportHandlerView mainView, SportHandlerView waterView,
                           AbsMediaPlayer mediaPlayer) {
        this.mainView = mainView;
        this.waterView = waterView;
        this.mediaPlayer = mediaPlayer;
        resetState();
    }

    public void setErrorListener(ProcessListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setRecycler(VideoProcessor recycler) {
        this.recycler = recycler;
    }

    /**
     * Sets srcWidth and srcHeight, the size watermarks are rendered at: from the video's metadata
     * when a path is given, else from waterView's current size.
     */
    private void readSourceSize(String videoPath) {
        if (videoPath == null) {
            srcWidth = waterView.getWidth();
            srcHeight = waterView.getHeight();
        } else {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                mmr.setDataSource(videoPath);
                srcWidth = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                srcHeight = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                VLog.v("SportHandlerMgr", "srcWidth：" + srcWidth + " srcHeight" + srcHeight);
            } catch (Exception e) {
                VLog.d("SportHandlerMgr", "srcWidth Exception");
                if (errorListener != null) {
                    errorListener.onError(videoPath);
                }
                return;
            } finally {
                try {
                    mmr.release();
                } catch (IOException ignored) {
                }
            }
        }
        // Each side is capped on its own unless keepSize: 3840x2160 becomes 1920x1080, while
        // 1080x1920 becomes 1080x1080.
        int maxWidth = Math.min(srcWidth, 1920);
        int maxHeight = Math.min(srcHeight, 1080);
        if (!keepSize) {
            srcWidth = maxWidth;
            srcHeight = maxHeight;
        }
        // Only with a navigation bar taller than 10 px is waterView resized to the screen's aspect
        // ratio; in full screen it takes the screen height with a 16:9 width and is offset by the
        // leftover width.
        if (adjustLayout) {
            int bottomBarHeight = DensityUtil2.getNavigationBarHeight(
                    SdkContext.getInstance().context, true);
            if (bottomBarHeight > 10) {
                DisplayMetrics dm = DensityUtil2.getDisplayMetrics(SdkContext.getInstance().context);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) waterView.getLayoutParams();
                lp.width = waterView.getWidth();
                lp.height = waterView.getWidth() * dm.heightPixels / dm.widthPixels;
                if (ConnectionMode.isFullScreen) {
                    lp.height = dm.heightPixels;
                    lp.width = lp.height * 16 / 9;
                    waterView.setRightLayout(waterView.getWidth() - lp.width);
                } else {
                    waterView.setRightLayout(bottomBarHeight);
                }

                waterView.setLayoutParams(lp);
                waterView.setFixationView(false);
                waterView.setViewWidthAndHight(lp.width, lp.height);
                waterView.setFixationView(true);
            }
        }
    }

    /**
     * waterView is measured and laid out at its own size so it has a layout before being drawn
     * into bitmaps; a worker thread then renders one bitmap per sample until stopped, and message
     * 1 reports readiness to joinCallBack.
     */
    private void startWaterJoin() {
        if (waterView == null) {
            VLog.d("SportHandlerMgr", "null==waterView");
            joinCallBack.callBack(false);
            return;
        }
        if (waterBitmaps == null) {
            waterBitmaps = new ConcurrentHashMap<>();
        } else {
            waterBitmaps.clear();
        }
        // Must run before the thread starts, since saveWaterBitmap renders at srcWidth x
        // srcHeight.
        readSourceSize(sourcePath);
        waterBitmapSize = 0;
        bitmapIndex = 0;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(waterView.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(waterView.getHeight(), View.MeasureSpec.EXACTLY);
        waterView.measure(widthSpec, heightSpec);
        waterView.layout(0, 0, waterView.getMeasuredWidth(), waterView.getMeasuredHeight());
        waterView.resetView();

        stopped = false;
        bitmapsDone = false;
        /** 毫秒换算*/
        intervalMs = 1000 / frameRate;
        new VRunnable("create_water_bitmap_thread") {
            @Override
            public void vrun() {
                // The cap is checked once here; inside the loop the worker sleeps while
                // waterBitmapSize is at bitmapLimit and resumes as removeStaleBitmaps frees slots,
                // so at most bitmapLimit bitmaps are held.
                boolean work = waterBitmaps.size() < bitmapLimit;
                while (!stopped && work) {
                    if (waterBitmapSize >= bitmapLimit) {
                        VThreadUtil.sleep(delayMs);
                    } else {
                        createWaterBitmap(bitmapIndex);
                        bitmapIndex++;
                    }
                }

            }
        }.start();
        // First readiness check after three times delayMs, 150 ms by default.
        handler.sendEmptyMessageDelayed(1, delayMs * 3);
    }

    /**
     * 创建水印bitmap
     */
    private void createWaterBitmap(int index) {
        if (waterView == null) {
            VLog.i("SportHandlerMgr", "createWaterBitmap fail,waterView == null");
            bitmapsDone = true;
            stopped = true;
            return;
        }
        // With no samples a single bitmap of the view is saved at key 0 and production ends.
        if (dataCount == 0 || waterView == null) {
            bitmapsDone = true;
            stopped = true;
            saveWaterBitmap(0);
            VLog.i("SportHandlerMgr", "createWaterBitmap fail, dataSizes == 0");
            return;
        }
        // Past the last sample, or once stopped, production ends and message 1 will report ready.
        if (index >= dataCount || stopped) {
            bitmapsDone = true;
            stopped = true;
            return;
        }

        waterView.setVideoDuration(videoDuration);
        // For sensor data the end tag is drawn on the last two seconds of samples in whole
        // seconds: at 10 samples per second and 300 samples, indices 280 and above get it.
        if (srData) {
            waterView.updateIndex(index);
            /** 是应用到视频层,需要在结束前的2s展示tag**/
            if (videoDuration > 0 && ((index / frameRate) + 2 >= (dataCount / frameRate)))
                waterView.showEndTag();
        } else waterView.updateNormalIndex(index, frameRate);
        saveWaterBitmap(index);
    }

    /**
     * 保存Bitmap到集合
     */
    private void saveWaterBitmap(int index) {
        // Renders waterView at source size; a null bitmap is skipped, so that sample gets no key
        // while the caller still moves to the next index.
        Bitmap watermark = MapUtils.makeBitmapFromView(waterView, srcWidth, srcHeight, errorListener);
        if (watermark == null) {
            VLog.v("SportHandlerMgr", "null == bitmap：" + index);
            return;
        }
        // Key is the sample's time: index 23 at 100 ms per sample is stored under 2300.
        waterBitmaps.put(index * intervalMs, watermark);

        waterBitmapSize = waterBitmaps.size();
        VLog.v("SportHandlerMgr", "waterBitmapSize:" + waterBitmapSize + " index:" + index + " key:" + (index * intervalMs) + " dataSizes:" + dataCount);
    }

    /**
     * Restarts polling from an empty queue; nothing is posted while disabled or before data is
     * ready, though paused is cleared either way.
     */
    private void resumeDrawing() {
        paused = false;
        handler.removeMessages(131074);
        if (enabled && dataReady)
            handler.sendEmptyMessage(131074);
    }

    /**
     * Stores the callback that message 1 or a failure path will call; with no callback nothing
     * starts, and when disabled it gets false at once.
     */
    public void joinWaterBitmap(VCallBack callBack) {
        this.joinCallBack = callBack;
        if (joinCallBack == null) {
            VLog.v("SportHandlerMgr", "joinWaterBitmap callBack is null");
            return;
        }
        if (!enabled) {
            callBack.callBack(false);
            return;
        }
        startWaterJoin();
    }

    /**
     * Takes out the watermark due at the current play time: the target key is that time floored to
     * a sample boundary and wrapped by videoDuration, e.g. 2370 ms at 100 ms per sample in a 10000
     * ms video gives 2300. A match is removed and handed to recycler as the overlay; earlier keys
     * are dropped unused, freeing slots for the worker.
     */
    public void removeStaleBitmaps(long playedTime, long videoDuration) {
        if (waterBitmaps == null) return;
        int maxKey = 0;
        // The ConcurrentHashMap iterator tolerates removals made during this loop.
        for (Map.Entry<Integer, Bitmap> entry : waterBitmaps.entrySet()) {
            int watermarkKey = entry.getKey();
            long targetKey = playedTime / intervalMs * intervalMs % videoDuration;
            if (maxKey <= watermarkKey) {
                maxKey = watermarkKey;
            }
            // At a target of 0, at the start or after wrapping, each key not later than playedTime
            // is handed over in turn rather than only an exact match.
            if (watermarkKey == targetKey || targetKey == 0 && playedTime >= watermarkKey) {
                Bitmap bt = waterBitmaps.remove(watermarkKey);
                if (recycler != null) {
                    recycler.setOverlayBitmap(bt);
                }
            } else if (watermarkKey < targetKey) {
                waterBitmaps.remove(watermarkKey);
            }
            waterBitmapSize = waterBitmaps.size();
        }

    }


    /**
     * Both views drop their data and take the new creation time, and videoDuration is cleared so
     * the next progress update or initData reads it again.
     */
    public void setCreateTime(long createTime) {
        if (mainView != null) {
            mainView.clearData();
            mainView.setCreateTime(createTime);
        }
        if (waterView != null) {
            waterView.clearData();
            waterView.setCreateTime(createTime);
        }
        videoDuration = 0;
    }

    /**
     * Copies the cached sport file for the video to the export directory, preferring the
     * sensor-analysis file and falling back to the GPS one; nothing is copied if neither exists.
     */
    public void exportTrack(String devicePath, String videoPath) {

        String dPrefix = SportFileNames.SR_PREFIX;
        String fileName = SportNameUtil.getSportName(videoPath);
        String cachePath = AppConfig.SPORT_CACHE_DIR + dPrefix + fileName;
        if (new File(cachePath).exists()) {// 运动体征分析文件
            String destPath = AppConfig.SPORT_EXPORT_DIR + dPrefix + fileName;
            SportFileNames.copyFile(cachePath, destPath);
        } else {// 普通文件
            dPrefix = SportFileNames.NORMAL_PREFIX;
            cachePath = AppConfig.SPORT_CACHE_DIR + dPrefix + fileName;
            if (new File(cachePath).exists()) {
                String destPath = AppConfig.SPORT_EXPORT_DIR + dPrefix + fileName;
                SportFileNames.copyFile(cachePath, destPath);
            }

        }

    }


    /**
     * updateProgress calls this when playback returns to 0; it also restarts polling.
     */
    public void resetProgress() {
        playSecond = 0;
        if (mainView != null) {
            mainView.resetProgress();
        }
        resumeDrawing();
    }

    /**
     * Finishes the GPX file built by updateCropVideo, copies it to the export directory under a
     * name built from filePath and deletes the temp file; it runs only with an open writer while
     * enabled. If the closing write fails, the temp file is discarded and nothing is exported.
     */
    public void saveTrack(String filePath) {
        if (trackWriter != null && enabled) {
            try {
                SportFileNames.writeTrackEnd(trackWriter, frameRate);
            } catch (IOException e) {
                IoUtils.closeSilently(trackWriter);
                discardTrack();
                return;
            } finally {
                IoUtils.closeSilently(trackWriter);
            }
            String savePath = AppConfig.SPORT_EXPORT_DIR
                    + SportFileNames.buildSportFileName(0, filePath);
            VLog.v("SportHandlerMgr", "savePath=" + savePath);
            SportFileNames.copyFile(tempFilePath, savePath);
            FileUtils.deleteFile(tempFilePath);
            trackWriter = null;
        }
    }


    /**
     * Resets frameRate to 10 on each call, so sensor data is indexed at 10 samples per second.
     */
    public SR_S_FEATURE_INFO analyseSrFeature(String binPath, String singleBinPath, boolean analyzeRmc) {
        setFrameRate(10);
        return SportFileNames.parseSrFeature(binPath, singleBinPath, analyzeRmc, frameRate);
    }

    /**
     * Ends the worker thread on its next loop and drops cached bitmaps.
     */
    public void stop() {
        stopped = true;
        if (waterBitmaps != null) {
            waterBitmaps.clear();
        }
    }

    /**
     * The sport type reaches waterView only when mainView is set.
     */
    public void setSportType(int sportType) {
        this.sportType = sportType;
        if (mainView == null) return;
        mainView.setSportType(sportType);
        if (waterView != null) {
            waterView.setSportType(sportType);
        }
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setShowHint(boolean showHint) {
        this.showHint = showHint;
    }

    /**
     * A feature object selects sensor mode, a list selects GPS mode, and dataCount follows its
     * length; any other object still marks data ready before polling restarts.
     */
    private void applyData(Object sportData, String videoPath, long startTime) {
        if (sportData instanceof SR_S_FEATURE_INFO) {
            SR_S_FEATURE_INFO feature = (SR_S_FEATURE_INFO) sportData;
            dataCount = feature.length;
            mainView.setSrData(feature, startTime);
            if (waterView != null) {
                waterView.setSrData(feature, startTime);
            }
            srData = true;
        } else if (sportData instanceof List) {
            List<GpsRmcInfo> datas = (List<GpsRmcInfo>) sportData;
            dataCount = datas.size();
            mainView.setNormalData(datas);
            if (waterView != null) {
                waterView.setNormalData(datas);
            }
            srData = false;
        }
        dataReady = true;
        resumeDrawing();
    }

    /**
     * Shows the next sample ahead of the poll, only while playSecond is under the duration in
     * whole seconds.
     */
    public void advanceProgress() {
        if (dataReady && mainView != null && playSecond < videoDuration / 1000) {
            mainView.updateIndex(playSecond + 1);
        }
    }

    public void setAnalyzeMode(boolean analyzeMode) {
        this.analyzeMode = analyzeMode;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    /**
     * With a mainView and write false the fix is only shown; otherwise it is appended as a track
     * point to the temp GPX file, opening the writer on first use. Write errors are printed and
     * the point is lost.
     */
    public void updateCropVideo(GpsRmcInfo rmcInfo, boolean write) {
        if (rmcInfo == null) return;
        VLog.v("SportHandlerMgr", "updateCropVideoNormal:" + rmcInfo.toString());
        if (mainView != null && !write) {
            mainView.updateRmcInfo(rmcInfo);
        } else {
            try {
                if (trackWriter == null) {
                    trackWriter = new FileWriter(tempFilePath, true);
                }
                SportFileNames.writeTrackPoint(trackWriter, rmcInfo);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports through callBack: false for an empty path or no usable data, true at once if data is
     * already loaded. name is used only in logs, and a nonzero videoDuration replaces the stored
     * one; sourcePath is kept for later watermark joins.
     */
    public void initData(String videoPath, String name, long videoDuration, VCallBack callBack) {
        if (StringUtils.isEmpty(videoPath)) {
            VLog.e("SportHandlerMgr", "initData faile:" + this.videoDuration + " " + videoPath + " " + name);
            callBack.callBack(false);
            return;
        }
        if (dataReady) {
            callBack.callBack(true);
            return;
        }
        sourcePath = videoPath;
        if (0 != videoDuration)
            this.videoDuration = videoDuration;
        new VTask<Object, Object>() {
            @Override
            protected Object doBackground(Object in) {
                // Negative types mean no sport data; types 0, 4 and 8 load GPS fixes (8 from a
                // device zip), 1, 5 and 7 parse sensor features (7 with RMC analysis), and any
                // other type leaves the result null.
                int type = SportFileNames.analyseDataType(videoPath, analyzeMode);
                VLog.v("SportHandlerMgr", "startAnlyData = " + type + " videoPath:" + videoPath + " " + analyzeMode + "" + name);
                if (type < 0) {
                    return null;
                }
                enabled = true;
                if (SportHandlerMgr.this.videoDuration == 0)
                    SportHandlerMgr.this.videoDuration = VideoProcessor.getVideoDuration(videoPath);
                //支持设备分析多媒体和体征分析多媒体
                Object result = null;
                if (type == 0 || type == 4 || type == 8) {
                    result = loadNormalData(videoPath, SportFileNames.getSportPath(videoPath), type == 8);
                } else if (type == 1 || type == 5 || type == 7) {
                    result = analyseSrFeature(videoPath, SportFileNames.getSportPath(videoPath), type == 7);
                }
                return result;
            }

            @Override
            protected void doPost(Object result) {
                VLog.v("SportHandlerMgr", "startAnlyData " + result);
                if (result == null || mainView == null) {
                    callBack.callBack(false);
                } else {
                    // The callback's return sets visibility: null or true shows mainView, false
                    // hides it; data is applied either way.
                    Object visible = callBack.callBack(true);
                    boolean show = visible == null ? true : (boolean) visible;
                    mainView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
                    long creatTime = SportNameUtil.getCreateTime(SportNameUtil.getSportName(videoPath));
                    applyData(result, videoPath, creatTime);
                }
            }
        };
    }

    /**
     * Loads sensor features for a device preview from the bin-directory file named after the
     * device's sport file, with RMC analysis only while playing.
     */
    public void initPreviewData(CameraDevice device, final String videoPath, long createTime, final boolean isPlaying, final VCallBack back) {
        if (StringUtils.isEmpty(videoPath)) {
            VLog.e("SportHandlerMgr", "initData faile:" + videoPath);
            back.callBack(false);
            return;
        }
        new VTask<Object, Object>() {
            @Override
            protected Object doBackground(Object in) {
                String singleBinPath = AppConfig.SR_BIN_DIR + FileUtils.forceTrimFileName(device.sportFileName);
                return analyseSrFeature(videoPath, singleBinPath, isPlaying);
            }

            @Override
            protected void doPost(Object result) {
                VLog.v("SportHandlerMgr", "AnalysisSrDataPreview --> " + (result != null));
                if (result == null || mainView == null) {
                    back.callBack(false);
                } else {
                    // The callback must return a Boolean here, since its result is unboxed
                    // directly.
                    boolean isVisible = (boolean) back.callBack(true);
                    mainView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
                    // A positive createTime wins over the one derived from the video name.
                    long creatTime = createTime > 0 ? createTime : SportNameUtil.getCreateTime(SportNameUtil.getSportName(videoPath));
                    applyData(result, videoPath, creatTime);
                    enabled = true;
                    dataReady = true;
                    resumeDrawing();
                }
            }
        };
    }

    /**
     * Disabling stops polling at once; enabling does not restart it, which waits for resumeDrawing
     * via applyData or resetProgress.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!this.enabled) {
            handler.removeMessages(131074);
        }
    }

    /**
     * Stores the duration; data found next to the video loads directly, anything else goes through
     * prepareData.
     */
    public void loadData(String devicePath, String name, long videoDuration, VCallBack back) {
        if (StringUtils.isEmpty(devicePath)) {
            back.callBack(false);
            return;
        }
        this.videoDuration = videoDuration;
        if (SportFileNames.findSportData(devicePath) >= 0) {
            initData(devicePath, name, videoDuration, back);
        } else {
            prepareData(devicePath, name, back);
        }
    }

    /**
     * Stops the worker, clears bitmaps, releases both views, destroys the handler and discards any
     * unfinished track.
     */
    public void release() {
        stopped = true;
        if (waterBitmaps != null) {
            waterBitmaps.clear();
        }
        if (mainView != null) {
            mainView.release();
        }
        if (waterView != null) {
            waterView.resetView();
            waterView.release();
        }
        waterBitmapSize = 0;
        bitmapIndex = 0;
        handler.destroy();
        dataReady = false;
        discardTrack();
    }

    public void setAdjustLayout(boolean adjustLayout) {
        this.adjustLayout = adjustLayout;
    }

    /**
     * The temp track is closed and deleted only while enabled.
     */
    public void discardTrack() {
        if (trackWriter != null && enabled) {
            IoUtils.closeSilently(trackWriter);
            FileUtils.deleteFile(tempFilePath);
            trackWriter = null;
        }
    }

    public void setKeepSize(boolean keepSize) {
        this.keepSize = keepSize;
    }

    /**
     * updateProgress also ignores forward moves while paused.
     */
    public void pause() {
        paused = true;
        handler.removeMessages(131074);
    }

    /**
     * Needs a non-null mainView.
     */
    public void setShowTrack(boolean showTrack) {
        mainView.setNeedShowTrack(showTrack);
    }

    /**
     * Any state but VISIBLE, including INVISIBLE, counts as hidden; returns the new visibility.
     */
    public boolean toggleVisibility() {
        if (mainView.getVisibility() == View.VISIBLE) {
            mainView.setVisibility(View.GONE);
            return false;
        } else {
            mainView.setVisibility(View.VISIBLE);
            return true;
        }
    }
}
