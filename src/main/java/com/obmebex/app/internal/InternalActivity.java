/*
 * Builds the navigation menu from Section.createSections once the views are bound and opens the
 * first entry at start. Each click swaps the content area for that entry's fragment. Both paths go
 * through selectSection, so the sections list is shared state that must be filled first.
 */
package com.obmebex.app.internal;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obmebex.app.R;
import com.obmebex.app.internal.navigationMenu.Section;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

import java.util.List;

/** The screen with the navigation menu: the selected entry's fragment fills the content area. */
@EActivity(R.layout.activity_internal)
public class InternalActivity extends FragmentActivity {

    @ViewById
    ListView menu;

    private List<Section> sections;

    @AfterViews
    void showMenu() {
        sections = Section.createSections(this);
        // getView reuses the stock one-line TextView and only sets its text and left icon from the
        // Section, so the adapter never relies on Section.toString().
        menu.setAdapter(new ArrayAdapter<Section>(this, android.R.layout.simple_list_item_1, sections) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).getTitle());
                view.setCompoundDrawablesWithIntrinsicBounds(getItem(position).getIconResourceId(), 0, 0, 0);
                return view;
            }
        });
        // Runs after sections is assigned, since selectSection and later clicks index into that
        // same list.
        selectSection(0);
    }

    @ItemClick(R.id.menu)
    void selectSection(int position) {
        Fragment fragment = sections.get(position).getFragmentForSection();

        // Share shows no fragment, and logout has already finished this activity.
        if (fragment == null || isFinishing())
            return;

        // replace removes the previous section's fragment, and nothing goes on the back stack, so
        // Back leaves the screen instead of returning to the previous section.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }
}
