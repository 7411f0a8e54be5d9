// Stand-in for a Google Mobile Ads SDK provider (renamed internal) that PdfViewUtils implements:
// gives an empty config.
package unnamed;

public interface EmptyConfigFactory {
    Object createEmptyConfig();
}
