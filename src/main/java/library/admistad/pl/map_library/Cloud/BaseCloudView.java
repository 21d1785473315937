/*
 * Builds the bubble for AbsCloudView as a white vertical list of rows made by prepareView, adds it
 * to the given FrameLayout and anchors it at the point. A tapped row reports its item and Cloud to
 * the listener.
 */
package library.admistad.pl.map_library.Cloud;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

// A cloud shown in the map view's cloud container: one row per item (prepareView), a row tap tells the listener.
public abstract class BaseCloudView<T> extends AbsCloudView<T> {

    private final FrameLayout container;

    public BaseCloudView(FrameLayout container) {
        this.container = container;
    }

    // Tags the bubble view.
    public abstract String getId();

    public abstract View prepareView(T item);

    // Milliseconds the cloud stays; 0 keeps it until removed.
    public long getDuration() {
        return 0;
    }

    public Context getContext() {
        return container.getContext();
    }

    public LayoutInflater getInflater() {
        return LayoutInflater.from(getContext());
    }

    @Override
    public Cloud<T> showView(int x, int y) {
        LinearLayout bubble = new LinearLayout(getContext());
        bubble.setOrientation(LinearLayout.VERTICAL);
        bubble.setBackgroundColor(Color.WHITE);
        bubble.setTag(getId());
        Cloud<T> cloud = new Cloud<>(bubble);
        for (T item : items) {
            View row = prepareView(item);
            // The field is read on each tap, so a listener set or cleared after showView also
            // applies to rows already shown; with no listener, taps do nothing.
            row.setOnClickListener(v -> {
                if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(cloud, item);
            });
            bubble.addView(row);
        }
        container.addView(bubble, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cloud.updatePosition(x, y);
        // For example, a duration of 3000 detaches the bubble 3 s after it is shown; the default 0
        // leaves removal to the caller.
        if (getDuration() > 0) bubble.postDelayed(cloud::remove, getDuration());
        return cloud;
    }
}
