/*
 * Gives typed access to the seven views of the route-detail info section: a more button, a
 * category image, a name label, and duration and length labels, each with its icon. inflate places
 * the layout directly into a supplied container and binds against it, and bind can also be called
 * on any view that already holds these children. Every lookup must succeed or bind throws, naming
 * the first missing id, so a binding that is returned has no null fields.
 */
package pl.norririo.treespot.componentMap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.componentMap.R;

public final class RouteDetailInfoViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView routeDetailMoreButton;

    @NonNull
    public final ImageView tripCategoryImage;

    @NonNull
    public final TextView tripDetailName;

    @NonNull
    public final AppCompatTextView tripDuration;

    @NonNull
    public final ImageView tripDurationIc;

    @NonNull
    public final AppCompatTextView tripLength;

    @NonNull
    public final ImageView tripLengthIc;

    private RouteDetailInfoViewBinding(@NonNull View rootView,
                                       @NonNull ImageView routeDetailMoreButton,
                                       @NonNull ImageView tripCategoryImage,
                                       @NonNull TextView tripDetailName,
                                       @NonNull AppCompatTextView tripDuration,
                                       @NonNull ImageView tripDurationIc,
                                       @NonNull AppCompatTextView tripLength,
                                       @NonNull ImageView tripLengthIc) {
        this.rootView = rootView;
        this.routeDetailMoreButton = routeDetailMoreButton;
        this.tripCategoryImage = tripCategoryImage;
        this.tripDetailName = tripDetailName;
        this.tripDuration = tripDuration;
        this.tripDurationIc = tripDurationIc;
        this.tripLength = tripLength;
        this.tripLengthIc = tripLengthIc;
    }

    /**
     * Returns whatever view bind received; after inflate, this is the parent container that was
     * passed in.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The two-argument inflate attaches by default, so the new views become children of parent and
     * the binding's root is parent.
     */
    @NonNull
    public static RouteDetailInfoViewBinding inflate(@NonNull LayoutInflater inflater,
                                                     @NonNull ViewGroup parent) {
        // The @NonNull annotation only guides tools and is not checked at runtime, hence the
        // explicit rejection.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.route_detail_info_view, parent);
        return bind(parent);
    }

    @NonNull
    public static RouteDetailInfoViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Views are fetched in a fixed order, from route_detail_more_button to trip_length_ic;
        // with both trip_duration and trip_length absent, the block is left at trip_duration, so
        // only that name appears in the message.
        missingId:
        {
            id = R.id.route_detail_more_button;
            // findChildViewById casts to the requested type, so a layout view of another class
            // fails here with ClassCastException rather than returning null.
            ImageView routeDetailMoreButton = ViewBindings.findChildViewById(rootView, id);
            if (routeDetailMoreButton == null) {
                break missingId;
            }

            id = R.id.trip_category_image;
            ImageView tripCategoryImage = ViewBindings.findChildViewById(rootView, id);
            if (tripCategoryImage == null) {
                break missingId;
            }

            id = R.id.trip_detail_name;
            TextView tripDetailName = ViewBindings.findChildViewById(rootView, id);
            if (tripDetailName == null) {
                break missingId;
            }

            id = R.id.trip_duration;
            AppCompatTextView tripDuration = ViewBindings.findChildViewById(rootView, id);
            if (tripDuration == null) {
                break missingId;
            }

            id = R.id.trip_duration_ic;
            ImageView tripDurationIc = ViewBindings.findChildViewById(rootView, id);
            if (tripDurationIc == null) {
                break missingId;
            }

            id = R.id.trip_length;
            AppCompatTextView tripLength = ViewBindings.findChildViewById(rootView, id);
            if (tripLength == null) {
                break missingId;
            }

            id = R.id.trip_length_ic;
            ImageView tripLengthIc = ViewBindings.findChildViewById(rootView, id);
            if (tripLengthIc == null) {
                break missingId;
            }

            return new RouteDetailInfoViewBinding(rootView, routeDetailMoreButton,
                    tripCategoryImage, tripDetailName, tripDuration, tripDurationIc, tripLength,
                    tripLengthIc);
        }
        // The message carries the id's resource name, so the exception names the missing view
        // instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
