/*
 * Wraps the test_types list from JSON; the getter may return null.
 */
package app.bellezo.livestreaming.aitests.model;

import java.util.List;

public class TestTypeResponse {
    private List<TestType> test_types;
    
    public List<TestType> getTest_types() { 
        return test_types; 
    }
}
