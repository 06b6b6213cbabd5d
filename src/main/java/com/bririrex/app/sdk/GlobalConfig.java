/*
 * Holds process-wide static settings for the app and fills them from the device time zone, a
 * bundled asset and stored preferences. init(Context) first picks the server region from the time
 * zone. It then starts the preference, language, module and log subsystems and reads the
 * custom_make_cfg properties asset to choose the AppType, the debug and developer flags, tablet
 * mode and orientation, the SwitchInfo switches and the allowed languages. Unless the asset leaves
 * the language at its default, init then loads the function table and length unit. AppType binds
 * each build variant to an app id, language list, locale and file-name prefixes. The supports
 * queries combine fixed lists of app types that always get a feature with FunctionUtils lookups,
 * so they read state that init sets.
 */
package com.bririrex.app.sdk;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.bririrex.app.sdk.bz.module.config.ModuleConfig;
import com.bririrex.app.sdk.bz.usermgr.UserManager;
import com.bririrex.app.sdk.locale.language.LanguageManager;
import com.bririrex.app.sdk.locale.language.LanguageUtils;
import com.bririrex.app.sdk.log.control.core.LogController;
import com.bririrex.app.sdk.log.output.LogWriter;
import com.bririrex.app.sdk.wifi.AppConfig;
import com.bririrex.app.sdk.prefs.PreferenceStore;
import com.bririrex.app.sdk.sync.SyncConfig;
import com.bririrex.app.sdk.utils.IoUtils;
import com.bririrex.app.sdk.utils.StringUtils;
import com.bririrex.app.sdk.utils.VLog;
import com.bririrex.app.sdk.utils.function.FunctionUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

public class GlobalConfig {
    /*当前app相关全局配置,不包含公共配置*/
    public static String appKey = "1234567890";
    /**
     * isDeveloper is filled by init from the developers key; isBeta selects the _beta suffix in
     * getBetaAppId.
     */
    public static boolean isTestMode, isBeta, isDeveloper;
    public static String appOrientation;
    /**
     * Copies isDeveloper at class load, while that field is still false, so this and
     * isDebugModeFlag start false; init recomputes both from the asset and preferences.
     */
    public static boolean isDebugMode = isDeveloper; // 是否调试模式
    public static boolean isDebugModeFlag = isDebugMode;
    public static boolean useOverseasServer = true;
    /**
     * Takes useOverseasServer's value once at class load and does not follow it afterwards; init
     * clears it for a China time zone and sets it again only for roadeyes, so the ddpai and
     * youmera branches can turn on the overseas server while this stays false.
     */
    public static boolean useOverseasUrl = useOverseasServer; //是否使用国际站URL
    public static boolean isFeatureEnabledI = true;
    public static boolean isPad = true; //是否是平板，否则是手机
    public static boolean isLogEnabled = false;
    public static boolean isFeatureEnabledM = false;
    public static boolean isFeatureEnabledN = true;
    /**
     * Only 0 and 1 are recognised; any other value makes both isMetricUnit and isImperialUnit
     * return false.
     */
    private static int lengthUnit = 0; // 长度单位0公制 1英制
    public static int logLevel = 1;
    public static boolean isJacApp = false;
    /**
     * DDPai_Car, Youmera and Autoculus take this very array as their prefixes, so the three share
     * one array object.
     */
    public final static String[] filePrefixes = new String[]{"vyou_","philips_","lifeng_","ne_","fpv_","skyworth_","fq01_","roadeyes_","volvo_","dvr_","wi-fi_","wifi_","kekejl_","iov_","ddpai_"};
    public static boolean isFeatureEnabledR = true;
    public static AppType appType = AppType.DDPai;
    public static String appPackage = "";
	public static Locale locale = LanguageUtils.getPreferredLocale(LanguageUtils.getAvailableLanguages());// 默认语言
	public static boolean useDefaultVersion = true;
	public static int featureLevelW = -1;
	/**
	 * The supports methods below test appType against some of these arrays by identity; a type
	 * placed in such an array gets true from that method without any FunctionUtils lookup.
	 */
	public static AppType[] appTypesRoadeyes = new AppType[] {AppType.DDPai, AppType.Custom_roadeyes, AppType.DDPai_Car};
    public static AppType[] appTypesWithVolvo = new AppType[]{AppType.DDPai,AppType.Custom_roadeyes,AppType.Custom_volvo,AppType.DDPai_Car};
    public static AppType[] appTypesRoadeyesCar = new AppType[]{AppType.DDPai, AppType.Custom_roadeyes,AppType.DDPai_Car};
	public static AppType[] appTypesVolvoCar = new AppType[]{AppType.DDPai,AppType.Custom_volvo,AppType.DDPai_Car};

	public static AppType[] appTypesShareDdpai = new AppType[]{AppType.DDPai,AppType.Custom_roadeyes};
	public static AppType[] appTypesShareWechat = new AppType[]{AppType.DDPai,AppType.Custom_roadeyes, AppType.Custom_volvo};
	public static AppType[] appTypesShareWeibo = new AppType[]{AppType.DDPai,AppType.Custom_roadeyes,AppType.Custom_volvo};
	public static AppType[] appTypesScanAlbum = new AppType[]{AppType.DDPai,AppType.Custom_roadeyes, AppType.Custom_jac_app, AppType.Custom_suning_app};
	public static AppType[] appTypesNewGuide = new AppType[]{AppType.DDPai};
	public static AppType[] appTypesScanAlbumExt = new AppType[]{AppType.DDPai,AppType.Custom_roadeyes, AppType.Custom_jac_app, AppType.Custom_suning_app};
    public static AppType[] appTypesRoadeyesOnly = new AppType[]{AppType.Custom_roadeyes};
	/**
	 * Each constant fixes a production app id, a language list, a locale and file-name prefixes
	 * for one build variant; init picks one into appType and may rewrite its appId, languages and
	 * locale, and because the constant is shared those changes last for the rest of the process.
	 */
	public enum AppType {
		DDPai("camera_app_android", new String[]{"zh_CN"}, null, new String[]{"*"}),
        DDPai_Car("camera_app_android_car", new String[]{"zh_CN"}, null, filePrefixes),
		Youmera("camera_app_android_youmera", new String[]{"en_US"}, null, filePrefixes),
		Autoculus("camera_app_android_autoculus", new String[]{"en_US"}, null, filePrefixes),
		Custom_DOD("camera_app_android_dod", new String[]{"en_US"}, null, new String[]{"*"}),
		Custom_eroad("camera_app_android_eroad", new String[]{"en_US"}, null, new String[]{"vyou_","lifeng_"}),
		Custom_NE("camera_app_android_nine_eagles", new String[]{"zh_CN"}, null, new String[]{"ne_","fpv_"}),
		Custom_kupai("camera_app_android_kupai", new String[]{"zh_CN"},null,new String[]{"skyworth_"}),
		Custom_philips("camera_app_android_philips", new String[]{"zh_CN"}, null, new String[]{"philips_"}),
        Custom_roadeyes("camera_app_android_roadeyes",new String[]{"en_US"},null, new String[]{"roadeyes_","vyou_"}),
        Custom_volvo("camera_app_android_volvo",new String[]{"zh_CN"},null, new String[]{"volvo_"}),
		Custom_gazer("camera_app_android_gazer",new String[]{"ru_RU"},null, new String[]{"vyou_","wi-fi_"}),
		Custom_trendvision("camera_app_android_trendvision",new String[]{"ru_RU"},null, new String[]{"vyou_","wi-fi_", "wifi_"}),
		Custom_jac_app("camera_app_android_jac_app", new String[]{"zh_CN"}, null, new String[]{"*"}),
        Custom_ami_app("camera_app_android_ami_app", new String[]{"zh_CN"}, null, new String[]{"*"}),
		Custom_tuhu_app("camera_app_android_tuhu_app", new String[]{"zh_CN"}, null, new String[]{"*"}),
		Custom_suning_app("camera_app_android_suning_app", new String[]{"zh_CN"}, null, new String[]{"vyou_","ddpai_","wi-fi_","wifi_"}),
		Custom_sdk_app("camera_app_android_sdk_app", new String[]{"zh_CN"}, null, new String[]{"*"});

		private String appId;//应用ID，生产环境
		public String[] languages;
		public Locale locale;
		public String[] prefixes;

		AppType(String appId, String[] languages, Locale locale,String[] prefixes) {
			this.appId = appId;
			// A null or empty language list is replaced by every language LanguageUtils reports as
			// available, copied into a new array.
			if(languages!=null&&languages.length!=0) {
				this.languages = languages;
			}else{
				//默认所有语言
				ArrayList<String> temp = LanguageUtils.getAvailableLanguages();
				this.languages = temp.toArray(new String[temp.size()]);
			}
			if (locale == null) {
				this.locale = GlobalConfig.locale;
			} else {
				this.locale = locale;
			}
			this.prefixes=prefixes;
		}

		/**
		 * Called from init to add a suffix or swap in another id; since enum constants are
		 * singletons, every later getAppId and getBetaAppId sees the change.
		 */
		private void setAppId(String appId) {
			this.appId=appId;
		}

		/**
		 * 获取测试环境的appid
		 */
		public String getBetaAppId() {
			// Example: after init with mfg ddpai the id is camera_app_android_overseas, so with
			// isBeta set this returns camera_app_android_overseas_beta.
			return isBeta ? appId + "_beta" : appId;
		}

		/**
		 * 获取生产环境的appid
		 */
		public String getAppId() {
			return appId;
		}
	}

	public static boolean isMetricUnit() {
		return lengthUnit == 0;
	}

	public static boolean isImperialUnit() {
		return lengthUnit == 1;
	}

    public static boolean isSpecialPlatform() {
        // Matches DDPai plus the five third-party types that isThirdPartyApp lists.
        return appType == GlobalConfig.AppType.DDPai || appType == GlobalConfig.AppType.Custom_jac_app || appType == GlobalConfig.AppType.Custom_ami_app || appType == GlobalConfig.AppType.Custom_tuhu_app || appType == GlobalConfig.AppType.Custom_sdk_app || appType == GlobalConfig.AppType.Custom_suning_app;
    }

    public static boolean isPlatformMode1() {
        // init sets SwitchInfo.mode only for the third-party types: jac_app gives 1, ami_app gives
        // 2, and tuhu, suning and sdk give 0, so for ami_app both this and isPlatformMode0 return
        // false.
        return SwitchInfo.mode == 1;
    }

    public static boolean isPlatformMode0() {
        return SwitchInfo.mode == 0;
    }

	public static boolean isJacAppType(){
		return appType==AppType.Custom_jac_app;
	}

	/*判断是否为中国标准时间*/
	private static boolean isChinaTimeZone() {
		// The display name is requested in Simplified Chinese so the comparison below works
		// whatever the device language is.
		String cn = TimeZone.getDefault().getDisplayName(Locale.SIMPLIFIED_CHINESE);
		String zoneId=TimeZone.getDefault().getID();
		VLog.e("GlobalConfig",cn+" "+zoneId);
		// When the zone is shown as China Standard Time, IDs for Hong Kong, Macau and Taipei are
		// still refused; any other ID with that name counts as mainland China.
		if ("中国标准时间".equals(cn)) {
			if ("Hongkong".equals(zoneId) || "Asia/Hong_Kong".equals(zoneId)
					|| "Asia/Macao".equals(zoneId) || "Asia/Macau".equals(zoneId)
					|| "Asia/Taipei".equals(zoneId)) {
				return false;
			} else return true;
		}else
		if("Asia/Chongqing".equals(zoneId)
				||"Asia/Chungking".equals(zoneId)
				||"Asia/Harbin".equals(zoneId)
				||"Asia/Kashgar".equals(zoneId)
				||"Asia/Shanghai".equals(zoneId)
				|| "Asia/Urumqi".equals(zoneId)
				||"PRC".equals(zoneId)
				||"CTT".equals(zoneId)
				||"Asia/BeiJing".equals(zoneId)
				||"Asia/Beijing".equals(zoneId)
				||"Asia/Bei_Jing".equals(zoneId)
				||"Asia/Bei_jing".equals(zoneId)
				||"BeiJing".equals(zoneId)
				||"Beijing".equals(zoneId)
				||"Bei_Jing".equals(zoneId)
				||"Bei_jing".equals(zoneId)){
			return true;
		}else {
			return false;
		}
	}
	/**
	 * Sets only the in-memory field; a later init that reaches the shared settings reloads it from
	 * the length_unit_tagint preference.
	 */
	public static void setLengthUnit(int lengthUnit) {
		GlobalConfig.lengthUnit = lengthUnit;
	}

	public static void init(Context context) {
		// With no context nothing is changed, so every field keeps its declared default.
		if(context==null) return;
		// 先判断是否中文时区
		if(isChinaTimeZone()){
			useOverseasServer = false;
			useOverseasUrl = false;
		}else{
			useOverseasServer = true;
		}
		// PreferenceStore must be ready before the get calls for the debug flag and length unit
		// further down.
		PreferenceStore.init(context);
		LanguageManager.init(context);
		ModuleConfig.init(context);
		LogController.init();
		InputStream in = null;
		try {
			in = context.getAssets().open("custom_make_cfg");
			Properties prop = new Properties();
			prop.load(in);
			String mfg = prop.getProperty("mfg");
			String lan = prop.getProperty("lan");
			String releaseType = prop.getProperty("release_type");
			String developers = prop.getProperty("developers");
			String appPlatform = prop.getProperty("app_platform");
			String appOri = prop.getProperty("app_oriention");
			// Missing keys fall back to the ddp variant and the dft language marker, so a file
			// without mfg still selects DDPai.
			if (StringUtils.isEmpty(mfg)) mfg = "ddp"; //默认DDP
			if (StringUtils.isEmpty(lan)) lan = "dft";

			// Any value other than pad, including a missing key, makes the app a phone, overriding
			// the field's default of true.
			isPad = !StringUtils.isEmpty(appPlatform) && "pad".equals(appPlatform);
			// Only the exact spellings landspace and portrait are kept; anything else leaves the
			// orientation empty.
			appOrientation = StringUtils.isEmpty(mfg) ? "" :
					"landspace".equals(appOri) ? "landspace" :
							"portrait".equals(appOri) ? "portrait" : "";
			isDeveloper = StringUtils.isEmpty(developers) ? false : developers.equalsIgnoreCase("true");
			// A missing release_type counts as debug; a present one is debug only when it equals
			// debug ignoring case, so release yields false.
			isDebugMode = StringUtils.isEmpty(releaseType) ? true : releaseType.equalsIgnoreCase("debug");
			// A preference stored under this key overrides the asset's release type; when none is
			// stored, the asset-derived value is used.
			isDebugModeFlag = (boolean)PreferenceStore.get("app_debug_mode_tagboolean", isDebugMode);
			AppConfig.isDebug = isDebugMode;
			AppConfig.isDeveloper = isDeveloper;
            AppConfig.isDevLogEnabled = isDeveloper;
			AppConfig.isDevToolEnabled = isDeveloper;
			AppConfig.setDeveloper(isDeveloper);
			LogWriter.developerMode = isDeveloper;
			AppConfig.isTestToolEnabled = false;
			//App类型设置
			if (mfg.equals("ddp") || mfg.equals("ddpai")) {
				appType = AppType.DDPai;
                SyncConfig.enabled = false;
				// The ddpai variant forces the overseas server even in a China time zone and
				// appends _overseas to the DDPai id.
				if (mfg.equals("ddpai")) {
					useOverseasServer = true;
					appType.setAppId(appType.getAppId() + "_overseas");
				}
			} else if (mfg.equals("youmera") || mfg.equals("youmera_neutral")) {
				appType = AppType.Youmera;
				useOverseasServer = true;
				if (mfg.equals("youmera_neutral")) {
					appType.setAppId(appType.getAppId() + "_neutral");
				}
			} else if (mfg.equals("autoculus")) {
				appType = AppType.Autoculus;
			} else if (mfg.equals("jwd")) {
				appType = AppType.Custom_philips;
			} else if (mfg.equals("eroad")) {
				appType = AppType.Custom_eroad;
				useDefaultVersion = false;
			} else if (mfg.equals("dod")) {
				appType = AppType.Custom_DOD;
				useDefaultVersion = false;
			} else if(mfg.equals("ne")){
				appType = AppType.Custom_NE;
				useDefaultVersion = false;
			}else if(mfg.equals("cameranow")){
				// cameranow and fpvcam reuse the Custom_NE settings but replace its app id
				// outright instead of adding a suffix.
				appType =AppType.Custom_NE;
				appType.setAppId( "camera_app_android_cameranow");
				useDefaultVersion = false;
			}else if(mfg.equals("fpvcam")){
				appType =AppType.Custom_NE;
				appType.setAppId( "camera_app_android_fpvcam");
				useDefaultVersion = false;
			} else if (mfg.equals("kupai")){
				appType = AppType.Custom_kupai;
			} else if(mfg.equals("roadeyes")) {
                appType = AppType.Custom_roadeyes;
                useOverseasServer = true;
                useOverseasUrl = true;
            } else if(mfg.equals("volvo")){
                appType = AppType.Custom_volvo;
            } else if(mfg.equals("gazer")){
				appType = AppType.Custom_gazer;
			} else if(mfg.equals("trendvision")){
				appType = AppType.Custom_trendvision;
			}else if(mfg.equals("ddp_car")){
                appType = AppType.DDPai_Car;
                useDefaultVersion = false;
            }else if(mfg.equals("jac_app")){
				appType = AppType.Custom_jac_app;
				//设置版本特性
				SwitchInfo.memberImport=true;//成员导入
				SwitchInfo.navigationVoice =true;//导航语音
				SwitchInfo.bindEveryTime=true;//每次绑定
				SwitchInfo.voiceWakeup=true;//语音唤醒
				SwitchInfo.mode=1;//模式设置
				isJacApp=true;
				appKey="";
				appPackage="com.quarero.jac.superapp";
			}else if(mfg.equals("ami_app")){
				appType = AppType.Custom_ami_app;
				//设置版本特性
				SwitchInfo.memberImport=true;//成员导入
				SwitchInfo.navigationVoice =false;//导航语音
				SwitchInfo.bindEveryTime=false;//每次绑定
				SwitchInfo.voiceWakeup=true;//语音唤醒
				SwitchInfo.mode=2;//模式设置
				appPackage="com.ym.ecpark.obd";
			}else if(mfg.equals("tuhu_app")){
				appType = AppType.Custom_tuhu_app;
				//设置版本特性
				SwitchInfo.memberImport=true;//成员导入
				SwitchInfo.navigationVoice =false;//导航语音
				SwitchInfo.bindEveryTime=false;//每次绑定
				SwitchInfo.voiceWakeup=false;//语音唤醒
				SwitchInfo.mode=0;//模式设置
				appPackage="cn.TuHu.android";
			}else if(mfg.equals("suning_app")){
				appType = AppType.Custom_suning_app;
				//设置版本特性
				SwitchInfo.memberImport=true;//成员导入
				SwitchInfo.navigationVoice =false;//导航语音
				SwitchInfo.bindEveryTime=false;//每次绑定
				SwitchInfo.voiceWakeup=true;//语音唤醒
				SwitchInfo.mode=0;//模式设置
                appPackage="com.suning.driverecorder";
			}else if(mfg.equals("sdk_app")){
				appType = AppType.Custom_sdk_app;
				//设置版本特性
				SwitchInfo.memberImport=true;//成员导入
				SwitchInfo.navigationVoice =false;//导航语音
				SwitchInfo.bindEveryTime=false;//每次绑定
				SwitchInfo.voiceWakeup=false;//语音唤醒
				SwitchInfo.mode=0;//模式设置
				appPackage="com.suning.driverecorder";
			}
			//多语言按照设置配置
			if (!lan.equals("dft")) {
				ArrayList<String> final_langs = new ArrayList<String>();
				ArrayList<String> avil_langs = LanguageUtils.getAvailableLanguages();
				String[] tempLangs = lan.split("/");
				for (String temp:tempLangs){
					if(avil_langs.contains(temp)){
						final_langs.add(temp);
					}
				}
				// If none of the listed codes is available, the AppType keeps the languages and
				// locale it was built with.
				if(!final_langs.isEmpty()) {
					appType.languages = final_langs.toArray(new String[final_langs.size()]);
					appType.locale = LanguageUtils.getPreferredLocale(final_langs);
				}
			} else {
				//默认语言配置时关闭流后直接返回，不再执行后面的公共配置
				return;
			}
		} catch (IOException e) {
			// A missing or unreadable asset is only logged; appType and the flags keep their
			// earlier values, and init still goes on to the shared settings below.
			VLog.e("GlobalConfig", e);
		} finally {
			// Runs on every path out of the try, including the early return for default languages.
			IoUtils.closeSilently(in); //流关闭
		}
        //公共配置
		FunctionUtils.initFunction("function",context);
		// The stored value is cast to int; with nothing stored, the unit is metric (0).
		lengthUnit = (int)PreferenceStore.get("length_unit_tagint", 0);
	}

    /**
     * Types in appTypesVolvoCar (DDPai, Custom_volvo, DDPai_Car) always get the dialog; for the
     * others the result is the negation of FunctionUtils.isNotSupprotFunction for the key.
     */
    public static boolean supportsUpdateDialog() {
        for(AppType appType : appTypesVolvoCar) {
            if(GlobalConfig.appType == appType) {
                return true;
            }
        }
        return !FunctionUtils.isNotSupprotFunction("app", "function_display_update_dialog");
    }

	/**
	 * Same pattern as supportsUpdateDialog: DDPai and Custom_roadeyes always get true, and the
	 * others depend on the function table.
	 */
	public static boolean supportsShareDdpai() {
        for(AppType appType : appTypesShareDdpai) {
            if(GlobalConfig.appType == appType) {
                return true;
            }
        }
        return !FunctionUtils.isNotSupprotFunction("app", "function_share_ddpai");
    }

	public static boolean supportsShareWechat() {
        for(AppType appType : appTypesShareWechat) {
            if(GlobalConfig.appType == appType) {
                return true;
            }
        }
        return !FunctionUtils.isNotSupprotFunction("app", "function_share_wechat");
    }

	public static boolean supportsShareWeibo() {
        for(AppType appType : appTypesShareWeibo) {
            if(GlobalConfig.appType == appType) {
                return true;
            }
        }
        return !FunctionUtils.isNotSupprotFunction("app", "function_share_weibo");
    }

	public static boolean supportsScanAlbum(){
        for(AppType appType : appTypesScanAlbum) {
            if(GlobalConfig.appType == appType) {
                return true;
            }
        }
        return !FunctionUtils.isNotSupprotFunction("app", "function_scan_album");
    }

	/**
	 * The list holds the same four types as appTypesScanAlbum and the fallback key is the same, so
	 * this returns what supportsScanAlbum returns.
	 */
	public static boolean supportsScanAlbumExt() {
        for(AppType appType : appTypesScanAlbumExt) {
            if(GlobalConfig.appType == appType) {
                return true;
            }
        }
        return !FunctionUtils.isNotSupprotFunction("app", "function_scan_album");
    }


	public static boolean isRoadeyesType() {
	    return appType == AppType.Custom_roadeyes;
    }

	public static boolean isVolvoType() {
		return appType == AppType.Custom_volvo;
	}

    public static boolean isDdpaiCarType() {
        return appType == AppType.DDPai_Car;
    }

    public static boolean isThirdPartyApp() {
        return appType == AppType.Custom_ami_app || appType == AppType.Custom_tuhu_app
                || appType == AppType.Custom_jac_app || appType == AppType.Custom_sdk_app || appType == AppType.Custom_suning_app;
    }

    public static boolean supportsUpdate() {
        // Unlike the list-based checks, this and the similar queries below call
        // FunctionUtils.isSupprotFunction directly, with no app type granted the feature in
        // advance.
        return FunctionUtils.isSupprotFunction("app", "function_update");
    }

	public static boolean supportsCollectLog(){
		return FunctionUtils.isSupprotFunction("app", "function_collect_log");
	}

    public static boolean supportsNewGuide() {
        for(AppType appType : appTypesNewGuide) {
            if(appType == GlobalConfig.appType) {
                return true;
            }
        }
        return !FunctionUtils.isNotSupprotFunction("app", "function_new_guide");
    }

	public static boolean supportsTrackShare() {
		return FunctionUtils.isSupprotFunction("app", "function_track_share");
	}

	public static boolean supportsReport() {
		return FunctionUtils.isSupprotFunction("app", "function_report");
	}

    public static boolean supportsBeautify() {
        return FunctionUtils.isSupprotFunction("app", "function_beautify");
    }

    public static boolean supportsBeautifyTranslate() {
        return FunctionUtils.isSupprotFunction("app", "function_beautify_translate");
    }

    public static boolean supportsVideoCrop() {
	    // DDPai_Car is refused before the function table is consulted.
	    if(appType == AppType.DDPai_Car) return false;
        return FunctionUtils.isSupprotFunction("app", "function_video_crop");
    }

    public static boolean supportsVideoRecord() {
        return !FunctionUtils.isNotSupprotFunction("app", "function_video_record");
    }

    public static boolean supportsUserBind() {
        return !FunctionUtils.isNotSupprotFunction("app", "function_user_bind");
    }

    public static boolean supportsInsuranceLink() {
        return FunctionUtils.isSupprotFunction("app", "function_insurance_link");
    }

	public static boolean supportsOnroad() {
        return FunctionUtils.isSupprotFunction("app", "function_support_onroad");
	}

    public static boolean isChineseLocale(){
		// Any overseas-server setup counts as non-Chinese; otherwise the global locale, not
		// appType.locale, must equal Locale.SIMPLIFIED_CHINESE (zh_CN).
		if(useOverseasServer) return false;
		if(locale.equals(Locale.SIMPLIFIED_CHINESE)) return true;
		return false;
	}

	public static boolean isNotDdpaiCar() {
	    switch (appType) {
            case DDPai_Car:
                return false;
            default:
                return true;
        }
    }

	public static boolean isUserLoggedIn(){
		// Delegates to UserManager on each call, so the answer follows the current login state.
		return UserManager.isLoggedIn();
	}

	public static int getLengthUnit() {
		return lengthUnit;
	}

	/** A phone (not a tablet) whose screen is at least twice as long as it is wide (18:9 and longer). */
	public static boolean isFullScreenPhone() {
		DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
		int longSide = Math.max(dm.widthPixels, dm.heightPixels);
		int shortSide = Math.min(dm.widthPixels, dm.heightPixels);
		// Example: a 1080x2160 screen gives 2160 >= 2160 and counts, while 1080x1920 does not; the
		// shortSide check stops empty metrics from matching, since 0 >= 0 would otherwise pass.
		return !isPad && shortSide > 0 && longSide >= 2 * shortSide;
	}

	/** A low-end phone: the app may use at most 128 MB of memory. */
	public static boolean isLowConfig() {
		// The limit works out to 134,217,728 bytes, and a heap limit exactly equal to it still
		// counts as low.
		return Runtime.getRuntime().maxMemory() <= 128L * 1024 * 1024;
	}

	/** Tablets have room for the time labels above the timeline; phones put them below. */
	public static boolean isTopLabelStyle() {
		// Follows isPad as init set it from the app_platform key.
		return isPad;
	}
}
