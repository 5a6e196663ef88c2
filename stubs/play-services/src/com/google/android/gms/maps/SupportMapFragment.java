/* Stand-in for Google Play services (maps): a fragment whose view is the GoogleMap stand-in's plain rendering. */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SupportMapFragment extends Fragment {
    /**
     * The map exists before any view does, whereas the library's getMap gives null until the
     * fragment's view is ready.
     */
    private final GoogleMap map = new GoogleMap();

    public SupportMapFragment() {
    }

    /** Never null: the map keeps its markers and camera and draws them once the view exists. */
    public GoogleMap getMap() {
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        map.attach(root);
        return root;
    }

    @Override
    public void onDestroyView() {
        map.attach(null);
        super.onDestroyView();
    }
}
