/*
 * Shows one camera setting, chosen by type, as a radio group with one button per choice. Each
 * button's id is its choice index plus one. selected() maps the device's kept parameters back to
 * an index, so the group opens on the current value. Checking another button passes its index to
 * apply(), which sends the matching value in a ParamMap on a background task. Back on the main
 * thread, apply() either writes the value into deviceParams or moves the group back to the kept
 * value. init() must run before the view is created, because labels() and selected() read the
 * device and the type.
 */
package com.bririrex.app.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.bz.device.model.DeviceParams;
import com.bririrex.app.sdk.bz.device.model.ParamMap;
import com.bririrex.app.sdk.utils.SystemUtils;
import com.bririrex.app.ui.util.FetchVideoUtils;
import com.bririrex.app.ui.util.ToastHelper;
import com.cam.jac_app.R;

/**
 * One of the camera's settings as a list of choices; a choice is sent to the camera and, once the
 * camera takes it, kept in the device's parameters. Types: 0 speaker volume, 1 recording length,
 * 3 video (display) mode, 4 picture quality, 5 quick-capture times before/after an event.
 */
public class SettingDeviceParamsFragment extends AbsFragment {
    /**
     * Values sent for type 0, in button order: the third button (index 2) sends and keeps 50.
     */
    private static final int[] VOLUMES = {0, 25, 50, 75, 100};
    /**
     * Recording lengths for type 1; a kept length that is not in this list selects no button.
     */
    private static final int[] RECORD_MINUTES = {1, 3, 5};
    /**
     * Type 4 sends the string at the chosen index but keeps the index itself: the second button
     * sends "middle" and stores 1.
     */
    private static final String[] QUALITIES = {"high", "middle", "low"};
    /**
     * For type 5 one value is used as both the before and the after time, so one choice sets both
     * to the same number of seconds.
     */
    private static final int[] EVENT_SECONDS = {0, 5, 10, 15};

    private int type;
    private RadioGroup group;

    public void init(CameraDevice device, int type) {
        setDevice(device);
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        group = new RadioGroup(getActivity());
        String[] labels = labels();
        for (int i = 0; i < labels.length; i++) {
            RadioButton item = new RadioButton(getActivity());
            // Ids start at 1, so no button gets -1, which RadioGroup treats as "none", and the -1
            // from selected() maps to id 0, which no button has.
            item.setId(i + 1);
            item.setText(labels[i]);
            group.addView(item);
        }
        // The current value is checked before the listener is attached, so showing it sends
        // nothing to the camera.
        group.check(selected() + 1);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup g, int checkedId) {
                // check() also triggers this listener, including the revert after a failed save;
                // when the checked choice already equals the kept value nothing is sent, so the
                // revert does not start another save.
                if (checkedId - 1 != selected()) {
                    apply(checkedId - 1);
                }
            }
        });
        return group;
    }

    private String[] labels() {
        switch (type) {
            case 0:
                return new String[]{"0%", "25%", "50%", "75%", "100%"};
            case 1:
                return getResources().getStringArray(R.array.dc_settings_record_lengths);
            case 3:
                return getResources().getStringArray(R.array.display_modes);
            case 4:
                // The picture-quality labels depend on the camera's resolution; the first matching
                // model wins, and the HD list is used when none match.
                if (device.is2K())
                    return getResources().getStringArray(R.array.graphic_level_2k);
                if (device.is1296P())
                    return getResources().getStringArray(R.array.graphic_level_1296p);
                if (device.is2KPlus())
                    return getResources().getStringArray(R.array.graphic_level_2kplus);
                return getResources().getStringArray(R.array.graphic_level_hd);
            // Type 5, and any type not listed above, falls here.
            default:
                return getResources().getStringArray(R.array.fetch_video_modes);
        }
    }

    /** The index of the camera's current value among the choices (-1: none of them). */
    private int selected() {
        DeviceParams p = device.deviceParams;
        switch (type) {
            case 0:
                return indexOf(VOLUMES, p.voiceVolume);
            case 1:
                return indexOf(RECORD_MINUTES, p.cycleRecordSpace);
            case 3:
                // For display mode and picture quality the kept value is the index itself, so no
                // lookup is needed.
                return p.displayMode;
            case 4:
                return p.imageQuality;
            default:
                return FetchVideoUtils.getFetchModeIndex(p);
        }
    }

    /**
     * Linear search that returns the first position of value, or -1 when it is absent; for
     * example, 25 in VOLUMES gives 1.
     */
    private static int indexOf(int[] values, int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value)
                return i;
        }
        return -1;
    }

    private void apply(final int index) {
        final ParamMap map = new ParamMap();
        switch (type) {
            case 0:
                map.intParams.put("speaker_turn", VOLUMES[index]);
                break;
            case 1:
                map.intParams.put("cycle_record_space", RECORD_MINUTES[index]);
                break;
            case 3:
                map.intParams.put("display_mode", index);
                break;
            case 4:
                map.stringParams.put("image_quality", QUALITIES[index]);
                break;
            default:
                map.intParams.put("event_before_time", EVENT_SECONDS[index]);
                map.intParams.put("event_after_time", EVENT_SECONDS[index]);
                break;
        }
        // The camera call runs off the main thread; onPostExecute then runs on the main thread,
        // where deviceParams and the group are changed.
        SystemUtils.asyncTaskExec(new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                // A faultNo of 0 counts as success and any other value as failure.
                return SdkContext.getInstance().devMgr.setParams(device, map).faultNo;
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (result != 0) {
                    ToastHelper.showLong(R.string.comm_msg_save_failed);
                    // deviceParams still holds the old value here, so this moves the buttons back
                    // to it.
                    if (group != null)
                        group.check(selected() + 1);
                    return;
                }
                // The value is kept locally only after the camera accepts it, so selected() always
                // reflects what the camera has.
                DeviceParams p = device.deviceParams;
                switch (type) {
                    case 0:
                        p.voiceVolume = VOLUMES[index];
                        break;
                    case 1:
                        p.cycleRecordSpace = RECORD_MINUTES[index];
                        break;
                    case 3:
                        p.displayMode = index;
                        break;
                    case 4:
                        p.imageQuality = index;
                        break;
                    default:
                        p.eventBeforeTime = EVENT_SECONDS[index];
                        p.eventAfterTime = EVENT_SECONDS[index];
                        break;
                }
            }
        });
    }
}
