package com.obmebex.app.internal.explore;

import android.support.v4.app.ListFragment;
import android.widget.ArrayAdapter;

import com.obmebex.app.api.payloads.CategoryPayload;
import com.obmebex.app.api.payloads.GeneralCategoriesPayLoad;
import com.obmebex.app.repositories.production.ProductionCategoriesRepository;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.UiThread;

import java.util.ArrayList;
import java.util.List;

@EFragment
public class ExploreFragment extends ListFragment {

    @AfterViews
    @Background
    void loadCategories() {
        List<String> names = new ArrayList<>();
        GeneralCategoriesPayLoad payload = new ProductionCategoriesRepository().fetchCategories(79);

        if (payload != null)
            for (CategoryPayload category : payload.getEventCategories())
                names.add(category.getName());
        showNames(names);
    }

    @UiThread
    @IgnoreWhen(IgnoreWhen.State.VIEW_DESTROYED)
    void showNames(List<String> names) {
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
    }
}
