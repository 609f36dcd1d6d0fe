/*
 * Lists the names of the first page of people from the production repository, with no reason
 * filter. Once views are bound, AndroidAnnotations runs loadPeople off the main thread. That
 * method passes the names to show, which runs on the UI thread and is skipped if the view was
 * destroyed in the meantime.
 */
package com.obmebex.app.internal.people;

import android.support.v4.app.Fragment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obmebex.app.R;
import com.obmebex.app.repositories.production.ProductionPeopleRepository;
import com.obmebex.app.values.Person;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/** The event's people, the first page of them, unfiltered. */
@EFragment(R.layout.fragment_list)
public class PeopleFragment extends Fragment {

    @ViewById
    ListView list;

    @AfterViews
    @Background
    void loadPeople() {
        List<String> names = new ArrayList<>();
        // An empty reasons array applies no filter, and pages start at 1, so only the first page
        // ever shows here.
        for (Person person : new ProductionPeopleRepository().fetchAll(new int[0], 1)) {
            names.add(person.name);
        }
        show(names);
    }

    @UiThread
    @IgnoreWhen(IgnoreWhen.State.VIEW_DESTROYED)
    void show(List<String> names) {
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
    }

}
