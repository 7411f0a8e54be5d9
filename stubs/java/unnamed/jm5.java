// Stand-in for an obfuscated Google Mobile Ads SDK consumer interface (jm5).
package unnamed;

public interface jm5 {
    void accept(Object value);
}
