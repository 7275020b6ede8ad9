/*
 * Lists the name of each person that the people repository's fetchAll returns when called with an
 * empty int array and 1.
 */
package com.obmebex.app.internal.people;

import com.obmebex.app.internal.NamesFragment;
import com.obmebex.app.repositories.production.ProductionPeopleRepository;
import com.obmebex.app.values.Person;

import org.androidannotations.annotations.EFragment;

import java.util.ArrayList;
import java.util.List;

@EFragment
public class PeopleFragment extends NamesFragment {

    @Override
    protected List<String> fetchNames() {
        List<String> names = new ArrayList<>();
        for (Person person : new ProductionPeopleRepository().fetchAll(new int[0], 1))
            names.add(person.name);
        return names;
    }
}
