/*
 * Runs video editing jobs: cropping names and cuts, thumbnail extraction, compression, muting,
 * audio replace or mix, and transcoding. Each job picks between the VideoMcLib and VideoLib back
 * ends, and most run on VThreadPool workers. An async job is keyed by its output path, or by its
 * input path for thumbnail strips. It registers its listener in listenerMap and a status in
 * statusMap, and the worker moves the status from 0 to 1 and then to 2 or 3, calls onStart,
 * onFinish or onError, and removes the listener. When VideoMcLib accepts a job with result 0, the
 * worker returns early and a ResampleListener reports progress and the final state instead. init
 * creates the maps, so it must run before any async method, setStatus, setListener or
 * notifyListener.
 */
package com.bririrex.app.sdk.video;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.network.ConnectionMode;
import com.bririrex.app.sdk.wifi.AppConfig;
import com.bririrex.app.sdk.bz.ddsport.util.SportNameUtil;
import com.bririrex.app.sdk.bz.file.model.LocalUrlBuilder;
import com.bririrex.app.sdk.service.BaseService;
import com.bririrex.app.sdk.utils.FileUtils;
import com.bririrex.app.sdk.utils.StringUtils;
import com.bririrex.app.sdk.utils.TimeUtils;
import com.bririrex.app.sdk.utils.VLog;
import com.bririrex.app.sdk.utils.VRunnable;
import com.bririrex.app.sdk.utils.VThreadPool;
import com.bririrex.app.sdk.utils.VThreadUtil;
import com.bririrex.app.sdk.utils.thumb.ThumbCallBack;
import com.bririrex.app.sdk.utils.video.VideoLib;
import com.bririrex.app.sdk.utils.video.VideoMcLib;
import com.bririrex.app.sdk.utils.video.mc.MediaHelper;
import com.bririrex.app.sdk.utils.video.mc.VideoResampler;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class VideoProcessor extends BaseService {
    private static String TAG = "VideoOperateService";
    /**
     * Listener per job key. Workers read it back from here rather than from the parameter, so a
     * listener replaced through setListener before the worker starts is the one that gets called.
     * The worker or ResampleListener removes the entry once the job ends.
     */
    private Map<String, ProcessListener> listenerMap;
    // 0: waiting, 1: running, 2: finished, 3: failed or stopped
    private Map<String, Integer> statusMap;
    /**
     * Written by every constructor call, not only by getInstance. extractThumbListFromVideo reads
     * its listenerMap, and both thumbnail methods test it for null before their last fallback.
     */
    private static VideoProcessor instance;
    /**
     * Static but set through the instance method setThumbCallBack, so one callback is shared by
     * every caller. While it is null, both thumbnail methods end with -3 instead of using their
     * final fallback.
     */
    private static ThumbCallBack thumbCallBack;
    /**
     * Model strings matched exactly against Build.MODEL by isHuaweiExcluded. A match keeps every
     * conversion job off VideoMcLib.
     */
    private static String[] huaweiModels = new String[] {"HUAWEI NXT-DL00", "HUAWEI NXT-AL10", "HUAWEI NXT-CL00", "HUAWEI NXT-TL00"};
    /**
     * Frame lists per video path, filled by extractBitmapsFromVideo. init replaces the map and
     * clearCache empties it; it stays null until the first init.
     */
    private static Map<String, List<Bitmap>> bitmapCache;
    /**
     * Result of the first MediaHelper.isSupport check. It is reused for every later file until
     * clearCache resets mcLibChecked.
     */
    private  static boolean mcLibSupported;
    private  static boolean mcLibChecked;
    /**
     * Set when VideoMcLib.getImgFromVideo returns -3 and reset only by clearCache. Nothing in this
     * class reads it, so it is exposed for other callers.
     */
    public static boolean mdecOutOfService;
    /**
     * The two flags link stopExtractImgs with extractThumbListFromVideo. A stop request is
     * recorded only while extraction is running, and the loop clears both flags on every way out.
     */
    private static boolean isExtractingImgs = false;
    private static boolean isForceStopExtractingImgs = false;

    /**
     * Each construction overwrites the static instance, so the newest object becomes the one the
     * static helpers consult.
     */
    public VideoProcessor(Context context){
        super(context);
        instance = this;
    }

    /**
     * Lazy, synchronized creation; later calls return the same object and ignore the context
     * argument.
     */
    public static synchronized VideoProcessor getInstance(Context context){
        if(instance == null){
            instance = new VideoProcessor(context);
        }
        return instance;
    }

    /**
     * Turns a level from getResolutionLevel into a display label. Levels 0 and 1 and any unknown
     * value give an empty string. Levels are not ordered by size: 4 is "2K" for 2560x1440, while 5
     * is "1296P" for 2304x1296.
     */
    public static String getResolutionLabel(int resolutionLevel) {
        switch (resolutionLevel){
            case 6:
                return "2K+";
            case 5:
                return "1296P";
            case 4:
                return "2K";
            case 3:
                return "1080P";
            case 2:
                return "720P";
            case 1:
                return "";
            case 0:
                return "";
        }
        return "";
    }

    /**
     * Builds the crop target path from the input name. The prefix is "f_sport_" if the name
     * contains it, else "f_share_". Next come the clip start as yyyyMMddHHmmss and the clip length
     * in whole seconds, plus "_H" for H.265 names, inside the input's temp dir with the input's
     * extension. Example: start 3000 ms and end 13500 ms give (13500-3000)/1000 = 10, so "_10".
     */
    public static String getCropVideoTargetName(String inputFile,long startTime,long endTime){
        VLog.v(TAG,"getCropVideoTargetName input:"+inputFile);
        String newName = "";
        LocalUrlBuilder lb = new LocalUrlBuilder(FileUtils.getFileName(inputFile), FileUtils.getFileUrlNoName(inputFile) + "/");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        // SimpleDateFormat.format takes a Number as epoch milliseconds, so createTime plus the
        // millisecond startTime is formatted in the default time zone and locale.
        String time = sdf.format(Long.valueOf(lb.createTime + startTime));
        String sportPre = FileUtils.getFileName(inputFile).contains("f_sport_")?"f_sport_":"f_share_";
        newName = sportPre + time + "_" + (int)((endTime - startTime) / 1000);
        if(SportNameUtil.isH265File(FileUtils.getFileName(inputFile))){
            newName += "_H";
        }
        newName = getTempDir(inputFile) + "/" + newName + "." + FileUtils.getFileExtension(inputFile);
        VLog.v(TAG,"getCropVideoTargetName new:"+newName);
        return newName;
    }

    /**
     * Returns "WIDTHxHEIGHT". An empty resolution argument becomes the "1920x1080" default, which
     * is returned unchanged for an empty path.
     */
    public static String getVideoResolution(String path, String resolution){
        if(StringUtils.isEmpty(resolution)){
            resolution = "1920x1080";
        }
        if(path == null || path.isEmpty()){
            return resolution;
        }
        // isMcLibSupported is false for a missing file. Any exception from MediaHelper is
        // swallowed, and the MediaStore lookup runs instead.
        if(isMcLibSupported(path)){
            try {
                Uri uri = Uri.parse("file://" + path);
                int width = MediaHelper.GetWidth(uri);
                int height = MediaHelper.GetHeight(uri);
                return width + "x" + height;
            }catch (Exception e){}
        }
        String[] selectionArgs={path};
        // Matches the exact DATA path, newest date_added first. Only the first row's "resolution"
        // column is read. With no row, the default or caller value is kept, and a null cursor
        // skips the lookup.
        Cursor cursor = SdkContext.getInstance().context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,  MediaStore.Video.Media.DATA + "=?", selectionArgs,"date_added desc");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                resolution = cursor.getString(cursor.getColumnIndex("resolution"));
                break;
            }
            cursor.close();
        }
        VLog.v(TAG,"resolution=" + resolution);
        return resolution;

    }


    /**
     * Times are in milliseconds and are passed to VideoLib as float seconds. With isInclude the
     * range [start,end] is kept. Otherwise the range is removed: a range at the start keeps the
     * tail, a range at the end keeps the head, and a middle range goes to delVideo. Example:
     * duration 60000, start 0, end 20000, isInclude false gives splitVideo(20.0, 40.0). Any
     * exception returns -1.
     */
    public static int cutVideo(long startTime, long endTime,long duration,String inputFile,String outPutFile,boolean isInclude){
        VLog.v(TAG, "inputFile="+inputFile+",outPutFile="+outPutFile+",isInclude="+isInclude);
        try {
            int rst = -1;
            if(isInclude){
                rst = VideoLib.getInstance().splitVideo(startTime / 1000.0f, (endTime - startTime) / 1000.0f, inputFile, outPutFile);
            }else{
                if(startTime == 0){
                    rst = VideoLib.getInstance().splitVideo(endTime / 1000.0f, (duration - endTime) / 1000.0f,inputFile,outPutFile);
                }else{
                    // Exact equality with duration: an end even 1 ms short of it goes to delVideo
                    // rather than splitVideo.
                    if(endTime == duration) {
                        rst = VideoLib.getInstance().splitVideo(0, startTime / 1000.0f, inputFile, outPutFile);
                    }else{
                        rst = VideoLib.getInstance().delVideo(startTime / 1000.0f, endTime /1000.0f,inputFile,outPutFile);
                    }
                }

            }
            return rst;
        }catch (Exception e){
            VLog.e(TAG, e);
        }
        return -1;
    }

    /**
     * Thumbnail for a LocalUrlBuilder item. extractCounter counts failed VideoMcLib attempts per
     * file. At 2 or more, only VideoLib is tried, and only when loop is true; otherwise it returns
     * 1118481. Below that, VideoMcLib is tried first, then thumbCallBack. With no callback or no
     * instance it waits one second and returns -3.
     */
    public static int extractThumbFromItem(LocalUrlBuilder lb, String outFile, String resolution,float time, boolean loop){
        if (SdkContext.getInstance().videoMgr.extractCounter.getCount(lb.filePath) >= 2) {
            if (loop){
                VLog.v(TAG, "extractImgFromVideo num >= 2 ");
                try {
                    if(VideoLib.getInstance().extractImgFromVideo(lb.filePath, outFile,
                            resolution, time) == 0){
                        return 0;
                    }
                } catch (Exception e){
                    VLog.e(TAG, e.toString());
                }
            }
            return 1118481;
        }
        if (isMcLibSupported(lb.filePath)) {
            VLog.i(TAG, "isMclicGetThumbPara start:mdec out of service");
            // time is in seconds and VideoMcLib takes microseconds, e.g. 2.5 s becomes 2500000.
            int rst =  VideoMcLib.getImgFromVideo(lb.filePath, outFile, (long) (time*1000*1000));
            if( rst == 0){
                return  rst;
            }
            else if(rst == -3){
                mdecOutOfService = true;
                VLog.i(TAG, "isMclicGetThumbParaFaild:mdec out of service");

            }
            // Counting this failure moves the file closer to the VideoLib-only branch at the top,
            // which takes over after two failures.
            SdkContext.getInstance().videoMgr.extractCounter.increase(lb.filePath);
        }
        if(instance != null && thumbCallBack != null){
            VLog.v(TAG,"getVideoThumbByGlide inputFile:" + lb.filePath);
            return thumbCallBack.thumbCall(lb,outFile);
        }
        VLog.i(TAG,"getVideoThumbByGlide:faild instance:" + instance);
        // Blocks the calling thread for 1000 ms before reporting -3.
        VThreadUtil.sleep(1000);
        return -3;
    }

    /**
     * Converts the size to a resolution string and milliseconds to seconds. Example: 320, 180,
     * 1500 give "320x180" at 1.5 s, always with loop set to true.
     */
    public static int extractThumbBySize(String inputFile, String outFile, int desireWidth, int desireHeight, long cutPositionMS) {
        return extractThumbAt(inputFile, outFile, desireWidth + "x" + desireHeight, cutPositionMS / 1000.0f);
    }
    public static int extractThumbAt(String inputFile, String outFile, String resolution,float time) {
        return extractThumbImage(inputFile, outFile, resolution,time,true);
    }

    /**
     * Same counter and VideoMcLib steps as extractThumbFromItem, keyed by the input path. The
     * final fallback calls VideoLib directly rather than the callback, and there is no sleep.
     */
    public static int extractThumbImage(String inputFile, String outFile, String resolution,float time, boolean loop) {
        if (SdkContext.getInstance().videoMgr.extractCounter.getCount(inputFile) >= 2) {
            if (loop){
                VLog.v(TAG, "extractImgFromVideo num >= 2 ");
                try {
                    if(VideoLib.getInstance().extractImgFromVideo(inputFile, outFile,
                                resolution, time) == 0){
                        return 0;
                    }
                } catch (Exception e){
                    VLog.e(TAG, e.toString());
                }
            }
            return 1118481;
        }
        if (isMcLibSupported(inputFile)) {
            VLog.i(TAG, "isMclicGetThumbPara start:mdec out of service");
            int rst =  VideoMcLib.getImgFromVideo(inputFile, outFile, (long) (time*1000*1000));
            if( rst == 0){
                return  rst;
            }
            else if(rst == -3){
                mdecOutOfService = true;
                VLog.i(TAG, "isMclicGetThumbParaFaild:mdec out of service");

            }
            SdkContext.getInstance().videoMgr.extractCounter.increase(inputFile);
        }
        // The VideoLib fallback runs only when both instance and thumbCallBack are set; otherwise
        // the result is -3.
        if(instance != null && thumbCallBack != null){
            return VideoLib.getInstance().extractImgFromVideo(inputFile, outFile, resolution,time);
        }
        VLog.i(TAG,"getVideoThumbByGlide:faild instance:" + instance);
        return -3;
    }

    @Override
    public void init(){
        // Synchronized maps because worker threads and callers read and write them at once.
        // bitmapCache is static, so calling init again drops every cached frame list.
        listenerMap = Collections.synchronizedMap(new HashMap<String, ProcessListener>());
        statusMap = Collections.synchronizedMap(new HashMap<String, Integer>());
        bitmapCache = Collections.synchronizedMap(new HashMap<String, List<Bitmap>>());
    }

    @Override
    public void start(){

    }

    @Override
    public void destroy(){

    }

    /**
     * time is in milliseconds here and is passed to VideoMcLib in seconds.
     */
    public static Bitmap getVideoFrame(String path, float time){
        return VideoMcLib.getInstance().extractImgFromVideo(path, time / 1000.0f);
    }

    /**
     * With canNotCover2sdcard the file goes next to the input; otherwise it goes in the input's
     * temp dir. The name is the current time in milliseconds plus the input's extension.
     */
    public static String getTempOutputPath(String inputFile,boolean canNotCover2sdcard){
        String path = canNotCover2sdcard? FileUtils.getFileUrlNoName(inputFile):getTempDir(inputFile);
        return path + "/" + System.currentTimeMillis() + "." + FileUtils.getFileExtension(inputFile);
    }

    /**
     * Starts a thumbnail-strip job keyed by the input path. VideoMcLib-capable files get in-memory
     * bitmaps; others get ten JPEG files. Exceptions from the bitmap branch are caught inside, so
     * that branch still reaches status 2 and onFinish. Only failures of the JPEG branch reach
     * status 3 and onError.
     */
    public void extractThumbsAsync(float time, String path, String outPutDir, ProcessListener l){
        if(path == null || path.isEmpty()){
            return;
        }
        if(l != null){
            listenerMap.put(path, l);
        }
        // Status 0 is set even without a listener, so statusMap can be polled for this path.
        statusMap.put(path, 0);

        VThreadPool.start(new VRunnable("getVideoThum:" + FileUtils.getFileName(path)) {
            @Override
            public void vrun() {
                // A stopped listener ends the worker before status 1, leaving the entry at 0 and
                // the listener registered.
                ProcessListener listener = listenerMap.get(path);
                if(listener != null){
                    if(listener.isStopped()){
                        return;
                    }
                    listener.onStart(path);
                }
                statusMap.put(path, 1);
                try {
                    // The outer catch only ever sees exceptions from the JPEG branch, because the
                    // bitmap branch has its own catch.
                    if(isMcLibSupported(path)){
                        try {
                            extractBitmapsFromVideo(time, path, listener);
                        }catch (Exception e){
                            VLog.e(TAG,e);
                        }
                    }else{
                        extractThumbListFromVideo(time, path, outPutDir, listener);
                    }
                } catch (Exception e) {
                    VLog.e(TAG,e);
                    statusMap.put(path, 3);
                    ProcessListener missedListener = listenerMap.get(path);
                    if(missedListener != null){
                        missedListener.onError(path);
                        listenerMap.remove(path);
                    }
                    return;
                }

                // The listener is read again from the map, so one registered while the work ran
                // still gets onFinish.
                statusMap.put(path, 2);
                ProcessListener missedListener = listenerMap.get(path);
                if(missedListener != null){
                    missedListener.onFinish(path);
                    listenerMap.remove(path);
                }
            }
        });
    }

    /**
     * Extracts bitmaps from the video with VideoMcLib; results are cached per path.
     * @param time
     * @param path
     * @param l
     */
    public static List<Bitmap> extractBitmapsFromVideo(float time, String path, final ProcessListener l) {
        VLog.v(TAG,"extractImgsFromVideo by VideoMcLib:");
        // An empty list is returned for a null or empty path, a non-video name or a missing file.
        List<Bitmap> result = new ArrayList<Bitmap>();
        if(path == null || path.isEmpty() || !FileUtils.isVideo(path)){
            return result;
        }
        File file = new File(path);
        if(!file.exists()){
            return result;
        }
        // On a cache hit the listener gets a single onProgress with progress 100 and the whole
        // list. On a miss, VideoMcLib calls onProgress with 100 once per extracted frame. time is
        // handed to VideoMcLib unchanged as the frame spacing.
        List<Bitmap> cache = getCachedBitmaps(path);
        if(cache != null){
            if(l != null){
                l.onProgress(path, 100, cache);
            }
            VLog.v(TAG, "VideoMcLib:temp bitmap exsit:" + path);
        }else{
            cache = new ArrayList<Bitmap>();
            VLog.v(TAG,"VideoMcLib:extractImgsFromVideo:" + path);
            long beginTime = System.currentTimeMillis();
            VLog.v(TAG,"VideoMcLib:extractImgsFromVideo start: " + beginTime);
            cache.addAll(VideoMcLib.getInstance().extractImgsFromVideo(time, path, true, new VideoMcLib.OnExtractImgListener() {
                @Override
                public void onExtractImg(Bitmap bitmap) {
                    if(l != null){
                        l.onProgress(path, 100, bitmap);
                    }
                }
            }));
            // Stored only after extraction completes, so two concurrent calls for the same
            // uncached path both extract and the later put wins.
            bitmapCache.put(path,cache);
            VLog.v(TAG,"VideoMcLib extractImgsFromVideo end:cost-" + (System.currentTimeMillis() - beginTime));
        }
        return cache;
    }
    /**
     *
     * @param time interval between two extracted frames
     * @param path video file path
     * @param outPutDir
     * @param l
     */
    public static String[] extractThumbListFromVideo(float time,String path, String outPutDir, ProcessListener l) throws Exception {
        // null is returned, not an empty array, for an invalid path or a missing file, and also
        // when no JPEG is found afterwards.
        if(path == null || path.isEmpty() || !FileUtils.isVideo(path)){
            return null;
        }
        File file = new File(path);
        if(!file.exists()){
            return null;
        }

        // Marks extraction as running, so stopExtractImgs can set the force-stop flag from now on.
        isExtractingImgs = true;
        long beginTime = System.currentTimeMillis();
        VLog.v(TAG,"extractImgsFromVideo:" + path + ", l = " + l);
        VLog.v(TAG,"extractImgsFromVideo start: " + beginTime);

        // The caller's outPutDir gets a "<name>_vyoucrop_temp" subfolder; without one, getTempDir
        // supplies the folder, which also creates it and its .nomedia file.
        String dir = outPutDir != null && !outPutDir.isEmpty() ?
                outPutDir + "/" + FileUtils.getUrlFileName(path) + "_vyoucrop_temp" : getTempDir(path);
        FileUtils.createIfNoExists(dir);
        int rst;
        String outPutFileName = dir + "/crop_";
        String outPutFile;
        // Ten frames at 0, time, 2·time … 9·time seconds, written as crop_00.jpeg to crop_09.jpeg
        // at 96x54, with progress 10 to 100. Example: time 1.5 gives frames at 0, 1.5 … 13.5 s.
        for (int j = 0; j < 10; j++) {
            if(l == null){
                // With no listener passed, the one registered under this path is used. This
                // dereferences instance, so an object must have been constructed first.
                l = instance.listenerMap.get(path);
            }
            // Checked before each frame. A stopped listener clears both flags and throws, which
            // extractThumbsAsync turns into status 3 and onError.
            if(l != null && l.isStopped()){
                isExtractingImgs = false;
                isForceStopExtractingImgs = false;
                throw new Exception("extractImgsFromVideo end failed.");
            }
            outPutFile = outPutFileName + "0" + j + ".jpeg";
            VLog.v(TAG, "VideoLib.getInstance().isOprating = " + VideoLib.getInstance().isOprating + ", isForceStopExtractingImgs = " + isForceStopExtractingImgs);
            // Aborts if VideoLib is busy with another operation or a stop was requested. Both
            // flags are cleared first, so the next extraction starts fresh.
            if(VideoLib.getInstance().isOprating || isForceStopExtractingImgs){
                VLog.e(TAG, "VideoLib.getInstance().isOprating, stop.");
                isExtractingImgs = false;
                isForceStopExtractingImgs = false;
                throw new Exception("extractImgsFromVideo end failed.");
            }
            // Any result other than -5 is accepted, so a frame that failed for another reason is
            // still reported as progress.
            rst = VideoLib.getInstance().extractImgFromVideo(path, outPutFile, "96x54",j * time);
            VLog.v(TAG,"l != null : " + (l != null));
            if(l != null){
                l.onProgress(path, (j+1) * 10, outPutFile);
            }
            // 100 ms pause after each frame, so a full run takes at least one second.
            TimeUtils.sleep(100);
            // Checked again after the pause, so a stop request or busy VideoLib that arrived
            // during this frame ends the loop before the next one.
            if(rst == -5 || VideoLib.getInstance().isOprating || isForceStopExtractingImgs){
                VLog.v(TAG, "rst = " + rst + ", isOprating = " + VideoLib.getInstance().isOprating + ", isForceStopExtractingImgs = " + isForceStopExtractingImgs);
                isExtractingImgs = false;
                isForceStopExtractingImgs = false;
                throw new Exception("extractImgsFromVideo end failed.");
            }
        }
        isExtractingImgs = false;
        isForceStopExtractingImgs = false;
        VLog.v(TAG,"extractImgsFromVideo end:cost-" + (System.currentTimeMillis() - beginTime));
        // Lists the whole folder. JPEG names other than covers become full paths; cover and
        // non-JPEG entries stay as bare names in the same array. JPEGs left by earlier runs are
        // included, and the result is null when no JPEG qualifies.
        File folder = new File(dir);
        if (folder.exists() && folder.isDirectory()) {
            String[] list = folder.list();
            boolean flag = false;
            if(list != null){
                for(int i = 0; i < list.length; i++){
                    if(list[i].contains("_temp_cover.jpeg")){
                        continue;
                    }
                    if(list[i].endsWith(".jpeg")){
                        list[i] = dir + "/" + list[i];
                        flag = true;
                    }
                }
            }
            return flag?list:null;
        }
        return null;
    }
    /**
     * Reads the strip already written to the default temp dir without extracting. It uses the same
     * listing rules as extractThumbListFromVideo, returning null when nothing qualifies.
     */
    public static String[] getThumbPaths(String path){
        if(path == null || path.isEmpty() || !FileUtils.isVideo(path)){
            return null;
        }
        File file = new File(path);
        if(!file.exists()){
            return null;
        }
        String dir = getTempDir(path);
        File folder = new File(dir);
        if (folder.exists() && folder.isDirectory()) {
            String[] list = folder.list();
            boolean flag = false;
            if(list != null){
                for(int i = 0; i < list.length; i++){
                    if(list[i].contains("_temp_cover.jpeg")){
                        continue;
                    }
                    if(list[i].endsWith(".jpeg")){
                        list[i] = dir + "/" + list[i];
                        flag = true;
                    }
                }
            }
            return flag?list:null;
        }
        return null;
    }
    /**
     * Returns AppConfig.tempPath plus the URL file name plus "_vyoucrop_temp". For a path already
     * containing that marker, the folder is built from FileUtils.getFileNameNoEx of the path
     * instead. The folder is created, and null is returned only for a null path.
     */
    public static String getTempDir(String filePath){
        if(filePath == null){
            return null;
        }
        String dir = AppConfig.tempPath + FileUtils.getUrlFileName(filePath) + "_vyoucrop_temp";
        if(filePath.contains("_vyoucrop_temp")){
            dir = FileUtils.getFileNameNoEx(filePath) + "_vyoucrop_temp";
        }
        FileUtils.createIfNoExists(dir);
        // An empty .nomedia file tells the Android media scanner to skip the folder, so thumbnails
        // stay out of the gallery. A failure to create it is logged and the folder is still
        // returned.
        if(!new File(dir, ".nomedia").exists()){
            File nomedia = new File(dir, ".nomedia");
            try {
                nomedia.createNewFile();
            } catch (IOException e) {
                VLog.e(TAG, e);
            }
        }
        return dir;
    }

    public void setOverlayBitmap(Bitmap bitmap){
        VideoMcLib.getInstance().setAddOverlayBitmap(bitmap);
    }

    /**
     * The prefix is "f_sport_" when isSort is true or the name already has that prefix, else
     * "f_video_". It is followed by SportNameUtil's base name and the input extension, inside the
     * input's temp dir.
     */
    public static String getCropNewName(String inputFile, boolean isSort) {
        String name = SportNameUtil.getBaseName(inputFile);

        String sportPre = "f_video_";
        if(isSort || FileUtils.getFileName(inputFile).contains("f_sport_")){
            sportPre = "f_sport_";
        }

        String newName = sportPre + name + "." + FileUtils.getFileExtension(inputFile);

        newName = VideoProcessor.getTempDir(inputFile) + "/" + newName;

        VLog.v(TAG,"getCropVideoTargetName newName:"+newName);
        return newName;
    }

    /**
     * Same naming as getCropNewName with "_H264" before the extension, e.g. base "abc" from an
     * .mp4 gives "f_video_abc_H264.mp4".
     */
    public static String getH264TargetName(String inputFile, boolean isSort) {
        String name = SportNameUtil.getBaseName(inputFile);

        String sportPre = "f_video_";
        if(isSort || FileUtils.getFileName(inputFile).contains("f_sport_")){
            sportPre = "f_sport_";
        }

        String newName = sportPre + name + "_H264." + FileUtils.getFileExtension(inputFile);

        newName = VideoProcessor.getTempDir(inputFile) + "/" + newName;

        VLog.v(TAG,"getTempH264VideoTargetName newName:"+newName);
        return newName;
    }

    /**
     * Compresses the video and swaps in mixAudioFile as its audio, following the shared worker
     * pattern. endMS goes to VideoMcLib in milliseconds but to VideoLib in seconds.
     */
    private void zipAndReplaceAudioAsync(final String inputFile, final String outPutFile,final
    String mixAudioFile, final boolean isAddOverlay, final long endMS, final ProcessListener l){
        if(inputFile == null || inputFile.isEmpty() || outPutFile == null || outPutFile.isEmpty()){
            return;
        }
        if(l != null){
            listenerMap.put(outPutFile, l);
        }
        // Status 0 is set before the worker runs, with or without a listener.
        statusMap.put(outPutFile, 0);

        VThreadPool.start(new VRunnable("zipAndReplaceAudio:" + FileUtils.getFileName(inputFile)) {
            @Override
            public void vrun() {
                // Unlike the thumbnail job, status 1 is set before the stop check, and a stopped
                // listener moves it to 3 with no callback.
                ProcessListener listener = listenerMap.get(outPutFile);
                statusMap.put(outPutFile, 1);
                if(listener != null){
                    if(listener.isStopped()){
                        statusMap.put(outPutFile, 3);
                        return;
                    }
                    listener.onStart(outPutFile);
                }
                int rst = -1;
                boolean isMcLib = false;
                try {
                    // VideoMcLib is used only when the first-checked file was supported, the
                    // device is not in huaweiModels and needsConversion is true. Otherwise
                    // VideoLib does the work.
                    if(isMcLibSupported(inputFile) && !isHuaweiExcluded() && needsConversion(inputFile)){
                        rst = VideoMcLib.getInstance().zipAndReplaceAudio(inputFile,mixAudioFile,outPutFile,
                                endMS, isAddOverlay,new ResampleListener(outPutFile,listener, isAddOverlay));
                        // With 0 or -5, VideoMcLib owns the job and its ResampleListener reports
                        // completion.
                        if(rst == 0 || rst == -5){
                            isMcLib = true;
                        }else{
                            // With an overlay there is no VideoLib fallback: the job ends at
                            // status 3 with onError.
                            if(isAddOverlay){
                                statusMap.put(outPutFile, 3);
                                listener.onError(outPutFile);
                                return;
                            }
                            rst = VideoLib.getInstance().zipAndReplaceAudio(inputFile,mixAudioFile,outPutFile,
                                    endMS/1000.0f);
                        }
                    }else{
                        if(isAddOverlay){
                            statusMap.put(outPutFile, 3);
                            listener.onError(outPutFile);
                            return;
                        }
                        rst = VideoLib.getInstance().zipAndReplaceAudio(inputFile,mixAudioFile,outPutFile,
                                endMS/1000.0f);
                    }

                } catch (Exception e) {
                    VLog.e(TAG,e);
                    statusMap.put(outPutFile, 3);
                    ProcessListener missedListener = listenerMap.get(outPutFile);
                    if(missedListener != null){
                        missedListener.onError(outPutFile);
                        listenerMap.remove(outPutFile);
                    }
                    return;
                }

                // Result 0 from VideoMcLib returns without touching status or listener, because
                // ResampleListener.onFinish sets 2 and removes it. A -5 sets isMcLib but is not 0,
                // so it takes the error branch: status 3, onError, removal.
                ProcessListener missedListener = listenerMap.get(outPutFile);
                if(rst == 0){
                    if(isMcLib){
                        return;
                    }
                    statusMap.put(outPutFile, 2);
                    if(missedListener != null){
                        missedListener.onFinish(outPutFile);
                    }
                }else{
                    statusMap.put(outPutFile, 3);
                    if(missedListener != null){
                        missedListener.onError(outPutFile);
                    }
                }
                listenerMap.remove(outPutFile);
            }
        });
    }

    /**
     * Compresses the video with its audio removed, following the same pattern and result handling
     * as zipAndReplaceAudioAsync, with no audio file or end time.
     */
    private void zipAndMuteVideoAsync(final String inputFile, final String outPutFile, final boolean isAddOverlay,final ProcessListener l){
        if(inputFile == null || inputFile.isEmpty() || outPutFile == null || outPutFile.isEmpty()){
            return;
        }
        if(l != null){
            listenerMap.put(outPutFile, l);
        }
        statusMap.put(outPutFile, 0);

        VThreadPool.start(new VRunnable("zipAndMuteVideo:" + FileUtils.getFileName(inputFile)) {
            @Override
            public void vrun() {
                ProcessListener listener = listenerMap.get(outPutFile);
                statusMap.put(outPutFile, 1);
                if(listener != null){
                    if(listener.isStopped()){
                        statusMap.put(outPutFile, 3);
                        return;
                    }
                    listener.onStart(outPutFile);
                }
                int rst = -1;
                boolean isMcLib = false;
                try {
                    if(isMcLibSupported(inputFile) && !isHuaweiExcluded() && needsConversion(inputFile)){
                        rst = VideoMcLib.getInstance().zipAndMuteVideo(inputFile, outPutFile,isAddOverlay,new ResampleListener(outPutFile,listener, isAddOverlay));
                        if(rst == 0 || rst == -5){
                            isMcLib = true;
                        }else{
                            if(isAddOverlay){
                                statusMap.put(outPutFile, 3);
                                listener.onError(outPutFile);
                                return;
                            }
                            rst = VideoLib.getInstance().zipAndMuteVideo(inputFile, outPutFile);
                        }
                    }else{
                        if(isAddOverlay){
                            statusMap.put(outPutFile, 3);
                            listener.onError(outPutFile);
                            return;
                        }
                        rst = VideoLib.getInstance().zipAndMuteVideo(inputFile, outPutFile);
                    }

                } catch (Exception e) {
                    VLog.e(TAG,e);
                    statusMap.put(outPutFile, 3);
                    ProcessListener missedListener = listenerMap.get(outPutFile);
                    if(missedListener != null){
                        missedListener.onError(outPutFile);
                        listenerMap.remove(outPutFile);
                    }
                    return;
                }

                ProcessListener missedListener = listenerMap.get(outPutFile);
                if(rst == 0){
                    if(isMcLib){
                        return;
                    }
                    statusMap.put(outPutFile, 2);
                    if(missedListener != null){
                        missedListener.onFinish(outPutFile);
                    }
                }else{
                    statusMap.put(outPutFile, 3);
                    if(missedListener != null){
                        missedListener.onError(outPutFile);
                    }
                }
                listenerMap.remove(outPutFile);
            }
        });
    }

    /**
     * Compresses the video and mixes mixAudioFile into its audio, using the same pattern as
     * zipAndReplaceAudioAsync. endMS goes to VideoMcLib in milliseconds and to VideoLib in
     * seconds.
     */
    public void zipAndMixAudioAsync(final String inputFile, final String outPutFile,final String mixAudioFile,final boolean isAddOverlay, final long endMS, final ProcessListener l){
        if(inputFile == null || inputFile.isEmpty() || outPutFile == null || outPutFile.isEmpty()){
            return;
        }
        if(l != null){
            listenerMap.put(outPutFile, l);
        }
        statusMap.put(outPutFile, 0);

        VThreadPool.start(new VRunnable("zipAndMixAudio:" + FileUtils.getFileName(inputFile)) {
            @Override
            public void vrun() {
                ProcessListener listener = listenerMap.get(outPutFile);
                statusMap.put(outPutFile, 1);
                if(listener != null){
                    if(listener.isStopped()){
                        statusMap.put(outPutFile, 3);
                        return;
                    }
                    listener.onStart(outPutFile);
                }
                int rst = -1;
                boolean isMcLib = false;
                try {
                    if(isMcLibSupported(inputFile) && !isHuaweiExcluded() && needsConversion(inputFile)){
                        rst = VideoMcLib.getInstance().zipAndMixAudio(inputFile,mixAudioFile,outPutFile,
                                endMS, isAddOverlay,new ResampleListener(outPutFile,listener,isAddOverlay));
                        if(rst == 0 || rst == -5){
                            isMcLib = true;
                        }else{
                            if(isAddOverlay){
                                statusMap.put(outPutFile, 3);
                                listener.onError(outPutFile);
                                return;
                            }
                            rst = VideoLib.getInstance().zipAndMixAudio(inputFile,mixAudioFile,outPutFile,
                                    endMS/1000.0f);
                        }
                    }else{
                        if(isAddOverlay){
                            statusMap.put(outPutFile, 3);
                            listener.onError(outPutFile);
                            return;
                        }
                        rst = VideoLib.getInstance().zipAndMixAudio(inputFile,mixAudioFile,outPutFile,
                                endMS/1000.0f);
                    }

                } catch (Exception e) {
                    VLog.e(TAG,e);
                    statusMap.put(outPutFile, 3);
                    ProcessListener missedListener = listenerMap.get(outPutFile);
                    if(missedListener != null){
                        missedListener.onError(outPutFile);
                        listenerMap.remove(outPutFile);
                    }
                    return;
                }

                ProcessListener missedListener = listenerMap.get(outPutFile);
                if(rst == 0){
                    if(isMcLib){
                        return;
                    }
                    statusMap.put(outPutFile, 2);
                    if(missedListener != null){
                        missedListener.onFinish(outPutFile);
                    }
                }else{
                    statusMap.put(outPutFile, 3);
                    if(missedListener != null){
                        missedListener.onError(outPutFile);
                    }
                }
                listenerMap.remove(outPutFile);
            }
        });
    }

    /**
     * Keeps the video at full quality. Identical paths finish at once with status 2. Without the
     * VideoMcLib conditions plus a level of at least 4 or an overlay, the file is copied. Example:
     * "1920x1080" without overlay is level 3, so it is copied.
     */
    private void keepVideoMaxQualityAsync(final String inputFile, final String outPutFile,final boolean isAddOverlay,String resolution,final ProcessListener l){
        if(inputFile == null || inputFile.isEmpty() || outPutFile == null || outPutFile.isEmpty()){
            return;
        }
        if(inputFile.equals(outPutFile)){
            setStatus(outPutFile,2);
            if(l != null){
                l.onFinish(outPutFile);
            }
            return;
        }
        boolean willkeepMaxQuality = isMcLibSupported(inputFile) &&
                !isHuaweiExcluded() && needsConversion(inputFile) &&
                (getResolutionLevel(resolution) >= 4 || isAddOverlay);
        // This path runs on the caller's thread and never registers the listener. It calls
        // onFinish even when the copy failed and the status is 3.
        if(!willkeepMaxQuality){
            if(FileUtils.copyFile(inputFile, outPutFile)){
                setStatus(outPutFile,2);
            }else{
                setStatus(outPutFile,3);
            }
            if(l != null){
                l.onFinish(outPutFile);
            }
            return;
        }
        if(l != null){
            listenerMap.put(outPutFile, l);
        }
        statusMap.put(outPutFile, 0);

        VThreadPool.start(new VRunnable("keepVideoMaxQuality:" + FileUtils.getFileName(inputFile)) {
            @Override
            public void vrun() {
                ProcessListener listener = listenerMap.get(outPutFile);
                statusMap.put(outPutFile, 1);
                if(listener != null){
                    if(listener.isStopped()){
                        statusMap.put(outPutFile, 3);
                        return;
                    }
                    listener.onStart(outPutFile);
                }
                int rst = -1;
                boolean isMcLib = false;
                try {
                    // Any VideoMcLib exception becomes -6, so the job falls back to a copy instead
                    // of reaching the outer catch.
                    try {
                        rst = VideoMcLib.getInstance().keepVideo(inputFile, outPutFile,isAddOverlay,new ResampleListener(outPutFile,listener, isAddOverlay));
                    }catch (Exception e){
                        VLog.e(TAG,e.toString());
                        rst =  -6;
                    }
                    if(rst == 0 || rst == -5){
                        isMcLib = true;
                    }else{
                        if(isAddOverlay){
                            statusMap.put(outPutFile, 3);
                            listener.onError(outPutFile);
                            return;
                        }
                        // Fallback copy: success maps to 0 and failure to -1, which then go
                        // through the common reporting below.
                        rst = FileUtils.copyFile(inputFile, outPutFile) ? 0 : -1;
                        if(rst < 0){
                            VLog.i(TAG,"COPY inputVideoFile :"+inputFile+" to outPutFile:"+outPutFile+"faild");
                        }
                    }
                } catch (Exception e) {
                    VLog.e(TAG,e);
                    statusMap.put(outPutFile, 3);
                    ProcessListener missedListener = listenerMap.get(outPutFile);
                    if(missedListener != null){
                        missedListener.onError(outPutFile);
                        listenerMap.remove(outPutFile);
                    }
                    return;
                }

                ProcessListener missedListener = listenerMap.get(outPutFile);
                if(rst == 0){
                    if(isMcLib){
                        return;
                    }
                    statusMap.put(outPutFile, 2);
                    if(missedListener != null){
                        missedListener.onFinish(outPutFile);
                    }
                }else{
                    statusMap.put(outPutFile, 3);
                    if(missedListener != null){
                        missedListener.onError(outPutFile);
                    }
                }
                listenerMap.remove(outPutFile);
            }
        });
    }

    /**
     * Dispatches on three flags. A true mute with audio gives replaceAudio, and without audio
     * muteVideo. A false mute with audio gives mixAudio, and without audio the job keeps quality
     * or compresses. isKeepQuality picks the non-compressing variant, and null or empty inputs
     * return with no callback.
     */
    public void processVideo(String inputFile,String outPutFile,boolean isKeepQuality,boolean isAddOverlay,boolean mute,String mixAudioFile, long endMS,String resolution,ProcessListener l){
        VLog.d(TAG, "inputFile:" + inputFile);
        VLog.d(TAG, "zipOutputFile:" + outPutFile);
        VLog.d(TAG, "isKeepQuality:" + isKeepQuality);
        VLog.d(TAG, "isAddOverlay:" + isAddOverlay);
        VLog.d(TAG, "mute:" + mute);
        VLog.d(TAG, "mixAudioFile:" + mixAudioFile);
        if(inputFile == null || inputFile.isEmpty() || outPutFile == null || outPutFile.isEmpty()){
            return;
        }
        if(mute){
            if(mixAudioFile != null && !mixAudioFile.isEmpty()){
                if(isKeepQuality){
                    replaceAudioAsync(inputFile,outPutFile,mixAudioFile,isAddOverlay,endMS,resolution,l);
                }else{
                    zipAndReplaceAudioAsync(inputFile,outPutFile,mixAudioFile,isAddOverlay,endMS,l);
                }
            }else {
                if(isKeepQuality){
                    muteVideoAsync(inputFile,outPutFile,isAddOverlay,resolution,l);
                }else{
                    zipAndMuteVideoAsync(inputFile,outPutFile,isAddOverlay,l);
                }
            }

        }else{
            if(mixAudioFile != null && !mixAudioFile.isEmpty()){
                if(isKeepQuality){
                    // mixAudioAsync takes neither isAddOverlay nor resolution, so this branch
                    // drops both.
                    mixAudioAsync(inputFile,outPutFile,mixAudioFile,endMS,l);
                }else{
                    zipAndMixAudioAsync(inputFile,outPutFile,mixAudioFile,isAddOverlay,endMS,l);
                }
            }else{
                if(isKeepQuality){
                    keepVideoMaxQualityAsync(inputFile,outPutFile,isAddOverlay,resolution,l);
                }else{
                    zipVideoAsync(inputFile,outPutFile,isAddOverlay,l);
                }
            }
        }

    }

    /**
     * Compresses the video with the same pattern and result handling as zipAndReplaceAudioAsync,
     * including the overlay rule and the VideoLib fallback.
     */
    private void zipVideoAsync(final String inputFile, final String outPutFile, final boolean isAddOverlay,final ProcessListener l){
        if(inputFile == null || inputFile.isEmpty() || outPutFile == null || outPutFile.isEmpty()){
            return;
        }
        if(l != null){
            listenerMap.put(outPutFile, l);
        }
        statusMap.put(outPutFile, 0);

        VThreadPool.start(new VRunnable("zipVideo:" + FileUtils.getFileName(inputFile)) {
            @Override
            public void vrun() {
                ProcessListener listener = listenerMap.get(outPutFile);
                statusMap.put(outPutFile, 1);
                if(listener != null){
                    if(listener.isStopped()){
                        statusMap.put(outPutFile, 3);
                        return;
                    }
                    listener.onStart(outPutFile);
                }
                int rst = -1;
                boolean isMcLib = false;
                try {
                    if(isMcLibSupported(inputFile) && !isHuaweiExcluded() && needsConversion(inputFile)){
                        rst = VideoMcLib.getInstance().zipVideo(inputFile, outPutFile,isAddOverlay,new ResampleListener(outPutFile,listener, isAddOverlay));
                        VLog.v(TAG, "VideoMcLib.getInstance().zipVideo 111 rst = " + rst);
                        if(rst == 0 || rst == -5){
                            isMcLib = true;
                        }else{
                            if(isAddOverlay){
                                statusMap.put(outPutFile, 3);
                                listener.onError(outPutFile);
                                return;
                            }
                            VLog.v(TAG, "VideoLib.getInstance().zipVideo 111");
                            rst = VideoLib.getInstance().zipVideo(inputFile, outPutFile);
                        }
                    }else{
                        if(isAddOverlay){
                            statusMap.put(outPutFile, 3);
                            listener.onError(outPutFile);
                            return;
                        }
                        VLog.v(TAG, "VideoLib.getInstance().zipVideo 22220");
                        rst = VideoLib.getInstance().zipVideo(inputFile, outPutFile);
                    }

                } catch (Exception e) {
                    VLog.e(TAG,e);
                    statusMap.put(outPutFile, 3);
                    ProcessListener missedListener = listenerMap.get(outPutFile);
                    if(missedListener != null){
                        missedListener.onError(outPutFile);
                        listenerMap.remove(outPutFile);
                    }
                    return;
                }

                ProcessListener missedListener = listenerMap.get(outPutFile);
                VLog.v(TAG, "zipVideo rst = " + rst + ", isMclib = " + isMcLib + ", listener = " + missedListener);
                if(rst == 0){
                    if(isMcLib){
                        return;
                    }
                    statusMap.put(outPutFile, 2);
                    if(missedListener != null){
                        missedListener.onFinish(outPutFile);
                    }

                }else{
                    statusMap.put(outPutFile, 3);
                    if(missedListener != null){
                        missedListener.onError(outPutFile);
                    }

                }
                listenerMap.remove(outPutFile);
            }
        });
    }

    /**
     * Transcodes only through VideoMcLib. When its conditions fail, the result is -1 and the job
     * ends at status 3 with onError. Any VideoMcLib result sets isMcLib, so a 0 hands completion
     * to ResampleListener and anything else is reported here as an error.
     */
    public void transcodingVideoAsync(final String inputFile, final String outPutFile, final ProcessListener l){
        if(inputFile == null || inputFile.isEmpty() || outPutFile == null || outPutFile.isEmpty()){
            return;
        }
        if(l != null){
            listenerMap.put(outPutFile, l);
        }
        statusMap.put(outPutFile, 0);
        VThreadPool.start(new VRunnable("transcodingVideo:" + FileUtils.getFileName(inputFile)) {
            @Override
            public void vrun() {
                ProcessListener listener = listenerMap.get(outPutFile);
                statusMap.put(outPutFile, 1);
                if(listener != null){
                    if(listener.isStopped()){
                        statusMap.put(outPutFile, 3);
                        return;
                    }
                    listener.onStart(outPutFile);
                }
                int rst = -1;
                boolean isMcLib = false;
                try {
                    if(isMcLibSupported(inputFile) && !isHuaweiExcluded() && needsConversion(inputFile)){
                        // The ResampleListener gets isAddOverlay false, so its onError callback
                        // does nothing for this job.
                        rst = VideoMcLib.getInstance().transcodingVideoInner(inputFile, outPutFile,new ResampleListener(outPutFile,listener, false));
                        VLog.v(TAG, "VideoMcLib.getInstance().zipVideo 111 rst = " + rst);
                        isMcLib = true;
                    }else{
                        rst = -1;
                        isMcLib = false;
                    }

                } catch (Exception e) {
                    VLog.e(TAG,e);
                    statusMap.put(outPutFile, 3);
                    ProcessListener missedListener = listenerMap.get(outPutFile);
                    if(missedListener != null){
                        missedListener.onError(outPutFile);
                        listenerMap.remove(outPutFile);
                    }
                    return;
                }

                ProcessListener missedListener = listenerMap.get(outPutFile);
                VLog.v(TAG, "zipVideo rst = " + rst + ", isMclib = " + isMcLib + ", listener = " + missedListener);
                if(rst == 0){
                    if(isMcLib){
                        return;
                    }
                    statusMap.put(outPutFile, 2);
                    if(missedListener != null){
                        missedListener.onFinish(outPutFile);
                    }

                }else{
                    statusMap.put(outPutFile, 3);
                    if(missedListener != null){
                        missedListener.onError(outPutFile);
                    }

                }
                listenerMap.remove(outPutFile);
            }
        });
    }

    /**
     * Replaces the audio without compressing. Both back ends get endMS in seconds, e.g. 12500
     * becomes 12.5. A VideoMcLib exception becomes -6 and falls back to VideoLib unless there is
     * an overlay.
     */
    private void replaceAudioAsync(final String inputFile, final String outPutFile,final
    String mixAudioFile, final boolean isAddOverlay, final long endMS,String info,final ProcessListener l){
        if(inputFile == null || inputFile.isEmpty() || outPutFile == null || outPutFile.isEmpty()){
            return;
        }
        if(l != null){
            listenerMap.put(outPutFile, l);
        }
        statusMap.put(outPutFile, 0);

        VThreadPool.start(new VRunnable("replaceAudio:" + FileUtils.getFileName(inputFile)) {
            @Override
            public void vrun() {
                ProcessListener listener = listenerMap.get(outPutFile);
                statusMap.put(outPutFile, 1);
                if(listener != null){
                    if(listener.isStopped()){
                        statusMap.put(outPutFile, 3);
                        return;
                    }
                    listener.onStart(outPutFile);
                }
                int rst = -1;
                boolean isMcLib = false;
                try {
                    if(isMcLibSupported(inputFile) && !isHuaweiExcluded() && needsConversion(inputFile)){
                        try {
                            rst = VideoMcLib.getInstance().replaceAudio(inputFile,mixAudioFile,outPutFile,endMS/1000.0f,
                                    isAddOverlay,new ResampleListener(outPutFile,listener,isAddOverlay));
                        }catch (Exception e){
                            VLog.e(TAG,e.toString());
                            rst =  -6;
                        }
                        if(rst == 0 || rst == -5){
                            isMcLib = true;
                        }else{
                            if(isAddOverlay){
                                statusMap.put(outPutFile, 3);
                                listener.onError(outPutFile);
                                return;
                            }
                            rst = VideoLib.getInstance().replaceAudio(inputFile,mixAudioFile,outPutFile,endMS/1000.0f);
                        }
                    }else{
                        if(isAddOverlay){
                            statusMap.put(outPutFile, 3);
                            listener.onError(outPutFile);
                            return;
                        }
                        rst = VideoLib.getInstance().replaceAudio(inputFile,mixAudioFile,outPutFile,endMS/1000.0f);
                    }
                } catch (Exception e) {
                    VLog.e(TAG,e);
                    statusMap.put(outPutFile, 3);
                    ProcessListener missedListener = listenerMap.get(outPutFile);
                    if(missedListener != null){
                        missedListener.onError(outPutFile);
                        listenerMap.remove(outPutFile);
                    }
                    return;
                }
                ProcessListener missedListener = listenerMap.get(outPutFile);
                if(rst == 0){
                    if(isMcLib){
                        return;
                    }
                    statusMap.put(outPutFile, 2);
                    if(missedListener != null){
                        missedListener.onFinish(outPutFile);
                    }
                }else{
                    statusMap.put(outPutFile, 3);
                    if(missedListener != null){
                        missedListener.onError(outPutFile);
                    }
                }
                listenerMap.remove(outPutFile);
            }
        });
    }

    /**
     * Removes the audio. Within the VideoMcLib conditions, VideoMcLib is used only for an overlay
     * or a level of at least 4, e.g. "2560x1440". Other files use VideoLib even when VideoMcLib is
     * available. A VideoMcLib exception becomes -6 and falls back unless an overlay is set.
     */
    private void muteVideoAsync(final String inputFile, final String outPutFile, final boolean isAddOverlay,String resolution,final ProcessListener l){
        if(inputFile == null || inputFile.isEmpty() || outPutFile == null || outPutFile.isEmpty()){
            return;
        }
        if(l != null){
            listenerMap.put(outPutFile, l);
        }
        statusMap.put(outPutFile, 0);

        VThreadPool.start(new VRunnable("MuteVideo:" + FileUtils.getFileName(inputFile)) {
            @Override
            public void vrun() {
                ProcessListener listener = listenerMap.get(outPutFile);
                statusMap.put(outPutFile, 1);
                if(listener != null){
                    if(listener.isStopped()){
                        statusMap.put(outPutFile, 3);
                        return;
                    }
                    listener.onStart(outPutFile);
                }
                int rst = -1;
                boolean isMcLib = false;
                try {
                    if(isMcLibSupported(inputFile) && !isHuaweiExcluded() && needsConversion(inputFile)){
                        if(isAddOverlay || getResolutionLevel(resolution) >= 4){
                            try {
                                rst = VideoMcLib.getInstance().muteVideo(inputFile, outPutFile, isAddOverlay, new ResampleListener(outPutFile, listener, isAddOverlay));
                            }
                            catch (Exception e){
                                VLog.e(TAG,e.toString());
                                rst =  -6;
                            }
                            if(rst == 0 || rst == -5){
                                isMcLib = true;
                            }else{
                                if(isAddOverlay){
                                    statusMap.put(outPutFile, 3);
                                    listener.onError(outPutFile);
                                    return;
                                }
                                rst = VideoLib.getInstance().muteVideo(inputFile, outPutFile);
                            }
                        }else{
                            rst = VideoLib.getInstance().muteVideo(inputFile, outPutFile);
                        }

                    }else{
                        if(isAddOverlay){
                            statusMap.put(outPutFile, 3);
                            listener.onError(outPutFile);
                            return;
                        }
                        rst = VideoLib.getInstance().muteVideo(inputFile, outPutFile);
                    }
                } catch (Exception e) {
                    VLog.e(TAG,e);
                    statusMap.put(outPutFile, 3);
                    ProcessListener missedListener = listenerMap.get(outPutFile);
                    if(missedListener != null){
                        missedListener.onError(outPutFile);
                        listenerMap.remove(outPutFile);
                    }
                    return;
                }

                ProcessListener missedListener = listenerMap.get(outPutFile);
                if(rst == 0){
                    if(isMcLib){
                        return;
                    }
                    statusMap.put(outPutFile, 2);
                    if(missedListener != null){
                        missedListener.onFinish(outPutFile);
                    }
                }else{
                    statusMap.put(outPutFile, 3);
                    if(missedListener != null){
                        missedListener.onError(outPutFile);
                    }
                }
                listenerMap.remove(outPutFile);
            }
        });

    }

    /**
     * False only in sportMode for an H.265 file name. That keeps every conversion job off
     * VideoMcLib and makes keepVideoMaxQualityAsync copy the file.
     */
    public boolean needsConversion(String inputFile){
        return (ConnectionMode.currentMode != ConnectionMode.sportMode || !SportNameUtil.isH265File(FileUtils.getFileName(inputFile)));
    }

    /**
     * Mixes audio through VideoLib only, so status 2 or 3 is always set here and no
     * ResampleListener is involved.
     */
    public void mixAudioAsync(final String inputFile, final String outPutFile,final String mixAudioFile, final long endMS, final ProcessListener l){
        if(inputFile == null || inputFile.isEmpty() || outPutFile == null || outPutFile.isEmpty()){
            return;
        }
        if(l != null){
            listenerMap.put(outPutFile, l);
        }
        statusMap.put(outPutFile, 0);

        VThreadPool.start(new VRunnable("mixAudio:" + FileUtils.getFileName(inputFile)) {
            @Override
            public void vrun() {
                ProcessListener listener = listenerMap.get(outPutFile);
                statusMap.put(outPutFile, 1);
                if(listener != null){
                    if(listener.isStopped()){
                        statusMap.put(outPutFile, 3);
                        return;
                    }
                    listener.onStart(outPutFile);
                }
                int rst = -1;
                try {
                    rst = VideoLib.getInstance().mixAudio(inputFile,mixAudioFile,outPutFile,endMS/1000.0f);
                } catch (Exception e) {
                    VLog.e(TAG,e);
                    statusMap.put(outPutFile, 3);
                    ProcessListener missedListener = listenerMap.get(outPutFile);
                    if(missedListener != null){
                        missedListener.onError(outPutFile);
                        listenerMap.remove(outPutFile);
                    }
                    return;
                }

                ProcessListener missedListener = listenerMap.get(outPutFile);
                if(rst == 0){
                    statusMap.put(outPutFile, 2);
                    if(missedListener != null){
                        missedListener.onFinish(outPutFile);
                    }
                }else{
                    statusMap.put(outPutFile, 3);
                    if(missedListener != null){
                        missedListener.onError(outPutFile);
                    }
                }
                listenerMap.remove(outPutFile);
            }
        });
    }

    /**
     * Only records the request while extraction runs. The loop checks the flag before and after
     * each frame, so it stops after the current frame.
     */
    public static void stopExtractImgs(){
        VLog.v(TAG, "stopExtractImges isExtractingImags = " + isExtractingImgs);
        if (isExtractingImgs){
            isForceStopExtractingImgs = true;
        }
    }

    public void stopMcLib(){
        VideoMcLib.getInstance().stop();
    }

    /**
     * Asks both back ends to stop. Exceptions are discarded, so the caller gets no failure signal.
     */
    public void stopAllAsync(){
        try {
            VideoLib.getInstance().stopAsync();
            VideoMcLib.getInstance().stopAsync();
        }catch (Exception e){}
    }

    /**
     * Requests a VideoLib stop on a worker and reports through l with a null path. onError is used
     * only for an exception or an interrupt, and onFinish otherwise.
     */
    public void stopConvertAsync(final ProcessListener l){

        VThreadPool.start(new VRunnable("stop covert....") {
            @Override
            public void vrun() {
                if(l != null){
                    l.onStart(null);
                }
                int delta;
                try {
                    VideoLib.getInstance().stopConvert();
                    delta = 5000;
                    // Polls every 100 ms for up to 5000 ms while VideoLib is busy and has not
                    // confirmed the stop, which is at most 50 checks.
                    while (VideoLib.getInstance().isOprating && !VideoLib.getInstance().isStoppedConvert() && delta > 0){
                        try {
                            Thread.sleep(100);
                            delta -= 100;
                        } catch (InterruptedException e) {
                            VLog.e(TAG, e);
                            if(l != null){
                                l.onError(null);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    VLog.e(TAG,e);
                    if(l != null){
                        l.onError(null);
                    }
                    return;
                }
                // A timeout is only logged; the listener still gets onFinish.
                if(delta <= 0){
                    VLog.e(TAG, "stop wait timeout.");
                }
                if(l != null){
                    l.onFinish(null);
                }
            }
        });
    }

    /**
     * Writes the static field through an instance, replacing the callback for every user of the
     * class.
     */
    public void setThumbCallBack(ThumbCallBack thumbCallBack) {
        this.thumbCallBack = thumbCallBack;
    }

    /**
     * Cuts the path just after the first "_vyoucrop_temp" and deletes that folder. Example:
     * "/t/a_vyoucrop_temp/crop_00.jpeg" deletes "/t/a_vyoucrop_temp". A path without the marker is
     * left alone.
     */
    public void deleteTempFolder(String filePath) {
        if(filePath == null){
            return;
        }
        int endIndex =filePath.indexOf("_vyoucrop_temp");
        if(endIndex >= 0){
            filePath = filePath.substring(0,endIndex+"_vyoucrop_temp".length());
            FileUtils.DeleteFolder(filePath,null);
        }
    }

    /**
     * Names end in "_temp_cover.jpeg", which the strip listings skip. For a file already inside a
     * temp folder, the name is built from its path without extension.
     */
    public static String getTempCoverPath(String inputFile){
        if(inputFile == null){
            return null;
        }
        String dir = "";
        if(inputFile.contains("_vyoucrop_temp")){
            dir = FileUtils.getFileNameNoEx(inputFile) + "_temp_cover.jpeg";
        }else{
            dir = getTempDir(inputFile) + "/" + FileUtils.getUrlFileName(inputFile) + "_temp_cover.jpeg";
        }
        return dir;
    }
    /**
     * Adds "2" before the same suffix, so this second cover is also excluded from the strip
     * listings.
     */
    public static String getTempCover2Path(String inputFile){
        if(inputFile == null){
            return null;
        }
        String dir = "";
        if(inputFile.contains("_vyoucrop_temp")){
            dir = FileUtils.getFileNameNoEx(inputFile) + "2_temp_cover.jpeg";
        }else{
            dir = getTempDir(inputFile) + "/" + FileUtils.getUrlFileName(inputFile) + "2_temp_cover.jpeg";
        }
        return dir;
    }

    /**
     * Returns -1 for a null or empty path, a null cursor or no matching row. MediaHelper's value
     * is returned directly when it succeeds. MediaStore's DURATION column holds milliseconds.
     */
    public  static long getVideoDuration(String input) {
        long duration = -1;
        if(input == null || input.isEmpty()){
            return duration;
        }
        if(isMcLibSupported(input)) {
            try {
                Uri uri = Uri.parse("file://" + input);
                duration = MediaHelper.GetDuration(uri);
                return duration;
            } catch (Exception e) {
            }
        }
        ContentResolver localContentResolver = SdkContext.getInstance().context.getContentResolver();
        Cursor cursor = localContentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Video.Media.DURATION,MediaStore.Video.Media.DATA },
                MediaStore.Video.Media.DATA + "=?", new String[]{input}, null);
        if(cursor == null){
            return duration;
        }
        // The query already filters on DATA; the loop still compares the path and stops at the
        // first exact match.
        while (cursor.moveToNext()) {
            String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            if (input.equals(data)) {
                duration = cursor.getLong(cursor
                        .getColumnIndex(MediaStore.Video.Media.DURATION));
                break;
            }
        }
        cursor.close();
        return duration;
    }

    /**
     * Returns the bitmaps cached for the given video file, or null if none.
     */
    public static List<Bitmap> getCachedBitmaps(String file) {
        // Null before the first init, as well as for an uncached path.
        if(bitmapCache != null){
            return bitmapCache.get(file);
        }else{
            return null;
        }
    }

    /**
     * Empties the frame cache and resets both flags, so the next isMcLibSupported call checks
     * support again.
     */
    public static void clearCache(){
        if(bitmapCache != null){
            bitmapCache.clear();
        }
        mcLibChecked = false;
        mdecOutOfService = false;
    }

    /**
     * True only when Build.BRAND is exactly "HUAWEI" and Build.MODEL equals one of the
     * huaweiModels entries.
     */
    public static boolean isHuaweiExcluded(){
        if("HUAWEI".equals(Build.BRAND)) {
            for (String m: huaweiModels) {
                if(m.equals(Build.MODEL)) {
                    VLog.v(TAG,"isMcLibConpressGreenOnIOS = false, android.os.Build.BRAND = " + Build.BRAND + ", model = " + Build.MODEL);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * File existence is checked on each call, but support is tested once, on the first existing
     * file. That result then applies to every file until clearCache.
     */
    public static boolean isMcLibSupported(String inputFile) {
        if(!FileUtils.isFileExist(inputFile)){
            VLog.v(TAG,"isSuportMcLib url unexist:"+inputFile);
            return false;
        }
        if(!mcLibChecked){
            mcLibSupported = MediaHelper.isSupport(inputFile);
            mcLibChecked = true;
            VLog.i(TAG, "isSuportMcLib:" + mcLibSupported);
        }
        return mcLibSupported;
    }

    /**
     * Maps a "WIDTHxHEIGHT" string to a resolution level (see getResolutionLabel).
     */
    public static int getResolutionLevel(String resolution){
        // Returns 0 for empty input, no "x", fewer than two parts, non-numeric parts or
        // non-positive sides.
        VLog.v(TAG,"relution=" + resolution);
        if(StringUtils.isEmpty(resolution)){
            return 0;
        }
        if(!resolution.contains("x")){
            return 0;
        }
        // Extra parts are ignored, e.g. "1920x1080x3" is read as 1920 by 1080.
        String[] parts = resolution.split("x");
        if(parts.length < 2){
            return 0;
        }
        int[] wh = new int[2];
        try {
            wh[0] = Integer.parseInt(parts[0]);
            wh[1] = Integer.parseInt(parts[1]);
        }catch (Exception e){
            VLog.e(TAG, e);
            return 0;
        }
        VLog.v(TAG,"wh[0]=" + wh[0] + ",wh[1]=" + wh[1]);
        // Comparing the long and short sides makes portrait and landscape equal, e.g. 1080x1920
        // gives max 1920, min 1080, level 3.
        int max = Math.max(wh[0], wh[1]);
        int min = Math.min(wh[0], wh[1]);
        // Tests run top to bottom, so order decides overlaps. 3840x2160 gives 6, 2560x1440 gives 4
        // before the level-5 test, 2304x1296 gives 5, and 1280x720 gives 2.
        if(max >= 2560 && min >= 1600){
            return 6;
        }
        if(max >= 2560 && min >= 1440){
            return 4;
        }
        if(max >= 2304 && min >= 1296){
            return 5;
        }
        if(max >= 1920 && min >= 1080){
            return 3;
        }
        if(max >= 1280 && min >= 720){
            return 2;
        }
        if(max > 0 && min > 0){
            return 1;
        }
        return 0;
    }

    /**
     * Bridges VideoMcLib callbacks to the job's ProcessListener for one output path. Start,
     * progress, finish and error re-read the listener from listenerMap, while interrupt and encode
     * events use the last one held. Progress is forwarded only when it strictly increases, e.g.
     * 10, 10, 9, 20 forwards 10 and 20.
     */
    private class ResampleListener implements VideoResampler.VideoResamplerListener{
        ProcessListener listener;
        /**
         * Starting at -1 lets a first progress of 0, or a first presentation time of 0, through.
         */
        int lastProgress = -1;
        long lastPresentationTime = -1;
        String outPutFile;
        boolean isAddOverlay = false;
        ResampleListener(String outPutFile,ProcessListener listener, boolean isAddOverlay){
            this.listener = listener;
            this.outPutFile = outPutFile;
            this.isAddOverlay = isAddOverlay;
        }
        @Override
        public void onInterrupt(Uri uri) {
            if(listener == null){
                return;
            }
            listener.onInterrupt(outPutFile);
        }

        @Override
        public void onStart(Uri uri) {
            VLog.d(TAG,"onStart uri:"+uri.getPath());
            listener = listenerMap.get(outPutFile);
            if(listener == null){
                return;
            }
            VLog.d(TAG,"onStart uri:"+uri.getPath()+" vl != null");
            listener.onStart(outPutFile);
        }

        @Override
        public void onProgress(Uri uri, int progress) {
            VLog.d(TAG,"uri:"+uri.getPath()+" progress:"+progress);
            listener = listenerMap.get(outPutFile);
            if(listener == null){
                return;
            }
            if(lastProgress >= progress){
                return;
            }
            lastProgress = progress;

            listener.onProgress(outPutFile, progress,null);
        }

        @Override
        public void onPorgressDetail(Uri uri, int progress, long presentationTime, long maxTime) {
            VLog.d(TAG, "uri:" + uri.getPath() + " progress:" + progress + ", presentationTime = " + presentationTime + ", maxTime = " + maxTime);
            listener = listenerMap.get(outPutFile);
            if (listener == null) {
                return;
            }
            // Detail events are filtered by presentation time, not by percentage, so repeated or
            // earlier timestamps are dropped.
            if (lastPresentationTime >= presentationTime) {
                return;
            }
            lastPresentationTime = presentationTime;

            listener.onProgressDetail(outPutFile, progress, presentationTime, maxTime, null);
        }

        @Override
        public void onEncodeEx(Uri uri, String tag, String message) {
            if(listener == null){
                return;
            }
            listener.onEncodeEx(outPutFile, tag,message);
        }

        @Override
        public void onFinish(Uri uri) {
            // Status 2 is set even when no listener is registered, so pollers see completion.
            statusMap.put(outPutFile, 2);
            listener = listenerMap.get(outPutFile);
            if(listener == null){
                return;
            }
            listener.onFinish(outPutFile);
            listenerMap.remove(outPutFile);
        }

        @Override
        public void onError(Uri uri) {
            // Errors are acted on only for overlay jobs; for other jobs this callback leaves
            // status and listener unchanged.
            if(!isAddOverlay){
                VLog.e(TAG,"isAddOverlay = false, onError return.");
                return;
            }
            statusMap.put(outPutFile, 3);
            listener = listenerMap.get(outPutFile);
            if(listener == null){
                return;
            }
            listener.onError(outPutFile);
            listenerMap.remove(outPutFile);
        }

    }


    /**
     * Writes any status value for any path without checks, and needs init to have run.
     */
    public void setStatus(String filePath,int status){
        statusMap.put(filePath,status);
    }

    /**
     * Ignores a null or empty path or a null listener, and replaces any listener already
     * registered for the path.
     */
    public void setListener(String filePath,ProcessListener listener){
        if(filePath == null || filePath.isEmpty() || listener == null){
            return;
        }
        listenerMap.put(filePath,listener);
    }

    /**
     * Replays a status to the registered listener: 1 sends onProgress 0, 2 onFinish and 3 onError,
     * while other values do nothing. It neither updates statusMap nor removes the listener.
     */
    public void notifyListener(String path, int status) {
        ProcessListener listener = listenerMap.get(path);
        if (listener != null) {
            switch (status) {
                case 1:
                    listener.onProgress(path, 0,null);
                    break;
                case 2:
                    listener.onFinish(path);
                    break;
                case 3:
                    listener.onError(path);
                    break;
                default:
                    break;

            }
        }
    }
}
