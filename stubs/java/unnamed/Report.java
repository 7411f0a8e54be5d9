// Stand-in for the Firebase Crashlytics report model: the files payload and its file entries.
package unnamed;

public abstract class Report {

    /** The files a report carries and the id of the organization it belongs to. */
    public abstract static class Payload {

        /** One file of the payload. None of its parts is read in this tree. */
        public abstract static class Entry {
        }

        public abstract ReadOnlyList<Entry> getFiles();

        public abstract String getOrgId();
    }
}
