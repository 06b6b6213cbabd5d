package me.jessyan.autosize;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AutoSize's manager of third-party screens (not served): keeps the screens that
 * keep their default density instead of the adapted one.
 */
public class ExternalAdaptManager {
    private final List<String> cancelAdaptList = new ArrayList<>();

    /**
     * Nothing reads this list, while AutoSize skips adapting the activities listed.
     */
    public synchronized ExternalAdaptManager addCancelAdaptOfActivity(Class<?> targetClass) {
        if (!cancelAdaptList.contains(targetClass.getCanonicalName())) {
            cancelAdaptList.add(targetClass.getCanonicalName());
        }
        return this;
    }
}
