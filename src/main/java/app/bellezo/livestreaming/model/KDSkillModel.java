/*
 * Wraps the "kd_skill" JSON array as a list of KdSkillData; a missing key leaves the list null.
 */
package app.bellezo.livestreaming.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KDSkillModel {

    @SerializedName("kd_skill")
    @Expose
    private List<KdSkillData> kdSkill;

    public List<KdSkillData> getKdSkill() {
        return kdSkill;
    }

    public void setKdSkill(List<KdSkillData> kdSkill) {
        this.kdSkill = kdSkill;
    }

}
