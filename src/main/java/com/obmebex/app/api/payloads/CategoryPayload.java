/*
 * One event category. Its name is what the explore screen lists, and its id stays a string because
 * fetchTalksByCategory takes it that way.
 */
package com.obmebex.app.api.payloads;

public class CategoryPayload {
    public String categoryId;
    public String name;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
