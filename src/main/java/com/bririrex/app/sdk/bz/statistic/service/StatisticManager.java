package com.bririrex.app.sdk.bz.statistic.service;

import com.bririrex.app.sdk.bz.statistic.model.StatisticConstant;
import com.bririrex.app.sdk.bz.statistic.model.StatisticCountInfo;

import java.util.EnumMap;
import java.util.Map;

/** Counts how often the module's functions are used (SdkContext.statisticMgr / statisticService). */
public class StatisticManager {
    private final Map<StatisticConstant.STATISTIC_COUNT_INFO, Integer> counts =
            new EnumMap<>(StatisticConstant.STATISTIC_COUNT_INFO.class);

    public synchronized void addCount(StatisticCountInfo info) {
        Integer n = counts.get(info.key);
        counts.put(info.key, n == null ? 1 : n + 1);
    }

    public synchronized int getCount(StatisticConstant.STATISTIC_COUNT_INFO key) {
        Integer n = counts.get(key);
        return n == null ? 0 : n;
    }
}
