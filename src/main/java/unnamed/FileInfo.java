package unnamed;

/** What the result screen shows about the saved file: its name, size text and duration text. */
public final class FileInfo {
    public final String name;
    public final String size;
    public final String duration;

    public FileInfo(String name, String size, String duration) {
        this.name = name;
        this.size = size;
        this.duration = duration;
    }
}
