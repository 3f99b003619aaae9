package com.obvizo.v2.core.data.links;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 *
 * Data class to store context datas and path of the link.
 *
 */
public class GBLinkContextBundle
{

    //boolean to store who launched the deep link
    private boolean isFromBrowsingMode = false, isFromSection = false, isFromWebview = false, isFromOtherApp = false;

    //Id of section opened from navigation, or section currently selected from the navigation for link from outside
    private String sectionId;

    //Raw string of the link
    private String originalLink = "";

    //Link broken down into object
    private GBLinkScheme gbLinkScheme;


    //Weak reference on context launching the link
    private WeakReference<Context> contextRef;


    /**
     * Private constructor to prevent instantiation outside of class<br>
     *
     * @param context
     *            Context launching the deep link
     */
    private GBLinkContextBundle(Context context, String originalLink)
    {
        // Held weakly so the bundle does not keep an Activity alive; getContext returns null once
        // the context is collected.
        contextRef = new WeakReference<Context>(context);
        this.originalLink = originalLink;
    }

    public boolean isFromBrowsingMode()
    {
        return isFromBrowsingMode;
    }

    public void setFromBrowsingMode(boolean fromBrowsingMode)
    {
        this.isFromBrowsingMode = fromBrowsingMode;
    }

    public void setFromSection(boolean fromSection)
    {
        this.isFromSection = fromSection;
    }

    /**
     * Returns the webview flag; setFromWebview sets the same field.
     */
    public boolean isFromDetail()
    {
        return isFromWebview;
    }

    public void setFromWebview(boolean fromDetail)
    {
        this.isFromWebview = fromDetail;
    }

    public String getSectionId()
    {
        return sectionId;
    }

    public void setSectionId(String sectionId)
    {
        this.sectionId = sectionId;
    }

    /**
     * Callers must handle null, since the context may already be collected.
     */
    public Context getContext()
    {
        return contextRef != null ? contextRef.get() : null;
    }

    public String getOriginalLink()
    {
        return originalLink;
    }
    public GBLinkScheme getGbLinkScheme() {
        return gbLinkScheme;
    }

    public void setGbLinkScheme(GBLinkScheme gbLinkScheme) {
        this.gbLinkScheme = gbLinkScheme;
    }
    public boolean isFromOtherApp()
	{
		return isFromOtherApp;
	}

	public void setFromOtherApp(boolean isFromOtherApp)
	{
		this.isFromOtherApp = isFromOtherApp;
	}


	/**
     * Static helper to create a context from a webview
     *
     * @return Context built.
     */
    public static GBLinkContextBundle createWebviewContext(Context context, String originalLink, String currentSectionId)
    {
        // Each helper sets one origin flag; the other origin flags keep their false default.
        return new Builder(context, originalLink).setFromWebview(true).setCurrentSectionId(currentSectionId).build();
    }

    /**
     * Static helper to create a context from a section
     *
     * @return Context built.
     */
    public static GBLinkContextBundle createSectionContext(Context context, String originalLink, String currentSectionId)
    {
        return new Builder(context, originalLink).setFromSection(true).setCurrentSectionId(currentSectionId).build();
    }

    /**
     * Static helper to create a context from a browseing mode banner
     *
     * @return Context built.
     */
    public static GBLinkContextBundle createBrowsingModeContext(Context context, String originalLink)
    {
        return new Builder(context, originalLink).setFromBrowsingMode(true).build();
    }

    /**
	 * Static helper to create a context from an other app
	 *
	 * @param context
	 *            Context launching the deep link<br>
	 * @param originalLink
	 *            original String of the link opened<br>
	 * @return Context built.
	 */
	public static GBLinkContextBundle createExternContext(Context context, String originalLink)
	{
		return new Builder(context, originalLink).setFromOtherApp(true).build();
	}

    /**
     * Builder to help for construction
     */
    public static class Builder
    {
        protected GBLinkContextBundle itemBuilt;

        public Builder(Context context, String originalLink)
        {
            itemBuilt = new GBLinkContextBundle(context, originalLink);
        }

        public Builder setFromSection(boolean isFromSection)
        {
            itemBuilt.setFromSection(isFromSection);
            return this;
        }

        public Builder setFromWebview(boolean isFromDetail)
        {
            itemBuilt.setFromWebview(isFromDetail);
            return this;
        }

        public Builder setFromOtherApp(boolean isFromOtherApp)
        {
            itemBuilt.setFromOtherApp(isFromOtherApp);
            return this;
        }

        public Builder setFromBrowsingMode(boolean isFromBrowsingMode)
        {
            itemBuilt.setFromBrowsingMode(isFromBrowsingMode);
            return this;
        }

        public Builder setCurrentSectionId(String sectionId)
        {
            itemBuilt.setSectionId(sectionId);
            return this;
        }


        /**
         * Returns the same instance on every call, so setters used after build also change bundles
         * already returned.
         */
        public GBLinkContextBundle build()
        {
            return itemBuilt;
        }
    }
}
