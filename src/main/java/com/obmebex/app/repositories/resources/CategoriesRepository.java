/*
 * Declares a category payload lookup by numeric id, and a lookup by category id given as text of
 * venues that each carry their sessions.
 */
package com.obmebex.app.repositories.resources;

import com.obmebex.app.api.payloads.GeneralCategoriesPayLoad;
import com.obmebex.app.values.Venue;

import java.util.List;

public interface CategoriesRepository {
    GeneralCategoriesPayLoad fetchCategories(int categoriesId);

    List<Venue> fetchTalksByCategory(String categoryId);
}
