// Stand-in for the organization of a Firebase Crashlytics crash report application. None of its
// parts is read in this tree.
package unnamed;

public abstract class Organization {
}
