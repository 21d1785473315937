/*
 * Exposes the ViewPager2 of the route-detail points-of-interest section, either inflated into a
 * caller's container or found beneath a given view, and fails with the missing id's name when the
 * pager is not there.
 */
package pl.norririo.treespot.componentMap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import pl.norririo.treespot.componentMap.R;

public final class RouteDetailPoiViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ViewPager2 poiViewPager;

    private RouteDetailPoiViewBinding(@NonNull View rootView, @NonNull ViewPager2 poiViewPager) {
        this.rootView = rootView;
        this.poiViewPager = poiViewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The views go straight into parent and the binding is made against parent, so getRoot gives
     * back that same container.
     */
    @NonNull
    public static RouteDetailPoiViewBinding inflate(@NonNull LayoutInflater inflater,
                                                    @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.route_detail_poi_view, parent);
        return bind(parent);
    }

    @NonNull
    public static RouteDetailPoiViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // The pager is the only required child, so a binding is returned exactly when this
            // lookup finds a ViewPager2 under rootView.
            id = R.id.poi_view_pager;
            ViewPager2 poiViewPager = ViewBindings.findChildViewById(rootView, id);
            if (poiViewPager == null) {
                break missingId;
            }

            return new RouteDetailPoiViewBinding(rootView, poiViewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
