package cn.obmelor.water.gaode;

/**
 * Kept on a map marker: which list the marker came from and its index there.
 */
public class MarkInfo {
    private int type;
    private int position;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
