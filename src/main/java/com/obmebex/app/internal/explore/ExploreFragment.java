/*
 * Fills a plain list with the talk schedule. Loading runs on a background thread once the views
 * are bound, and the finished lines are handed to the UI thread. Session titles get four leading
 * spaces so they read as children of the venue line above them.
 */
package com.obmebex.app.internal.explore;

import android.support.v4.app.Fragment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obmebex.app.R;
import com.obmebex.app.repositories.production.ProductionSessionRepository;
import com.obmebex.app.values.Session;
import com.obmebex.app.values.Venue;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/** The event's talks, each venue followed by the talks held in it. */
@EFragment(R.layout.fragment_list)
public class ExploreFragment extends Fragment {

    @ViewById
    ListView list;

    @AfterViews
    @Background
    void loadTalks() {
        // For example, venue A with talks X and Y gives three lines: A, then X and Y, each with
        // four leading spaces.
        List<String> lines = new ArrayList<>();
        for (Venue venue : new ProductionSessionRepository().fetchAll()) {
            lines.add(venue.name);
            for (Session session : venue.sessions) {
                lines.add("    " + session.title);
            }
        }
        show(lines);
    }

    /**
     * Dropped if the view is gone by the time loading ends, so list is never touched after the
     * view is destroyed.
     */
    @UiThread
    @IgnoreWhen(IgnoreWhen.State.VIEW_DESTROYED)
    void show(List<String> lines) {
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, lines));
    }

}
