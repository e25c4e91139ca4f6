/*
 * Holds the category list that Gson reads from the response, and getData returns that list
 * unchanged.
 */
package app.bellezo.livestreaming.model;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Gson wrapper of a get_quiz_category response: the test categories. data is null when the key
 * is missing.
 */
public class TestCatModel {

    @Expose
    private List<TestCategoryData> data;

    public List<TestCategoryData> getData() {
        return data;
    }

}
