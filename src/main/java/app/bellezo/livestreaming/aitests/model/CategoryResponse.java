/*
 * Wraps the category list that getTopCategories returns, read from the "category" key.
 */
package app.bellezo.livestreaming.aitests.model;

import java.util.List;

public class CategoryResponse {
    private List<Category> category;

    /**
     * Returns null when "category" is absent, so callers must check before iterating.
     */
    public List<Category> getCategory() {
        return category;
    }
}
