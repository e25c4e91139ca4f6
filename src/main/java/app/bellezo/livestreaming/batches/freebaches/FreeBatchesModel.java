/*
 * Holds the list of featured items that Gson fills from the "free_batch" array of a server
 * response; the getter and setter only read and replace that one list.
 */
package app.bellezo.livestreaming.batches.freebaches;

import app.bellezo.livestreaming.model.WallFeaturedData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FreeBatchesModel {
    @SerializedName("free_batch")
    @Expose
    private List<WallFeaturedData> freeBatch;

    public List<WallFeaturedData> getFreeBatch() {
        return freeBatch;
    }

    public void setFreeBatch(List<WallFeaturedData> freeBatch) {
        this.freeBatch = freeBatch;
    }
}
