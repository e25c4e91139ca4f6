/*
 * Plain Room entity whose fields map one-to-one to columns. setId is the only setter, so every
 * other field is fixed once the object exists. Changing a stored tag's checked state or time
 * therefore means building a new object that carries the stored id and passing it to
 * TagDao.updateTag, which matches rows by primary key.
 */
package app.bellezo.livestreaming.roomdb.Entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One batch tag in the local "tags" table, copied from the server's tag list. id is the Room row
 * id and stays 0 until the row has been read back from the table; tagId is the server's tag id.
 * checked is "1" for the tag the user picked and "0" otherwise, and time is the "hh:mm" of the
 * last tap ("" for a row that was never tapped). Columns are named after the fields.
 */
@Entity(tableName = "tags")
public class TAGEntity {

    /**
     * autoGenerate treats an id of 0 as unset, so inserting such an object assigns the next id. An
     * object with an existing nonzero id refers to that row instead.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String tagId;
    private String tagName;
    private String status;
    private String checked;
    private String img;
    private String time;

    /**
     * Room also builds rows through this constructor, matching the parameter names to the fields,
     * and then sets id through setId.
     */
    public TAGEntity(String tagId, String tagName, String status, String checked, String img, String time) {
        this.tagId = tagId;
        this.tagName = tagName;
        this.status = status;
        this.checked = checked;
        this.img = img;
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public String getStatus() {
        return status;
    }

    public String getChecked() {
        return checked;
    }

    public String getImg() {
        return img;
    }

    public String getTime() {
        return time;
    }

}
