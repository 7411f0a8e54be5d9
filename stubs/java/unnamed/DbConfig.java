// Stand-in for the Google Mobile Ads SDK's database config: the database name.
package unnamed;

public class DbConfig {
    public final String name;

    public DbConfig(String name) {
        this.name = name;
    }
}
