package com.obmebex.app.internal.people;

import android.support.v4.app.ListFragment;
import android.widget.ArrayAdapter;

import com.obmebex.app.repositories.production.ProductionPeopleRepository;
import com.obmebex.app.values.Person;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.UiThread;

import java.util.ArrayList;
import java.util.List;

@EFragment
public class PeopleFragment extends ListFragment {

    @AfterViews
    @Background
    void loadPeople() {
        List<String> names = new ArrayList<>();
        for (Person person : new ProductionPeopleRepository().fetchAll(new int[0], 1))
            names.add(person.name);
        showNames(names);
    }

    @UiThread
    @IgnoreWhen(IgnoreWhen.State.VIEW_DESTROYED)
    void showNames(List<String> names) {
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
    }
}
