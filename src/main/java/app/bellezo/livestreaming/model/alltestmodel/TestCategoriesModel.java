/*
 * Holds the category list that Gson reads from the response, and the getter returns that list
 * unchanged.
 */
package app.bellezo.livestreaming.model.alltestmodel;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Gson wrapper of get_categories; getTestCategory returns null when the key is missing.
 */
public class TestCategoriesModel {

    @Expose
    private List<TestCategory> testCategory;

    public List<TestCategory> getTestCategory() {
        return testCategory;
    }

}
