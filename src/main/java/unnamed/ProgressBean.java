package unnamed;

/**
 * Progress of the one cut or merge job AudioCutter runs at a time: the job's id (its build time),
 * its mode (the bean's cut type: 0 cut, 1 trim, 2 merge, 3 volume), the output's name and path, and
 * how far it is, current of total, in seconds of output written (ICutter.onProgressCallback).
 * Messages to AudioCutter's UI handler and the listeners always get a copy, never this object.
 */
public class ProgressBean {
    public long id;
    public int mode;
    public String name;
    public String path;
    public long current;
    public long total;

    public ProgressBean(long id) {
        this(id, 0, "", "", 0L, 0L);
    }

    public ProgressBean(long id, int mode, String name, String path, long current, long total) {
        this.id = id;
        this.mode = mode;
        this.name = name;
        this.path = path;
        this.current = current;
        this.total = total;
    }

    public ProgressBean copy() {
        return new ProgressBean(id, mode, name, path, current, total);
    }
}
