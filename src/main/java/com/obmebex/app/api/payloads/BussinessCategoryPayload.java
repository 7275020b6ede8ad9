/*
 * One business category, with its id kept as a string; the setters let code fill one without
 * parsing JSON.
 */
package com.obmebex.app.api.payloads;

public class BussinessCategoryPayload {
    public String categoryId;
    public String name;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
