/*
 * Call-to-action creative that adds portrait and landscape image URLs, and ImageSuggestion uses
 * it. The getters drop "Static" from the field names, while the JSON keys keep it.
 */
package ir.tapsell.sdk.network.suggestion;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StaticImageCreative extends CallToActionCreative implements Serializable {

    @SerializedName("landscapeStaticImageUrl")
    private String landscapeStaticImageUrl;

    @SerializedName("portraitStaticImageUrl")
    private String portraitStaticImageUrl;

    public StaticImageCreative() {
    }

    public String getPortraitImageUrl() {
        return portraitStaticImageUrl;
    }

    public String getLandscapeImageUrl() {
        return landscapeStaticImageUrl;
    }

}
