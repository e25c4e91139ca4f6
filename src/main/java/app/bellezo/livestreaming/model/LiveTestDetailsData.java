/*
 * Bundles eight values that are passed together to the constructor and read back through getters.
 * No field carries a Gson annotation, so under Gson's default naming any JSON mapping would use
 * the field names as they stand, including the snake_case result_status and end_date.
 */
package app.bellezo.livestreaming.model;

public class LiveTestDetailsData {

    /**
     * result_status is the only int. The other seven fields are Strings, so duration and end_date
     * need parsing by whoever reads them. All fields are package-private, so code in this package
     * can bypass the setters.
     */
    int result_status;
    String rid;
    String  expStatus;
    String   live;
    String qid;
    String qname;
    String  duration;
    String end_date;

    /**
     * The argument order matches the field order. Seven parameters are Strings, so swapping two of
     * them still compiles, and call sites must keep this order.
     */
    public LiveTestDetailsData(int result_status, String rid, String expStatus, String live, String qid, String qname, String duration, String end_date) {
        this.result_status = result_status;
        this.rid = rid;
        this.expStatus = expStatus;
        this.live = live;
        this.qid = qid;
        this.qname = qname;
        this.duration = duration;
        this.end_date = end_date;
    }

    public int getResult_status() {
        return result_status;
    }

    public void setResult_status(int result_status) {
        this.result_status = result_status;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getExpStatus() {
        return expStatus;
    }

    public void setExpStatus(String expStatus) {
        this.expStatus = expStatus;
    }

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getQname() {
        return qname;
    }

    public void setQname(String qname) {
        this.qname = qname;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }
}
