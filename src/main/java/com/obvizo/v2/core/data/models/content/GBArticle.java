/*
 * Represents an article item, built from a JSON object or from a Parcel, on top of the GBItem base
 * fields. It keeps thumbnail URLs at several sizes; the getters fall back to the next smaller size
 * when one is blank, and density-based getters pick a size from the screen dpi.
 * replaceTagsInString fills article tags such as [CONTENT], [SUMMARY] and [MAP] into a template
 * before passing it to the base class. formatSubtitle and the related methods choose that template
 * from settings or language defaults. getFromParcel and writeToParcel must read and write the
 * fields in the same order, starting with the parent's fields.
 */
package com.obvizo.v2.core.data.models.content;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.TokenSystem;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class GBArticle extends GBItem
{
    private static final String TAG = GBArticle.class.getSimpleName();

    private int nbComments;
    private boolean commentsEnabled;
    private String commentsUrl;
    private String commentsPostUrl;
    private String content;
    private String smallThumbnail;
    private String thumbnail;
    private String largeThumbnail;
    private String xLargeThumbnail;
    private String xxLargeThumbnail;
    private String originalThumbnail;
    private String summary;
    private String subtitle;
    private String latitude;
    private String longitude;
    private String leadin;
    private String isFeatured;
    private String contentTemplate;
    private String disqusUrl;
    private String disqusIdentifier;
    private List<GBItemPhoto> images;
    private boolean isHeadline;
    private String distance;
    /**
     * Maps a section id to its subsection names. Only the first name of each list is used, as the
     * value of a CAT_<id> token.
     */
    private Map<String, List<String>> subsections;

    public  static final Parcelable.Creator<GBArticle> CREATOR = new Parcelable.Creator<GBArticle>()
    {
        @Override
        public GBArticle createFromParcel(final Parcel in)
        {
            return new GBArticle(in);
        }

        @Override
        public GBArticle[] newArray(final int size)
        {
            return new GBArticle[size];
        }
    };

    private GBArticle(final Parcel in)
    {
        super(in);
    }

    @Override
    public void getFromParcel(final Parcel in)
    {
        // The parent's fields come first, then this class's fields, in exactly the order
        // writeToParcel emits them.
        super.getFromParcel(in);
        this.nbComments = in.readInt();
        this.commentsEnabled = in.readByte() == 1;
        this.commentsUrl = in.readString();
        this.commentsPostUrl = in.readString();

        // Content is stored as an int length followed by a byte array, and readByteArray needs an
        // array of exactly that length. The bytes are decoded with the default charset, matching
        // getBytes() in writeToParcel.
        final int size = in.readInt();
        final byte[] b = new byte[size];
        in.readByteArray(b);
        this.content = new String(b);

        this.smallThumbnail = in.readString();
        this.thumbnail = in.readString();
        this.largeThumbnail = in.readString();
        this.xLargeThumbnail = in.readString();
        this.xxLargeThumbnail = in.readString();
        this.originalThumbnail = in.readString();
        this.summary = in.readString();
        this.subtitle = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.leadin = in.readString();
        this.isFeatured = in.readString();
        this.contentTemplate = in.readString();
        this.disqusUrl = in.readString();
        this.disqusIdentifier = in.readString();
        this.images = in.createTypedArrayList(GBItemPhoto.CREATOR);
        // A missing list is read back as an empty list, so getImages does not return null after
        // unparceling.
        if (this.images == null)
        {
            this.images = new ArrayList<>();
        }
        this.isHeadline = (in.readByte() == 1);
        this.distance = in.readString();


        // Subsections come as a count followed by that many key/list pairs, mirroring the loop in
        // writeToParcel.
        this.subsections = new HashMap<String, List<String>>();

        final int mapSize = in.readInt();
        for (int i = 0; i < mapSize; i++)
        {
            final String key = in.readString();
            final List<String> value = new ArrayList<String>();
            in.readList(value, List.class.getClassLoader());
            this.subsections.put(key, value);
        }
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        super.writeToParcel(dest, flags);

        dest.writeInt(this.nbComments);
        dest.writeByte((byte) (this.commentsEnabled ? 1 : 0));
        dest.writeString(this.commentsUrl);
        dest.writeString(this.commentsPostUrl);

        // A null content (the JSON constructor's value when "content" is missing) is written as
        // an empty one.
        final byte[] b = (this.content == null ? "" : this.content).getBytes();
        dest.writeInt(b.length);
        dest.writeByteArray(b);

        dest.writeString(this.smallThumbnail);
        dest.writeString(this.thumbnail);
        dest.writeString(this.largeThumbnail);
        dest.writeString(this.xLargeThumbnail);
        dest.writeString(this.xxLargeThumbnail);
        dest.writeString(this.originalThumbnail);
        dest.writeString(this.summary);
        dest.writeString(this.subtitle);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.leadin);
        dest.writeString(this.isFeatured);
        dest.writeString(this.contentTemplate);
        dest.writeString(this.disqusUrl);
        dest.writeString(this.disqusIdentifier);
        dest.writeTypedList(images);
        dest.writeByte((byte) (isHeadline ? 1 : 0));
        dest.writeString(this.distance);
        
        // The count goes first so that getFromParcel knows how many key/list pairs to read.
        dest.writeInt(this.subsections.size());
        for (final Map.Entry<String, List<String>> entry : this.subsections.entrySet())
        {
            dest.writeString(entry.getKey());
            dest.writeList(entry.getValue());
        }
    }

    public GBArticle(final JSONObject json)
    {
        super(json);
        this.nbComments = json.optInt("nbcomments");
        this.commentsEnabled = json.optBoolean("commentsEnabled");
        this.commentsUrl = json.optString("commentsUrl", null);
        this.commentsPostUrl = json.optString("commentsPostUrl", null);
        // A missing key gives null here, because the fallback is null.
        this.content = json.optString("content", null);
        this.smallThumbnail = json.optString("smallThumbnail", null);
        this.thumbnail = json.optString("thumbnail", null);
        this.largeThumbnail = retrieveStringValueFromJsonObject(json, "largeThumbnail",null);
        this.xLargeThumbnail = json.optString("xLargeThumbnail",null);
        this.xxLargeThumbnail = json.optString("xxLargeThumbnail",null);
        this.originalThumbnail = retrieveStringValueFromJsonObject(json, "originalThumbnail",null);
        this.summary = json.optString("summary",null);
        if(this.summary != null){
        	// Collapses every run of whitespace to one space, so "a\n\n  b" becomes "a b".
        	this.summary = this.summary.replaceAll("\\s+"," ");
        }
        // Subtitle and leadin default to "" rather than null, because replaceTagsInString passes
        // them directly as replacement text.
        this.subtitle = json.optString("subtitle","");
        this.latitude = json.optString("latitude", null);
        this.longitude = json.optString("longitude", null);
        this.leadin = json.optString("leadin","");
        this.isFeatured = json.optString("isFeatured",null);
        this.contentTemplate = json.optString("contentTemplate",null);
        // optString returns a JSON null as the text "null", so it is turned back into a real null
        // here.
        if(contentTemplate != null && contentTemplate.contentEquals("null")) contentTemplate = null;
        // With no fallback given, these become "" when the key is missing.
        this.disqusUrl = json.optString("disqusUrl");
        this.disqusIdentifier = json.optString("disqusIdentifier");
        
        this.images = new ArrayList<>();
        JSONArray images = json.optJSONArray("images");
        if (images != null)
        {
            for (int i = 0; i < images.length(); i++)
            {
            	// Entries that are not objects are skipped. A photo keeps its id and url even when
            	// either one is null.
            	JSONObject image = images.optJSONObject(i);
            	if(image != null)
            	{
            		String smallUrl = image.optString("url",null);
            		String id = image.optString("id", null);
            		GBItemPhoto item = new GBItemPhoto(id, smallUrl);
            		this.images.add(item);
            	}
            }
        }

        // Only the value 1 marks a headline; a missing key or 0 gives false.
        this.isHeadline = (json.optInt("isHeadline", 0) == 1);
        this.distance = json.optString("distance", null);

        this.subsections = new HashMap<String, List<String>>();

        final JSONObject subsectionsJson = json.optJSONObject("subsections");
        if (subsectionsJson != null)
        {
            final Iterator<String> keys = subsectionsJson.keys();
            while (keys.hasNext())
            {
                final String key = keys.next();
                final List<String> value = new ArrayList<String>();
                // A key whose value is not an array is still stored, with an empty list.
                final JSONArray categories = subsectionsJson.optJSONArray(key);
                if (categories != null)
                {
                    final int len = categories.length();
                    for (int i = 0; i < len; i++)
                    {
                        // Missing or null entries are read as strings through optString instead of
                        // raising an exception.
                        value.add(categories.optString(i));
                    }
                }
                this.subsections.put(key, value);
            }
        }
    }

    public GBArticle()
    {
        super();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public int getNbComments()
    {
        return this.nbComments;
    }

    public boolean isCommentsEnabled()
    {
        return this.commentsEnabled;
    }

    public String getCommentsUrl()
    {
        return this.commentsUrl;
    }

    public String getCommentsPostUrl()
    {
        return this.commentsPostUrl;
    }

    public String getContent()
    {
        return this.content;
    }

    public String getThumbnail()
    {
        return this.thumbnail;
    }

    public String getLargeThumbnail()
    {
    	// A blank large thumbnail falls back to the regular thumbnail.
    	return Utils.isStringValid(largeThumbnail)?this.largeThumbnail:this.thumbnail;
    }

    public String getSummary()
    {
        return this.summary;
    }

    public String getSummaryWithCesure(final int cesureOffset)
    {
    	// A null summary yields a single space, not null.
    	if(summary == null)
    		return " ";
        // When the length reaches cesureOffset, the first cesureOffset-1 characters are kept and
        // "..." is added. A 10-character summary with offset 5 becomes 4 characters plus "...".
        // Tabs, CRs and newlines become spaces. cesureOffset must be at least 1, or substring
        // throws.
        return (this.summary.length()>= cesureOffset) ? this.summary.substring(0, cesureOffset-1).concat("...").replaceAll("[\\t\\n\\r]+"," ") : this.summary.replaceAll("[\\t\\n\\r]+"," ");
    }

    public String getSubtitle()
    {
        return this.subtitle;
    }

    public String getLatitude()
    {
        return this.latitude;
    }

    public String getLongitude()
    {
        return this.longitude;
    }

    public String getLeadin()
    {
        return this.leadin;
    }

    public String getIsfeatured()
    {
        return this.isFeatured;
    }

    public String getContentTemplate()
    {
        return this.contentTemplate;
    }

    public List<GBItemPhoto> getImages()
    {
        return images;
    }

    public boolean hasValidCoordinates()
    {
        // The coordinates are compared as text and need only one non-"0" value. "0" with "12.3"
        // passes, "0.0" with "0.0" also passes, and "0" with "0" fails.
        return (this.latitude != null && this.longitude != null && (!this.latitude.contentEquals("0") || !this.longitude.contentEquals("0")));
    }

    private String getFirstSubsectionForSectionId(final String sectionId)
    {
        final List<String> subsectionsForId = this.subsections.get(sectionId);
        // A missing or empty subsection list gives "", so the CAT_ token for that section resolves
        // to empty text.
        return (subsectionsForId != null && !subsectionsForId.isEmpty()) ? subsectionsForId.get(0) : "";
    }

    @Override
    public String replaceTagsInString(final String arg)
    {
        String string = arg;
        // If any replacement throws, the remaining article tags are left as they are, the error is
        // logged, and the base-class replacement below still runs.
        try
        {
            // A null content or summary is replaced with an empty value.
            string = string.replace("[CONTENT]",this.getContent() == null ? "" : this.getContent());
            // The singular wording is used only when nbComments is exactly 1. See
            // getCommentsTagValue.
            string = string.replace("[COMMENTS]",this.getCommentsTagValue());
            string = string.replace("[NBCOMMENTS]",String.valueOf(this.nbComments));
            string = string.replace("[SUBTITLE]",this.getSubtitle());
            string = string.replace("[LEADIN]",this.getLeadin());
            string = string.replace("[SUMMARY]",this.getSummary() == null ? "" : this.getSummary());
            // With valid coordinates, [MAP] becomes a link around a static map image centred and
            // marked on the article's position at zoom 15. Otherwise the tag is removed.
            if(hasValidCoordinates())
            	string = string.replace("[MAP]","<a href=\"http://maps.google.com/maps?ll="+this.getLatitude()+","+this.getLongitude()+"&q="+this.getLatitude()+","+this.getLongitude()+"\"><img src=\"http://maps.googleapis.com/maps/api/staticmap?center="+this.getLatitude()+","
        											+this.getLongitude()+"&markers=color:red%7C"+this.getLatitude()+","+this.getLongitude()+"&zoom=15&size=600x300&maptype=roadmap&sensor=false\"></img></a>");
            else
            	string = string.replace("[MAP]","");

            // Only under this Settings group are the CAT_ tokens resolved, and the literal
            // two-character sequence backslash-n turned into a real newline.
            if (Settings.isLaProvenceGroup())
            {
                string = processCatReplacement(string);
                string = string.replace("\\n", "\n");
            }
        }
        catch (final Exception e)
        {
            GBLog.important(TAG, e.getMessage());
        }

        // The base class runs last, so it sees the text with the article tags already replaced.
        string = super.replaceTagsInString(string);

    	return string;
    }

    private String getCommentsTagValue()
    {
        // For example, nbComments 0 uses the plural string with [X] replaced by "0", and 1 uses
        // the singular string.
        return ((this.nbComments != 1) ? Languages.getXComments() : Languages.getXComment()).replace("[X]", String.valueOf(this.nbComments));
    }

    private String processCatReplacement(final String arg)
    {
        String string = arg;
        if (this.subsections != null && !this.subsections.isEmpty())
        {
            final Map<String, String> catAttributes = new HashMap<String, String>();
            final Set<Map.Entry<String, List<String>>> entrySet = this.subsections.entrySet();
            for (final Map.Entry<String, List<String>> entry : entrySet)
            {
                // For example, {"12": ["Sport", "Foot"]} produces CAT_12 → "Sport".
                catAttributes.put("CAT_" + entry.getKey(), getFirstSubsectionForSectionId(entry.getKey()));
            }

            string = TokenSystem.replaceGBAttributes(string, catAttributes);
        }
        // removeEmptyTokens is called even when there are no subsections.
        return TokenSystem.removeEmptyTokens(string);
    }

    public String formatSubtitle(final String sectionId)
    {
    	// The section-specific format comes first, with the article-wide setting passed as its
    	// default. If both are null, the language's default subtitle template is used.
    	String subtitleFormat = Settings.getGbsettingsSectionsInfoscontenttype(sectionId, Settings.getGbsettingsArticleinfoscontenttype());
    	if(subtitleFormat == null)
    	{
    		subtitleFormat = Languages.getArticleSubtitle();
    	}
        return replaceTagsInString(subtitleFormat);
    }

    public String formatSubtitleWithInfosContentType(final String infosContentType)
    {
        // A null type falls back to the language's default subtitle template, as in
        // formatSubtitle.
        return replaceTagsInString(infosContentType == null ? Languages.getArticleSubtitle() : infosContentType);
    }

    public String formatTextWithTextContentType(final String textContentType)
    {
        // A type that fails Utils.isStringValid yields "", with no tag replacement.
        return (!Utils.isStringValid(textContentType)) ? "" : replaceTagsInString(textContentType);
    }

    @Override
    public GBItemType getItemType()
    {
        return GBItemType.ARTICLE;
    }

	public String getDisqusUrl() {
		return disqusUrl;
	}

    public String getMediumThumbnailByDensity()
    {
        // Screens above high density get the regular thumbnail. Others get the small one, which
        // itself falls back to the regular thumbnail when blank.
        return GBApplication.getAppResources().getDisplayMetrics().densityDpi > DisplayMetrics.DENSITY_HIGH ?
                this.getThumbnail() :
                this.getSmallThumbnail();
    }

    public String getLargeThumbnailByDensity()
    {
        // Above extra-high density the large thumbnail is used, which can fall back to the regular
        // one.
        return GBApplication.getAppResources().getDisplayMetrics().densityDpi > DisplayMetrics.DENSITY_XHIGH ?
                this.getLargeThumbnail() :
                this.getThumbnail();
    }

    public String getXLargeThumbnailByDensity()
    {
        // Above 400 dpi the x-large thumbnail is used. The fallback chain runs x-large → large →
        // regular thumbnail.
        return GBApplication.getAppResources().getDisplayMetrics().densityDpi > DisplayMetrics.DENSITY_400 ?
                this.getxLargeThumbnail() :
                this.getLargeThumbnail();
    }

    private String getSmallThumbnail()
    {
        // A blank small thumbnail falls back to the regular thumbnail.
        return Utils.isStringValid(smallThumbnail) ? smallThumbnail : getThumbnail();
    }

    private String getxLargeThumbnail()
    {
        // A blank x-large thumbnail falls back through getLargeThumbnail, which can end at the
        // regular thumbnail.
        return Utils.isStringValid(xLargeThumbnail) ? xLargeThumbnail : getLargeThumbnail();
    }

	public String getDisqusIdentifier() {
		return disqusIdentifier;
	}

}
