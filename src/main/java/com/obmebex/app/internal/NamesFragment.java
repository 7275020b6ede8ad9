/*
 * Base of the list screens. Once the views are bound, a subclass's fetchNames runs on a background
 * thread, and the names it returns are shown on the UI thread as a one-line list.
 */
package com.obmebex.app.internal;

import android.support.v4.app.ListFragment;
import android.widget.ArrayAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.UiThread;

import java.util.List;

/** A menu entry's list of names, fetched in the background by fetchNames() and shown when they arrive. */
@EFragment
public abstract class NamesFragment extends ListFragment {

    /**
     * Runs off the UI thread, so an implementation may block on network calls.
     */
    protected abstract List<String> fetchNames();

    @AfterViews
    @Background
    protected void loadNames() {
        showNames(fetchNames());
    }

    /**
     * If the view has been destroyed by the time the fetch returns, the call is skipped, so a late
     * result never reaches a dead list.
     */
    @UiThread
    @IgnoreWhen(IgnoreWhen.State.VIEW_DESTROYED)
    protected void showNames(List<String> names) {
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
    }
}
