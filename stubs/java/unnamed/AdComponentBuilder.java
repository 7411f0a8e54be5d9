// Stand-in for the Google Mobile Ads SDK's ad component builder: optional event and context modules, build.
package unnamed;

public interface AdComponentBuilder {
    AdComponentBuilder setEventModule(AdEventModule module);

    AdComponentBuilder setContextModule(AdContextModule module);

    AdComponent build();
}
