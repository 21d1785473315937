/*
 * Gives typed access to the views of the place-page layout: a card with a name, an address, a
 * category image, an item image, a divider, a background view and a nested location-info row.
 * Callers either inflate the layout through one of the two inflate methods or pass an already
 * inflated view to bind. Both paths end in bind, which looks up every required child and either
 * builds the holder or throws, naming the first id it could not find.
 */
package pl.norririo.treespot.componentMap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import pl.norririo.treespot.commonUi.Divider;
import pl.norririo.treespot.commonUi.databinding.RowLocationInfoBinding;
import pl.norririo.treespot.componentMap.R;

public final class PagePlaceBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final View categoryBg;

    @NonNull
    public final Divider divider;

    @NonNull
    public final AppCompatTextView itemAddress;

    @NonNull
    public final ImageView itemCategoryImage;

    @NonNull
    public final ImageView itemImage;

    /**
     * Holds a binding built from the item_location_info subview, so that row's own views are
     * reached through it rather than through fields here.
     */
    @NonNull
    public final RowLocationInfoBinding itemLocationInfo;

    @NonNull
    public final TextView itemName;

    private PagePlaceBinding(@NonNull MaterialCardView rootView, @NonNull View categoryBg,
                             @NonNull Divider divider, @NonNull AppCompatTextView itemAddress,
                             @NonNull ImageView itemCategoryImage, @NonNull ImageView itemImage,
                             @NonNull RowLocationInfoBinding itemLocationInfo,
                             @NonNull TextView itemName) {
        this.rootView = rootView;
        this.categoryBg = categoryBg;
        this.divider = divider;
        this.itemAddress = itemAddress;
        this.itemCategoryImage = itemCategoryImage;
        this.itemImage = itemImage;
        this.itemLocationInfo = itemLocationInfo;
        this.itemName = itemName;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached; the caller must add it somewhere.
     */
    @NonNull
    public static PagePlaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater even when attaching, so the parent only supplies layout params
     * and the root is added by hand below; with attachToParent true, a null parent makes addView
     * throw a NullPointerException.
     */
    @NonNull
    public static PagePlaceBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_place, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PagePlaceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in declaration order, so if several views are absent, only the first one is
        // named in the exception.
        missingId:
        {
            id = R.id.category_bg;
            View categoryBg = ViewBindings.findChildViewById(rootView, id);
            if (categoryBg == null) {
                break missingId;
            }

            id = R.id.divider;
            Divider divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.item_address;
            AppCompatTextView itemAddress = ViewBindings.findChildViewById(rootView, id);
            if (itemAddress == null) {
                break missingId;
            }

            id = R.id.item_category_image;
            ImageView itemCategoryImage = ViewBindings.findChildViewById(rootView, id);
            if (itemCategoryImage == null) {
                break missingId;
            }

            id = R.id.item_image;
            ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
            if (itemImage == null) {
                break missingId;
            }

            id = R.id.item_location_info;
            View itemLocationInfo = ViewBindings.findChildViewById(rootView, id);
            if (itemLocationInfo == null) {
                break missingId;
            }
            // Runs before item_name is checked, so anything RowLocationInfoBinding.bind throws
            // comes ahead of a missing-item_name report.
            RowLocationInfoBinding binditemLocationInfo = RowLocationInfoBinding.bind(itemLocationInfo);

            id = R.id.item_name;
            TextView itemName = ViewBindings.findChildViewById(rootView, id);
            if (itemName == null) {
                break missingId;
            }

            // The cast requires the root to be a MaterialCardView; any other root type throws
            // ClassCastException here, after every child lookup has passed.
            return new PagePlaceBinding((MaterialCardView) rootView, categoryBg, divider,
                    itemAddress, itemCategoryImage, itemImage, binditemLocationInfo, itemName);
        }
        // getResourceName turns the numeric id into its package:type/entry name for a readable
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
