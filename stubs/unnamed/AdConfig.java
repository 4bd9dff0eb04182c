// Stand-in for the ad SDK's configuration (the SDK is not rebuilt here): it keeps the ids it is
// given and nothing reads them to show an ad.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AdConfig {
    public final String network;
    public final String appId;
    public final List<String> bannerIds;
    public final List<String> interstitialIds;
    public final List<String> nativeIds;

    AdConfig(Builder builder) {
        network = builder.network;
        appId = builder.appId;
        bannerIds = builder.bannerIds;
        interstitialIds = builder.interstitialIds;
        nativeIds = builder.nativeIds;
    }

    public static Builder newFacebookBuilder(String appId) {
        return new Builder("facebook", appId);
    }

    public static Builder newAdmobBuilder(String appId) {
        return new Builder("admob", appId);
    }

    public static class Builder {
        final String network;
        final String appId;
        final List<String> bannerIds = new ArrayList<>();
        final List<String> interstitialIds = new ArrayList<>();
        final List<String> nativeIds = new ArrayList<>();

        Builder(String network, String appId) {
            this.network = network;
            this.appId = appId;
        }

        public Builder addBannerId(String id) {
            bannerIds.add(id);
            return this;
        }

        public Builder addInterstitialId(String id) {
            interstitialIds.add(id);
            return this;
        }

        public Builder addNativeId(String id) {
            nativeIds.add(id);
            return this;
        }

        public AdConfig build() {
            return new AdConfig(this);
        }
    }
}
