package app.data.model;

/** A saved card or contact to delete from the gateway, with its row in the list. */
public class CardInfo {
    private String pan;
    private String tag;
    private int position;

    public void setPan(String pan) { this.pan = pan; }
    public void setTag(String tag) { this.tag = tag; }
    public void setPosition(int position) { this.position = position; }
    public String getPan() { return pan; }
    public String getTag() { return tag; }
    public int getPosition() { return position; }
}
