/*
 * Reply of fetchCategories: the categories array, plus the success and message values.
 */
package com.obmebex.app.api.payloads;

public class GeneralCategoriesPayLoad {

    private CategoryPayload[] eventCategories;
    /**
     * success and message have setters but no getters, so callers can read only the categories.
     */
    private boolean success;
    private String message;

    public CategoryPayload[] getEventCategories() {
        return eventCategories;
    }

    public void setEventCategories(CategoryPayload[] eventCategories) {
        this.eventCategories = eventCategories;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
