/*
 * Binds the three views of the route-detail navigation section, an icon, a text label and a
 * start-navigation button, after they are inflated into a caller's container or found under an
 * existing view. Both paths finish in bind, which succeeds only if all three ids resolve.
 */
package pl.norririo.treespot.componentMap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.norririo.treespot.componentMap.R;

public final class RouteDetailNavigationViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView routeDetailNavigationIcon;

    @NonNull
    public final TextView routeDetailNavigationText;

    @NonNull
    public final MaterialButton routeDetailStartNavigationButton;

    private RouteDetailNavigationViewBinding(@NonNull View rootView,
                                             @NonNull ImageView routeDetailNavigationIcon,
                                             @NonNull TextView routeDetailNavigationText,
                                             @NonNull MaterialButton routeDetailStartNavigationButton) {
        this.rootView = rootView;
        this.routeDetailNavigationIcon = routeDetailNavigationIcon;
        this.routeDetailNavigationText = routeDetailNavigationText;
        this.routeDetailStartNavigationButton = routeDetailStartNavigationButton;
    }

    /**
     * Returns the view passed to bind, which is the parent container when the binding came from
     * inflate.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Uses the two-argument inflate, which attaches the inflated views to parent, then searches
     * parent for them, so the returned binding's root is parent itself.
     */
    @NonNull
    public static RouteDetailNavigationViewBinding inflate(@NonNull LayoutInflater inflater,
                                                           @NonNull ViewGroup parent) {
        // An explicit check is needed because @NonNull is not enforced when the code runs.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.route_detail_navigation_view, parent);
        return bind(parent);
    }

    @NonNull
    public static RouteDetailNavigationViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Checks run in the order icon, text, button; the first lookup that finds nothing ends the
        // sequence and leaves its id in id for the message below.
        missingId:
        {
            id = R.id.route_detail_navigation_icon;
            ImageView routeDetailNavigationIcon = ViewBindings.findChildViewById(rootView, id);
            if (routeDetailNavigationIcon == null) {
                break missingId;
            }

            id = R.id.route_detail_navigation_text;
            TextView routeDetailNavigationText = ViewBindings.findChildViewById(rootView, id);
            if (routeDetailNavigationText == null) {
                break missingId;
            }

            id = R.id.route_detail_start_navigation_button;
            MaterialButton routeDetailStartNavigationButton = ViewBindings.findChildViewById(rootView, id);
            if (routeDetailStartNavigationButton == null) {
                break missingId;
            }

            return new RouteDetailNavigationViewBinding(rootView, routeDetailNavigationIcon,
                    routeDetailNavigationText, routeDetailStartNavigationButton);
        }
        // If only the button is absent, the message ends with the button's resource name, since
        // its id was the last one stored.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
