// Stand-in for a service connection (Firebase Analytics measurement's in DispatchRunnable, Play Core's
// in ServiceConnectedTask): whether it is binding, the owner it reports to and its connection state.
package unnamed;

public class ConnectionHolder {
    public boolean binding;
    public final ServiceOwner owner;
    public final ConnectionState connection;

    public ConnectionHolder(ServiceOwner owner, ConnectionState connection) {
        this.owner = owner;
        this.connection = connection;
    }
}
