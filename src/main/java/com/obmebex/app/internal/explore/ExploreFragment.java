/*
 * Lists the names of the categories that the categories repository returns for
 * fetchCategories(79), in the order received.
 */
package com.obmebex.app.internal.explore;

import com.obmebex.app.api.payloads.CategoryPayload;
import com.obmebex.app.api.payloads.GeneralCategoriesPayLoad;
import com.obmebex.app.internal.NamesFragment;
import com.obmebex.app.repositories.production.ProductionCategoriesRepository;

import org.androidannotations.annotations.EFragment;

import java.util.ArrayList;
import java.util.List;

@EFragment
public class ExploreFragment extends NamesFragment {

    @Override
    protected List<String> fetchNames() {
        List<String> names = new ArrayList<>();
        GeneralCategoriesPayLoad payload = new ProductionCategoriesRepository().fetchCategories(79);

        // A null payload leaves the list empty, so the screen shows no entries instead of failing
        // on the background thread.
        if (payload != null)
            for (CategoryPayload category : payload.getEventCategories())
                names.add(category.getName());
        return names;
    }
}
