/*
 * A fragment whose whole content is the fragment_light_truck layout, with no logic of its own.
 */
package com.quarero.newRetail.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarero.newRetail.R;

/** The light-truck page, shown natively in the home screen's fl_container in place of the H5 pages. */
public class LightTruckFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_light_truck, container, false);
    }
}
