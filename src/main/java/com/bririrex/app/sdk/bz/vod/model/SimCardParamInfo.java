/*
 * Holds the state of one data SIM card and turns it into display decisions and text. Callers fill
 * the public fields. The is... predicates then combine lifeState, assistantflag and simCardType to
 * pick which UI state applies. The static formatters render megabyte amounts as M or G strings.
 * Purchased rate plans come from the local database through queryRatePlanFromDatabase, keyed by
 * simCcid, and the plan queries read the two lists that it fills.
 */
package com.bririrex.app.sdk.bz.vod.model;

import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.utils.VLog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class SimCardParamInfo{
    private static final String TAG = "SimCardParamInfo";
    
    // 是否接电源
    public int plugstatus = 1;
    // 套餐是否超额
    public int planStatus = PLAN_STATUS_FLOW_NORMAL;// 0 套餐过期， 1 套餐用完 2 正常
    
    /* 本月已用流量*/
    public double dataUsedThisMonth;
    public int simSupport;// 0 不支持 1 支持
    public String simCcid;
    public String lifeState;// 当前卡状态
    public long lastModifyDate;
    public long tempModifyDate;
    public boolean isUserClickSimEnableTip = false;
    public int assistantflag;// 详细状态 
    public int simNetworkState;//网络状态   0无连接，1移动数据，2wifi
    public boolean hasSimMsg;
    public int ratePlanType;//当前etm 计费策略  [4 天 5 周6 季度 7半年9月年]
    public long expiryDate;//按月，年时，用户订购时间
    public double dataTotalTraffic;//总流量
    public double dataUsedTraffic;//已用流量
    /* el连接sim管理后台服务器拿到的剩余流量*/
    public double dataRemainTraffic;
    /* Sim卡配置的日提醒，*/
    public double dateAlarmThreashold = -1;
    /* Sim卡配置的流量提醒，连接亿联webservice，目前单位：GB， */
    public double flowAlarmThreshold = 0.1;
    
    /* 已购买流量包状态 */
    public List<BoughtRatePlan> boughtRatePlans = new ArrayList<>();
    /* 当月自然月流量包状态 */
    public List<BoughtRatePlan> curMonthPlans = new ArrayList<>();
    public double freeRatePlan = 300;
    public int freeMonths = 0;
    public int freeDays = 0;
    public double LimitBuyMaxFlow;
    
    // ------------自定义流量卡---------------
    public static final String SIM_LIFE_TEST_STATE = "TEST_READY_NAME"; // 卡待测
    public static final String SIM_LIFE_STORAGE_STATE = "INVENTORY_NAME";// 卡库存
    public static final String SIM_LIFE_ENABLE_STATE = "ACTIVATED_NAME"; // 卡启用
    public static final String SIM_LIFE_STOP_STATE = "DEACTIVATED_NAME"; // 卡终止
    public static final String SIM_LIFE_HALF_STOP_NAME = "HALF_DEACTIVATED_NAME";// 半终止，下月启用
    // ------------自定义流量卡---------------

    // ****sim卡子状态****
    public static final int SIM_STOP_REASON_NA = 0;// 没有停机
    public static final int SIM_STOP_REASON_TRAFFIC_USEUP = 1;// 流量用完停机
    public static final int SIM_STOP_REASON_AFTER_REPAIR = 2; // 检修后车主停机
    public static final int SIM_STOP_REASON_USER = 3;// 用户手动停机
    public static final int SIM_TEMP_STOP_STATE = 4;// 临时停机
    public static final int SIM_NO_FLOW_STOP = 5;// 流量卡未开始使用，为首次启用

    // 是否支持Sim卡功能
    public static final int NOT_SUPPORT_SIMCARD = 0;
    public static final int SUPPORT_SIMCARD = 1;

    // sim卡 4G模块，在位和移出
    public static final int MOUDLE_4G_STATUS_OUT = 0;
    public static final int MOUDLE_4G_STATUS_IN = 1;
    
    // 套餐过期
    public static final int PLAN_STATUS_OVERDUE = 0;
    // 本月流量已用完
    public static final int PLAN_STATUS_FLOW_FINISH = 1;
    // 正常
    public static final int PLAN_STATUS_FLOW_NORMAL = 2;
    
    /**
     * Divisor the formatters use to turn megabyte amounts into gigabytes; amounts at or above it
     * are shown in G.
     */
    public static final double ONE_GB_FLOW = 1024;
    /**
     * Fixed floor for isFlowAlarm: remaining traffic of 50 or less raises the alarm whatever
     * dateAlarmThreashold holds.
     */
    public static final double DATA_REMAIN_ALARM = 50;

    public static int RATE_PLAN_TYPE_DAYS = 4;//天
    public static int RATE_PLAN_TYPE_MONTHS = 9;//月

    public static final int SIM_TYPE_DDPAI_CUSTOM = 0;
    public static final int SIM_TYPE_UCPAAS_CUSTOM = 1;
    public static final int SIM_TYPE_COMMON = 2;
    public static final int SIM_TYPE_UCPAAS_CUSTOM_NEW = 3;

    /**
     * Defaults to type 1, so a fresh object counts as a custom card in isCustomSimCard and
     * isNeedSimEnableTip until a caller sets the real type.
     */
    public int simCardType = SIM_TYPE_UCPAAS_CUSTOM; //0: 自定义卡; 1:亿联自定义 2:普通的, 3:亿联自定义，参数形式为TD的参数
    
    /**
     * Runs the database load while simCcid is still null, so this only empties the two plan lists;
     * call queryRatePlanFromDatabase again after setting simCcid to get any plans.
     */
    public SimCardParamInfo(){
        queryRatePlanFromDatabase();
    }
    
    
    /**
     * Formats a megabyte amount with two decimals: 2048 gives "2.00G", 512.3 gives "512.30M", and
     * zero or a negative amount gives "0.00M".
     */
    public static String getFlowShowStr(double flow) {
        // 正常情况下的流量大小
        if(flow <=0) return "0.00M";
        String resStr = null;

        if (flow >= ONE_GB_FLOW) {//流量超过一个G
            resStr = new DecimalFormat("#.00").format(flow / ONE_GB_FLOW) + "G";
        } else if(flow < 1) {//流量小于一M
            // Below 1 the pattern needs the leading 0 digit, otherwise 0.5 would print as ".50";
            // with it 0.5 gives "0.50M".
            resStr = new DecimalFormat("#0.00").format(flow) + "M";
        }else{
            resStr = new DecimalFormat("#.00").format(flow) + "M";
        }
        return resStr;
    }
    
    /**
     * 流量状态提示文字根据流量不同的显示规则
     * @param flow 可用流量
     * @param isSimRatePlanStateDialog 是否用在sim卡套餐流量状态dialog
     */
    public static String getFlowShowStr(double flow, boolean isSimRatePlanStateDialog) {
        // 正常情况下的流量大小
        if(flow <=0) return isSimRatePlanStateDialog ? "0.0M" : "0.00M";
        String resStr = null;

        if (flow >= ONE_GB_FLOW) {//流量超过一个G
            // Same branches as the single-argument version; the dialog flag only drops to one
            // decimal, so 1536 gives "1.5G" instead of "1.50G".
            resStr = new DecimalFormat(isSimRatePlanStateDialog ? "#.0" : "#.00").format(flow / ONE_GB_FLOW) + "G";
        } else if(flow < 1) {//流量小于一M
            resStr = new DecimalFormat(isSimRatePlanStateDialog ? "#0.0" : "#0.00").format(flow) + "M";
        }else{
            resStr = new DecimalFormat(isSimRatePlanStateDialog ? "#.0" : "#.00").format(flow) + "M";
        }
        return resStr;
    }
    
    /**
     * Two-decimal form of the unitless formatter.
     */
    public static String getFlowShowStrWithNoUnit(double flow) {
    	return getFlowShowStrWithNoUnit(flow, false);
    }
    
    /**
     * Scales and rounds like getFlowShowStr but drops the unit, so 1.5 and 1536 both give "1.50";
     * callers must compare the input with ONE_GB_FLOW themselves to know whether the text means M
     * or G.
     */
    public static String getFlowShowStrWithNoUnit(double flow, boolean singleDecimal) {
        // 正常情况下的流量大小
        if(flow <=0) {
        	return singleDecimal ? "0.0" : "0.00";
        }
        
        DecimalFormat df;
        if (flow >= ONE_GB_FLOW) {//流量超过一个G
        	// Reassigns the parameter so the shared format call at the end prints gigabytes for
        	// this branch.
        	flow = flow / ONE_GB_FLOW;
        	df = new DecimalFormat(singleDecimal ? "#.0" : "#.00");
        	
        } else if(flow < 1) {//流量小于一M
        	df = new DecimalFormat(singleDecimal ? "#0.0" : "#0.00");
        	
        }else{
        	df = new DecimalFormat(singleDecimal ? "#.0" : "#.00");
        }
        return df.format(flow);
    }

    /**
     * sim卡是否进行首次激活,正式激活 or 激活暂停(第一次激活, 或不再订购低流量包)
     * @return true:首次激活sim卡, false:非首次激活
     */
    public boolean isSimFirstActStopState() {
        // A null lifeState simply gives false because equals is called on the constant; only a
        // stopped card whose assistantflag is SIM_STOP_REASON_TRAFFIC_USEUP or SIM_NO_FLOW_STOP
        // returns true, other stop reasons return false.
        if (SimCardParamInfo.SIM_LIFE_STOP_STATE.equals(lifeState)) {
            // 当前卡状态为终停 并且详细状态为流量用完或流量未启用
            if (assistantflag == SimCardParamInfo.SIM_STOP_REASON_TRAFFIC_USEUP
                    || assistantflag == SimCardParamInfo.SIM_NO_FLOW_STOP) {
                return true;
            }
        }
        return false;
    }
    
    public boolean isNeedSimEnableTip() {
        VLog.d(TAG, "lifeState:" + lifeState + ", simCardType = " + simCardType);
        // True only for custom card types 0, 1 or 3 that are in inventory or test state, or
        // stopped with assistantflag SIM_STOP_REASON_AFTER_REPAIR; type 2 cards never need the
        // tip.
        return (isDdpaiCustomSimCard() || isUcpaasCustomSimCard())
                && (SIM_LIFE_STORAGE_STATE.equals(lifeState) || SIM_LIFE_TEST_STATE.equals(lifeState) 
                        || (SIM_LIFE_STOP_STATE.equals(lifeState) && assistantflag == SIM_STOP_REASON_AFTER_REPAIR));
    }
    
    /** 是否用户手动停机卡, SIM_STOP_REASON_USER */
    public boolean isUserSelfStopSim() {
        if (SIM_LIFE_STOP_STATE.equals(lifeState) 
                && assistantflag == SIM_STOP_REASON_USER) {
            return true;
        }
        return false;
    }
    
    /** 是否半终止状态 */
    public boolean isHalfDeactivatedState() {
        if(SIM_LIFE_HALF_STOP_NAME.equals(lifeState)) return true;
        return false;
    }
    
    /**
     * sim卡状态是否正常, 正常则显示剩余流量、流量管理...类似这些
     */
    public boolean isSimFLowShowNormalState() {
        // A stopped card shows traffic only for stop reasons 3, 1 or 5; stop reasons 0, 2 and 4
        // fall through to false, as do the inventory and test states.
        return SIM_LIFE_ENABLE_STATE.equals(lifeState) || isUserSelfStopSim() || isSimFirstActStopState()
                || isHalfDeactivatedState();
    }
    
    /**       
     * 流量套餐是否超期
     */
    public boolean isFlowOverdue(){
        return planStatus == PLAN_STATUS_OVERDUE;
    }
    
    
    public boolean isFlowAlarm(){
    	// Cards still in inventory or test never alarm, even with zero remaining traffic.
    	if(isNotActivate()) {
    		return false;
    	}
    	// With the default dateAlarmThreashold of -1 only the fixed 50 limit matters: remaining 40
    	// alarms, remaining 60 does not.
    	return dataRemainTraffic <= dateAlarmThreashold || dataRemainTraffic <= DATA_REMAIN_ALARM;
    }
    
    public boolean isDayFlowAlarm(){
    	return false;
    }
    
    /**
     * Remaining traffic of zero or below counts as empty, but never for a card that is not yet
     * activated.
     */
    public boolean isNoFlowLeft(){
    	if(isNotActivate()) return false;
    	
    	return dataRemainTraffic <= 0;
    }
    
    /**
     * A null lifeState returns false, so a card with no state set is treated as activated by
     * isFlowAlarm and isNoFlowLeft.
     */
    public boolean isNotActivate(){
    	return SIM_LIFE_STORAGE_STATE.equals(lifeState) || SIM_LIFE_TEST_STATE.equals(lifeState);
    }
    
    public boolean isCustomSimCard() {
        if (isDdpaiCustomSimCard() || isUcpaasCustomSimCard()) {
            return true;
        }
        return false;
    }
    
    public boolean isDdpaiCustomSimCard() {
        if(simCardType == SIM_TYPE_DDPAI_CUSTOM) return true;
        return false;
    }
    
    /**
     * Both type 1 and type 3 count, so code that branches on this treats them alike.
     */
    public boolean isUcpaasCustomSimCard() {
        if(simCardType == SIM_TYPE_UCPAAS_CUSTOM || simCardType == SIM_TYPE_UCPAAS_CUSTOM_NEW) return true;
        return false;
    }
    
    /**
     * Clears both lists before reloading, so calling it again replaces rather than appends; with a
     * null simCcid the lists stay empty and the database is not queried.
     */
    public void queryRatePlanFromDatabase() {
        boughtRatePlans.clear();
        curMonthPlans.clear();
        if(simCcid == null) return;
        List<BoughtRatePlan> tmpPlans = SdkContext.getInstance().dbManager.simRatePlanDao.queryBySimCcid(simCcid);
        for (BoughtRatePlan boughtPlan : tmpPlans) {
            // Each stored plan goes to exactly one list, chosen by BoughtRatePlan.isCurMonthPlan.
            if (boughtPlan.isCurMonthPlan()) {// 当前自然月已购买流量包
                curMonthPlans.add(boughtPlan);
            } else {
                boughtRatePlans.add(boughtPlan);
            }
        }
        // 已购买流量包，根据时间升序排列
        Collections.sort(boughtRatePlans);
        // The current-month list is sorted the same way as the bought list, by BoughtRatePlan's
        // natural ordering.
        Collections.sort(curMonthPlans);
        
        VLog.d(TAG, "queryRatePlanFromDatabase():" + "boughtRatePlans:" + boughtRatePlans.toString() + 
                " curMonthPlans:" + curMonthPlans.toString());
    }
    
    /**
     * 主包是否已经在当月购买(包含本月再次订购)
     * @return true:主包已经在本月购买
     */
    public boolean isMainPalnInCurMonth() {
        // Looks only at curMonthPlans, so a type-1 plan that sits in boughtRatePlans does not
        // count.
        for (BoughtRatePlan boughtPlan : curMonthPlans) {
            if (boughtPlan.getSimRatePlan().getRatePlanType() == 1) {// 主包
                return true;
            }
        }
        return false;
    }

    /**
     * Gathers type-1 plans from both lists and returns a Calendar set to the latest expiry date
     * among them, or null when there are none; for example expiries 100, 300 and 200 yield a
     * Calendar at 300 ms.
     */
    public Calendar getLastBoughtRatePlanCal() {
        List<BoughtRatePlan> tmpPlans = new ArrayList<BoughtRatePlan>();
        for (BoughtRatePlan boughtPlan : curMonthPlans) {
            if (boughtPlan.getSimRatePlan().getRatePlanType() == 1) {// 主包
                tmpPlans.add(boughtPlan);
            }
        }
        for (BoughtRatePlan boughtPlan : boughtRatePlans) {
            if (boughtPlan.getSimRatePlan().getRatePlanType() == 1) {// 主包
                tmpPlans.add(boughtPlan);
            }
        }
        if (tmpPlans.size() == 0)
            return null;

        Calendar lastCal = Calendar.getInstance();
        // Seeding with the first plan's expiry lets the loop keep the maximum; visiting that plan
        // again in the loop changes nothing.
        long tmpTime = tmpPlans.get(0).getExpiryDate();
        lastCal.setTimeInMillis(tmpTime);
        for (BoughtRatePlan boughtPlan : tmpPlans) {
            tmpTime = boughtPlan.getExpiryDate();
            if (lastCal.getTimeInMillis() < tmpTime) {
                lastCal.setTimeInMillis(tmpTime);
            }
        }
        return lastCal;
    }
    
    @Override
    public String toString() {
        // The plan lists are not printed here; queryRatePlanFromDatabase logs them when it loads.
        return "SimCardParamInfo{" + "plugstatus=" + plugstatus + ", planStatus=" + planStatus
                + ", dataUsedThisMonth=" + dataUsedThisMonth 
                + ", simSupport=" + simSupport + ", simCcid='" + simCcid
                + "', lifeState='" + lifeState+ "', lastModifyDate=" + lastModifyDate + ", tempModifyDate="
                + tempModifyDate + ", isUserClickSimEnableTip=" + isUserClickSimEnableTip + ", assistantflag=" + assistantflag
                + ", simNetworkState=" + simNetworkState+ ", dataTotalTraffic=" + dataTotalTraffic
                + ", dataUsedTraffic=" + dataUsedTraffic + ", dataRemainTraffic=" + dataRemainTraffic
                + ", dateAlarmThreashold=" + dateAlarmThreashold + ", flowAlarmThreshold=" + flowAlarmThreshold
                + ", freeRatePlan=" + freeRatePlan + ", freeMonths=" + freeMonths + ",simCardType="+simCardType +'}';
    }
    
}
