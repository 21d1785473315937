/*
 * Holds the items and selection listener for a bubble over a map; subclasses build and attach the
 * bubble in showView and wrap it in a Cloud. Cloud keeps the anchor point and places the view
 * again after every layout change, centred above that point.
 */
package library.admistad.pl.map_library.Cloud;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// A bubble of item rows shown over the map; showView puts it with its bottom centre at a point of the map view.
public abstract class AbsCloudView<T> {

    public interface OnItemSelectedListener<T> {
        void onItemSelected(Cloud<T> cloud, T item);
    }

    protected List<T> items = Collections.emptyList();
    protected OnItemSelectedListener<T> onItemSelectedListener;

    public void setItems(List<T> items) {
        this.items = new ArrayList<>(items);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        onItemSelectedListener = listener;
    }

    public abstract Cloud<T> showView(int x, int y);

    // A shown bubble.
    public static class Cloud<T> {
        private final View view;
        private boolean removed;
        private int x;
        private int y;

        public Cloud(View view) {
            this.view = view;
            // Width and height are 0 before the first layout, so placing the view again on each
            // layout change corrects the offset.
            view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> place());
        }

        public void remove() {
            removed = true;
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        }

        public boolean isRemoved() {
            return removed;
        }

        public void updatePosition(int x, int y) {
            this.x = x;
            this.y = y;
            place();
        }

        private void place() {
            // For example, x=300 and a width of 200 give a translation of 200, which centres the
            // view on x; subtracting the height puts its bottom edge on y.
            view.setTranslationX(x - view.getWidth() / 2f);
            view.setTranslationY(y - view.getHeight());
        }
    }
}
