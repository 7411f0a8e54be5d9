// Stand-in for the key template proto builder of the Tink copy bundled in the Google Mobile Ads SDK
// (KeyTemplate.Builder over com.google.android.gms.internal.ads.a2): sets the type URL, the
// serialized format and the output prefix type; f() (inherited) or build() hands the template out.
package unnamed;

import com.google.android.gms.internal.ads.a2;
import com.google.android.gms.internal.ads.p2;

public final class KeyTemplateBuilder extends p2 {
    public KeyTemplateBuilder(a2 defaultInstance) {
        super(defaultInstance);
    }

    public KeyTemplateBuilder setTypeUrl(String typeUrl) {
        h();
        a2.setTypeUrl((a2) v_2, typeUrl);
        return this;
    }

    public KeyTemplateBuilder setValue(ByteSource value) {
        h();
        a2.setValue((a2) v_2, value);
        return this;
    }

    public KeyTemplateBuilder setOutputPrefixType(PrefixType outputPrefixType) {
        h();
        a2.setOutputPrefixType((a2) v_2, outputPrefixType);
        return this;
    }

    public a2 build() {
        return (a2) f();
    }
}
