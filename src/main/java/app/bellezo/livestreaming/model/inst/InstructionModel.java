/*
 * Holds the status code and the instruction list of one reply. response is a primitive int, so a
 * non-numeric value makes the whole Gson parse fail.
 */
package app.bellezo.livestreaming.model.inst;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Gson wrapper of the instruction response. response is 1 when data holds instructions; a missing
 * key reads as 0.
 */
public class InstructionModel {

    @Expose
    private int response;
    @Expose
    private List<InstructionData> data;

    public int getResponse() {
        return response;
    }

    public List<InstructionData> getData() {
        return data;
    }

}
