// Stand-in for Google Play services maps: SupportMapFragment, an androidx Fragment whose view is
// a plain FrameLayout (nothing is drawn) and that hands its GoogleMap to the getMapAsync callbacks
// on the main thread once its view exists. The first camera position travels in the arguments.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private static final String ARG_LATITUDE = "camera_latitude";
    private static final String ARG_LONGITUDE = "camera_longitude";
    private static final String ARG_ZOOM = "camera_zoom";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();
    private GoogleMap map;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    public static SupportMapFragment newInstance(GoogleMapOptions options) {
        SupportMapFragment fragment = new SupportMapFragment();
        CameraPosition camera = options.getCamera();
        if (camera != null) {
            Bundle args = new Bundle();
            args.putDouble(ARG_LATITUDE, camera.target.latitude);
            args.putDouble(ARG_LONGITUDE, camera.target.longitude);
            args.putFloat(ARG_ZOOM, camera.zoom);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new FrameLayout(inflater.getContext());
        if (map != null) {
            map.setView(view);
            return view;
        }
        Bundle args = getArguments();
        CameraPosition camera = args == null || !args.containsKey(ARG_LATITUDE) ? null
                : new CameraPosition(new LatLng(args.getDouble(ARG_LATITUDE), args.getDouble(ARG_LONGITUDE)), args.getFloat(ARG_ZOOM));
        map = new GoogleMap(view, camera);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (OnMapReadyCallback callback : pendingCallbacks) {
                    callback.onMapReady(map);
                }
                pendingCallbacks.clear();
                map.onLoaded();
            }
        });
        return view;
    }

    /** Calls back on the main thread with the map, once the fragment's view has been made. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        if (map == null) {
            pendingCallbacks.add(callback);
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
