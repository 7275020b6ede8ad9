/*
 * Reply of the business-categories call; Gson fills the list from the businessCategories key.
 */
package com.obmebex.app.api.payloads;

import java.util.List;

public class BussinessCategoriesPayload {
    public List<BussinessCategoryPayload> businessCategories;

    public List<BussinessCategoryPayload> getBusinessCategories() {
        return businessCategories;
    }
}
