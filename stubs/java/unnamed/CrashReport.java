// Stand-in for the Firebase Crashlytics crash report model: the application part of a session.
package unnamed;

public abstract class CrashReport {

    public abstract static class Session {

        /** The application a session ran in. */
        public abstract static class Application {

            public abstract String getIdentifier();

            public abstract String getVersion();

            public abstract String getDisplayVersion();

            public abstract Organization getOrganization();

            public abstract String getInstallationUuid();

            public abstract String getDevelopmentPlatform();

            public abstract String getDevelopmentPlatformVersion();
        }
    }
}
