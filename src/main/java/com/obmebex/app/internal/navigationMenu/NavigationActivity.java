/*
 * Shows the section menu as a list and swaps the picked section's fragment into the content area.
 * The adapter draws each row from its Section's title and icon, and the first section is opened
 * straight away at start.
 */
package com.obmebex.app.internal.navigationMenu;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obmebex.app.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * The navigation screen: the menu of sections, and the picked section's screen beside it.
 */
@EActivity(R.layout.activity_navigation)
public class NavigationActivity extends FragmentActivity {

    @ViewById
    ListView sectionList;

    @AfterViews
    void showSections() {
        final ArrayAdapter<Section> adapter = new ArrayAdapter<Section>(this,
                android.R.layout.simple_list_item_1, Section.createSections(this)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView reuses convertView and binds the item's toString, which is then
                // replaced by the title and a left icon.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).getTitle());
                view.setCompoundDrawablesWithIntrinsicBounds(getItem(position).getIconResourceId(), 0, 0, 0);
                return view;
            }
        };
        sectionList.setAdapter(adapter);
        // Called directly, without a click, to open the first section; getItem(0) needs
        // createSections to return at least one section.
        sectionClicked(adapter.getItem(0));
    }

    @ItemClick(R.id.sectionList)
    void sectionClicked(Section section) {
        Fragment fragment = section.getFragmentForSection();
        // Sharing gives no fragment and leaves the screen as it is; logging out gives a blank
        // one after finishing this activity.
        if (fragment != null && !isFinishing()) {
            // replace removes whichever section fragment was showing, and commit only schedules
            // the change, so it takes effect on a later pass of the main thread.
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }
    }

}
