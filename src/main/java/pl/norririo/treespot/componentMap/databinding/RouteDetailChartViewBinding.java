/*
 * Wraps a single line-chart view that is inflated into an existing container: inflate fills the
 * parent with the chart layout, and bind finds the chart by id or throws with that id's name.
 */
package pl.norririo.treespot.componentMap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;

import pl.norririo.treespot.componentMap.R;

public final class RouteDetailChartViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LineChart routeDetailChart;

    private RouteDetailChartViewBinding(@NonNull View rootView, @NonNull LineChart routeDetailChart) {
        this.rootView = rootView;
        this.routeDetailChart = routeDetailChart;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Attaches the layout's views straight into parent and then binds against parent itself, so
     * getRoot returns the caller's container, not a view created here.
     */
    @NonNull
    public static RouteDetailChartViewBinding inflate(@NonNull LayoutInflater inflater,
                                                      @NonNull ViewGroup parent) {
        // The annotation is not enforced at runtime, so a null parent is rejected explicitly
        // before inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.route_detail_chart_view, parent);
        return bind(parent);
    }

    @NonNull
    public static RouteDetailChartViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.route_detail_chart;
            LineChart routeDetailChart = ViewBindings.findChildViewById(rootView, id);
            if (routeDetailChart == null) {
                break missingId;
            }

            return new RouteDetailChartViewBinding(rootView, routeDetailChart);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
