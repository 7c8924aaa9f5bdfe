/*
 * A plain mutable record of one item, holding a sequence, timestamp, title, author, summary, level
 * and URL, each with a getter and setter and no validation.
 */
package unnamed;

public class RecordBean {
    /**
     * Boxed, so sequence can be null, unlike timestamp and level.
     */
    private Integer sequence;
    private long timestamp;
    private String title;
    private String author;
    private String summary;
    private int level;
    private String url;

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getSequence() {
        return sequence;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getSummary() {
        return summary;
    }

    public int getLevel() {
        return level;
    }

    public String getUrl() {
        return url;
    }

    public RecordBean() {
    }

    public RecordBean(Integer sequence, Long timestamp, String title, String author, String summary, int level, String url) {
        this.sequence = sequence;
        // The Long argument is unboxed into the primitive field, so passing null throws
        // NullPointerException.
        this.timestamp = timestamp;
        this.title = title;
        this.author = author;
        this.summary = summary;
        this.level = level;
        this.url = url;
    }
}
