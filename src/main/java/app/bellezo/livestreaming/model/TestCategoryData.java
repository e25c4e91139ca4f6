/*
 * Holds a category's id and name as strings: categoryName is read from category_name, and id is
 * read from the field name itself.
 */
package app.bellezo.livestreaming.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One test category of a get_quiz_category response.
 */
public class TestCategoryData {

    @Expose
    private String id;

    @SerializedName("category_name")
    @Expose
    private String categoryName;

    public String getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
