// Stand-in for an unidentified renamed library class (base of TimingConfig); nothing of it is called.
package unnamed;

public class BaseConfig {
}
